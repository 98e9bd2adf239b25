package com.sdk.cipher

/**
 * Position state of the hidden-string decoders (TlvParser, SharedPreferencesStore). Only the
 * members they call; the key set-up needs the hidden data and is not written.
 */
class CipherState {
    @JvmField
    var index: Int = 0

    @JvmField
    var offset: Int = 0

    @JvmField
    var value: Char = '\u0000'

    companion object {
        @JvmStatic
        fun initialize(key: Long, chars: CharArray?, seed: Int): CharArray =
            throw UnsupportedOperationException("Blocked by hidden data: the decoder key set-up is encoded")
    }
}
