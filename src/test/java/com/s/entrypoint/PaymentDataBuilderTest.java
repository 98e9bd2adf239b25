/*
 * Checks that PaymentDataBuilder builds PaymentData from the SELECT response held in
 * ProcessingData. The result carries the DF name of the FCI template, the proprietary template,
 * the application label inside it and the code table index. Without a SELECT response the builder
 * returns an empty PaymentData.
 */
package com.s.entrypoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.s.emv.template.CardApplication;
import com.s.emv.template.FciTemplate;
import com.s.emv.template.ProprietaryTemplateDataSelect;
import com.s.transaction.TransactionContext;
import com.s.z.ApduSet;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Connect;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.util.ArrayList;
import org.junit.Test;

public class PaymentDataBuilderTest {
    private static ProcessingData data() {
        // Both lists start empty; each test sets only the fields it checks.
        return new ProcessingData(new ArrayList<>(), new ArrayList<>());
    }

    @Test
    public void selectResponseGivesDfNameTemplateLabelAndCodeTableIndex() {
        Tlv dfName = new Tlv("84", new byte[] {(byte) 0xA0, 0, 0, 0, 4});
        Tlv label = new Tlv("50", "CARD".getBytes());
        Tlv codeTable = new Tlv("9F11", new byte[] {1});
        ProprietaryTemplateDataSelect template = new ProprietaryTemplateDataSelect(
                new CardApplication(label, new Tlv("87", new byte[] {1})), null, null, codeTable, null, null);
        ProcessingData data = data();
        data.selectResponse = new ApduSet(new FciTemplate<>(dfName, template));
        // The expected PaymentData below carries true as its last argument, and this candidate is
        // built with its third flag true.
        data.Terminal.selectedCandidate = new Connect(false, false, true);

        // Only the processing data goes into the context; its other three arguments are null.
        PaymentData result = (PaymentData) new PaymentDataBuilder().build(new TransactionContext(data, null, null, null));

        assertEquals(new PaymentData(dfName, template, label, codeTable, true), result);
        // The label is the same instance taken from the template.
        assertSame(label, result.getApplicationLabel());
    }

    @Test
    public void noSelectResponseGivesEmptyData() {
        assertEquals(new PaymentData(), new PaymentDataBuilder().build(new TransactionContext(data(), null, null, null)));
    }
}
