/*
 * Decodes the value of a selected application's file control information into a
 * ProprietaryTemplateDataSelect. decode pulls seven tags out of the content in one pass with
 * TlvUtils.findTlvs, then picks each one from that list with findTlv. Label and priority go into a
 * CardApplication, and the next four are passed through as Tlv objects. The issuer discretionary
 * data is handed to the inherited readFrom for a nested decode.
 */
package com.s.ab;

import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.emv.template.CardApplication;
import com.s.emv.template.FciIssuerDataSelect;
import com.s.emv.template.ProprietaryTemplateDataSelect;
import com.s.parser.ParserFactory;
import com.s.parser.TemplateDecoder;
import com.s.tlv.TlvUtils;

import java.util.List;

public final class FileControlParser extends TemplateDecoder {

  public FileControlParser(ParserFactory factory) {
    super(factory);
  }

  @Override public Object decode(byte[] content) {
    List<Tlv> tlvs = TlvUtils.findTlvs(content,
        Billing.APPLICATION_LABEL.Build(),
        Billing.APPLICATION_PRIORITY_INDICATOR.Build(),
        Billing.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.Build(),
        Billing.LANGUAGE_PREFERENCE.Build(),
        Billing.ISSUER_CODE_TABLE_INDEX.Build(),
        Billing.APPLICATION_PREFERRED_NAME.Build(),
        Billing.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Build());

    CardApplication template =
        new CardApplication(findTlv(tlvs, Billing.APPLICATION_LABEL.Build()),
            findTlv(tlvs, Billing.APPLICATION_PRIORITY_INDICATOR.Build()));

    Tlv pdol = findTlv(tlvs, Billing.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.Build());
    Tlv languagePreferences = findTlv(tlvs, Billing.LANGUAGE_PREFERENCE.Build());
    Tlv issuerCodeTableIndex = findTlv(tlvs, Billing.ISSUER_CODE_TABLE_INDEX.Build());
    Tlv applicationPreferredName = findTlv(tlvs, Billing.APPLICATION_PREFERRED_NAME.Build());
    // Only the raw value is kept here, because it is decoded separately below rather than stored
    // as a Tlv.
    byte[] proprietary =
        findTlv(tlvs, Billing.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Build()).getContent();

    // When that value is null the issuer data stays null; otherwise the readFrom result is cast,
    // so a result of another type throws ClassCastException.
    return new ProprietaryTemplateDataSelect(template,
        pdol,
        languagePreferences,
        issuerCodeTableIndex,
        applicationPreferredName,
        proprietary != null ? (FciIssuerDataSelect) readFrom(proprietary) : null);
  }

}
