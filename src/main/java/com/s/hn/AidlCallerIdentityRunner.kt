/*
 * Lets a binder handler run under this process's own identity while still knowing who called it:
 * the caller's uid, pid and package name are captured first, and the original identity is restored
 * even if the handler throws.
 */
package com.s.hn

import android.content.Context
import android.os.Binder

class AidlCallerIdentityRunner {
    companion object {
        // Captures the binder caller, then runs function with the calling identity cleared.
        fun runWithCallerIdentity(context: Context, function: (AidlCallerIdentity) -> Unit) {
            // Must run before clearCallingIdentity; once it is cleared, these calls report this
            // process's own uid and pid.
            val callingUid = Binder.getCallingUid()
            val packageName = context.packageManager.getNameForUid(callingUid)
            val aidlCallerIdentity = AidlCallerIdentity(packageName, Binder.getCallingPid(), callingUid)

            val identityToken = Binder.clearCallingIdentity()
            try {
                function(aidlCallerIdentity)
            } finally {
                Binder.restoreCallingIdentity(identityToken)
            }
        }
    }
}
