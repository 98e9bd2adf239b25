package com.s.errors

/** Wraps a failure of a task run. */
class TaskException(cause: Exception) : Exception(cause)
