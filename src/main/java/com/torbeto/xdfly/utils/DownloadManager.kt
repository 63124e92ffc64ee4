package com.torbeto.xdfly.utils

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 文件下载
 */
object DownloadManager {
    private val client = OkHttpClient()

    /**
     * GETs url with the header "token" and writes the body to file. The body goes to a temporary
     * file next to it first, so a broken transfer leaves the old file as it was. The transfer runs
     * on the IO dispatcher; the statuses reach the collector in its own context.
     */
    fun download(url: String, token: String, file: File): Flow<DownloadStatus> = flow {
        val request = Request.Builder().url(url).header("token", token).get().build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                emit(DownloadStatus.Failed(response.code))
                return@flow
            }
            val body = response.body!!
            val total = body.contentLength()
            file.parentFile?.mkdirs()
            val temp = File(file.path + ".download")
            body.byteStream().use { input ->
                temp.outputStream().use { output ->
                    val buffer = ByteArray(8 * 1024)
                    var received = 0L
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        received += n
                        if (total > 0) emit(DownloadStatus.Progress(received.toFloat() / total))
                    }
                }
            }
            if (!temp.renameTo(file)) {
                temp.copyTo(file, overwrite = true)
                temp.delete()
            }
            emit(DownloadStatus.Done(file))
        }
    }.catch { emit(DownloadStatus.Error(it)) }.flowOn(Dispatchers.IO)
}
