/*
 * Pairs a session with a processor connection and provides a shared id source based on device
 * uptime.
 */
package com.s.transaction2

import android.os.SystemClock
import com.talrolio.mpos.sdk.transaction.processing.Connect
import com.s.util.Describer
import com.s.session.Session

data class TransactionContext(val session: Session?, val processor: Connect?) {
    companion object {
        /**
         * One counter shared by all instances, exposed to Java as a plain static field.
         */
        @JvmField
        var counter: Int = 0
        @JvmField
        var base: Int = 0

        // Refreshes the cached uptime only once every 9877820 calls.
        @JvmStatic
        fun nextId(): Int {
            // The first call (counter 0) stores the uptime truncated to Int. The next 9877819
            // calls return that same value, so successive ids repeat.
            if (counter++ % 9877820 == 0) base = SystemClock.uptimeMillis().toInt()
            return base
        }
    }

    override fun toString(): String {
        return Describer.describe(this)
    }
}
