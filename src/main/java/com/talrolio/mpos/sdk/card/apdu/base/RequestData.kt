package com.talrolio.mpos.sdk.card.apdu.base

/**
 * Command data of an APDU; each kind encodes its own data.
 */
abstract class RequestData<T>(val data: T) {
    abstract fun toByteArray(): ByteArray
}
