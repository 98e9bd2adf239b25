package com.s.errors

/** Thrown after a failure was already reported, so it is not reported again. */
class HandledException : Exception()
