/*
 * Defines connection state and failure codes and turns them into Chinese text through the
 * connectStatus extension; getConnectStatus offers the same lookup as a plain function. Value 4 is
 * not assigned, so it reaches the unknown-error branch. Codes 1 to 3 overlap with ReceiveStatus,
 * and codes 1 and 2 with ScanStatus. Only the source-level annotation hints which set an Int
 * belongs to, and nothing checks this when the code runs.
 */
package com.torbeto.core.def

/**  Ble连接状态  */
const val CONNECTING                                    =  1

const val CONNECT_SUCCESS                               =  2

const val DISCONNECTED                                  =  3

const val PWD_FAILED                                    =  5

const val TIMEOUT_TYPE_CANNOT_CONNECT                   =  6

const val TIMEOUT_TYPE_CANNOT_DISCOVER_DEVICE           =  7

const val TIMEOUT_TYPE_CANNOT_DISCOVER_SERVICES         =  8

const val TIMEOUT_TYPE_PWD                              =  9

/** 连接状态 */
/** 达到最大重连 */
const val CONNECT_FAIL_TYPE_MAXIMUM_RECONNECTION        = 10

/** 不支持连接  */
const val CONNECT_FAIL_TYPE_CONNECTION_IS_UNSUPPORTED   = 11

/**  空设备 */
const val CONNECT_FAIL_TYPE_NOT_DEVICE                  = 12

/** 通信异常  */
const val COMMUNICATION_EXCEPTION                       = 13

/** NOTIFY使能失败  */
const val CONNECT_FAIL_TYPE_NOTIFY_FAILED               = 14

/** 取消NOTIFY使能  */
const val CONNECT_FAIL_TYPE_NOTIFY_CANCELED             = 15

/** 连接取消   */
const val CONNECT_CANCEL                                = 16

/** 连接失败*/
const val CONNECT_FAILED                                = 17

/**
 * 消息状态注解
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class ConnectStatus

// 扩展属性：将 Int 类型的蓝牙连接状态码转换为中文描述
val @receiver:ConnectStatus Int.connectStatus: String
    get() {
        // Codes from BleStatus, such as 2031, are not matched here and give 未知错误.
        return when (this) {
            CONNECTING -> "连接中"
            CONNECT_SUCCESS -> "连接成功"
            DISCONNECTED -> "已断开连接"
            PWD_FAILED  -> "密码错误"
            TIMEOUT_TYPE_CANNOT_CONNECT  -> "搜索到设备，但是无法连接成功"
            TIMEOUT_TYPE_CANNOT_DISCOVER_DEVICE  -> "搜索到设备，但是无法发现驱动"
            TIMEOUT_TYPE_CANNOT_DISCOVER_SERVICES  -> "连接成功，但是无法发现蓝牙服务"
            TIMEOUT_TYPE_PWD  -> "发送连接密码后回应超时"
            CONNECT_FAIL_TYPE_MAXIMUM_RECONNECTION  -> "达到最大重连次数限制"
            CONNECT_FAIL_TYPE_CONNECTION_IS_UNSUPPORTED  -> "不支持连接"
            CONNECT_FAIL_TYPE_NOT_DEVICE  -> "空设备"
            COMMUNICATION_EXCEPTION  -> "通讯异常"
            CONNECT_FAIL_TYPE_NOTIFY_FAILED  -> "NOTIFY使能失败"
            CONNECT_FAIL_TYPE_NOTIFY_CANCELED  -> "取消NOTIFY使能"
            CONNECT_CANCEL  -> "连接取消"
            CONNECT_FAILED -> "连接失败"

            else -> "未知错误"
        }
    }

/**
 * On the JVM, the property getter already compiles to a static getConnectStatus(int) in the same
 * file class. The rename avoids a signature clash, so Java callers use connectStatusOf instead.
 */
@JvmName("connectStatusOf")
fun getConnectStatus(@ConnectStatus status: Int): String = status.connectStatus
