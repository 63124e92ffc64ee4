/*
 * Scan-status and device-found callbacks, both with empty default bodies.
 */
package com.torbeto.core.base

import com.torbeto.core.bean.MyDevice

/**
 *  蓝牙状态定义
 */
interface BleListener{
    /**
     *  扫描回调
     */
    fun onScanStatusChanged(status: Int){

    }

    fun onDeviceFound(result: MyDevice){

    }
}
