/*
 * Runs the finish phase as a forked sub-chain: each call to process builds a new chain of
 * combination stages and hands it, with the stored AuthDataBuilder, to forkWith. When the fork
 * completes, its data is written back onto the parent chain.
 */
package com.s.finish

import com.talrolio.mpos.sdk.transaction.processing.Build
import com.s.combination.CombinationInitStage
import com.s.combination.CombinationStatusStep
import com.s.combination.CombinationUpdateStage
import com.s.combination.CvmLimitStage
import com.s.combination.EligibilityCheckStage
import com.s.combination.FloorLimitStage
import com.s.combination.QualifierCopyStage
import com.s.combination.QualifierUpdateStage
import com.s.combination.TransactionLimitStage
import com.s.transaction.AuthDataBuilder
import com.s.transaction.Step
import com.s.transaction.StepChain
import com.s.transaction.StepChainBuilder
import com.sdk.processing.CombinationListBuilder

class FinishStep private constructor(
    private val builder: AuthDataBuilder<Build>
) : Step<Build> {

    /**
     * The public constructor always uses a CombinationListBuilder.
     */
    constructor() : this(CombinationListBuilder())

    override fun process(chain: StepChain<Build>) {
        // A new chain with new stage instances is built on every call, and the stages run in the
        // order they are added.
        val finishSteps = StepChainBuilder<Build>()
            .add(CombinationInitStage())
            .add(QualifierCopyStage())
            .add(CombinationStatusStep())
            .add(TransactionLimitStage())
            .add(FloorLimitStage())
            .add(CombinationUpdateStage())
            .add(CvmLimitStage())
            .add(QualifierUpdateStage())
            .add(EligibilityCheckStage())
            .onComplete {
                // Copies the fork's data into the parent's processing data before next is called,
                // so the result is already stored when the chain moves on.
                chain.processingData().SDKs = it.data()
                it.next()
            }
            .build()

        chain.forkWith(builder, finishSteps)
    }
}
