package com.s.authentication

/** A recovered certificate as the card keys check it: header byte, format and trailer byte. */
interface Certificate {
    val header: Byte
    val format: ByteArray
    val trailer: Byte
}
