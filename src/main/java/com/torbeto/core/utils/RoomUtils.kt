/*
 * Reads and writes application and database version pairs in version.ini files, and copies bundled
 * assets into local storage. It also serves firmware records from a firmwares.sqlite3 file through
 * Room. Every query calls getFirmwareDatabase, which deletes the app's Room copy and rebuilds it
 * from the chosen source file. The query then runs and the database is closed before the results
 * are used. getFirmware additionally turns one record's bootloader bytes into plain data with AES,
 * using a key and vector mixed with the firmware name.
 */
package com.torbeto.core.utils

import androidx.room.Ignore
import androidx.room.Room
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.torbeto.core.base.Firmware
import com.torbeto.core.base.FirmwareDatabase
import com.torbeto.core.bean.DbInfo
import com.torbeto.core.ext.now
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Date
import kotlin.experimental.or

class RoomUtils {

    companion object {
        /**
         * 单例
         */
        object RoomUtilsHelper {
            /**
             * The nested object creates the one shared RoomUtils on first access, and the
             * companion's instance and getInstance both return that same object.
             */
            val instance: RoomUtils = RoomUtils()
        }
        /**
         * The key and vector strings are only a base; getFirmware ORs the firmware name into
         * copies of their bytes before decrypting.
         */
        private const val MY_AES_KEY = "PLACEHOLDER_AES_KEY_32_BYTES_000"
        private const val MY_AES_VECTOR = "PLACEHOLDER_IV16"
        val instance: RoomUtils = RoomUtilsHelper.instance
        /**
         * The instance property already generates a JVM getInstance getter, so this function needs
         * another JVM name; Java callers use obtain().
         */
        @JvmName("obtain")
        fun getInstance() = instance
    }

    private var isDeveloper = false
    /**
     * Chunk size for copyAssetsFile, so a 20000-byte asset is written as 8192, 8192 and 3616
     * bytes.
     */
    private val bufferSize = 8 * 1024
    private var dataBase: DbInfo = DbInfo()

    /**
     * Holds both values as strings, left empty when nothing could be read.
     */
    class Version(
        var versionName: String = "",
        var versionCode: String = ""
    )

