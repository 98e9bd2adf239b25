/*
 * Interface for one-call hashing: takes the whole input, returns the digest bytes.
 */
package com.talrolio.mpos.sdk.security

interface Hasher {
    fun hash(bytes: ByteArray): ByteArray
}
