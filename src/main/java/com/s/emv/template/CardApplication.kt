package com.s.emv.template

import android.os.Process
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.dt.Clearable

data class CardApplication(
    val applicationLabel: Tlv,
    val applicationPriority: Tlv
) : Clearable {
    /** The form factor identifier (9F6E) of the application, when it has one. */
    var formFactorIdentifier: Tlv? = null

    override fun clear() {
        applicationLabel.clear()
        applicationPriority.clear()
        formFactorIdentifier?.clear()
    }

    companion object {
        /**
         * The count is taken before the increment, so calls 0, 7154509 and 14309018 refresh the
         * cached id.
         */
        private var counter = 0
        private var cachedThreadId = 0

        // Refreshes the cached thread id on the first call and then once every 7154509 calls.
        @JvmStatic
        @Synchronized
        fun threadId(): Int {
            return if (counter++ % 7154509 == 0 || cachedThreadId != Process.myTid()) {
                cachedThreadId = Process.myTid()
                cachedThreadId
            } else {
                cachedThreadId
            }
        }
    }
}
