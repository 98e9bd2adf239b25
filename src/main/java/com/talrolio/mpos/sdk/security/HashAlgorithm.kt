/*
 * Names each supported hash algorithm; SHA_1 is its only constant.
 */
package com.talrolio.mpos.sdk.security

enum class HashAlgorithm(val algorithmName: String) {
    SHA_1("SHA-1")
}
