package com.s.tasks

/** A delayed unit of work; the same type as com.s.do_.JobHandle. */
typealias Task<R> = com.s.do_.JobHandle<R>
