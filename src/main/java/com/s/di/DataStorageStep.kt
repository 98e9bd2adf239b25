package com.s.di

import com.lorlatec.transaction.StepContext
import com.s.dg.ReadDataStorageData
import com.s.l.Operator
import com.s.l.Subscriber
import com.s.transaction.RuleCodes
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest

/** A step of the data storage chain: the chain starts it with its subscriber and the context. */
interface DataStorageStep : Operator<Any?> {
    fun start(subscriber: Subscriber<*>, o: Any?)

    fun process(context: StepContext<ReadDataStorageData>)

    override fun call(subscriber: Subscriber<in Any?>, value: Any?) = start(subscriber, value)

    object Defaults {
        /** Runs step on context, whose moves go to subscriber. */
        @Suppress("UNCHECKED_CAST")
        fun start(step: DataStorageStep, subscriber: Subscriber<*>, context: StepContext<*>) {
            context.bind(subscriber as Subscriber<Any?>)
            step.process(context as StepContext<ReadDataStorageData>)
        }

        /** Ends the data storage chain: the card's data storage could not be read or checked. */
        fun fail(context: StepContext<ReadDataStorageData>) =
            context.processError(RuleCodes.DATA_STORAGE_FAILED, UiRequest.MessageIdentifier.PROCESSING_ERROR)
    }
}
