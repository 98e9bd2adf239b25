/*
 * Supplies bytes for the EntropySource role by asking the host. generate builds a request with the
 * service message builder registered for the session's service profile, passing the stored profile
 * and the fixed value 4. It exchanges the request over the connection and, on success, returns the
 * value of the response record as bytes. It follows the same lookup, exchange and result-dispatch
 * pattern as DataEncoder but takes no caller input.
 */
package com.sdk.provider;

import com.sdk.builder.BuilderRegistry;
import com.sdk.error.DataSourceException;
import com.s.gz.ApduException;
import com.sdk.host.HostConnection;
import com.sdk.log.Logger;
import com.sdk.message.ErrorResult;
import com.sdk.message.Message;
import com.sdk.profile.Profile;
import com.sdk.result.ResponseApdu;
import com.sdk.result.ResultHandler;
import com.sdk.service.ServiceMessageBuilder;
import com.sdk.session.TransactionSession;

public final class MessageEncoder implements EntropySource {
    /**
     * Contextual logger.
     */
    Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

    /**
     * Session for EMV transaction
     */
    private TransactionSession session;

    private Profile profile;

    private HostConnection connection;

    public MessageEncoder(final TransactionSession newSession, final Profile newProfile,
                                 final HostConnection newConnection) {
        session = newSession;
        profile = newProfile;
        connection = newConnection;
    }

    @Override
    public final byte[] generate() throws DataSourceException {
        // Effectively-final holder for the value set in onSuccess; it stays a zero-length array
        // unless onSuccess runs.
        final byte[][] responseData = new byte[][]{new byte[0]};
        try {
            final Profile key = session.configuration.serviceProfile();
            // No registered builder for the profile means SecurityException, which is wrapped by
            // the catch below.
            if (!BuilderRegistry.entries.containsKey(key)) throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder."); final Message request = ((ServiceMessageBuilder) BuilderRegistry.entries.get(key)).
                    buildRequest(profile, 4);
            final Message response = connection.
                    exchange(request);
            new ResultHandler(response.result()) {
                @Override
                public final void onError() {
                    final Exception e = ((ErrorResult)
                            response.result()).error;
                    // An error result becomes an ApduException that keeps the original error as
                    // its cause.
                    throw new ApduException(e);
                }

                @Override
                public final void onSuccess() {
                    responseData[0] = ((ResponseApdu)
                            response.result()).record.getValue().toByteArray();
                }

                @Override
                public final void onOther() {
                }
            };
        } catch (final Exception e) {
            // Every failure inside the try reaches callers as DataSourceException.
            throw new DataSourceException(e);
        }
        return responseData[0];
    }
}
