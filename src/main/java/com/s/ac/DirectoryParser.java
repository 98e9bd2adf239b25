/*
 * Decodes the FCI proprietary template of a directory select. It looks up the issuer discretionary
 * data tag and, when that has a value, decodes it with the inherited readFrom as an
 * FciIssuerDataPpse, the type DirectoryEntriesParser builds, wrapped in
 * ProprietaryTemplateDataPpse.
 */
package com.s.ac;

import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.emv.template.FciIssuerDataPpse;
import com.s.emv.template.ProprietaryTemplateDataPpse;
import com.s.parser.ParserFactory;
import com.s.parser.TemplateDecoder;
import com.s.tlv.TlvUtils;

import java.util.List;

public final class DirectoryParser extends TemplateDecoder {

  public DirectoryParser(ParserFactory factory) {
    super(factory);
  }

  @Override public Object decode(byte[] content) {
    List<Tlv> dataParentTagTlvs = TlvUtils.findTlvs(content,
        new String[]{Billing.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Build()});
    Tlv dataParentTag = findTlv(dataParentTagTlvs,
        Billing.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Build());
    byte[] dataParentTagValue = dataParentTag.getContent();
    // With no value the wrapper gets null rather than failing.
    return new ProprietaryTemplateDataPpse(dataParentTagValue != null
        ? (FciIssuerDataPpse) readFrom(dataParentTagValue)
        : null);
  }
}
