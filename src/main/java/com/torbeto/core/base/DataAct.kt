/*
 * Builds byte frames for a device link: record reads, directory and file fetches, deletes,
 * register reads and writes, and firmware packets. Most builders fill a header, pass the bytes
 * from index 3 through CrcUtils.encrypt, copy the result back over those bytes, and then append a
 * CRC from CrcUtils.modbus, high byte first. Byte 2, with byte 1 where used, holds the frame size
 * minus 5. repackData skips the encrypt step. paramsBuf is shared state: replaceName writes into
 * it and saveBuf copies from it, so a name change reaches the device only if replaceName runs
 * before saveBuf.
 */
package com.torbeto.core.base

import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.ext.now
import com.torbeto.core.ext.toHexString
import com.torbeto.core.utils.CrcUtils
import java.util.Date

/**
 * Ble Action
 *
 */
object DataAct {
    // Write Data
    var paramsBuf: ByteArray = ByteArray(4096)

    /**
     * Data Operate
     */
    fun getRecordSize(rAddr: Int, rCount: Int = 24,  // Read
                      wAddr: Int, wCount: Int = 24,  // Write
                      packName: Int = 0              // Record Time Stamp
    ): ByteArray {
        // The 19-byte frame holds 5 header bytes, 12 bytes of read and write address and count
        // plus packName, and 2 CRC bytes, so the length byte is 19 - 5 = 14; addresses and counts
        // go high byte first.
        val bx = ByteArray(19).apply {
            this[0] = Constant.ADDR_BLE                // 00-address
            this[1] = 0x00                             // 01-all
            this[2] = 14                               // 02-Length
            this[3] = Constant.ADDR_APP                // 03-cmd
            this[4] = Constant.FUNC_READ_WRITE         // 04-Operate
            this[5] = (rAddr shr 8).toByte()           // 05-Start Read
            this[6] = (rAddr and 0xFF).toByte()        // 06-Start Read
            this[7] = (rCount shr 8).toByte()          // 07-Length
            this[8] = (rCount and 0xFF).toByte()       // 08-Length
            this[9] = (wAddr shr 8).toByte()           // 09-Start Write
            this[10] = (wAddr and 0xFF).toByte()       // 10-Start Write
            this[11] = (wCount shr 8).toByte()         // 11-Length
            this[12] = (wCount and 0xFF).toByte()      // 12-Length
            // packName goes low byte first, the reverse of the fields above: 0x12345678 becomes 78
            // 56 34 12.
            this[13] = (packName and 0xFF).toByte()
            this[14] = (packName shr 8).toByte()
            this[15] = (packName shr 16).toByte()
            this[16] = (packName shr 24).toByte()
        }

        // CRC16
        val crcBytes = CrcUtils.encrypt(bx.drop(3).take(14).toByteArray(), 14)
        // The 14 bytes from index 3 are replaced by what encrypt returns, and this has to happen
        // before the CRC step because the CRC covers the replaced bytes.
        System.arraycopy(crcBytes, 0, bx, 3, crcBytes.size)

        // The CRC covers every byte except the last two, which receive it, high byte first.
        val crc = CrcUtils.modbus(bx, bx.size - 2)
        bx[17] = (crc shr 8).toByte()
        bx[18] = (crc and 0x00FF).toByte() // Low byte
        return bx
    }

