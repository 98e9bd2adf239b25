/*
 * Subclass of ApduError that keeps the card's bytes and adds nothing.
 */
package com.talrolio.mpos.sdk.card.apdu.error

class ReadRecordError(bytes: ByteArray) : ApduError(bytes)
