package com.torbeto.core.ext

/**
 * Big-endian unsigned 16-bit value at offset; bytes past the end count as 0, so an empty array
 * gives 0.
 */
fun ByteArray.readUInt16BE(offset: Int = 0): Int {
    val high = getOrNull(offset)?.toInt()?.and(0xFF) ?: 0
    val low = getOrNull(offset + 1)?.toInt()?.and(0xFF) ?: 0
    return (high shl 8) or low
}

/**
 * Big-endian signed 16-bit value at offset.
 */
fun ByteArray.readInt16BE(offset: Int = 0): Int = readUInt16BE(offset).toShort().toInt()

/**
 * Upper-case hex of every byte, without separators: 0x0A, 0xFF gives "0AFF".
 */
fun ByteArray.toHexString(): String = joinToString("") { it.toHexString() }

/**
 * Big-endian bytes of the value: 0x1234 gives 12 34.
 */
fun Short.toByteArray(): ByteArray = byteArrayOf((toInt() shr 8).toByte(), toByte())
