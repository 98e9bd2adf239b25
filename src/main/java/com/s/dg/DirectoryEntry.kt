/*
 * Splits one directory record into parts: bytes 0–3 are the header, byte 4 the type, byte 5 the
 * flag, bytes 6–7 the content and bytes 8 onward the tail. The header, content and tail are lazily
 * made copies, so clear wipes the source and each copy separately.
 */
package com.s.dg

import com.shared.bytes.ByteUtils
import com.s.dt.Clearable
import com.s.ds.create

class DirectoryEntry(val data: ByteArray) : Clearable {
    val headerSize: Int get() = 4
    val flagOffset: Int get() = 5
    val tlvStart: Int get() = 6
    val tlvEnd: Int get() = 8

    private val header: Lazy<ByteArray> = create { data.copyOfRange(0, headerSize) }

    private val type: Lazy<Byte> = create { data[headerSize] }

    val flag: Byte by create { data[flagOffset] }

    private val content: Lazy<ByteArray> = create { data.copyOfRange(tlvStart, tlvEnd) }

    private val tail: Lazy<ByteArray> = create { data.copyOfRange(tlvEnd, data.size) }
    override fun clear() {
        ByteUtils.wipe(data)
        ByteUtils.wipe(getHeader())
        ByteUtils.wipe(getContent())
        ByteUtils.wipe((getTail()))
    }

    fun getTail() = tail.value

    fun getContent() = content.value

    fun getType() = type.value

    fun getHeader() = header.value

}
