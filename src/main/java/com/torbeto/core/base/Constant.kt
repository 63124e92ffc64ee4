/*
 * Holds the protocol's shared values: packet and retry limits, frame markers, function codes with
 * their error counterparts, device addresses, register addresses, BLE UUIDs and status message
 * texts. Everything lives in one object, so the non-const values are computed once, when Constant
 * is first used. ADDR_APP, ADDR_BLE, ADDR_ESC and ADDR_MONITOR are var rather than val, so they
 * hold whatever value was last assigned to them.
 */
package com.torbeto.core.base

import com.torbeto.core.ext.readUInt16BE
import com.torbeto.core.ext.toUUID
import java.util.UUID

/**
 *  常量
 */
object Constant {
    const val FAIL_MAX = 30// 等待结果最大次数

    /**
     * FULL_PACKET_SIZE (1024) is eight times PACKET_SIZE (128).
     */
    const val FULL_PACKET_SIZE = 1024 // 原则上数据传输单次最大值

    const val PACKET_SIZE = 128 // 数据传输单次最大值

    /**
     * At 200, MTU_SIZE is larger than the 128 of PACKET_SIZE.
     */
    const val MTU_SIZE = 200  //  MTU 长度

    const val RETRY_MAX = 5 // 重新发送最大次数

    /**
     * Start and end markers of a frame.
     */
    const val FUNC_VALUE_START: Byte = 0x55 // 字符起始

    /**
     * 0xAA is 170, which is above Byte's maximum of 127, so toByte() is required and the stored
     * value is -86.
     */
    const val FUNC_VALUE_END: Byte = 0xAA.toByte() // 字符截止

    /**
     * Request function codes; each has a FUNC_ERR_ counterpart below.
     */
    const val FUNC_WRITE_S: Byte = 0x06

    const val FUNC_FIRMWARE: Byte = 0x20

    const val FUNC_WRITE_M: Byte = 0x10

    const val FUNC_READ: Byte = 0x03

    const val FUNC_READ_WRITE: Byte = 0x17

    // 单个字节写入状态功能码
    const val FUNC_ERR_WRITE_S: Byte =
        (FUNC_WRITE_S + 0x80).toByte() // 写入错误/限定写

    /**
     * Each error code is its request code plus 0x80. For firmware, 0x20 + 0x80 gives the Int 160,
     * which toByte() stores as -96, the byte 0xA0. Likewise, FUNC_WRITE_S gives 0x86.
     */
    const val FUNC_ERR_FIRMWARE: Byte = (FUNC_FIRMWARE + 0x80).toByte()

    // 多字节写入状态功能码
    const val FUNC_ERR_WRITE_M: Byte =
        (FUNC_WRITE_M + 0x80).toByte() // 写入错误

    // 多字节读取状态功能码
    const val FUNC_ERR_READ: Byte =
        (FUNC_READ + 0x80).toByte()

    // 混合读取写入状态功能码
    const val FUNC_ERR_READ_WRITE: Byte =
        (FUNC_READ_WRITE + 0x80).toByte()

    // app指象
    var ADDR_APP: Byte = (0xFF).toByte()

    // 设备指象
    var ADDR_BLE: Byte = (0xFE).toByte()

    /**
     * ADDR_ESC and ADDR_MONITOR are var, like the two fields above them, so any code can reassign
     * these single-byte addresses at runtime.
     */
    var ADDR_ESC: Byte = (0xFC).toByte()

    var ADDR_MONITOR: Byte = (0xDD).toByte()

    /**
     * Each register address is the Int that readUInt16BE returns for the given bytes, evaluated
     * once during object initialization. ADDR_CHIP_ID, the record addresses and ADDR_ESC_PROFILE_E
     * pass two explicit bytes.
     */
    val ADDR_HAND: Int = byteArrayOf().readUInt16BE()

    val ADDR_INFO: Int = byteArrayOf().readUInt16BE()

    // 固件推送开关
    val ADDR_UPDATE: Int = byteArrayOf().readUInt16BE()

    val ADDR_CRC: Int = byteArrayOf().readUInt16BE()

    val ADDR_CLEAR: Int = byteArrayOf().readUInt16BE()

