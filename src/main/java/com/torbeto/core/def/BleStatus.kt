/*
 * Defines integer status codes for Bluetooth LE setup, scanning, connection and service lookup,
 * and maps each to a Chinese message through the bleStatus extension property. Codes are grouped
 * by range: 2000 to 2010 for setup, 2020 to 2023 for scanning, 2030 to 2035 and 2510 to 2523 for
 * connecting, and 2040 to 2050 for services and UUIDs.
 */
package com.torbeto.core.def

const val NotInit = 2000    //未初始化

const val InitAlready = 2001  //已初始化，请不要重复进行初始化

const val NotSupportBLE = 2005  //不支持低功耗蓝牙

const val BluetoothNotOpen = 2006  //蓝牙未打开

const val NotAvailable = 2007   //没有可用设备

const val BlePermissionError = 2008  //蓝牙权限错误

const val NotFindDevice = 2009 //未发现设备

const val InvalidAddress = 2010 //无效mac地址

const val ScanAlready = 2020 //已在扫描无需再扫描

const val ScanStopAlready = 2021 // 扫描设备已停止

const val ScanFrequentlyError = 2022  //扫描过于频繁

const val ScanError = 2023  //扫描失败



const val ConnectedAlready = 2030 //已连接，无需重复连接

const val ConnectFailed = 2031 //连接失败

const val ConnectError  = 2032   //连接错误

const val ConnectException  = 2033   //连接异常

const val ConnectTimeOut = 2034  //连接超时

const val MaxConnectNumException = 2035  //超过最大连接数

/**
 * These 2500-range codes sit apart from the 2030s connection codes. Even so, bleStatus gives
 * ConnectFail the same text as ConnectFailed and ConnectTime the same text as ConnectTimeOut.
 */
const val StateError = 2522  //状态异常(硬件主动断开或断电）

const val ConnectFail  = 2521  //连接失败

const val HardOrSignal  = 2523  //硬件设备连接断开或者是信号弱等原因断开

const val ConnectTime = 2510  //连接超时


const val NoService      = 2040

const val DeviceNull     = 2041                                 // 空设备

const val NotInitUuid    = 2045                                 // 未初始化UUID

const val CharaUuidNull  = 2050                                 // 特征UUID空

/**
 * Source retention drops this marker at compile time, so any Int is accepted wherever it is
 * applied.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class BleStatus

// 扩展属性：将 Int 类型的蓝牙状态码转换为中文描述
val @receiver:BleStatus Int.bleStatus: String
    get() {
        // Any value not listed falls to the unknown-error text; for example, 2011 gives 未知错误.
        return when (this) {
            NotInit -> "未初始化"
            InitAlready -> "已初始化，请不要重复进行初始化"
            NotSupportBLE -> "不支持低功耗蓝牙"
            BluetoothNotOpen -> "蓝牙未打开"
            NotAvailable -> "没有可用设备"
            BlePermissionError -> "蓝牙权限错误"
            NotFindDevice -> "没找到蓝牙设备"
            InvalidAddress -> "错误蓝牙mac地址"
            ScanAlready -> "已在扫描蓝牙"
            ScanStopAlready -> "已在停止扫描蓝牙"
            ScanFrequentlyError -> "扫描过于频繁"
            ScanError -> "扫描错误"

            ConnectedAlready -> "已连接，无需重复连接"
            ConnectFailed, ConnectFail -> "连接失败"
            ConnectError -> "连接错误"
            ConnectException -> "连接异常"
            ConnectTimeOut, ConnectTime ->  "连接超时"
            MaxConnectNumException -> "超过最大连接数"
            StateError -> "状态异常（硬件主动断开或断电）"
            HardOrSignal -> "硬件设备连接断开或者是信号弱等原因断开"
            NoService -> "没有发现服务"
            DeviceNull -> "空设备"
            NotInitUuid -> "未能初始化UUID"
            CharaUuidNull -> "特征UUID空"

            else -> "未知错误"
        }
    }
