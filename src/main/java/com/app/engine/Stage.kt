package com.app.engine

/** One stage of the reader's work on the transaction context. */
interface Stage {
    fun run(builder: StripeReaderBuilder)
}
