package com.stripe.cots.aidlservice

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Messenger
import kotlinx.coroutines.runBlocking

/**
 * A bound service whose clients talk to the handler that [createMessageHandler] builds.
 */
abstract class AbstractTtpService : Service() {
    abstract suspend fun createMessageHandler(): Any

    override fun onBind(intent: Intent?): IBinder? =
        when (val handler = runBlocking { createMessageHandler() }) {
            is Handler -> Messenger(handler).binder
            is IBinder -> handler
            else -> null
        }
}
