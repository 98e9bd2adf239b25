package com.sdk.host;

import com.gardatia.tags.TlvRecord;
import com.sdk.message.ErrorResult;
import com.sdk.message.Message;
import com.sdk.profile.Profile;
import com.sdk.result.DataResult;
import com.sdk.result.ResponseApdu;
import com.sdk.service.ServiceMessageBuilder;
import com.sdk.util.ByteValue;
import com.zalratec.bytes.ByteArray;

import java.security.SecureRandom;
import java.util.Map;

/**
 * Stands in for the payment host service that the SDK's host connection reaches: it builds the
 * service requests and answers them from its own records (data requests) or its own random
 * generator (entropy requests, under tag 9F37). A request for a record it does not hold is
 * answered with an error result.
 */
public final class StandInHost implements HostConnection, ServiceMessageBuilder {
    private final Map<Integer, byte[]> records;
    private final SecureRandom random = new SecureRandom();

    public StandInHost(Map<Integer, byte[]> records) {
        this.records = records;
    }

    private static final class Request implements Message {
        final int recordNumber;
        final int length;

        Request(int recordNumber, int length) {
            this.recordNumber = recordNumber;
            this.length = length;
        }

        @Override
        public Object result() {
            return null;
        }
    }

    private static Message reply(Object result) {
        return () -> result;
    }

    @Override
    public Message buildDataRequest(Profile profile, byte[] data, int offset, int recordNumber) {
        return new Request(recordNumber, -1);
    }

    @Override
    public Message buildRequest(Profile profile, int length) {
        return new Request(-1, length);
    }

    @Override
    public Message exchange(Message message) {
        Request request = (Request) message;
        if (request.length >= 0) {
            byte[] bytes = new byte[request.length];
            random.nextBytes(bytes);
            return reply(new ResponseApdu(new TlvRecord() {
                @Override
                public int getTag() {
                    return 0x9F37;
                }

                @Override
                public ByteArray getValue() {
                    return ByteArray.wrap(bytes);
                }
            }));
        }
        byte[] record = records.get(request.recordNumber);
        if (record == null) {
            return reply(new ErrorResult(new IllegalArgumentException("No record " + request.recordNumber)));
        }
        return reply(new DataResult(ByteValue.of(record.clone())));
    }
}
