/*
 * Turns directory data into an FciIssuerDataPpse holding one DirectoryEntry per application
 * template. decode starts parseRecords on the whole content with a counter of 0. Each pass finds
 * an application template and reads its name, label, priority, kernel id and extended selection,
 * then appends an entry. It then cuts the consumed bytes off the front of the buffer and repeats
 * until no template is found or the buffer runs out.
 */
package com.s.ac;

import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.emv.template.CardApplication;
import com.s.emv.template.FciIssuerDataPpse;
import com.s.emv.template.DirectoryEntry;
import com.s.parser.TemplateDecoder;
import com.s.tlv.TlvUtils;
import com.s.ds.HexKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class DirectoryEntriesParser extends TemplateDecoder {

  private final int lengthOffset = 2;

  private final String priorityHex = "0F";

  /**
   * Shared priority Tlv holding the single byte 0F, used for any template whose priority has no
   * content; the same instance goes into every such entry.
   */
  private final Tlv defaultPriority =
      new Tlv(Billing.APPLICATION_PRIORITY_INDICATOR.Build(), HexKt.hexToBytes(priorityHex));

  public DirectoryEntriesParser() {
    super();
  }

  private void parseRecords(byte[] dirFileRecord, List<DirectoryEntry> injectInto, int sfi) {
    while (true) {
      byte[] record = TlvUtils.findValue(dirFileRecord, Billing.APPLICATION_TEMPLATE.Build());

      if (record == null) return;

      List<Tlv> mockRecordTlvs = TlvUtils.findTlvs(record,
          Billing.APPLICATION_DEDICATED_FILE_ADF_NAME.Build(),
          Billing.APPLICATION_LABEL.Build(),
          Billing.APPLICATION_PRIORITY_INDICATOR.Build(),
          Billing.KERNEL_ID.Build(),
          Billing.EXTENDED_SELECTION.Build());

      Tlv applicationDedicatedFileName =
          findTlv(mockRecordTlvs, Billing.APPLICATION_DEDICATED_FILE_ADF_NAME.Build());
      Tlv applicationLabel = findTlv(mockRecordTlvs, Billing.APPLICATION_LABEL.Build());
      Tlv applicationPriority =
          findTlv(mockRecordTlvs, Billing.APPLICATION_PRIORITY_INDICATOR.Build());
      if (applicationPriority.getContent() == null) {
        applicationPriority = defaultPriority;
      }

      CardApplication applicationParams =
          new CardApplication(applicationLabel, applicationPriority);

      Tlv kernelId = findTlv(mockRecordTlvs, Billing.KERNEL_ID.Build());
      Tlv extendedSelection = findTlv(mockRecordTlvs, Billing.EXTENDED_SELECTION.Build());

      injectInto.add(new DirectoryEntry(applicationDedicatedFileName,
          applicationParams,
          kernelId,
          extendedSelection,
          sfi));

      // Stops when the record is empty.
      if (record.length == 0) break;
      // Skips the record with its tag and length bytes: after a 20-byte record the next read
      // starts at index 22.
      int nextStart = record.length + lengthOffset;
      // A record whose skip would pass the end stops parsing; an exact fit leaves an empty buffer
      // for the next search.
      if (nextStart > dirFileRecord.length) break;
      // Continue with the bytes following the record just read
      dirFileRecord = ArraysKt.copyOfRange(dirFileRecord, nextStart,
          dirFileRecord.length);

      // sfi is not read from the record; it counts templates from the starting value, so with
      // decode's 0 the first entry gets 0 and the third gets 2.
      sfi++;
    }
  }

  @Override public Object decode(byte[] content) {
    List<DirectoryEntry> entries = new ArrayList<>();
    parseRecords(content, entries, 0);
    return new FciIssuerDataPpse(entries);
  }

}
