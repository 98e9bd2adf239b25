/*
 * Builds a SELECT response by hand and decodes it with a FileControlResponseFactory whose
 * TemplateParser uses FileControlParser, with FileControlRecordParser for the records. The test
 * checks that the DF name, label, priority, PDOL and issuer data land in the matching fields of
 * the resulting ApduSet.
 */
package com.s.ab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.s.ds.HexKt;
import com.s.emv.template.FciIssuerDataSelect;
import com.s.emv.template.ProprietaryTemplateDataSelect;
import com.s.parser.TemplateParser;
import com.s.z.ApduSet;

import org.junit.Test;

public class FileControlResponseFactoryTest {

    private final FileControlResponseFactory factory = new FileControlResponseFactory(
            new TemplateParser<>(new FileControlParser(FileControlRecordParser::new)));

    @Test
    public void decodesSelectedApplication() {
        // Label, priority, PDOL and issuer data holding a log entry, a form factor and one more tag.
        String bf0c = "BF0C0E" + "9F4D020B0A" + "9F6E0401020304" + "DF010105";
        String a5body = "500444504153" + "870101" + "9F38039F6604" + bf0c;
        // The A5 and 6F length bytes are computed from the hex they wrap, as characters divided by
        // two; a5body, for example, gives its length this way.
        String fci = "8407A0000001523010" + "A5" + String.format("%02X", a5body.length() / 2) + a5body;
        ApduSet set = (ApduSet) factory.createResponse(
                HexKt.hexToBytes("6F" + String.format("%02X", fci.length() / 2) + fci + "9000"));

        assertArrayEquals(HexKt.hexToBytes("A0000001523010"), set.data.getDfName().getContent());
        ProprietaryTemplateDataSelect data = (ProprietaryTemplateDataSelect) set.data.getFciProprietaryTemplate();
        assertEquals("DPAS", new String(data.getApplication().getApplicationLabel().getContent()));
        assertArrayEquals(new byte[] {1}, data.getApplication().getApplicationPriority().getContent());
        assertArrayEquals(HexKt.hexToBytes("9F6604"), data.getPdol().getContent());
        // The data has no language preference tag, yet getLanguagePreference returns a Tlv with
        // null content rather than null itself.
        assertNull(data.getLanguagePreference().getContent());
        FciIssuerDataSelect issuer = data.getIssuerData();
        assertArrayEquals(HexKt.hexToBytes("0B0A"), issuer.getLogEntry().getContent());
        assertArrayEquals(HexKt.hexToBytes("01020304"), issuer.getFormFactorIdentifier().getContent());
        // Only the tags after the form factor identifier are listed.
        assertEquals(1, issuer.getEntries().size());
        assertEquals("DF01", issuer.getEntries().get(0).getTag());
    }
}
