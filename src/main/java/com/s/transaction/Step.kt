package com.s.transaction

import com.s.l.Subscriber
import com.sdk.transaction.Transaction

/**
 * One step of a transaction flow. The flow hands it the transaction through subscribe; run does
 * the step's work and routes the transaction on with one of its proceedTo calls.
 */
interface Step<Data> {

    fun subscribe(subscriber: Subscriber<in Transaction<Data>>, transaction: Any?) {
        @Suppress("UNCHECKED_CAST")
        run(transaction as Transaction<Data>)
    }

    fun run(transaction: Transaction<Data>)
}
