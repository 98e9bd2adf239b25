package com.zaldanix.provider;

/**
 * Answers a DOL data request (the request TLV's content) with the DOL data as raw TLV bytes.
 */
public interface DolDataProvider {
    byte[] provide(byte[] request);
}
