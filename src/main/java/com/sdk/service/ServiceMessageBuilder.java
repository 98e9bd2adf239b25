package com.sdk.service;

import com.sdk.message.Message;
import com.sdk.profile.Profile;

/**
 * Builds the requests sent to the host service.
 */
public interface ServiceMessageBuilder {

    Message buildDataRequest(Profile profile, byte[] data, int offset, int recordNumber);

    Message buildRequest(Profile profile, int length);
}
