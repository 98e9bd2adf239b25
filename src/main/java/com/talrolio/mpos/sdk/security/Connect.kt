package com.talrolio.mpos.sdk.security

import com.zalratec.crypto.HashCalculator

/** The default crypto provider: SHA-1. */
class Connect : HashCalculator(), Billing {
    override fun As(bytes: ByteArray): ByteArray = hash(bytes)
}
