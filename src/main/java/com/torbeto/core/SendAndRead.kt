package com.torbeto.core

import kotlinx.coroutines.CompletableDeferred

internal suspend fun Core.sendAndReadWorker(
    data: ByteArray,
    timeout: Long,
    deferred: CompletableDeferred<ByteArray?>
) {
    val core = this
    try {
        core.receiverData = null
        core.client.sendData(data)
        core.lastBuffer = data.clone()

        // Busy-wait until a response arrives or the timeout elapses
        val startTime = System.currentTimeMillis()
        while (core.receiverData == null) {
            if ((System.currentTimeMillis() - startTime) >= timeout)
                break
        }
        deferred.complete(core.receiverData)
    } catch (e: Exception) {
        deferred.completeExceptionally(e)
    }
}
