/*
 * Parses a raw BLE advertisement or scan record into the ParsedAd that the caller passes in,
 * filling its flags, service UUID list, local name and a hex string of type 0xFF data. The entries
 * are read one after another as length-type-value records over a little-endian buffer. Known types
 * are decoded, the rest are skipped, and the same ParsedAd instance is returned.
 */
package com.torbeto.core.utils

import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.ext.toHexString
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import kotlin.text.Charsets

object BleUtils {

    fun parseScanRecodeData(
        parsedAd: ParsedAd,
        advData: ByteArray
    ): ParsedAd {
        // Input longer than 62 bytes is cut off. Shorter input leaves zero bytes at the end, and a
        // zero length byte there ends the loop.
        val scanRecordBuffer = ByteArray(62) // 最大支持62个字节长度
        System.arraycopy(advData, 0, scanRecordBuffer, 0, minOf(advData.size, scanRecordBuffer.size))
        val buffer = ByteBuffer.wrap(scanRecordBuffer).order(ByteOrder.LITTLE_ENDIAN) // 低位在前
        while (buffer.remaining() > 2) {
            val advertiseDataLen: Int = (buffer.get().toInt() and 0xFF)
            // The length byte counts the type byte plus the data, so a length no larger than the
            // bytes left means the whole entry fits in the buffer.
            if (advertiseDataLen == 0 || advertiseDataLen > buffer.remaining()) {
                break
            }
            // The type is read as a signed byte, so type 0xFF arrives as -1 and is handled by the
            // -1 branch.
            val type = buffer.get().toInt()
            var dataLen = advertiseDataLen - 1
            when (type) {
                0x01 -> {
                    val flag = buffer.get()
                    parsedAd.flags = (flag.toInt())
                    // Example: for entry 02 01 06 the length is 2, type is 0x01 and the flag is 6,
                    // leaving dataLen 0, so nothing is skipped afterwards.
                    dataLen = advertiseDataLen - 2
                }
                0x02, 0x03, 0x14 -> {
                    // Each 16-bit value is placed into the Bluetooth base UUID. A leftover odd
                    // byte is skipped by the step after the when.
                    while (dataLen >= 2) {
                        val shortUid = buffer.short
                        parsedAd.uuids.add(UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", shortUid)))
                        dataLen -= 2
                    }
                }
                0x04, 0x05 -> {
                    while (dataLen >= 4) {
                        val int32Uid = buffer.int
                        parsedAd.uuids.add(UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", int32Uid)))
                        dataLen -= 4
                    }

                }
                0x06, 0x07, 0x15 -> {
                    while (dataLen >= 16) {
                        // In little-endian order the low 64 bits come first.
                        val lowSigBits = buffer.long
                        val highSigBits = buffer.long
                        parsedAd.uuids.add(UUID(highSigBits, lowSigBits))
                        dataLen -= 16
                    }

                }
                0x08,
                0x09 -> {
                    val nameBytes = ByteArray(dataLen)
                    buffer.get(nameBytes, 0, dataLen)
                    val name = String(nameBytes, Charsets.UTF_8)
                    parsedAd.localName = name.trim { it <= ' ' }
                    dataLen = 0
                }
                -1 -> {
                    val diyBytes = ByteArray(dataLen)
                    buffer.get(diyBytes, 0, dataLen)
                    parsedAd.diyInfo =
                        diyBytes.toHexString()
                    dataLen = 0
                }
                else -> {
                    LogUtils.d("Type不在范围内: $type")
                }
            }
            // Bytes a branch left unread, including whole entries of unknown type, are skipped
            // here. A skip past the end is clamped to capacity, so nothing remains and the loop
            // ends.
            if (dataLen > 0) {
                if (buffer.position() + dataLen < buffer.capacity()) {
                    buffer.position(buffer.position() + dataLen) // 跳过未解析的数据
                } else {
                    buffer.position(buffer.capacity())
                }
            }
        }
        return parsedAd
    }

}
