/*
 * Callbacks from the core to the application: connection status, status and command-error text,
 * password and name results, version, firmware list and progress, ESC info, log records,
 * parameters and monitor data. Every method has an empty default body, so an implementer overrides
 * only the events it needs.
 */
package com.torbeto.core.base

import com.torbeto.core.bean.EscInfo
import com.torbeto.core.bean.EscRecord
import com.torbeto.core.bean.Monitor

/**
 *  应用层数据返回接口
 */
interface CoreListener {
    /**
     *  蓝牙连接状态回调
     */
    fun onConnectStatusChanged(status: Int) {

    }

    /**
     *  查询状态回调
     */
    fun onStatusChanged(result: String) {

    }

    /**
     * 错误信息
     */
    fun onCommandErrorChanged(result: String){

    }

    /**
     *  查询密码回调
     */
    fun onPwdChanged(result: Boolean) {

    }

    /**
     *  名称修改回调
     */
    fun onNameChanged(result: Boolean) {

    }

    /**
     * 获取版本
     */
    fun onVersionChanged(version: String){

    }

    /**
     * 获取固件包列表
     */
    fun onFirmwareFound(result: List<String>) {

    }

    /**
     * Reports firmware progress as an Int. Nothing here limits its range.
     */
    fun onFirmwarePercentChanged(result: Int) {

    }

    /**
     *  查询Esc基本信息回调
     */
    fun onInfoChanged(result: EscInfo) {

    }

    /**
     *  查询日志回调
     */
    fun onEscRecordChanged(data: EscRecord) {

    }

    /**
     *  查询Esc参数回调
     */
    fun onParamsChanged(data: EscParams.EscParamsItem){
    }

    /**
     *  监控数据回调
     */
    fun onMonitorDataChanged(data: Monitor){

    }

}
