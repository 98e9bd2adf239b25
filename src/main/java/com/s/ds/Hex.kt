package com.s.ds

import java.math.BigDecimal
import kotlin.math.pow

fun Byte.byteToHexChars(): CharSequence {
    val i = this.unsignedByte()
    val hex = StringBuilder(2)
    hex.append("0123456789ABCDEF"[i ushr 4])
    hex.append("0123456789ABCDEF"[i and 0x0F])
    return hex
}

fun Byte.byteToHex(): String = this.byteToHexChars().toString()

/**
 * @return hex for integer.
 * The length of the returned string is always even and >= 2.
 */

fun Int.intToHex(): String {

    val resultString = StringBuilder()
    var remaining = this

    do {
        val nibble = remaining and 0xf
        resultString.append("0123456789ABCDEF"[nibble])
        remaining = remaining ushr 4
    } while (remaining > 0)

    if (resultString.length % 2 != 0) {
        resultString.append('0') // Pad to an even length; becomes a leading zero after reversing
    }

    resultString.reverse()

    return resultString.toString()
}

/**
 * @return Byte Array of 'this' integer in given byte size
 */
fun Int.intToBytes(size: Int): ByteArray {
    val bytes = ByteArray(size)
    var value = this
    var i = size - 1

    while (value > 0 && i >= 0) {
        bytes[i] = (value and 0xff).toByte()
        value = value ushr 8
        i--
    }

    return bytes
}

/** Encodes a length: a single byte below 128, otherwise (0x80 or byte count) followed by the big-endian bytes. */
fun Int.encodeLength(): ByteArray {

    if (this < 128) {
        return ByteArray(1) { this.toByte() }
    }

    var i = this
    val tempBytes = ByteArray(4)
    var tempBytesIndex = 0
    while (i > 0) {
        tempBytes[tempBytesIndex] = (i and 0xFF).toByte()
        tempBytesIndex++

        i = i ushr 8
    }

    val encoded = ByteArray(tempBytesIndex + 1)
    val byteCount = tempBytesIndex
    for (loop in encoded.indices) {
        encoded[loop] = tempBytes[byteCount - loop]
    }
    encoded[0] = (tempBytesIndex or 0x80).toByte() // Byte count marker in the first byte

    return encoded
}

fun Long.longToBcd(sizeInBytes: Int): ByteArray {

    val byteBuffer = ByteArray(sizeInBytes)

    var remaining: Long = this
    var index = sizeInBytes - 1

    while (remaining > 0 && index >= 0) {
        // Extract the two lowest digits and convert them to BCD
        val lowDigit = remaining % 10
        val highDigit = (remaining / 10) % 10

        // Combine the two digits into a single byte
        val bcdByte = ((highDigit shl 4) or lowDigit).toByte()

        // Store the BCD byte in the ByteArray
        byteBuffer[index--] = bcdByte

        // Drop the two processed digits
        remaining /= 100
    }

    return byteBuffer
}

fun Int.intToBcd(sizeInBytes: Int): ByteArray = this.toLong().longToBcd(sizeInBytes)

fun String.hexToBytes(): ByteArray {
    val trimmed = this.trim()
    return if (trimmed.isBlank()) byteArrayOf()
    else {
        val bytes = ByteArray(trimmed.length ushr 1)
        var targetIndex = 0
        var index = 0
        while (targetIndex < bytes.size) {
            val digit = "0123456789ABCDEF".indexOf(trimmed[index])
            val digit2 = "0123456789ABCDEF".indexOf(trimmed[index + 1])
            if (!(digit >= 0 && digit2 >= 0)) {
                throw IllegalArgumentException("String is not a hexadecimal: \"${trimmed}\"}")
            }

            bytes[targetIndex] = ((digit shl 4) or digit2).toByte()
            index += 2
            targetIndex++
        }

        bytes
    }
}

fun String.hexToNibbles(): ByteArray {

    return this.toCharArray().map { "0123456789ABCDEF".indexOf(it).toByte() }.toByteArray()
}

fun BigDecimal.decimalToBcd(sizeInBytes: Int, fractionDigits: Int): ByteArray {
    return this.multiply(BigDecimal.valueOf(10.0.pow(fractionDigits.toDouble()))).toLong()
        .longToBcd(sizeInBytes)
}

fun Byte.byteToBits(): BooleanArray {

    val result = BooleanArray(8)
    var remaining = this.toInt()
    for (loop in 0 until 8) {
        result[loop] = remaining and 1 != 0 // AND operator(&)
        remaining = remaining ushr 1
    }

    return result
}

fun BooleanArray.bitsToInt(): Int {

    var result = 0
    for (loop in this.size - 1 downTo 0) {

        result = result shl 1
        if (this[loop]) {
            result = result or 1
        }
    }

    return result
}

fun Byte.unsignedByte(): Int = this.toInt() and 0xFF
