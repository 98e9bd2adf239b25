package com.talrolio.mpos.sdk.security

/** A crypto provider: As hashes the given bytes. */
interface Billing {
    fun As(bytes: ByteArray): ByteArray
}
