package com.talrolio.mpos.sdk.cardreader.entrypoint.model

import com.s.ds.hexToBytes

/** The contactless kernels, each with its kernel id and the registered application provider it serves. */
enum class KernelType(@JvmField val id: ByteArray, val rid: String?) {
    MASTERCARD("02".hexToBytes(), "A000000004"),
    VISA("03".hexToBytes(), "A000000003"),
    AMERICAN_EXPRESS("04".hexToBytes(), "A000000025"),
    JCB("05".hexToBytes(), "A000000065"),
    DISCOVER("06".hexToBytes(), "A000000152"),
    UNIONPAY("07".hexToBytes(), "A000000333"),
    OTHER(byteArrayOf(), null);

    companion object {
        /** The kernel of the provider whose RID begins aid; OTHER (no kernel id) when none does. */
        fun forAid(aid: String?): KernelType =
            entries.firstOrNull { it.rid != null && aid != null && aid.uppercase().startsWith(it.rid) } ?: OTHER
    }
}