    /**
     * Get Record Directory
     */
    fun getDir(rAddr: Int, rCount: Int = 24,  // Read
               wAddr: Int, wCount: Int = 24,  // Write
               packIndex: Int = 0             // Package index
    ): ByteArray {
        // Same layout as getRecordSize, but a 2-byte packIndex replaces the 4-byte packName, so
        // the frame has 17 bytes and a length byte of 12.
        val bx = ByteArray(17).apply {
            this[0] = Constant.ADDR_BLE                // 00-address
            this[1] = 0x00                             // 01-all
            this[2] = 12                               // 02-Length
            this[3] = Constant.ADDR_APP                // 03-cmd
            this[4] = Constant.FUNC_READ_WRITE         // 04-Operate
            this[5] = (rAddr shr 8).toByte()           // 05-Start Read
            this[6] = (rAddr and 0xFF).toByte()        // 06-Start Read
            this[7] = (rCount shr 8).toByte()          // 07-Length
            this[8] = (rCount and 0xFF).toByte()       // 08-Length
            this[9] = (wAddr shr 8).toByte()           // 09-Start Write
            this[10] = (wAddr and 0xFF).toByte()       // 10-Start Write
            this[11] = (wCount shr 8).toByte()         // 11-Length
            this[12] = (wCount and 0xFF).toByte()      // 12-Length
            // Only the low 16 bits of packIndex are sent, low byte first; higher bits are dropped.
            this[13] = (packIndex and 0xFF).toByte()
            this[14] = (packIndex shr 8).toByte()
        }
        // CRC16
        val crcBytes = CrcUtils.encrypt(bx.drop(3).take(12).toByteArray(), 12)
        System.arraycopy(crcBytes, 0, bx, 3, crcBytes.size)

        val crc = CrcUtils.modbus(bx, bx.size - 2)
        bx[15] = (crc shr 8).toByte()
        bx[16] = (crc and 0x00FF).toByte() // Low byte
        return bx
    }

    /**
     * Delete Record
     */
    fun delRecord(name: Int): ByteArray {
        // Write-only frame: it has no read or count fields, targets the fixed ADDR_DEL_FILE
        // address, and carries the 4-byte name low byte first in a 13-byte frame.
        val bx = ByteArray(13).apply {
            this[0] = Constant.ADDR_BLE                         // 00-address
            this[1] = 0x00                                      // 01-all
            this[2] = 8                                         // 02-Length
            this[3] = Constant.ADDR_APP                         // 03-cmd
            this[4] = Constant.FUNC_WRITE_M                     // 04-Operate
            this[5] = (Constant.ADDR_DEL_FILE shr 8).toByte()   // 05-Start Read
            this[6] = (Constant.ADDR_DEL_FILE and 0xFF).toByte()// 06-Start Read
            this[7] = (name and 0xFF).toByte()                  // value
            this[8] = (name shr 8).toByte()
            this[9] = (name shr 16).toByte()
            this[10] = (name shr 24).toByte()
        }

        // CRC16
        val crcBytes = CrcUtils.encrypt(bx.drop(3).take(8).toByteArray(), 8)
        System.arraycopy(crcBytes, 0, bx, 3, crcBytes.size)

        val crc = CrcUtils.modbus(bx, bx.size - 2)
        bx[11] = (crc shr 8).toByte()
        bx[12] = (crc and 0x00FF).toByte() // Low byte
        return bx
    }

    /**
     * Get Record Files
     */
    fun getFile(rAddr: Int, rCount: Int = 24,  // Read
                wAddr: Int, wCount: Int = 24,  // Write

                packName: Int = 0,                    // Record Time Stamp
                packIndex: Int = 0                    // Package index
    ): ByteArray {
        // Joins the getRecordSize and getDir layouts: a 4-byte packName followed by a 2-byte
        // packIndex, both low byte first, giving 21 bytes with a length byte of 16.
        val bx = ByteArray(21).apply {
            this[0] = Constant.ADDR_BLE                // 00-address
            this[1] = 0x00                             // 01-all
            this[2] = 16                               // 02-Length
            this[3] = Constant.ADDR_APP                // 03-cmd
            this[4] = Constant.FUNC_READ_WRITE         // 04-Operate
            this[5] = (rAddr shr 8).toByte()           // 05-Start Read
            this[6] = (rAddr and 0xFF).toByte()        // 06-Start Read
            this[7] = (rCount shr 8).toByte()          // 07-Length
            this[8] = (rCount and 0xFF).toByte()       // 08-Length
            this[9] = (wAddr shr 8).toByte()           // 09-Start Write
            this[10] = (wAddr and 0xFF).toByte()       // 10-Start Write
            this[11] = (wCount shr 8).toByte()         // 11-Length
            this[12] = (wCount and 0xFF).toByte()      // 12-Length
            this[13] = (packName and 0xFF).toByte()
            this[14] = (packName shr 8).toByte()
            this[15] = (packName shr 16).toByte()
            this[16] = (packName shr 24).toByte()
            this[17] = (packIndex and 0xFF).toByte()
            this[18] = (packIndex shr 8).toByte()
        }

        // CRC16
        val crcBytes = CrcUtils.encrypt(bx.drop(3).take(16).toByteArray(), 16)
        System.arraycopy(crcBytes, 0, bx, 3, crcBytes.size)

        val crc = CrcUtils.modbus(bx, bx.size - 2)
        bx[19] = (crc shr 8).toByte()
        bx[20] = (crc and 0x00FF).toByte() // Low byte
        return bx
    }

