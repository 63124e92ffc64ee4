package com.torbeto.core.ext

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import java.io.FileOutputStream
import java.io.InputStream

/**
 * InputStream save to file
 * @param path new file path
 * @return true if the stream was saved
 */
fun InputStream.saveTo(path: String): Boolean {
    try {
        // Any existing file is removed first so the write starts empty.
        FileUtils.delete(path)
        // Both streams are closed, also when the copy fails.
        use { FileOutputStream(path).use { fos -> copyTo(fos) } }
        return true
    } catch (e: Exception) {
        // Failures are logged and returned as false; no exception escapes.
        LogUtils.e("Stream save to $path, $e")
    }
    return false
}
