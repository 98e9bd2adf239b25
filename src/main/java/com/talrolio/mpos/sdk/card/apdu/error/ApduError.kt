package com.talrolio.mpos.sdk.card.apdu.error

open class ApduError
