/*
 * Sends one request through client and polls receiverData for a reply, completing deferred with
 * that reply, with null once timeout milliseconds pass, or exceptionally on any exception.
 */
package com.torbeto.core

import kotlinx.coroutines.CompletableDeferred

internal suspend fun Core.sendAndReadWorker(
    data: ByteArray,
    timeout: Long,
    deferred: CompletableDeferred<ByteArray?>
) {
    try {
        // Cleared before sending so that a reply left from an earlier exchange cannot end the wait
        // at once.
        receiverData = null
        client.sendData(data)
        lastBuffer = data.clone()

        // Busy-wait until a response arrives or the timeout elapses
        val startTime = System.currentTimeMillis()
        while (receiverData == null) {
            if ((System.currentTimeMillis() - startTime) >= timeout)
                break
        }
        deferred.complete(receiverData)
    } catch (e: Exception) {
        deferred.completeExceptionally(e)
    }
}
