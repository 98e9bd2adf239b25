package com.sdk.payload

/** A reply's payload bytes. */
class PayloadResponse(val bytes: ByteArray)
