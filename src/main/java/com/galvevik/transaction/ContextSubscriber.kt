package com.galvevik.transaction

import com.s.l.Subscriber

/** A subscriber to a transaction context, as a forked chain is. */
interface ContextSubscriber<T> : Subscriber<T>
