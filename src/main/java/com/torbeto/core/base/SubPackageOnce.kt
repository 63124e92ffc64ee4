/*
 * Splits one frame at a time out of the shared DataBuffer byte stream and hands each frame that
 * passes its CRC to the listener. Frames start with one of two address bytes. An APP frame carries
 * a 16-bit big-endian length at offset 1 and spans that length plus five bytes. A MONITOR frame
 * gives its full length in byte 2. Both frames end with a two-byte CRC. On a bad head, length or
 * CRC, sub() releases bytes and returns true, so a caller can repeat it until false shows that
 * nothing was consumed.
 */
package com.torbeto.core.base

import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.ext.now
import com.torbeto.core.ext.readUInt16BE
import com.torbeto.core.ext.toHexString
import com.torbeto.core.utils.CrcUtils
import java.util.Date

class SubPackageOnce {

    private val dataBuffer: DataBuffer = DataBuffer.getInstance()
    private var listener: BaseListener? = null

    /**
     * @param listener               监听器
     */
    fun setListener(listener: BaseListener) {
        this.listener = listener
    }

    private fun isInArray(data: Byte): Boolean {
        val arrays: ByteArray = byteArrayOf(Constant.ADDR_MONITOR, Constant.ADDR_APP)
        return arrays.any { it == data }
    }

    /**
     * 数据处理
     *
     * 从缓冲区拆出一个完整数据包并校验，有数据被处理或丢弃时返回 true
     */
    fun sub(): Boolean {
        val allData = dataBuffer.getAllData()
        var sizeCount = dataBuffer.getDataSize()

        if (sizeCount < 5) {
            return false
        }

        //数据标记
        var sign = false

        //数据包大小
        var size = -1

        if (allData[0] == Constant.ADDR_APP) {
            //包头地址不对
            if (allData[1] > 10) {
                LogUtils.d(
                    Date().now() + " Byte: " + allData.take(10).toByteArray()
                        .toHexString()
                )
                dataBuffer.release(allData[0], 1)
                sign = true
                return sign
            } else {
                // For example, bytes 1 and 2 of 00 03 give sizeTemp 3, so the frame is 8 bytes and
                // its CRC is read from the last two bytes, last byte first.
                val sizeTemp = allData.readUInt16BE(1)
                sizeCount = dataBuffer.getDataSize()
                // If the frame is not fully buffered, a length of 256 or more drops one byte. A
                // smaller length leaves size at -1, so sub() returns false and waits for more
                // data.
                if (sizeCount >= sizeTemp + 5) {
                    size = sizeTemp + 5
                    val packet = allData.take(size).toByteArray()
                    val crc = byteArrayOf(packet[packet.size - 1], packet[packet.size - 2])
                    //校验失败
                    if (!CrcUtils.compare(crc, packet.take(packet.size - 2).toByteArray())) {
                        LogUtils.d(
                            Date().now() + " Byte: " + packet.toHexString() + ", size: " + sizeTemp
                        )
                        dataBuffer.release(allData[0], 1)
                        sign = true
                        return sign
                    }
                } else if (sizeTemp >= 256) {
                    //数据包大小溢出 > 256
                    LogUtils.d(
                        Date().now() + " Byte: " + allData.take(10).toByteArray()
                            .toHexString() + ", size: " + sizeTemp
                    )
                    dataBuffer.release(allData[0], 1)
                    sign = true
                    return sign
                }
            }
        } else if (allData[0] == Constant.ADDR_MONITOR) {
            // Here the byte at offset 2 is the whole frame length (up to 255), including the CRC.
            size = allData[2].toUByte().toInt()
            if (size < 5) {
                // Too short for head, length and CRC, so no frame starts here: one byte is dropped.
                dataBuffer.release(allData[0], 1)
                sign = true
                return sign
            } else if (dataBuffer.getDataSize() >= size) {
                val packet = allData.take(size).toByteArray()
                val crc = byteArrayOf(packet[packet.size - 1], packet[packet.size - 2])
                //校验失败
                if (!CrcUtils.compare(crc, packet.take(packet.size - 2).toByteArray())) {
                    dataBuffer.release(allData[0], packet.size)
                    sign = true
                    return sign
                }
            } else {
                size = -1
            }
        } else if (allData.size >= 25) {
            // Neither head matched here. Once 25 bytes are buffered, the bytes before the first
            // address byte found are released. If none is found, nothing is released and false is
            // returned.
            for (i in 0..allData.size - 2) {
                if (isInArray(allData[i])) {
                    dataBuffer.release(allData[0], if (i == 0) 1 else i)
                    sign = true
                    return sign
                }
            }
        }

        // sizeCount is the size read on entry, or re-read on the APP path. true is returned even
        // if take yields an empty array.
        if (size > 0 && sizeCount >= size) {
            val result = dataBuffer.take(size)
            if (result.isNotEmpty()) {
                listener?.onMessageResponsed(result)
            }
            return true
        }

        return sign
    }

    companion object {
        /**
         * One shared instance is held by the nested holder object, and Java callers reach it
         * through obtain().
         */
        val instance: SubPackageOnce = SubPackageOnceHelper.instance
        @JvmName("obtain")
        fun getInstance() = instance

        object SubPackageOnceHelper {
            val instance = SubPackageOnce()
        }
    }
}
