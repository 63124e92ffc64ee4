package com.torbeto.xdfly.utils

import java.io.File

/**
 * 下载状态
 */
sealed class DownloadStatus {
    /** Share of the file received so far, 0..1. */
    data class Progress(val value: Float) : DownloadStatus()

    /** The whole file is in place. */
    data class Done(val file: File) : DownloadStatus()

    /** The transfer broke off. */
    data class Error(val throwable: Throwable) : DownloadStatus()

    /** The server answered, but not with the file (the HTTP status code). */
    data class Failed(val code: Int) : DownloadStatus()
}
