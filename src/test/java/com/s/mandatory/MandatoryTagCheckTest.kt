/*
 * Runs MandatoryTagCheck in a two-step pipeline over a session built from the given TLVs and
 * counts completions. The second step only calls proceed, so onComplete is reached only if the
 * check lets execution pass. The tests treat the range as a bound on the value's byte count: a
 * two-byte value passes 2..2, while an absent tag or a one-byte value stops the run.
 */
package com.s.mandatory

import com.s.ds.hexToBytes
import com.s.flow.Execution
import com.s.flow.PipelineBuilder
import com.s.session.Session
import com.s.transaction.Step
import com.s.transaction2.TransactionContext
import com.talrolio.mpos.sdk.core.emv.tlv.Billing
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import org.junit.Assert.assertEquals
import org.junit.Test

class MandatoryTagCheckTest {
    /**
     * JUnit makes a new instance for each test, so this counter starts at 0 every time and adds up
     * every run within one test.
     */
    private var completed = 0

    private fun run(check: MandatoryTagCheck, vararg tlvs: Tlv) {
        val context = TransactionContext(Session(Session.Response(tlvs.toList())), null)
        val after = object : Step<Execution<TransactionContext>> {
            override fun execute(value: Execution<TransactionContext>) {
                value.proceed()
            }
        }
        // The counter rises only when both steps have proceeded and the pipeline reaches
        // onComplete.
        PipelineBuilder().add(check).add(after).onComplete { completed++ }.build().begin(Execution(context))
    }

    @Test
    fun aPresentTagInRangeLetsTheRunGoOn() {
        run(MandatoryTagCheck(Billing.APPLICATION_USAGE_CONTROL, 2..2), Tlv("9F07", "2100".hexToBytes()))

        assertEquals(1, completed)
    }

    @Test
    fun aMissingOrOutOfRangeTagAbortsTheRun() {
        run(MandatoryTagCheck(Billing.APPLICATION_USAGE_CONTROL, 2..2))
        // Both runs in this test must stop for the count to stay at 0.
        run(MandatoryTagCheck(Billing.APPLICATION_USAGE_CONTROL, 2..2), Tlv("9F07", "21".hexToBytes()))

        assertEquals(0, completed)
    }
}
