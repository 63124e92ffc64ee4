/*
 * Extension helpers for Bitmap: stacking two images vertically, re-encoding through an in-memory
 * PNG, scaling to a target width, and writing a JPEG into the shared Pictures/<app name> folder.
 * Saving takes one of two paths by SDK level. Below Q it writes the file directly and registers it
 * with MediaStore.insertImage. From Q on it inserts a MediaStore row and streams the JPEG to the
 * returned content Uri. Afterwards it hands the absolute path to a MediaScannerConnection kept in
 * two file-level variables, so the scan callback reads whatever path the latest save stored.
 */
package com.torbeto.core.ext

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds the path most recently set by save; the scanner callback reads it when the connection
 * comes up, not when save is called.
 */
private var scanPath: String = ""

/**
 * Connection created by save; its client callbacks reach it through this variable to start the
 * scan and later disconnect.
 */
private var scannerConnection: MediaScannerConnection? = null

/**
 * 简单的合并两张位图
 * @param secondBitmap Bitmap?
 * @return Bitmap
 */
fun Bitmap.merge(secondBitmap: Bitmap?): Bitmap {
    // When secondBitmap is null the receiver itself is returned and no new bitmap is allocated.
    var bitmap: Bitmap = this
    secondBitmap?.let {
        // The canvas keeps the receiver's width and sums both heights, e.g. 100x50 over 80x30
        // gives 100x80.
        val bitmapHeight = height + secondBitmap.height
        // config can be null for some bitmaps, and ARGB_8888 is used in that case.
        val newBitmap = Bitmap.createBitmap(width, bitmapHeight, config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)
        // White fills the strips left beside a second bitmap that is narrower than the first.
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, Matrix(), null)
        // Centres the second image below the first: widths 100 and 80 give a left offset of
        // (100-80)/2 = 10, and the top is the first height. A wider second image gets a negative
        // offset and is clipped on both sides.
        canvas.drawBitmap(secondBitmap, ((width - secondBitmap.width)/2).toFloat(), height.toFloat(), null)
        bitmap = newBitmap
    }
    return bitmap
}

/**
 * 压缩图像质量
 * @receiver Bitmap
 * @return Bitmap
 */
fun Bitmap.newCompress(): Bitmap {
    val baos = ByteArrayOutputStream()
    val quality = 50
    // Encodes to PNG in memory and decodes those bytes back into a new bitmap; if decoding returns
    // null, the receiver is returned unchanged.
    compress(Bitmap.CompressFormat.PNG, quality, baos)
    val isBm = ByteArrayInputStream(baos.toByteArray())
    // toByteArray already gave the input stream its own copy, so emptying the buffer does not
    // affect decoding.
    baos.reset()
    return BitmapFactory.decodeStream(isBm, null, null) ?: this
}

/**
 * 保存图像
 * @receiver Bitmap
 * @param fileName String
 * @return Boolean
 */
fun Bitmap.save(fileName: String): Boolean {
    // Used only when fileName is empty, giving names shaped like
    // year-month-day_hour-minute-second.jpg.
    val sdf = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.ENGLISH)
    val saveFile: File
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        saveFile =
            File(
                Environment.getExternalStorageDirectory().toString() +
                    "/" +
                    Environment.DIRECTORY_PICTURES,
                "/" + AppUtils.getAppName() + "/",
            )
    } else {
        saveFile =
            File(
                Environment.getExternalStorageDirectory().toString() +
                    "/" +
                    Environment.DIRECTORY_PICTURES,
                "/" + AppUtils.getAppName() + "/",
            )
    }
    // Target folder is <external storage>/Pictures/<app name>/; it is created if absent and reused
    // otherwise.
    FileUtils.createOrExistsDir(saveFile)
    var finalFileName: String = sdf.format(Date()) + ".jpg"
    // A non-empty fileName replaces the timestamp, and .jpg is always appended, so "a" becomes
    // "a.jpg" and "a.jpg" becomes "a.jpg.jpg".
    if (fileName.isNotEmpty()) {
        finalFileName = "$fileName.jpg"
    }
    val saveImage = File(saveFile, finalFileName)
    // The content resolver is taken from the current top activity.
    val context: Context = ActivityUtils.getTopActivity()
    val resolver = context.contentResolver
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        // Deleting an existing file of the same name lets the new JPEG replace it.
        if (saveImage.exists()) {
            FileUtils.delete(saveImage)
        }
        try {
            FileOutputStream(saveImage).use { out ->

                // 压缩输出流(out),90是压缩质量
                compress(Bitmap.CompressFormat.JPEG, 90, out)
            }
            // Registers the written file with MediaStore; an exception here is caught below and
            // makes save return false.
            MediaStore.Images.Media.insertImage(
                resolver,
                saveImage.absolutePath,
                finalFileName,
                null,
            )
        } catch (e: Exception) {
            LogUtils.e("${Date().now()} $e")
            return false
        }
    } else {
        //  content://media/external/images/media/16
        val startTime = System.currentTimeMillis()
        // MediaStore date columns are in seconds, hence the division of milliseconds by 1000.
        val nowTime = startTime / 1000
        val values =
            ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, finalFileName)
                put(MediaStore.Images.Media.DATA, saveImage.path)
                put(MediaStore.Images.Media.DATE_MODIFIED, nowTime)
                put(MediaStore.Images.Media.SIZE, saveImage.length())
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            }
        // From Q on, a MediaStore row is inserted first and the JPEG is streamed into the Uri it
        // returns.
        val insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        insertUri?.let {
            try {
                //  content://media/external/images/media/16
                // it.use 是 Kotlin提供的一种方便资源处理的机制，它能够自动关闭资源
                resolver.openOutputStream(insertUri).use { out ->
                    if (out == null) {
                        // This non-local return leaves save with false from inside the use block.
                        return false
                    }
                    compress(Bitmap.CompressFormat.JPEG, 90, out)
                }
            } catch (e: Exception) {
                LogUtils.e("${Date().now()}  $e")
                // If the write fails, the MediaStore row just inserted is deleted so that no entry
                // without image data remains.
                resolver.delete(insertUri, null, null)
                return false
            }
        }
    }
    scanPath = saveImage.absolutePath
    scannerConnection =
        MediaScannerConnection(
            Utils.getApp(),
            object : MediaScannerConnection.MediaScannerConnectionClient {
                override fun onMediaScannerConnected() {
                    // Scans the stored path as image/jpeg once the connection is up.
                    scannerConnection?.scanFile(scanPath, "image/" + "jpeg")
                }

                override fun onScanCompleted(path: String?, uri: Uri?) {
                    // Disconnects after the scan completes, so each connection serves one file.
                    scannerConnection?.disconnect()
                }
            },
        )
    // connect is asynchronous, so save logs and returns true before the scan has finished.
    scannerConnection!!.connect()
    LogUtils.d("${Date().now()} Save bitmap : ${saveImage.absolutePath}")
    return true
}

/**
 * 根据宽度缩放，thin 为 true 时会再缩小一点
 */
fun Bitmap.zoom(w: Int, thin: Boolean): Bitmap {
    // Scale is target width over current width, multiplied by 0.9 when thin. For example, w=200 on
    // width 400 gives 0.5, or 0.45 when thin. The same factor applies to height, which keeps the
    // aspect ratio.
    val fw: Float = if (thin){
        (w.toFloat() /width *0.9).toFloat()
    }else{
        w.toFloat() /width
    }
    // First create a matrix for the manipulation
    val matrix = Matrix().apply {
        // Resize the bit map
        postScale(fw, fw)
    }
    // Recreate the new Bitmap and set it back
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
