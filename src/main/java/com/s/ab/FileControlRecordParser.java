/*
 * Decodes issuer discretionary data into an FciIssuerDataSelect: the log entry and form factor
 * identifier tags are looked up, and the bytes after the identifier, or after the log entry when
 * the identifier is empty, are parsed as further TLVs.
 */
package com.s.ab;

import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.emv.template.FciIssuerDataSelect;
import com.s.parser.TemplateDecoder;
import com.s.tlv.TlvUtils;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class FileControlRecordParser extends TemplateDecoder {

  @Override public Object decode(byte[] content) {
    List<Tlv> tlvs = TlvUtils.findTlvs(content,
        Billing.LOG_ENTRY.Build());

    Tlv logEntry = findTlv(tlvs, Billing.LOG_ENTRY.Build());

    List<Tlv> tlvs2 = TlvUtils.findTlvs(content,
        Billing.FORM_FACTOR_IDENTIFIER.Build());

    Tlv identifier = findTlv(tlvs2, Billing.FORM_FACTOR_IDENTIFIER.Build());

    int dataStartIndex =
        identifier.getLength() == 0 ? lengthOrIndex(logEntry) : lengthOrIndex(identifier);
    // Clamping keeps copyOfRange's start between 0 and the array length; a start equal to the
    // length gives an empty remainder.
    dataStartIndex = Math.max(0, Math.min(dataStartIndex, content.length));

    return new FciIssuerDataSelect(logEntry,
        identifier,
        TlvUtils.parseTlvs(ArraysKt.copyOfRange(content, dataStartIndex, content.length)));
  }

  /**
   * Gives the last byte index for a non-empty tag and 0 for an empty one, so with both tags empty
   * parsing starts at the first byte.
   */
  private static int lengthOrIndex(Tlv tlv) {
    return tlv.getLength() != 0 ? tlv.getLastByteIndex() : tlv.getLength();
  }
}
