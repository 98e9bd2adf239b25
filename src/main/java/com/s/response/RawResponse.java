package com.s.response;

/**
 * Response data from the card (status word removed); the first byte names its format.
 */
public final class RawResponse {
    public final byte[] data;

    public RawResponse(byte[] data) {
        this.data = data;
    }

    /** Format 1: response message template 80. */
    public boolean isTemplate() {
        return data.length > 0 && (data[0] & 0xFF) == 0x80;
    }

    /** Format 2: response message template 77. */
    public boolean isBasic() {
        return data.length > 0 && (data[0] & 0xFF) == 0x77;
    }

    /** Record template 70. */
    public boolean hasRecords() {
        return data.length > 0 && (data[0] & 0xFF) == 0x70;
    }
}
