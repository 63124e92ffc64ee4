package com.torbeto.core

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.sendAndReadBlock(
    core: Core, data: ByteArray,
    timeout: Long,
    deferred: CompletableDeferred<ByteArray?>
) {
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
