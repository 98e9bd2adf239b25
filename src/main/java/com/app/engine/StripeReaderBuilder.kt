package com.app.engine

/** What the offline authentication stages work on. */
typealias StripeReaderBuilder = com.s.transaction.TransactionContext<Any?>
