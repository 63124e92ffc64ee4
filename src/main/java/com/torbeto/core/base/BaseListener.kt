/*
 * Callbacks to the application layer: connection status, negotiated MTU and response bytes must be
 * implemented, while scan status and found devices default to doing nothing.
 */
package com.torbeto.core.base

import com.torbeto.core.bean.MyDevice

/**
 *  应用层数据返回接口
 */
interface BaseListener {
    /**
     *  蓝牙连接状态回调
     */
    fun onConnectStatusChanged(status: Int)

    fun onScanStatusChanged(status: Int){

    }

    fun onDeviceFound(result: MyDevice){

    }

    /**
     * 更新协商后的新的MTU
     */
    fun onGetMtu(mtu:Int)

    /**
     *  应用层数据返回
     */
    fun onMessageResponsed(msg: ByteArray)

}
