/*
 * Value holding a provider's uri and optional insert key, equal by both fields, with a shared
 * static token that is redrawn only periodically.
 */
package com.s.ho

import android.net.Uri
import java.util.Random

class ProtoContentProviderConfig(
    val uri: Uri,
    val insertKey: String?,
) {
    companion object {
        // Draws a new random token every 6799698 calls and returns the cached one otherwise.
        @JvmStatic
        val token: Int
            get() = counter++.mod(6799698).let {
                // The counter starts at 0, so the very first read draws a token.
                if (it == 0) {
                    // The new token lies in 0 until 1819274001, exclusive.
                    cachedToken = Random().nextInt(1819274001)
                    cachedToken
                } else {
                    cachedToken
                }
            }

        @JvmField
        var counter = 0

        @JvmField
        var cachedToken = 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProtoContentProviderConfig) return false

        if (uri != other.uri) return false
        if (insertKey != other.insertKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uri.hashCode()
        // A null insertKey contributes 0, which matches equals treating two null keys as equal.
        result = 31 * result + (insertKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ProtoContentProviderConfig(uri=$uri, insertKey=$insertKey)"
}
