package com.sdk.record

/** The value of a READ RECORD reply's template 70. */
class TemplateRecord(val bytes: ByteArray)
