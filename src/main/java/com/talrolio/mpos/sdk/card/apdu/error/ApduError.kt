package com.talrolio.mpos.sdk.card.apdu.error

/** A card reply that is not a success, with the bytes the card sent. */
open class ApduError(val bytes: ByteArray = ByteArray(0))
