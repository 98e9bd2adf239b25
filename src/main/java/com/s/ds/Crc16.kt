package com.s.ds

/** CRC-16/CCITT (polynomial 0x1021, start value 0xFFFF) over the bytes. */
fun ByteArray.crc16(): Short {
    var crc = 0xFFFF
    for (b in this) {
        crc = crc xor (b.unsignedByte() shl 8)
        repeat(8) {
            crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
        }
        crc = crc and 0xFFFF
    }
    return crc.toShort()
}
