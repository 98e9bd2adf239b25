package com.talrolio.mpos.sdk.cardreader.config;

import com.s.dm.ByteFlagId;
import com.shared.data.ByteInfoContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Terminal Transaction Qualifiers (9F66), four bytes.
 */
public final class TerminalTransactionQualifiers extends ByteInfoContainer {
    public TerminalTransactionQualifiers(byte[] bytes) {
        super(flags(bytes), 4);
    }

    private static List<ByteFlagId> flags(byte[] bytes) {
        List<ByteFlagId> list = new ArrayList<>();
        for (byte b : bytes) {
            list.add(new ByteFlagId(b));
        }
        return list;
    }

    /** Byte 1, bit 2. */
    public boolean isSignatureSupported() {
        return byteInfoList.get(0).isSet(ByteFlagId.Bit.SECOND);
    }

    /** Byte 3, bit 7. */
    public boolean isConsumerDeviceCvmSupported() {
        return byteInfoList.get(2).isSet(ByteFlagId.Bit.SEVENTH);
    }
}
