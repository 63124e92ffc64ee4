package com.torbeto.core.ext

import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.util.UUID
import java.util.zip.ZipInputStream

/**
 * One hex byte, with or without "0x": "FD" and "0xfd" give 0xFD; anything else gives null.
 */
fun String.toHex(): Byte? = trim().removePrefix("0x").removePrefix("0X").toIntOrNull(16)
    ?.takeIf { it in 0..0xFF }?.toByte()

/**
 * Hex text to bytes, two digits a byte: "0A1B" gives 0A 1B. Spaces are ignored.
 */
fun String.hex2ByteArray(): ByteArray {
    val hex = replace(" ", "")
    return ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}

/**
 * A 16-bit or 32-bit short form ("FFE0") is placed in the Bluetooth base UUID; other text is read
 * as a full UUID. Text that is no UUID (e.g. "") gives the nil UUID.
 */
fun String.toUUID(): UUID = when (length) {
    4, 8 -> UUID.fromString("${padStart(8, '0')}-0000-1000-8000-00805f9b34fb")
    else -> try {
        UUID.fromString(this)
    } catch (e: IllegalArgumentException) {
        UUID(0L, 0L)
    }
}

/**
 * Copies the file at this path to dest, replacing it; false if it fails.
 */
fun String.copyTo(dest: String): Boolean = try {
    File(this).copyTo(File(dest), true)
    true
} catch (e: Exception) {
    LogUtils.e("copy $this to $dest: $e")
    false
}

/**
 * Unpacks temp.sqlite3 from the zip file at this path into dir; true if the zip held it.
 */
fun String.findFileByZip(dir: String, fileName: String = "temp.sqlite3"): Boolean {
    try {
        ZipInputStream(File(this).inputStream()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                if (!entry.isDirectory && File(entry.name).name == fileName) {
                    File(dir, fileName).outputStream().use { zip.copyTo(it) }
                    return true
                }
                entry = zip.nextEntry
            }
        }
    } catch (e: Exception) {
        LogUtils.e("unzip $this: $e")
    }
    return false
}
