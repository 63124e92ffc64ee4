/*
 * Creates an app-specific storage directory if needed and returns a path inside it.
 */
package com.torbeto.core.utils

import android.content.Context
import android.os.Environment
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import java.io.File

object FileHelper {

    fun getFilePath(ctx: Context, dir: String, fileName: String = ""): String {
        var fileSavePath = ""
        // Uses the app's external files folder when storage is mounted, and a subfolder of the
        // internal files dir otherwise.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            // If getExternalFilesDir returns null, the path becomes empty and the result starts
            // with a slash.
            fileSavePath = ctx.getExternalFilesDir(dir)?.path ?: ""
        } else {
            fileSavePath = ctx.filesDir
                .toString() + File.separator + dir
        }
        val dirFile = File(fileSavePath)
        if (FileUtils.createOrExistsDir(dirFile)) {
            LogUtils.d("Dir Create: ${dirFile.absoluteFile}")
        }
        // With no fileName the result ends in a slash. Only the directory is created, not the
        // file.
        return if (fileName.isEmpty()) {
            "$fileSavePath/"
        } else {
            "$fileSavePath/$fileName"
        }
    }

}
