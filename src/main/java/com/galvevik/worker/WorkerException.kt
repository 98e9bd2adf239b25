package com.galvevik.worker

/** A failure of a background job; its cause tells what stopped it (a cancellation, or an error). */
class WorkerException(cause: Throwable?) : Exception(cause)
