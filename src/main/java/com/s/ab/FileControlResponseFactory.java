/*
 * Turns the response to an application select into an ApduSet: createResponse finds the FCI
 * template value in the raw bytes and, when it is present, has the delegate parse it. createError
 * wraps the bytes in a SelectApduError.
 */
package com.s.ab;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.s.emv.template.FciTemplate;
import com.s.emv.template.ProprietaryTemplateDataSelect;
import com.sdk.factory.ResponseFactory;
import com.s.parser.TemplateParser;
import com.s.z.ApduSet;
import com.s.tlv.TlvUtils;

public final class FileControlResponseFactory implements ResponseFactory {

  private final TemplateParser<ProprietaryTemplateDataSelect> delegate;

  public FileControlResponseFactory(TemplateParser<ProprietaryTemplateDataSelect> factory) {
    delegate = factory;
  }

  @Override public ApduError createError(byte[] content) {
    return new SelectApduError(content);
  }

  @Override public Object createResponse(byte[] content) {
    return toApduSet(content);
  }

  public ApduSet toApduSet(byte[] content) {
    FciTemplate selectedData = null;

    byte[] fciTemplate = TlvUtils.findValue(content,
        Billing.FILE_CONTROL_INFORMATION_FCI_TEMPLATE.Build());
    // Without an FCI template the ApduSet is built with null data instead of throwing.
    if (fciTemplate != null) {
      selectedData = delegate.parse(fciTemplate);
    }

    return new ApduSet(selectedData);
  }
}