    /**
     * App demand[Address]
     */
    fun readBuf(target: Byte, addr: Int, count: Int): ByteArray {
        // A read request has no payload, only the address and count, so the frame is fixed at 11
        // bytes; the caller supplies the destination byte, whereas the record builders use
        // ADDR_BLE.
        val wCount = 11
        val bx = ByteArray(wCount).apply {
            this[0] = target                           // 00-TX Target
            this[1] = 0x00                             // 01-Length
            this[2] = (wCount - 5).toByte()            // 02-Length
            this[3] = Constant.ADDR_APP                // 03-cmd
            this[4] = Constant.FUNC_READ               // 04-Operate
            this[5] = (addr shr 8).toByte()            // 05-Cmd 4
            this[6] = (addr and 0xFF).toByte()         // 06-Cmd 4
            this[7] = (count shr 8).toByte()           // 07-cmd Length
            this[8] = (count and 0xFF).toByte()        // 08-cmd Length
        }

        // CRC16
        val crcBytes = CrcUtils.encrypt(bx.drop(3).take(wCount - 5).toByteArray(), wCount - 5)
        System.arraycopy(crcBytes, 0, bx, 3, crcBytes.size)

        val crc = CrcUtils.modbus(bx, bx.size - 2)
        bx[9] = (crc shr 8).toByte()
        bx[10] = (crc and 0x00FF).toByte() // Low byte
        return bx
    }

    /**
     * Save buffer[Address]
     */
    fun saveBuf(target: Byte, addr: Int, count: Int = 24): ByteArray {
        // Save buffer
        val param = paramsBuf
        // Two bytes per register, parameters start at offset 2048
        var index = (addr - Constant.ADDR_ESC_M_PARAMS_S) * 2
        // Byte offset into paramsBuf is 2048 plus two bytes per register above
        // ADDR_ESC_M_PARAMS_S; for addr = ADDR_ESC_M_PARAMS_S + 3 the index is 2054. addr must not
        // be below that base, and index + count must stay within 4096.
        index += 2048
        val length = count
        // Write buffer[D5-D6: Address, D7-D8: Register count, D9-D10: Address, D11-D12: Register count]
        val writeCount = length + 15
        // The frame is count data bytes plus 13 header bytes plus 2 CRC bytes. For count 24 it has
        // 39 bytes and a length field of 34 (0x00, 0x22).
        val buf = ByteArray(writeCount).apply {
            this[0] = target                                    // 00-TX Target
            this[1] = (writeCount - 5 shr 8).toByte()           // 01-Length
            this[2] = ((writeCount - 5) and 0xFF).toByte()      // 02-Length
            this[3] = Constant.ADDR_APP                         // 03-cmd
            this[4] = Constant.FUNC_READ_WRITE                  // 04-Operate
            this[5] = (addr shr 8).toByte()            // 05-Cmd 5
            this[6] = (addr and 0xFF).toByte()         // 06-Cmd 5
            // count is a byte count and the register fields carry count / 2. The read half and the
            // write half repeat the same address and register count.
            this[7] = (length / 2 shr 8).toByte()      // 07-Length
            this[8] = (length / 2 and 0xFF).toByte()   // 08-Length
            this[9] = (addr shr 8).toByte()            // 09-Cmd 4
            this[10] = (addr and 0xFF).toByte()        // 10-Cmd 4
            this[11] = (length / 2 shr 8).toByte()     // 11-Length
            this[12] = (length / 2 and 0xFF).toByte()  // 12-Length
        }
        // Data
        System.arraycopy(param, index, buf, 13, length)
        // This log runs before the encrypt step, so it shows the bytes from index 3 as they were
        // before replacement.
        LogUtils.e("${Date().now()}" + " save buf[${buf.size}]: " + buf.toHexString())

        // CRC16
        val crcBytes = CrcUtils.encrypt(buf.drop(3).take(writeCount - 5).toByteArray(), writeCount - 5)
        System.arraycopy(crcBytes, 0, buf, 3, crcBytes.size)

        // length + 13 equals buf.size - 2, so the CRC covers the same span as in the other
        // builders.
        val crc = CrcUtils.modbus(buf, length + 13)
        buf[length + 13] = (crc shr 8).toByte()
        buf[length + 14] = (crc and 0x00FF).toByte() // Low byte
        return buf
    }

