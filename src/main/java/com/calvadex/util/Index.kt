package com.calvadex.util

/** Position of the certificate-set string decoder. */
class Index {
    @JvmField var position: Int = 0
}
