/*
 * Runs the seven pre-processing stages in order on a purchase of 60.00 with two combinations. It
 * checks the indicator pair each combination gets: three Connect flags and a qualifier copy. The
 * copy's byte-2 flags are cleared and then set again only as the limit stages call for. The last
 * handler records that the flow got past the eligibility stage.
 */
package com.s.combination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.ds.HexKt;
import com.s.emv3.TransactionType2;
import com.s.l.DefaultFlow;
import com.s.transaction.Step;
import com.sdk.transaction.TransactionContext;
import com.shared.model.Amount;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.Build;
import com.talrolio.mpos.sdk.transaction.processing.Connect;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PreProcessingStagesTest {

    /**
     * Set only when the handler after the eligibility stage is reached.
     */
    private boolean done;

    private static Amount amount(String value) {
        // A null string gives a null amount, which leaves that limit unset for the combination.
        return value != null ? new Amount(new BigDecimal(value)) : null;
    }

    /** A combination with its transaction, floor and CVM limits, and a TTQ with both byte-2 flags set. */
    private static CombinationConfiguration combination(String transactionLimit, String floorLimit, String cvmLimit) {
        // The TTQ byte 2 here is C0, with both of its top bits set.
        return new CombinationConfiguration("A0000001523010", "06",
                new EntryPointConfigurationData(false, true, true, amount(transactionLimit), amount(floorLimit),
                        amount(cvmLimit), null, new TerminalTransactionQualifiers(HexKt.hexToBytes("36C04000")), false),
                false, false, false, false, null);
    }

    private TransactionContext run(String amountAuthorized, CombinationConfiguration... combinations) {
        TransactionData transaction = new TransactionData(TransactionType2.TRANSACTION_TYPE_PURCHASE, null, null, null, null,
                amount(amountAuthorized));
        // Build carries the transaction and the combinations; the stages store their
        // per-combination results in its indicatorPairs.
        TransactionContext context = new TransactionContext(new Build(transaction, Arrays.asList((Object[]) combinations)), transaction);
        DefaultFlow<Object> flow = new DefaultFlow<>();
        // The copy stage runs before the three limit stages and the update stage after them, so
        // the limits act on a fresh copy of each combination's TTQ.
        for (Step stage : new Step[] {new CombinationInitStage(), new QualifierCopyStage(), new TransactionLimitStage(),
                new FloorLimitStage(), new CvmLimitStage(), new QualifierUpdateStage(), new EligibilityCheckStage()}) {
            flow.lift(stage);
        }
        flow.lift((subscriber, value) -> done = true);
        flow.begin(context);
        return context;
    }

    @Test
    public void limitsSetIndicatorsAndTtqPerCombination() {
        // 60.00 is under the first combination's 100.00 transaction limit but over its 20.00 floor
        // and 50.00 CVM limits. It is over the second combination's 50.00 transaction limit, and
        // that combination has no floor or CVM limit.
        TransactionContext context = run("60.00", combination("100.00", "20.00", "50.00"), combination("50.00", null, null));

        assertTrue(done);
        List<kotlin.Pair<CombinationConfiguration, Connect>> pairs = ((Build) context.getData()).indicatorPairs;
        Connect first = pairs.get(0).getSecond();
        // Billing is false here and true for the second combination, the only one whose
        // transaction limit is below the amount.
        assertFalse(first.Billing());
        assertTrue(first.SDKs());
        assertTrue(first.Stripe());
        // The copy had both byte-2 flags cleared; floor limit and CVM limit set them again.
        assertEquals("36C04000", first.As().toHexString());
        assertTrue(pairs.get(1).getSecond().Billing());
        // With no floor or CVM limit, the second copy keeps byte 2 at 00.
        assertEquals("36004000", pairs.get(1).getSecond().As().toHexString());
        // The configured qualifiers are left as they were.
        assertTrue(pairs.get(0).getFirst().getTerminalTransactionQualifiers().isOnlineCryptogramRequired());
    }
}
