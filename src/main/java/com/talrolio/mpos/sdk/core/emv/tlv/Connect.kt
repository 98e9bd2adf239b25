package com.talrolio.mpos.sdk.core.emv.tlv

/** Value formats of data objects: numeric, compressed numeric, and any other (UNKNOWN). */
enum class Connect { N, CN, UNKNOWN }
