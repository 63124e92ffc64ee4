/*
 * Provides 16-bit checksums and a byte scrambler for frames. Most CRC variants pass a polynomial,
 * initial value, reflection flags and final XOR to the shared bitwise getCrc. modbusCheck gets the
 * Modbus result with a right-shifting loop instead, and count is a plain byte sum. compare accepts
 * a two-byte code that matches either the Modbus or the sum result, in either byte order. encrypt
 * XORs each byte with a doRandom value and a key table entry.
 */
package com.torbeto.core.utils

import com.torbeto.core.ext.readUInt16BE
import com.torbeto.core.ext.toByteArray
import kotlin.experimental.xor

object CrcUtils {


    // 16字节异或密钥，按 (index and 0xf) 取值
    private val key = byteArrayOf(0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                                  0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00)
    /**
     * Read as a big-endian 16-bit seed for doRandom on every byte that encrypt processes.
     */
    private var lfsr = byteArrayOf(0x17, 0x9F.toByte())

    /**
     *    // 8005
     */
    private fun arc(
        data: ByteArray,
        len: Int,
        startIndex: Int = 0
    ): Int {
        return getCrc(
            0x8005, 0x0000, data, startIndex, len, true, true, 0x0000
        )
    }

    /**
     *
     *    // 1021
     */
    private fun augCcitt(
        data: ByteArray,
        len: Int,
        startIndex: Int = 0
    ): Int {
        return getCrc(
            0x1021, 0x1d0f, data, startIndex, len, false, false,
            0x0000
        )
    }

    private fun ccittFalse(
        data: ByteArray,
        len: Int,
        startIndex: Int = 0
    ): Int {
        return getCrc(
            0x1021, 0xFFFF, data, startIndex, len, false, false,
            0x0000
        )
    }

    /**
     * // 1021
     */
    private fun ccittKermit(
        data: ByteArray,
        len: Int,
        startIndex: Int = 0
    ): Int {
        return getCrc(
            0x1021, 0x0000, data, startIndex, len, true, true,
            0x0000
        )
    }


    fun modbus(
        data: ByteArray,
        length: Int,
        offset: Int = 0
    ): Int {
        // Uses the Modbus parameters: poly 0x8005, init 0xFFFF, input and output reflected, and no
        // final XOR.
        return getCrc(
            0x8005, 0xFFFF, data, offset, length, true, true, 0x0000
        )
    }


    /**
     * 0xA001 is 0x8005 with its bits reversed, so shifting right gives the same result as the
     * reflected getCrc path with the same init. It always starts at index 0, and length must not
     * exceed data.size.
     */
    fun modbusCheck(data: ByteArray, length: Int): Int {
        var crc16 = 0xFFFF
        for (i in 0 until length) {
            // Gives the unsigned byte value, so byte -1 becomes 255.
            val tmp = if (data[i] < 0) data[i] + 256 else data[i].toInt()
            crc16 = crc16 xor tmp
            for (j in 0..7) {
                val carry = crc16 and 0x0001
                crc16 = crc16 shr  1
                if (carry == 1) {
                    crc16 = crc16 xor 0xA001
                }
            }
        }
        return crc16 and 0xFFFF
    }



    /**
     * // 1021
     */
    fun xmodem(
        data: ByteArray,
        length: Int,
        offset: Int = 0
    ): Int {
        return getCrc(
            0x1021, 0x0000, data, offset, length, false, false,
            0x0000
        )
    }

    /**
     *  // 8005
     */
    private fun maxim(
        data: ByteArray,
        len: Int,
        offset: Int = 0
    ): Int {
        return getCrc(
            0x8005, 0x0000, data, offset, len, true, true, 0xFFFF
        )
    }

    /**
     *
     *    // 1021
     */
    private fun mcrf4xx(
        data: ByteArray,
        len: Int,
        startIndex: Int = 0
    ): Int {
        return getCrc(
            0x1021, 0xFFFF, data, startIndex, len, true, true,
            0x0000
        )
    }


    /**
     * 检测 crcBuf 是否为 buffer 的 modbus 或 count 校验码（含字节反序）
     */
    fun compare(
        crcBuf: ByteArray,
        buffer: ByteArray
    ): Boolean {
        // Both codes cover the whole buffer. The reversed arrays let the check pass whichever byte
        // order the sender used.
        val modbusCrc16 = modbus(buffer, buffer.size).toShort().toByteArray()
        val countCrc16 = count(buffer, buffer.size).toShort().toByteArray()
        return crcBuf.contentEquals(modbusCrc16)
                || crcBuf.contentEquals(countCrc16)
                || crcBuf.contentEquals(modbusCrc16.reversedArray())
                || crcBuf.contentEquals(countCrc16.reversedArray())
    }

