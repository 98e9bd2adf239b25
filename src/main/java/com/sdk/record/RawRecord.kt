package com.sdk.record

/** A READ RECORD reply without its status word. */
class RawRecord(val bytes: ByteArray)