    /**
     * UpDate[Address]
     */
    fun singleBuf(target: Byte, addr: Int, command: Byte): ByteArray {
        // Write buffer[D0: Address(2), D1: Value]
        val writeCount = 11
        // Single-register write whose value is 0x00 followed by command, so the high byte of the
        // register is always zero.
        val buf = ByteArray(writeCount).apply {
            this[0] = target        // 00-TX Target
            this[1] = 0x00                                       // 01-Length
            this[2] = (writeCount - 5).toByte()               // 02-Length
            this[3] = Constant.ADDR_APP                // 03-cmd
            this[4] = Constant.FUNC_WRITE_S            // 04-Operate
            this[5] = (addr shr 8).toByte()            // 05-Cmd 5
            this[6] = (addr and 0xFF).toByte()         // 06-Cmd 5
            this[7] = 0x00                             // 07-MSG Data[Length: 1]
            this[8] = command                          // 08
        }
        // CRC16
        val crcBytes = CrcUtils.encrypt(buf.drop(3).take(writeCount - 5).toByteArray(), writeCount - 5)
        System.arraycopy(crcBytes, 0, buf, 3, crcBytes.size)

        val crc = CrcUtils.modbus(buf, buf.size - 2)
        buf[9] = (crc shr 8).toByte()
        buf[10] = (crc and 0x00FF).toByte() // Low byte
        return buf

    }

    /**
     * Download Firmware
     */
    fun firmwareCrc(target: Byte, addr: Int, buddyArray: ByteArray): ByteArray {
        // Write buffer[D0: Address(2), D1: 16 bytes from the firmware tail]
        val writeCount = 25
        // Bytes 7 to 22 take 16 bytes from buddyArray, and the last two bytes carry the CRC.
        val buf = ByteArray(writeCount).apply {
            this[0] = target        // 00-TX Target
            this[1] = 0x00                                       // 01-Length
            this[2] = (writeCount - 5).toByte()               // 02-Length
            this[3] = Constant.ADDR_APP                // 03-cmd
            this[4] = Constant.FUNC_WRITE_M            // 04-Operate
            this[5] = (addr shr 8).toByte()            // 05-Cmd 5
            this[6] = (addr and 0xFF).toByte()         // 06-Cmd 5
        }
        // The copy starts 18 bytes from the end of buddyArray, so its final two bytes are
        // excluded; buddyArray must have at least 18 bytes or the copy throws.
        System.arraycopy(buddyArray, buddyArray.size - 18, buf, 7, 16)

        // CRC16
        val crcBytes = CrcUtils.encrypt(buf.drop(3).take(buf.size - 5).toByteArray(), buf.size - 5)
        System.arraycopy(crcBytes, 0, buf, 3, crcBytes.size)

        val crc = CrcUtils.modbus(buf, buf.size - 2)
        // Indexes 23 and 24 receive the CRC, high byte first.
        buf[writeCount - 2] = (crc shr 8).toByte()         // last-2
        buf[writeCount - 1] = (crc and 0x00FF).toByte() // Low byte
        return buf
    }

