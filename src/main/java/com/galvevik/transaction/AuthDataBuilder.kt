package com.galvevik.transaction

import com.galvevik.session.TransactionContext

/** Builds the data of a step from its context. */
interface AuthDataBuilder<T> {
    fun build(context: TransactionContext): T
}
