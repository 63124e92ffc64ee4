/*
 * Copies a stream chunk by chunk into an output, reporting and returning the running byte total.
 */
package com.torbeto.core.ext

import java.io.InputStream
import java.io.OutputStream

fun InputStream.copyTo(
    out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE,
    progress: (progress: Long) -> Unit
): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
        // Runs after the following read, so an empty stream never reports.
        progress(bytesCopied)
    }
    return bytesCopied
}
