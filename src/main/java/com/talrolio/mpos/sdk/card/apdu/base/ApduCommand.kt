package com.talrolio.mpos.sdk.card.apdu.base

import com.s.dt.Validator
import com.sdk.factory.ResponseFactory

/**
 * A command to the card: the request to send, the factory that decodes the reply, and the
 * validator for it. Each kind of command gives its handler.
 */
abstract class ApduCommand(
    val request: ApduRequest<*>,
    val responseFactory: ResponseFactory<*, *>,
    val validator: Validator<*>,
) {
    abstract fun getHandler(): Any
}
