package com.galvevik.kernel

/** A failure inside the kernel. */
open class KernelException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
