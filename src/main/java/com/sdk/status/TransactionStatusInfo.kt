package com.sdk.status

import com.sdk.bytes.ByteContainer

/** Transaction Status Information: two bytes of flags telling which functions were performed. */
class TransactionStatusInfo : ByteContainer(emptyList(), 2)
