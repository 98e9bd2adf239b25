/*
 * Runs CryptogramDataStep on a card answer of five tags, with the 9F27 value chosen by each test.
 * It checks the rule code left on the context and whether the flow reached the handler after the
 * step. A one-byte 9F27 leaves no rule code. A two-byte 9F27 gives TLV_CHECK_FAILED. In both cases
 * the flow stops before the next handler.
 */
package com.s.cryptogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.s.apdu.Apdu;
import com.s.cvmdata.CvmData;
import com.s.ds.HexKt;
import com.s.emv3.TransactionType2;
import com.s.l.DefaultFlow;
import com.s.transaction.RuleCodes;
import com.s.transaction.TransactionConfig;
import com.s.transaction.TransactionContext;
import com.s.transactioninfo.TransactionInfo;
import com.shared.model.Amount;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Date;

import org.junit.Test;

public class CryptogramDataStepTest {

    /**
     * Set only if the handler lifted after CryptogramDataStep runs.
     */
    private boolean wentOn;

    private TransactionContext<TransactionInfo> run(String cid) {
        ProcessingData data = new ProcessingData(new CvmData(HexKt.hexToBytes("0000")), new TerminalTransactionQualifiers(HexKt.hexToBytes("36C04000")));
        // Only 9F27 changes between tests, so its length alone decides whether the length check
        // passes.
        for (String[] tlv : new String[][] {{"82", "1980"}, {"9F36", "0001"}, {"9F10", "0110A00000"}, {"9F27", cid}, {"9F71", "0000"}}) {
            data.cardTlvs().add(new Tlv(tlv[0], HexKt.hexToBytes(tlv[1])));
        }
        TransactionInfo info = new TransactionInfo();
        // The command header is class 80 with instruction AE, and the command carries no data.
        info.apdu = new Apdu((byte) 0x80, (byte) 0xAE, (byte) 0x80, (byte) 0, new byte[0], (byte) 0);
        TransactionContext<TransactionInfo> context = new TransactionContext<>(data, new TransactionData(TransactionType2.TRANSACTION_TYPE_PURCHASE,
                new Date(), Currency.getInstance("EUR"), null, null, new Amount(BigDecimal.ONE)), new TransactionConfig(new TerminalConfiguration("0250", "0002")), info);
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(new CryptogramDataStep());
        flow.lift((subscriber, value) -> wentOn = true);
        flow.begin(context);
        return context;
    }

    @Test
    public void theCardAnswerPassesRoutingAndTheLengthChecksThenTheFinishStagesFindNoCombination() {
        // Routing: no GPO error; the five data objects have their lengths; FinishStep's stages run on
        // the combinations configured for a purchase, none here, so the eligibility stage ends the run.
        assertNull(run("80").ruleCode());
        assertFalse(wentOn);
    }

    @Test
    public void aCryptogramInformationDataOfTwoBytesFailsTheLengthCheck() {
        // 8000 is two bytes, so 9F27 fails its length check and the run stops with that code.
        assertEquals(RuleCodes.TLV_CHECK_FAILED, run("8000").ruleCode());
        assertFalse(wentOn);
    }
}
