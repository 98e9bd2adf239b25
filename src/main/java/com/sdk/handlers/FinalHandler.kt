package com.sdk.handlers

import com.lorlatec.transaction.StepContext
import com.s.dg.ReadDataStorageData
import com.s.di.DataStorageStep
import com.s.l.Subscriber

/** The last step of the data storage read: the read is done. */
class FinalHandler : DataStorageStep {
    override fun start(subscriber: Subscriber<*>, o: Any?) {
        DataStorageStep.Defaults.start(this, subscriber, o as StepContext<*>)
    }

    override fun process(context: StepContext<ReadDataStorageData>) {
        context.complete()
    }
}
