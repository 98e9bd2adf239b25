package com.s.session

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** A card session and the last response the card gave in it. */
class Session(private val response: Response) {
    fun response(): Response = response

    class Response(val tlvs: List<Tlv>)
}
