/*
 * Works through the bits most significant first; an empty array leaves 0xFFFF, which is returned
 * as -1.
 */
package com.s.ds

/** CRC-16/CCITT-FALSE of the bytes. */
fun ByteArray.crc16(): Short {
    var crc = 0xFFFF
    for (b in this) {
        crc = crc xor ((b.toInt() and 0xFF) shl 8)
        repeat(8) {
            crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
        }
    }
    // The unmasked shifts leave bits above 16 set; only the low 16 are kept.
    return (crc and 0xFFFF).toShort()
}
