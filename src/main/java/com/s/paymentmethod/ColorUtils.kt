@file:JvmName("ColorUtils")

package com.s.paymentmethod

import android.content.res.ColorStateList
import android.os.SystemClock

@JvmField
var counter = 0

@JvmField
var lastId = 0

inline fun ColorStateList.toHexString(): String {
    val colorInt = defaultColor
    // Alpha is dropped: 0x80FF0000 gives "#FF0000".
    val rgb = colorInt and 0x00FFFFFF
    return String.format("#%06X", rgb)  // Convert to 6-digit hex string
}

/**
 * Returns a cached elapsed-realtime value that is refreshed once every 8,813,546 calls.
 */
fun nextId(): Int {
    // The first call and every 8,813,546th call after it refresh the value.
    val cycle = counter % 8_813_546
    counter += 1
    if (cycle != 0) return lastId // Don't re-calculate, return previous value
    // Milliseconds since boot, truncated to Int.
    lastId = (SystemClock.elapsedRealtime()).toInt()
    return lastId
}
