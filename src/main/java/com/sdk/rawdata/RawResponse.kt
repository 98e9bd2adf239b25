package com.sdk.rawdata

/** A reply's bytes, kept as they came. */
class RawResponse(val bytes: ByteArray)
