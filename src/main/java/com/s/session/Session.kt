package com.s.session

import com.s.category.Category
import com.s.hc.ConnectionCallback
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * A card session and the last response the card gave in it; or a session of the paired device:
 * its category, the callback of its connection, the builder of its messages and its data.
 */
class Session private constructor(
    private val response: Response?,
    @JvmField val category: Category?,
    @JvmField val connectionCallback: ConnectionCallback?,
    @JvmField val messageBuilder: Any?,
    @JvmField val data: Any?,
) {
    constructor(response: Response) : this(response, null, null, null, null)

    internal constructor(category: Category?, connectionCallback: ConnectionCallback?, messageBuilder: Any?, data: Any?) :
        this(null, category, connectionCallback, messageBuilder, data)

    fun response(): Response = response!!

    class Response(val tlvs: List<Tlv>)
}