    /**
     * count累加校验
     *
     * @param data        数据
     * @param usDataLen   数据长度
     * @param start       从 start位置开始计算
     * @return 16bit 校验码
     */
    fun count(
        data: ByteArray,
        usDataLen: Int,
        start: Int = 0
    ): Int {
        var tempCount = 0
        var i = start
        // Sums the range [start, start + usDataLen). For example, bytes FF 02 sum to 257, returned
        // as 0x0101, and totals above 0xFFFF wrap.
        while (i < usDataLen + start) {
            tempCount += data[i].toUByte().toInt()
            i++
        }
        return tempCount and 0xFFFF
    }


    /**
     *  lfsr= 17,9F
     *  doLinear{
     *      for(){  // doRandom
     *       for(9次){
     *         bit = -(LFSR & 1);
     *         LFSR = (LFSR >> 1) ^ (0xB400u & bit);
     *         ret |= LFSR & 1; // 将LFSR的最低位放入ret
     *         ret <<= 1; // 将ret向左移动1位，для следующего бита
     *      }
     *    }
     *    }
     */
    fun encrypt(
        data: ByteArray,
        length: Int,
        index: Int = -1
    ): ByteArray {
        // Works on a copy, so data is left unchanged, and length beyond data.size throws. Every
        // step is an XOR, so running encrypt on its output with the same length and index restores
        // the input.
        val result = data.clone()
        for (i in 0 until length) {
            // lfsr is only read, so the same doRandom value, cut to its low byte, is mixed into
            // every position.
            result[i] = (result[i] xor doRandom(lfsr.readUInt16BE()).toByte())
            // With an index, one key slot is used for every byte. Otherwise the slot cycles every
            // 16 bytes.
            if (index != -1) {
                result[i] = (result[i] xor key[index and 0xf])
            } else {
                result[i] = (result[i] xor key[i and 0xf])
            }
        }
        return result
    }

    // 从 lfsr 迭代9次，收集每次的最低位
    private fun doRandom(lfsr: Int): Int {
        var tmp0 = lfsr
        var ret = 0
        for (i in 0..8) {
            // bit is 0 or -1 (all ones), so the tap mask 0xB400 is applied only when the bit
            // shifted out was 1.
            val bit = -(tmp0 and 1)
            tmp0 = (tmp0 shr 1) xor (0xB400 and bit)
            ret = ret or (tmp0 and 1)
            // Shifting after the OR keeps bit 0 at zero and puts the 9 collected bits in bits 1 to
            // 9. The toByte in encrypt keeps only the last 7 of them.
            ret = ret shl 1
        }
        return ret
    }

    /**
     * @param poly  多项式
     * @param init  初始值
     * @param buf   待校验数据
     * @param offset 从 offset 位置开始计算
     * @param len   待校验数据长度
     * @param refin  输入数据是否反转
     * @param refout 输出数据是否反转
     * @param xorout 输出数据按位异或
     * @return crc 校验码
     */
    private fun getCrc(
        poly: Int,
        init: Int,
        buf: ByteArray,
        offset: Int,
        len: Int,
        refin: Boolean,
        refout: Boolean,
        xorout: Int
    ): Int {
        var crc32Temp = init
        var i = offset
        // Also stops at the end of buf, so a len that reaches past the array does not throw.
        while (i < offset + len && i < buf.size) {
            val curByte = buf[i].toInt() and 0xFF // 待校验数据（当前8bit数据）
            for (j in 0..7) {
                // With refin, each byte is fed least significant bit first (shift by j). Otherwise
                // the most significant bit goes first.
                val bit1 = (curByte shr (7 - (if (refin) 7 - j else j))) and 1
                val c15 = (crc32Temp shr 15) and 1
                // Bits above 15 are not masked here. Only bit 15 feeds back, and the return step
                // drops the higher bits.
                crc32Temp = crc32Temp shl 1
                if ((c15 xor bit1) != 0) {
                    crc32Temp = crc32Temp xor poly
                }
            }
            i++
        }
        // Integer.reverse flips all 32 bits, so ushr 16 yields the low 16 bits in reversed order.
        // Without refout the value is masked to 16 bits.
        return if (refout) (Integer.reverse(crc32Temp) ushr 16) xor xorout else (crc32Temp xor xorout) and 65535
    }
}
