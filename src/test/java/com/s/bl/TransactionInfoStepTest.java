/*
 * Tests TransactionInfoStep and the TransactionInfoFactory it depends on using one purchase of
 * 12.00 EUR. The processing data is a field shared by each context() call. context() adds a card
 * whose AFL lists one record, puts that AFL into the card TLVs as tag 94 and logs every command
 * sent. The step test checks the commands and stored record; the factory test checks the fields
 * built from the context.
 */
package com.s.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvevik.transaction.TransactionInfoFactory;
import com.s.apdu.CommandFactory;
import com.s.cvmdata.CvmData;
import com.s.ds.Codec;
import com.s.ds.HexKt;
import com.s.emv3.TransactionType2;
import com.s.l.DefaultFlow;
import com.s.transaction.TransactionConfig;
import com.s.transaction.TransactionContext;
import com.s.transactioninfo.TransactionInfo;
import com.sdk.card.StandInCard;
import com.shared.model.Amount;
import com.talrolio.mpos.sdk.cardreader.CardReader;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TransactionInfoStepTest {

    private final List<String> sent = new ArrayList<>();
    /**
     * CVM data of 0000 and the qualifiers 36C04000; the factory test expects the same qualifiers
     * back in the info.
     */
    private final ProcessingData data = new ProcessingData(new CvmData(HexKt.hexToBytes("0000")),
            new TerminalTransactionQualifiers(HexKt.hexToBytes("36C04000")));
    private final TransactionData transaction = new TransactionData(TransactionType2.TRANSACTION_TYPE_PURCHASE,
            new GregorianCalendar(2026, 11, 17).getTime(), Currency.getInstance("EUR"), null, null, new Amount(new BigDecimal("12.00")));

    private TransactionContext<Object> context() {
        // The only record is record 1 of SFI 1, keyed as 1 << 8 | 1.
        Map<Integer, byte[]> records = new HashMap<>();
        records.put(1 << 8 | 1, HexKt.hexToBytes("5A0412345678"));
        // The AFL 08010100 lists SFI 1, record 1 and no authentication records, so one READ RECORD
        // is expected.
        StandInCard card = new StandInCard(new byte[2], HexKt.hexToBytes("08010100"), records);
        // This adds to the shared data, so each call to context() appends another tag 94; each
        // test calls it once.
        data.cardTlvs().add(new Tlv("94", HexKt.hexToBytes("08010100")));
        CommandFactory commands = new CommandFactory(new CardReader(apdu -> {
            sent.add(Codec.bytesToHex(apdu));
            return card.transceive(apdu);
        }));
        // The terminal configuration's first value becomes the info's countryCode, as the factory
        // test checks.
        return new TransactionContext<>(data, transaction, new TransactionConfig(new TerminalConfiguration("0250", "0002")), null, commands);
    }

    @Test
    public void runsPreparationRecordsCryptogramAndOutcomeStagesThenGoesOn() {
        boolean[] proceeded = {false};
        TransactionContext<Object> context = context();
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(new TransactionInfoStep());
        flow.lift((subscriber, value) -> proceeded[0] = true);

        flow.begin(context);
        // Records: one READ RECORD of the AFL's record, stored; cryptogram: no card answer, nothing
        // to check; outcome: its stages ran on the info (no UI requests) and the step went on.
        assertEquals(List.of("00B2010C00"), sent);
        // The stored record is the card's value wrapped in a 70 template with length 06.
        assertEquals("70065A0412345678", data.fileRecords.get(0).getRecords().get(0).tlv().toHexString());
        assertTrue(proceeded[0]);
        // No rule code means none of the stages rejected the transaction.
        assertNull(context.ruleCode());
    }

    @Test
    public void theInfoHasAZeroCashbackAndTheShortDateWithoutACashbackAmount() {
        // The factory is called directly, without a flow, on a freshly built context.
        TransactionInfo info = (TransactionInfo) new TransactionInfoFactory().build(context());

        // The transaction data has no cashback amount, so amountOther is built as zero instead of
        // being left null.
        assertEquals(0.0, info.amountOther.getValue(), 0.0);
        assertEquals("261217", info.transactionDate);
        assertEquals("0250", info.countryCode);
        assertEquals("36C04000", info.qualifiers.toHexString());
    }
}
