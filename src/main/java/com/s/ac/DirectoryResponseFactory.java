/*
 * Builds a PpseSelectResponse from raw select response bytes, in the same way
 * FileControlResponseFactory builds an ApduSet: the FCI template value is located and parsed by
 * the delegate, and errors become SelectApduError.
 */
package com.s.ac;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.s.emv.template.FciTemplate;
import com.s.emv.template.ProprietaryTemplateDataPpse;
import com.sdk.factory.ResponseFactory;
import com.s.parser.TemplateParser;
import com.s.ppse.PpseSelectResponse;
import com.s.tlv.TlvUtils;

public final class DirectoryResponseFactory implements ResponseFactory {

  /**
   * Parser supplied at construction for the FCI template value.
   */
  private final TemplateParser<ProprietaryTemplateDataPpse> delegate;

  public DirectoryResponseFactory(TemplateParser<ProprietaryTemplateDataPpse> factory) {
    delegate = factory;
  }

  @Override public ApduError createError(byte[] content) {
    return new SelectApduError(content);
  }

  @Override public Object createResponse(byte[] content) {
    FciTemplate selectedData = null;

    byte[] fciTemplate = TlvUtils.findValue(content,
        Billing.FILE_CONTROL_INFORMATION_FCI_TEMPLATE.Build());
    // An absent FCI template yields a PpseSelectResponse with null data.
    if (fciTemplate != null) {
      selectedData = delegate.parse(fciTemplate);
    }

    return new PpseSelectResponse(selectedData);
  }
}
