package com.s.flow

/** The state a forked pipeline runs on. */
class ForkContext<S>(val state: S)
