package com.stripe.core.stripeterminal.log

import android.util.Log

/** Writes to the device's local log (logcat). */
object AndroidLog {
    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
