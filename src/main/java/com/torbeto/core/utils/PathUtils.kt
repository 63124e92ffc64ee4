/*
 * Resolves per-app directory paths and seeds a Core directory from APK assets. Both getFilePath
 * overloads prefer the external files directory when external storage is mounted, fall back to
 * filesDir, and create the directory before returning. getStoragePath reads storage volumes
 * through reflection. initCore builds five working directories through getFilePath, then uses the
 * shared files array both to test for the version marker and to copy each file from assets.
 */
package com.torbeto.core.utils

import android.os.Environment
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.torbeto.core.ext.getStorageManager
import com.torbeto.core.ext.now
import java.io.File
import java.lang.reflect.Array
import java.lang.reflect.InvocationTargetException
import java.util.Date

object PathUtils {

    /**
     * Order matters: initCore treats index 1 as the marker file that decides whether to compare
     * versions.
     */
    private val files: kotlin.Array<String> = arrayOf("firmwares.sqlite3", "version.ini")

    /**
     * If getExternalFilesDir returns null, path is empty and the result is just "/".
     */
    fun getFilePath(dir: String): String {
        val path = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            Utils.getApp().getExternalFilesDir(dir)?.path ?: ""
        } else {
            Utils.getApp().filesDir.toString() + File.separator + dir
        }
        FileUtils.createOrExistsDir(File(path))
        return "$path/"
    }

    /**
     * Same lookup as above, with fileName appended; an empty fileName yields the same string as
     * the one-argument overload.
     */
    fun getFilePath(dir: String, fileName: String): String {
        val path = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            Utils.getApp().getExternalFilesDir(dir)?.path ?: ""
        } else {
            Utils.getApp().filesDir.toString() + File.separator + dir
        }
        FileUtils.createOrExistsDir(File(path))
        return "$path/$fileName"
    }

    /**
     * Returns the path of the first volume whose removable flag equals the argument. Returns null
     * when the manager is null, no volume matches, or one of the four caught reflection exceptions
     * is thrown.
     */
    fun getStoragePath(isRemovabled: Boolean = false): String? {
        try {
            val application = Utils.getApp()
            val sm = application.getStorageManager()
            if (sm != null) {
                val storageVolumeClazz = Class.forName("android.os.storage.StorageVolume")

                val getVolumeList = sm.javaClass.getMethod("getVolumeList")
                val getPath = storageVolumeClazz.getMethod("getPath")
                val isRemovable = storageVolumeClazz.getMethod("isRemovable")

                val result = getVolumeList.invoke(sm)
                if (result != null) {
                    val length = Array.getLength(result)
                    for (i in 0 until length) {
                        val storageVolumeElement = Array.get(result, i)
                        val path = getPath.invoke(storageVolumeElement) as String
                        val removable = isRemovable.invoke(storageVolumeElement) as Boolean
                        if (isRemovabled == removable) {
                            return path
                        }
                    }
                }
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        return null
    }

    fun initCore(){
        LogUtils.d("${Date().now()} Initialize Core")

        // The trailing "/" is dropped by File, so core names the directory itself.
        val core = File(getFilePath("/Core/", ""))
        val crash = File(getFilePath("/Crash/", ""))
        val params = File(getFilePath("/Params/", ""))
        val record = File(getFilePath("/Record/", ""))
        val download = File(getFilePath("/Download/", ""))

        FileUtils.createOrExistsDir(core)
        FileUtils.createOrExistsDir(crash)
        FileUtils.createOrExistsDir(params)
        FileUtils.createOrExistsDir(record)
        FileUtils.createOrExistsDir(download)

        // A missing version.ini means the Core directory has not been seeded, so both files are
        // copied without a version check.
        when(File("$core/${files[1]}").exists()) {
            true -> {
                val assetsVersion = RoomUtils.getInstance().checkAssets(true)
                val localVersion = RoomUtils.getInstance().checkLocal(true)
                // Non-numeric codes count as 0. For example, local "3" and assets "5" give 3 < 5,
                // so both files are overwritten; equal codes copy nothing.
                when((localVersion.versionCode.toIntOrNull() ?: 0) < (assetsVersion.versionCode.toIntOrNull() ?: 0)) {
                    true -> {
                        files.forEach {
                            RoomUtils.getInstance().copyAssetsFile(it, "${core}/${it}")
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                files.forEach {
                    RoomUtils.getInstance().copyAssetsFile(it, "${core}/${it}")
                }
            }
        }
    }
}
