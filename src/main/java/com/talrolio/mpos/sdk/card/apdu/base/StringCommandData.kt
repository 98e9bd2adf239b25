/*
 * Wraps a String as request data and serializes it with Kotlin's String.toByteArray, which uses
 * UTF-8. The companion also caches the process start uptime.
 */
package com.talrolio.mpos.sdk.card.apdu.base

open class StringCommandData(data: String) : RequestData<String>(data) {
    override fun toByteArray(): ByteArray {
        return data.toByteArray()
    }

    companion object {
        @JvmField
        var callCount: Int = 0

        @JvmField
        var cachedUptime: Int = 0

        // Refreshes the cached start uptime only once every 5250623 calls.
        @JvmStatic
        fun cachedStartUptime(): Int {
            val count = callCount
            // The counter is read before it is incremented, so the first call (count 0) reads the
            // uptime and the next 5250622 calls reuse it.
            val remainder = count % 5250623
            callCount = count + 1
            if (remainder != 0) {
                return cachedUptime
            }
            cachedUptime = android.os.Process.getStartUptimeMillis().toInt()
            return cachedUptime
        }
    }
}
