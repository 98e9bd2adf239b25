/*
 * An APDU command that passes its request, response factory and validator to ApduCommand.
 * getHandler returns the DefaultHandler held by the create delegate.
 */
package com.sdk.command

import com.talrolio.mpos.sdk.card.apdu.base.ApduCommand
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.s.dt.Validator
import com.sdk.factory.ResponseFactory
import com.s.ds.create

class DefaultCommand(
    request: ApduRequest<*>,
    response: ResponseFactory<*, *>,
    validator: Validator<*>
) :
    ApduCommand(request, response, validator) {

    private val defaultHandler by create { DefaultHandler() }

    override fun getHandler(): Any {
        return defaultHandler
    }
}
