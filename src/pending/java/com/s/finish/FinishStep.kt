package com.s.finish

import com.talrolio.mpos.sdk.transaction.processing.Build
import com.s.combination.CombinationCompletionStage
import com.s.combination.CombinationOutcomeStage
import com.s.combination.CombinationResultStage
import com.s.combination.CombinationSetupStage
import com.s.combination.CombinationStatusStep
import com.s.combination.CombinationUpdateStage
import com.s.combination.CvmLimitStage
import com.s.combination.QualifierCopyStage
import com.s.combination.QualifierUpdateStage
import com.s.transaction.AuthDataBuilder
import com.s.transaction.Step
import com.s.transaction.StepChain
import com.s.transaction.StepChainBuilder

class FinishStep private constructor(
    private val builder: AuthDataBuilder<Build>
) : Step<Build> {

    /**
     * The public constructor always uses a FinishDataBuilder.
     */
    constructor() : this(FinishDataBuilder())

    override fun process(chain: StepChain<Build>) {
        // Stages run in the listed order on a forked chain; the status step follows the qualifier
        // copy and precedes result evaluation.
        val finishSteps = StepChainBuilder<Build>()
            .add(CombinationSetupStage())
            .add(QualifierCopyStage())
            .add(CombinationStatusStep())
            .add(CombinationResultStage())
            .add(CombinationOutcomeStage())
            .add(CombinationUpdateStage())
            .add(CvmLimitStage())
            .add(QualifierUpdateStage())
            .add(CombinationCompletionStage())
            .onComplete {
                // The forked chain's data is stored in the parent's processing data before the
                // forked chain advances.
                chain.processingData().SDKs = it.data()
                it.next()
            }
            .build()

        chain.forkWith(builder, finishSteps)
    }
}
