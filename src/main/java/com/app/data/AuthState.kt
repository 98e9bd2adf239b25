package com.app.data

import com.s.cd.OfflineAuthStep

/** The key recovery step of an offline authentication and the result it gave. */
class AuthState(@JvmField val step: Lazy<OfflineAuthStep?>) {
    @JvmField var result: ByteArray? = null
}
