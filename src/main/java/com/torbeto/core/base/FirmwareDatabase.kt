/*
 * Builds the single Room database for firmware lookups from a prepackaged SQLite file. The
 * companion's factory takes a path string. An empty string selects firmwares.sqlite3 under the
 * app's /Core/ directory and copies it from assets first when it is absent. Any other value is
 * used directly as the source file. Every branch opens the same Room database name.
 */
package com.torbeto.core.base

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.blankj.utilcode.util.Utils
import com.torbeto.core.utils.FileHelper
import com.torbeto.core.utils.RoomUtils
import com.torbeto.core.utils.SingletonHolder
import java.io.File

@Database(
    entities = [Firmware::class, DbVersion::class],
    version = 1, exportSchema = false
)
abstract class FirmwareDatabase : RoomDatabase() {
    abstract fun firmwareDao(): FirmwareDao

    //参数为空时使用 /Core/ 目录下的数据库文件，不存在则先从 assets 复制
    companion object : SingletonHolder<FirmwareDatabase, String>({
        if (it.isEmpty()) {
            val filePath = FileHelper.getFilePath(
                Utils.getApp(),
                "/Core/",
                "firmwares.sqlite3"
            )
            val systemFile = File(filePath)
            if (systemFile.exists()) {
                // createFromFile copies the file into Room's own database only when that database
                // does not exist yet. allowMainThreadQueries lets the blocking DAO calls run on
                // the UI thread.
                Room.databaseBuilder(
                    Utils.getApp(),
                    FirmwareDatabase::class.java,
                    "firmwares.sqlite3"
                )
                    .allowMainThreadQueries()
                    .createFromFile(systemFile)
                    .fallbackToDestructiveMigration()
                    .build()
            } else {
                RoomUtils.instance.copyAssetsFile(
                    assetsFilename = "firmwares.sqlite3",
                    destFilename = FileHelper.getFilePath(
                        Utils.getApp(),
                        "/Core/",
                        "firmwares.sqlite3"
                    )
                )
                // systemFile was created before the copy but names the same path, so here it
                // points at the copied file.
                Room.databaseBuilder(
                    Utils.getApp(),
                    FirmwareDatabase::class.java,
                    "firmwares.sqlite3"
                )
                    .allowMainThreadQueries()
                    .createFromFile(systemFile)
                    .fallbackToDestructiveMigration()
                    .build()
            }
        } else {
            Room.databaseBuilder(
                Utils.getApp(), FirmwareDatabase::class.java, "firmwares.sqlite3"
            )
                .allowMainThreadQueries()
                .createFromFile(File(it))
                .fallbackToDestructiveMigration()
                .build()
        }
    })
}
