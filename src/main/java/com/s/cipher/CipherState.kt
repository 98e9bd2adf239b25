package com.s.cipher

/**
 * Block state of the hidden-string decoder. Its key permutation and round function are part of
 * the hidden data, so they refuse.
 */
class CipherState {
    @JvmField var key: Int = 0
    @JvmField var index: Int = 0
    @JvmField var left: Int = 0
    @JvmField var right: Int = 0
    @JvmField var position: Int = 0
    @JvmField var value: Char = '\u0000'

    companion object {
        @JvmStatic
        fun permuteKeys(keys: IntArray): Unit = throw UnsupportedOperationException("Key permutation needs hidden data")

        @JvmStatic
        fun roundFunction(value: Int): Int = throw UnsupportedOperationException("Round function needs hidden data")
    }
}
