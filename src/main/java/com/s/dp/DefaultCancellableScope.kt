package com.s.dp

import com.s.scheduling.DefaultDispatcherScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** A cancellable scope on a DefaultDispatcherScope: its coroutine context, its work dispatcher and cancel. */
class DefaultCancellableScope(
    private val scope: DefaultDispatcherScope = DefaultDispatcherScope(),
) : CancellableScope, CoroutineScope by scope {
    override fun getDispatcher(): CoroutineDispatcher = scope.dispatcher

    override fun cancel() = scope.cancelJob()
}
