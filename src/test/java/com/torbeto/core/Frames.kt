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

    /** A read answer: byte count, then the bytes (from byte 7). */
    fun readAnswer(bytes: ByteArray) =
        answer(0x03, (bytes.size shr 8).toByte(), bytes.size.toByte(), *bytes)

    /** Text as the ESC holds it: padded with spaces. */
    fun text(s: String, size: Int) = s.padEnd(size).toByteArray()

    /** 2096 bytes: two items, "Timing" (0..3, numbers) and "Brake" (0..1, labels). */
    fun paramsBlock() = ByteArray(2096).also { b ->
        b[0] = 1; b[1] = 2; b[16] = 1
        text("Default", 15).copyInto(b, 17)
        b[32] = 1; b[33] = 0        // defaults
        b[64] = 3; b[65] = 1        // max
        b[96] = 0; b[97] = 0        // min
        b[144] = 0x00; b[145] = 0x03 // types
        text("Timing", 16).copyInto(b, 176)
        text("Brake", 16).copyInto(b, 193)
        text("Off", 11).copyInto(b, 209)
        text("On", 11).copyInto(b, 220)
        b[2048] = 1
        text("Race", 15).copyInto(b, 2049)
        b[2064] = 2; b[2065] = 1    // current values
    }

    /** The params block as the ESC answers its reads: 128 bytes a packet. */
    fun paramsAnswers() = paramsBlock().toList().chunked(128).map { readAnswer(it.toByteArray()) }.toTypedArray()
}
