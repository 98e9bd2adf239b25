/*
 * Parses a processing-options reply. createResponse finds the format-2 response message template
 * tag, decodes its value as a TLV list and wraps the list in a ProcessingOptionsResponse.
 * createError wraps failure bytes in a GetProcessingOptionsError.
 */
package com.sdk.gpo;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.sdk.factory.ResponseFactory;
import com.sdk.options.ProcessingOptionsResponse;
import com.sdk.tlv.TlvUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProcessingOptionsResponseFactory implements ResponseFactory {

    @Override
    public final Object createResponse(byte[] bytes) {
        byte[] procOpt = TlvUtils.findTagValue(bytes,
                Billing.RESPONSE_MESSAGE_TEMPLATE_FORMAT_2.Build());
        List responseList = procOpt != null ?
                TlvUtils.decodeTlvList(procOpt) : null;
        // This runs both when the tag is absent and when decoding returns null, so the response is
        // never built with a null list.
        if (responseList == null) {
            responseList = CollectionsKt.emptyList();
        }
        return new ProcessingOptionsResponse(responseList);
    }

    @Override
    public final ApduError createError(byte[] bytes) {
        return new GetProcessingOptionsError(bytes);
    }
}
