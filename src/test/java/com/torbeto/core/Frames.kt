package com.torbeto.core

import com.torbeto.core.base.Constant
import com.torbeto.core.utils.CrcUtils

/**
 * Answers from the ESC in the frame layout the app writes: head, 16-bit length, source, function,
 * then data from byte 5, bytes 3..size-3 encrypted, modbus CRC high byte first.
 */
object Frames {
    fun answer(function: Int, vararg data: Byte): ByteArray {
        val frame = ByteArray(data.size + 7)
        frame[0] = Constant.ADDR_APP
        frame[1] = (frame.size - 5 shr 8).toByte()
        frame[2] = (frame.size - 5).toByte()
        frame[3] = Constant.ADDR_ESC
        frame[4] = function.toByte()
        data.copyInto(frame, 5)
        CrcUtils.encrypt(frame.copyOfRange(3, frame.size - 2), frame.size - 5).copyInto(frame, 3)
        val crc = CrcUtils.modbus(frame, frame.size - 2)
        frame[frame.size - 2] = (crc shr 8).toByte()
        frame[frame.size - 1] = crc.toByte()
        return frame
    }

    /** The frame's bytes 3..size-3 as the ESC reads them. */
    fun plain(frame: ByteArray) = CrcUtils.encrypt(frame.copyOfRange(3, frame.size - 2), frame.size - 5)
}
