package com.torbeto.core.ext

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

/**
 * get date
 * @return String eg: return 20221228
 */
@SuppressLint("SimpleDateFormat")
fun Date.getNowDate(): String = SimpleDateFormat("yyyyMMdd").format(this)

/**
 * get time
 * @return String eg: return 14:04:12
 */
@SuppressLint("SimpleDateFormat")
fun Date.getNowTime(): String = SimpleDateFormat("HH:mm:ss").format(this)

/**
 * get time detail
 * @return String eg: return 14:04:12.778
 */
@SuppressLint("SimpleDateFormat")
fun Date.getNowTimeDetail(): String = SimpleDateFormat("HH:mm:ss.SSS").format(this)

/**
 * get date and time
 * @return String eg: return 20221228140412
 */
@SuppressLint("SimpleDateFormat")
fun Date.getShortNow(): String = SimpleDateFormat("yyyyMMddHHmmss").format(this)

/**
 * get date and time
 * @return String eg: return 2022-12-28 14:04:12.778
 */
@SuppressLint("SimpleDateFormat")
fun Date.now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(this)

/**
 * get date and time in the given format
 * @param format
 *      default "yyyyMMddHHmmss"
 * @return String eg: return 20221228140412
 */
@SuppressLint("SimpleDateFormat")
fun Date.getFormatTime(format: String = ""): String {
    // An empty format falls back to "yyyyMMddHHmmss", e.g. 20221228140412. Each call builds its
    // own formatter, so no instance is shared between threads.
    return if (format.isNotEmpty()) SimpleDateFormat(format).format(this)
    else SimpleDateFormat("yyyyMMddHHmmss").format(this)
}
