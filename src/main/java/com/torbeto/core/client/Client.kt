/*
 * Contract for a client that is also a coroutine scope; every member except sendData has an empty
 * default, so implementations override only what they use.
 */
package com.torbeto.core.client

import com.torbeto.core.base.BaseListener
import kotlinx.coroutines.CoroutineScope

interface Client : CoroutineScope {
    fun setListener(listener: BaseListener) {}
    fun scan(isStart: Boolean, scanPeriod: Long = 10000) {}
    fun connect(address: String, pwd: String) {}
    fun disconnect() {}
    fun setMaxLength(max: Int) {}
    @Throws(CloneNotSupportedException::class)
    fun sendData(data: ByteArray): Boolean
}
