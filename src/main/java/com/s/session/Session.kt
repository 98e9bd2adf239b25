package com.s.session

import com.s.category.Category
import com.s.hc.ConnectionCallback
import com.s.message.MessageBuilder
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * A card session and the last response the card gave in it. A session built by SessionBuilder
 * also has its category, the builder of its messages, where it answers, and its data.
 */
class Session(private val response: Response) {
    @JvmField var messageBuilder: MessageBuilder? = null
    @JvmField var category: Category? = null
    @JvmField var connectionCallback: ConnectionCallback? = null
    @JvmField var data: Any? = null

    internal constructor(messageBuilder: MessageBuilder?, category: Category?, connectionCallback: ConnectionCallback?, data: Any?) : this(Response(emptyList())) {
        this.messageBuilder = messageBuilder
        this.category = category
        this.connectionCallback = connectionCallback
        this.data = data
    }

    fun response(): Response = response

    class Response(val tlvs: List<Tlv>)
}
