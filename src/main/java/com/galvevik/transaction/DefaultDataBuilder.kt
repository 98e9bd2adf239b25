package com.galvevik.transaction

import com.galvevik.session.TransactionContext

/** The data of a step forked with no data of its own: none. */
class DefaultDataBuilder : AuthDataBuilder<Any?> {
    override fun build(context: TransactionContext): Any? = null
}
