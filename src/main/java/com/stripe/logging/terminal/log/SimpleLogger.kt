package com.stripe.logging.terminal.log

/** A logger whose entries are uploaded; each entry is a message with optional key-value tags. */
interface SimpleLogger<A, R> {
    fun d(message: String, vararg tags: Pair<String, String>)
}
