/*
 * Bit and nibble helpers for Byte: reading single bits, building an eight-entry 0/1 array, taking
 * the high and low four bits, and formatting as binary or two-digit hex text. Each one works on
 * the byte's Int value with masks or shifts that drop the sign-extension bits, so a negative byte
 * yields the same bits as its unsigned form.
 */
package com.torbeto.core.ext

import java.util.Locale

/**
 * 获取byte各个位置的bit数据，如b1,则会返回第二位的数据
 * @param bit Int
 * @return Int
 */
fun Byte.getBit(bit: Int): Int {
    // Masks one bit and shifts it down to 0 or 1, counting bit 0 as the lowest; for example
    // 0x05.getBit(2) returns 1.
    return ((this.toInt() and (1 shl bit)) shr bit)
}

/**
 * 从左到右获取对应是否为1的列表
 * @receiver Byte
 * @return ByteArray
 */
fun Byte.getBoolArray(): ByteArray {
    val result = ByteArray(8)
    var v = this.toInt()
    // Fills the array from index 7 backwards, taking the lowest bit each time, so index 0 holds
    // bit 7: 0xA0 gives [1,0,1,0,0,0,0,0].
    for (i in 7 downTo 0) {
        result[i] = (v and 1).toByte()
        v = v shr 1
    }
    return result

}

/**
 * 前四位，如 0xA5 得到 0x0A
 * @see 的toBitString()
 */
fun Byte.highByte(): Byte {
    // Same value as highFour, returned as a Byte in 0..15.
    return highFour().toByte()
}

/**
 * 前四位
 * 获取高4位的数据，如 0xA5 得到 10
 */
fun Byte.highFour(): Int {
    // The 0xF0 mask removes the sign-extension bits of a negative byte before shifting, so 0xA5
    // gives 10 rather than a negative number.
    return (this.toInt() and 0xF0) shr 4
}

/**
 * 后四位
 */
fun Byte.lowByte(): Byte {
    return (this.toInt() and 0x0F).toByte()
}

/**
 * 获取后4位的数据
 */
fun Byte.lowFour(): Int {
    // Result is always in 0..15, e.g. 0xA5 gives 5.
    return (this.toInt() and 0x0F).toByte().toInt()
}

/**
 * 转换为二进制String
 * @return String
 */
fun Byte.toBitString(): String {
    val v = this.toInt()
    // Reads bits 7 down to 0, so the result always has eight characters with the most significant
    // first: 0x05 gives 00000101.
    return "${(v shr 7) and 1}${(v shr 6) and 1}${(v shr 5) and 1}${(v shr 4) and 1}" +
        "${(v shr 3) and 1}${(v shr 2) and 1}${(v shr 1) and 1}${(v shr 0) and 1}"
}

/**
 *  以 01 这个样子返回
 */
fun Byte.toHexString(isUpper: Boolean = true): String {
    val stringBuilder = StringBuilder("")
    // 经过0xff转换后，源byte（负数）将转为正int。源byte的高24位会被0填充。
    val temp = this.toInt() and 0xFF // 因为符号扩展导致原来的负数增加了与前面一个八位bit一样
    val hexString = Integer.toHexString(temp)
    // 十六进制，没有符号扩展导致以“ff”开头的独特情况（取后两位）
    if (hexString.length < 2) {
        // Pads a single hex digit to two, so 0x0A becomes "0a" and then "0A" when isUpper is true.
        stringBuilder.append(0)
    }
    stringBuilder.append(hexString)
    return if (isUpper) {
        stringBuilder.toString().uppercase(Locale.getDefault())
    } else {
        stringBuilder.toString().lowercase(Locale.getDefault())
    }
}