    // 文件数量
    val ADDR_RECORD_FILE_NUM: Int = byteArrayOf().readUInt16BE()

    // 文件数据量（目录）
    val ADDR_RECORD_PACK_NUM: Int = byteArrayOf().readUInt16BE()

    // 文件读写相关
    val ADDR_RECORD_IO: Int = byteArrayOf().readUInt16BE()

    // 文件删除
    val ADDR_DEL_FILE: Int = byteArrayOf().readUInt16BE()

    // 陀螺仪开关
    val ADDR_GYRO_SW: Int = byteArrayOf().readUInt16BE()

    // 日志查询目录存储
    val ADDR_RECORD_DIR_W: Int = byteArrayOf().readUInt16BE()

    // 目录存储文件大小
    val ADDR_RECORD_DIR_SIZE_W: Int = byteArrayOf().readUInt16BE()

    // 芯片id
    val ADDR_CHIP_ID: Int = byteArrayOf(0x1C, 0x21).readUInt16BE()

    // 文件数量
    val ADDR_RECORD_TOTAL: Int = byteArrayOf(0x1C, 0x2B).readUInt16BE()

    // 日志查询目录目录返回
    val ADDR_RECORD_DIR_R: Int = byteArrayOf(0x1C, 0x2D).readUInt16BE()

    // 目录存储文件大小
    val ADDR_RECORD_DIR_SIZE_R: Int = byteArrayOf(0x1C, 0x2E).readUInt16BE()

    // 日志文件
    val ADDR_RECORD_FILE: Int = byteArrayOf(0x1C, 0x30).readUInt16BE()

    // 陀螺仪数据
    val ADDR_GYRO_DATA: Int = byteArrayOf().readUInt16BE()

    // 初始化Esc
    val ADDR_ESC_FACTORY: Int = byteArrayOf().readUInt16BE()

    val ADDR_ESC_RESET: Int = byteArrayOf().readUInt16BE()

    // 开启或禁用SPI
    val ADDR_ESC_SWITCH: Int = byteArrayOf().readUInt16BE()

    // 协议切换
    val ADDR_ESC_PROTOCOL_SWITCH: Int = byteArrayOf().readUInt16BE()

    // 电调参数数据起始
    val ADDR_ESC_D_PARAMS_S: Int = byteArrayOf().readUInt16BE()

    // 电调参数数据结束
    val ADDR_ESC_D_PARAMS_E: Int = byteArrayOf().readUInt16BE()

    // 马达参数数据起始
    val ADDR_ESC_M_PARAMS_S: Int = byteArrayOf().readUInt16BE()

    // 马达参数数据结束
    val ADDR_ESC_M_PARAMS_E: Int = byteArrayOf().readUInt16BE()

    // 电调档案数据起始
    val ADDR_ESC_PROFILE_S: Int = byteArrayOf().readUInt16BE()

    // 电调档案数据结束
    val ADDR_ESC_PROFILE_E: Int = byteArrayOf(0x20, 0x37).readUInt16BE()

    // 读取写入Esc记录需要的寄存器
    val ADDR_ESC_RECORD: Int = byteArrayOf().readUInt16BE()

    /**
     * The service and characteristic UUIDs come from toUUID and are fixed once the object is
     * initialized.
     */
    val DATA_SERVICE: UUID = "".toUUID()
    val DATA_TX: UUID = "".toUUID()
    val DATA_RX: UUID = "".toUUID()


    /**
     * Fixed English message texts. Info, params, ESC record, profile and restart have only a
     * failure text.
     */
    const val GetInfoFail = "Get info failed"

    const val GetParamsFail = "Get params failed"

    const val GetEscRecordFail = "Get esc record failed"

    const val GetProfileFail = "Get profile failed"

    const val RestartFail = "Restart failed"
    /**
     * Save, factory reset and firmware update each have a success text and a failure text.
     */
    const val SaveParamsSuccess = "Save Params successfully"
    const val SaveParamsFail = "Save Params failed"
    const val FactoryParamsSuccess = "Factory Params successfully"
    const val FactoryParamsFail = "Factory Params failed"
    const val UpdateFirmwareSuccess = "Update firmware successfully"
    const val UpdateFirmwareFail = "Update firmware failed"
}
