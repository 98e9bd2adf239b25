package com.s.combination

import com.talrolio.mpos.sdk.transaction.processing.Build
import com.s.transaction.Step
import com.s.transaction.StepChain

/**
 * Triggers the status check of each combination that supports it when the authorized amount passes the threshold check.
 */
class CombinationStatusStep : Step<Build> {

    private val threshold = 1.0

    override fun process(chain: StepChain<Build>) {

        val data = chain.data()

        data.indicatorPairs.forEach { (configuration, processing) ->
            val statusCheckSupported = configuration.getStatusCheckSupported() == true
            // A null statusCheckSupported counts as unsupported; only an explicit true qualifies.
            if (statusCheckSupported && data.Dashboard.amountAuthorized?.Dashboard(threshold) == true) {
                processing.Connect(true)
                processing.Connect()
            }
        }

        // The chain always advances, whether or not any combination was triggered.
        chain.next()
    }
}