    /**
     * Get version info from assets
     */
    @Ignore
    fun checkAssets(isDB: Boolean = false): Version {
        // Reads VersionName and VersionCode from the Database section when isDB is true, else from
        // Application; a missing key becomes an empty string, and any failure returns a Version
        // with both fields empty.
        val version = Version()
        try {
            val ini = IniUtils(
                path = "version.ini",
                isFromAsset = true
            )
            val currentVersionName = ini.getString(
                if(isDB) "Database" else "Application", "VersionName")
            val currentVersionCode = ini.getString(
                if(isDB) "Database" else "Application", "VersionCode")
            version.versionName = currentVersionName ?: ""
            version.versionCode = currentVersionCode ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return version
    }

    /**
     * Get version from local storage
     */
    @Ignore
    fun checkLocal(isDB: Boolean = false): Version {
        // Same section and key lookup as checkAssets, but from version.ini under the local /Core/
        // folder instead of the assets.
        val version = Version()
        try {
            val ini = IniUtils(
                path = PathUtils.getFilePath("/Core/", "version.ini"),
                isFromAsset = false
            )
            val currentVersionName = ini.getString(if(isDB) "Database" else "Application", "VersionName")
            val currentVersionCode = ini.getString(if(isDB) "Database" else "Application", "VersionCode")
            version.versionName = currentVersionName ?: ""
            version.versionCode = currentVersionCode ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return version
    }

    /**
     * 复制 assets 目录中的文件到 SDCard
     * @param assetsFilename assets 中文件名称
     * @param destFilename 复制到 SDCard 中的完整路径
     */
    fun copyAssetsFile(assetsFilename: String, destFilename: String) {
        try {
            val inputS: InputStream = Utils.getApp().assets.open(assetsFilename)
            // 复制资源文件前一定要先建文件，不然无法复制到sd卡上
            FileUtils.createFileByDeleteOldFile(destFilename)
            val fosFrom: FileOutputStream = FileOutputStream(destFilename)
            val bytesSet = ByteArray(bufferSize)
            var readByte: Int = inputS.read(bytesSet)
            // read returns -1 only at end of stream, and writing just readByte bytes keeps a short
            // final chunk from adding stale buffer bytes.
            while (readByte != -1) {
                fosFrom.write(bytesSet, 0, readByte)
                readByte = inputS.read(bytesSet)
            }
            fosFrom.flush()
            fosFrom.close()
            inputS.close()
        } catch (e: Exception) {
            // Failures are only logged, so callers get no signal and the destination may be
            // missing or partial.
            LogUtils.e("${now(Date())} copy to sdcard error.\r\nsource: $assetsFilename \r\ndest: $destFilename")
            e.printStackTrace()
        }
    }

    /**
     * Writes the same two keys the check methods read, under the given root section, then saves;
     * errors are printed and swallowed.
     */
    fun setVersion(
        filePath: File,
        root: String = "Database",
        versionName: String,
        versionCode: String) {
        try {
            val ini = IniUtils(
                path = filePath.path,
                isFromAsset = false
            )
            ini.putValue(root, "VersionName", versionName)
            ini.putValue(root, "VersionCode", versionCode)
            ini.save()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getFirmwareDatabase(path: String): FirmwareDatabase {
        // Room copies the source file only into a database that does not exist yet. Each caller
        // closes the database it gets once its query is done.
        Utils.getApp().deleteDatabase("firmwares.sqlite3")
        // An empty path means the local /Core/ copy, which is first filled from the bundled asset
        // if absent; any other path is used directly as the source file.
        return if (path.isEmpty()) {
            val filePath = FileHelper.getFilePath(Utils.getApp(), "/Core/", "firmwares.sqlite3")
            val database = File(filePath)

            if (database.exists()) {
                Room.databaseBuilder(
                    Utils.getApp(),
                    FirmwareDatabase::class.java,
                    "firmwares.sqlite3"
                )
                    .allowMainThreadQueries()
                    .createFromFile(database)
                    .fallbackToDestructiveMigration()
                    .build()
            } else {
                // database was created from the same path before this copy, so it now refers to
                // the freshly copied file.
                copyAssetsFile("firmwares.sqlite3", FileHelper.getFilePath(Utils.getApp(), "/Core/", "firmwares.sqlite3"))
                // create database
                Room.databaseBuilder(
                    Utils.getApp(),
                    FirmwareDatabase::class.java,
                    "firmwares.sqlite3"
                )
                    .allowMainThreadQueries()
                    .createFromFile(database)
                    .fallbackToDestructiveMigration()
                    .build()
            }
        } else {
            Room.databaseBuilder(
                Utils.getApp(),
                FirmwareDatabase::class.java,
                "firmwares.sqlite3"
            )
                .allowMainThreadQueries()
                .createFromFile(File(path))
                .fallbackToDestructiveMigration()
                .build()
        }
    }

    fun getFirmwareDatabasePath(path: String = ""): String {
        // Mirrors the empty-path branch of getFirmwareDatabase, copying the asset when needed; a
        // non-empty path is treated as a folder that holds firmwares.sqlite3.
        return if (path.isEmpty()) {
            val filePath = FileHelper.getFilePath(Utils.getApp(), "/Core/", "firmwares.sqlite3")
            val database = File(filePath)
            if (database.exists()) {
                database.absolutePath
            } else {
                copyAssetsFile("firmwares.sqlite3", FileHelper.getFilePath(Utils.getApp(), "/Core/", "firmwares.sqlite3"))
                FileHelper.getFilePath(Utils.getApp(), "/Core/", "firmwares.sqlite3")
            }
        } else {
            "${File(path).absoluteFile}/firmwares.sqlite3"
        }
    }

    fun getFirmware(
        controller: String,
        hardware: String,
        firmware: String,
        path: String = ""
    ): ByteArray {
        // The match list is already in memory, so the database is closed before any decoding
        // starts.
        val firmwareDatabase: FirmwareDatabase = getFirmwareDatabase(path)
        val firmwares = firmwareDatabase.firmwareDao().findFirmware(controller, hardware, firmware)
        firmwareDatabase.close()

        // Only an exact single match is decrypted; no match returns an empty array silently, and
        // several matches are logged and also give an empty array.
        if (firmwares.size == 1) {
            try {
                val key = MY_AES_KEY.toByteArray(Charsets.UTF_8)
                val iv = MY_AES_VECTOR.toByteArray(Charsets.UTF_8)
                val length = firmwares[0].firmware.length
                // Each character code of the firmware name is ORed into the same index of both key
                // and vector. For example, a name starting with 'A' (65) ORs 65 into the first
                // byte of each, and bytes past the name stay unchanged. A name longer than the
                // 16-byte vector throws, which the catch turns into an empty result.
                for (i in 0 until length) {
                    key[i] = key[i].or(firmwares[0].firmware[i].code.toByte())
                    iv[i] = iv[i].or(firmwares[0].firmware[i].code.toByte())
                }

                // With NoPadding, the bootloader bytes must be a whole number of 16-byte blocks
                // and the output keeps their length; otherwise the cipher throws and an empty
                // array is returned.
                return EncryptUtils.decryptAES(
                    firmwares[0].bootloader,
                    key,
                    "AES/CBC/NoPadding",
                    iv
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (firmwares.size > 1) {
            LogUtils.e("${now(Date())} Firmware too much")
        }
        return byteArrayOf()
    }

    fun getFirmwares(path: String): List<Firmware> {
        val firmwareDatabase: FirmwareDatabase = getFirmwareDatabase(path)
        // also closes the database after the list is read and returns that list unchanged.
        return firmwareDatabase.firmwareDao().findAllFirmware().also { firmwareDatabase.close() }
    }

    /**
     * Same query as getFirmwares(path), but the path defaults to empty, which reads the local
     * /Core/ copy.
     */
    fun showAllFirmwares(path: String=""): List<Firmware> {
        val firmwares: List<Firmware>
        val firmwareDatabase: FirmwareDatabase = getFirmwareDatabase(path)
        firmwares = firmwareDatabase.firmwareDao().findAllFirmware()
        firmwareDatabase.close()

        return firmwares
    }

    /**
     * Collects just the firmware name of each record matching controller and hardware, in the
     * order the DAO returns them; no match gives an empty list.
     */
    fun getFirmwares(controller: String, hardware: String, path: String = ""): MutableList<String> {
        val result = mutableListOf<String>()
        val firmwareDatabase: FirmwareDatabase = getFirmwareDatabase(path)
        val firmwares = firmwareDatabase.firmwareDao().findFirmware(controller, hardware)
        firmwareDatabase.close()
        if (firmwares.isNotEmpty()) {
            for (firmware in firmwares) {
                result.add(firmware.firmware)
            }
        }
        return result
    }
}
