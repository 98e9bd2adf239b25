package com.unionpay.kernel.tlv;

import com.unionpay.kernel.common.ErrorCode;
import com.unionpay.kernel.exception.TlvFormatException;

/**
 * Walks the TLVs of a constructed value from offset to offset + length; a malformed or overlong
 * entry throws TlvFormatException.
 */
public class TlvReader {
    public TlvReader(byte[] data, int offset, int length, int depth) throws TlvFormatException {
        int end = offset + length;
        int position = offset;
        while (position < end) {
            short[] tagAndLength = new short[2];
            position += TlvCodec.readTag(data, position, tagAndLength) + tagAndLength[1];
            if (position > end) {
                throw new TlvFormatException(ErrorCode.PARSE_RESPONSE_ERROR);
            }
        }
    }
}
