package com.sdk.readrecord;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError;
import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.sdk.factory.ResponseFactory;
import com.sdk.record.RawRecord;
import com.sdk.record.TemplateRecord;
import com.sdk.tlv.TlvUtils;

import kotlin.collections.ArraysKt;

// Responses starting with the marker byte are read from the record template; others have their trailer trimmed
public final class TrailerTrimmingResponseFactory implements ResponseFactory {
    private final int trailerLength = 2;
    private final byte trailerMarker = 0x70;

    @Override
    public final Object createResponse(byte[] bytes) {
        // Empty input skips this check and takes the trailer branch, giving an empty raw record.
        if (bytes.length != 0 && ArraysKt.first(bytes) == trailerMarker) {
            byte[] readRecListBytes = TlvUtils.findTagValue(bytes,
                    Billing.READ_RECORD_RESPONSE_MESSAGE_TEMPLATE.Build());
            // A missing template tag gives an empty record rather than null.
            return new TemplateRecord(readRecListBytes != null ? readRecListBytes : new byte[0]);
        } else {
            // Drops the last two bytes: 5 bytes in keeps the first 3. Inputs shorter than two bytes
            // are kept whole.
            bytes = bytes.length >= trailerLength ? ArraysKt.copyOfRange(
                    bytes, 0, bytes.length - trailerLength
            ) : bytes;
            return new RawRecord(bytes);
        }
    }

    @Override
    public final ApduError createError(byte[] bytes) {
        return new ReadRecordError(bytes);
    }
}
