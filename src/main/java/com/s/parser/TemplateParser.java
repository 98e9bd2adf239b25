/*
 * Splits an FCI template into its DF name and its proprietary template; the decoder does the TLV
 * lookup and decodes the proprietary value.
 */
package com.s.parser;

import com.s.dt.Clearable;
import com.s.emv.template.FciTemplate;
import com.s.tlv.TlvUtils;
import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

/**
 * Reads an FCI template's value: the DF name, and the proprietary template decoded by the decoder.
 */
public class TemplateParser<T extends Clearable> {

    private final TemplateDecoder decoder;

    public TemplateParser(TemplateDecoder decoder) {
        this.decoder = decoder;
    }

    public FciTemplate<T> parse(byte[] fciTemplate) {
        List<Tlv> tlvs = TlvUtils.findTlvs(fciTemplate, Billing.DEDICATED_FILE_DF_NAME.Build());
        // When the DF name is absent, findTlv gives an empty Tlv of this tag, never null.
        Tlv dfName = decoder.findTlv(tlvs, Billing.DEDICATED_FILE_DF_NAME.Build());
        byte[] proprietary = TlvUtils.findValue(fciTemplate,
                Billing.FILE_CONTROL_INFORMATION_FCI_PROPRIETARY_TEMPLATE.Build());
        // Without a proprietary template the decoder is not called and the body is null.
        return new FciTemplate<>(dfName, proprietary != null ? (T) decoder.decode(proprietary) : null);
    }
}
