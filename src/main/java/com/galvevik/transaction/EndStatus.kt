package com.galvevik.transaction

/** End-application statuses; each but 0 maps to a reader status through EndStatusMapping. */
object EndStatus {
    const val NOT_READY = 1
    const val READY_TO_READ = 2
    const val FAILURE = 3
}

/** For end status s (from 1), ordinals[s - 1] picks the reader status: 1 not ready, 2 ready to read, 3 processing error. */
object EndStatusMapping {
    @JvmField
    val ordinals = intArrayOf(1, 2, 3)
}
