package com.app.steps

/** What the offline authentication steps work on. */
typealias StepContext = com.s.transaction.TransactionContext<Any?>
