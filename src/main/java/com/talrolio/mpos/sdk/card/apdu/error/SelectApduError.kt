/*
 * ApduError subclass holding the card's reply bytes, with no members of its own.
 */
package com.talrolio.mpos.sdk.card.apdu.error

class SelectApduError(bytes: ByteArray) : ApduError(bytes)
