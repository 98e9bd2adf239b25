package com.talrolio.mpos.sdk.core.emv.tlv

/** Value formats of data objects: numeric and compressed numeric. */
enum class Connect { N, CN }