    /**
     * BLE Subcontract
     *
     * Splits the data into chunks of 128 bytes.
     *
     */
    fun splitData(all: ByteArray): List<ByteArray> = ArrayList<ByteArray>().apply {
        var blSum = 0

        // n counts full packets and r is the tail; if the size were 128 and the input 300 bytes, n
        // = 2 and r = 44.
        val m = Constant.PACKET_SIZE
        val r = all.size % m
        val n = all.size / m

        // The loop runs n + 1 times, and the last pass takes the remainder. When the remainder is
        // zero, that pass adds no chunk, so an empty input gives an empty list and 256 bytes give
        // exactly two chunks.
        for (i in 0..n) {
            val blLen = if (i == n) r else m
            if (blLen <= 0) {
                blSum += blLen
                continue
            }
            val chunk = ByteArray(blLen).apply {
                System.arraycopy(all, blSum, this, 0, blLen) // Data Copy
            }
            this.add(chunk)
            blSum += blLen
        }
    }

    /**
     * Enc Subcontract
     *
     * Packs of 1024 data bytes each.
     *
     */
    fun repackData(target: Byte, all: ByteArray, length: Int, offset: Int = 0): List<ByteArray> = ArrayList<ByteArray>().apply {
        var blSum = 0
        // Only the first length bytes after offset are packed, not all of all; the caller must
        // keep offset + length within all.
        val m = Constant.FULL_PACKET_SIZE
        val r = length % m
        val n = length / m

        for (i in 0..n) {
            val blLen = if (i == n) r else m
            if (blLen <= 0) {
                blSum += blLen
                continue
            }

            // Write buffer[D0: CMD, D1-D2: Length, D3: Address, D4: 0x20, D5-D6: i, D7..: Data]
            val writeCount = blLen + 9
            // Each packet has 7 header bytes, blLen data bytes and 2 CRC bytes. A 1024-byte chunk
            // gives 1033 bytes with a length field of 1028 (0x04, 0x04).
            val bx = ByteArray(writeCount).apply {
                this[0] = target        // 00-TX Target
                this[1] = (writeCount - 5 shr 8).toByte()             // 01-Length
                this[2] = ((writeCount - 5) and 0xFF).toByte()        // 02-Length
                this[3] = Constant.ADDR_APP                // 03-cmd
                this[4] = Constant.FUNC_FIRMWARE           // 04-Operate
                // Bytes 5 and 6 carry the 0-based packet number, high byte first, so the receiver
                // can order the packets.
                this[5] = (i shr 8).toByte()               // 05-Cmd 5[i]
                this[6] = (i and 0xFF).toByte()            // 06-Cmd 5[i]
            }
            // Data Copy
            System.arraycopy(all, offset + blSum, bx, 7, blLen)

            // CRC16
            val crc = CrcUtils.modbus(bx, blLen + 7)
            bx[blLen + 7] = (crc shr 8).toByte()
            bx[blLen + 8] = (crc and 0x00FF).toByte() // Low byte

            this.add(bx)
            blSum += blLen
        }
    }

    /**
     * main Name[15]
     *
     * Name - byte[2049..2063]
     */
    fun replaceName(name: String) {
        // String.toByteArray uses UTF-8, so characters outside ASCII take several bytes of the 15.
        val nameBytes = name.toByteArray()
        val padded = ByteArray(15)
        for (i in 0 until 15) padded[i] = 0x20
        // The name is right-aligned, with 0x20 filling the left: "AB" becomes 13 spaces then "AB".
        // If the name is longer than 15 bytes, the destination position is negative and arraycopy
        // throws.
        System.arraycopy(nameBytes, 0, padded, 15 - nameBytes.size, nameBytes.size)
        // This change reaches the device only through a later saveBuf call that covers offset
        // 2049.
        System.arraycopy(padded, 0, paramsBuf, 2049, 15)
    }
}
