package com.torbeto.xdfly

import androidx.room.Room
import com.torbeto.core.base.FirmwareDatabase
import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.robolectric.RuntimeEnvironment

/**
 * Firmware database files in the app's Room schema. Each Bootloader is the image AES-encrypted
 * with the key and IV that RoomUtils derives from the firmware version (its placeholders as they
 * are), so RoomUtils.getFirmware gives the image back.
 */
object FirmwareDb {
    class Row(val model: String, val hardware: String, val firmware: String, val image: ByteArray = ByteArray(16))

    fun write(file: File, vararg rows: Row): File {
        val app = RuntimeEnvironment.getApplication()
        app.deleteDatabase("seed")
        val db = Room.databaseBuilder(app, FirmwareDatabase::class.java, "seed").allowMainThreadQueries().build()
        for (row in rows) {
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO Firmwares (Model, Hardware, Firmware, Bootloader) VALUES (?, ?, ?, ?)",
                arrayOf(row.model, row.hardware, row.firmware, encrypt(row.firmware, row.image))
            )
        }
        db.openHelper.writableDatabase // creates the schema when there are no rows too
        db.close()
        file.parentFile?.mkdirs()
        return app.getDatabasePath("seed").copyTo(file, true)
    }

    private fun encrypt(version: String, image: ByteArray): ByteArray {
        val key = "PLACEHOLDER_AES_KEY_32_BYTES_000".toByteArray()
        val iv = "PLACEHOLDER_IV16".toByteArray()
        version.forEachIndexed { i, c ->
            key[i] = (key[i].toInt() or c.code).toByte()
            iv[i] = (iv[i].toInt() or c.code).toByte()
        }
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        return cipher.doFinal(image)
    }
}
