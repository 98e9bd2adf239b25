package com.stripe.core.bbpos.hardware

object BBPOSLogHelper {
    /** One "key=value" pair per map entry, in map order. */
    fun toLogString(map: Map<String, Any?>): String = map.entries.joinToString(", ") { "${it.key}=${it.value}" }
}
