package com.sdk.log

/** Contextual logger, made per component with its product, class name and version. */
class Logger private constructor(private val product: String, private val name: String, private val version: String) {
    companion object {
        @JvmStatic
        fun create(product: String, name: String, version: String): Logger = Logger(product, name, version)
    }
}
