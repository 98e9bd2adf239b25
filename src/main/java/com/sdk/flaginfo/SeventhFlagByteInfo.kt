/*
 * Exposes the first entry of the inherited byteInfoList as flagId and sets its SEVENTH bit on
 * request. The companion keeps a counter and a cached process start time shared by all instances,
 * which nextTimestamp refreshes periodically.
 */
package com.sdk.flaginfo

import com.s.dm.ByteFlagId
import com.sdk.bytes.ByteContainer

class SeventhFlagByteInfo : ByteContainer(null, 2) {
    @JvmField
    val flagId: ByteFlagId = byteInfoList[0]

    fun setSeventhFlag() {
        flagId.setFlag(ByteFlagId.Bit.SEVENTH, true)
    }
    companion object {
        @JvmField
        var timestampCounter = 0
        @JvmField
        var cachedTimestamp = 0

        // Re-reads the process start time once every 7982923 calls and returns the cached value otherwise.
        @JvmStatic
        fun nextTimestamp(): Int {
            // The counter is read before incrementing, so the very first call (count 0) loads the
            // start time; getStartElapsedRealtime gives a Long, of which toInt keeps the low 32
            // bits.
            val count = timestampCounter++
            val modVal = count % 7982923

            if (modVal == 0) {
                cachedTimestamp = android.os.Process.getStartElapsedRealtime().toInt()
                return cachedTimestamp
            }

            return cachedTimestamp
        }
    }
}
