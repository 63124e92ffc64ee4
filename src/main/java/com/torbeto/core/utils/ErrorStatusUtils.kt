/*
 * Keeps a set of protection and fault bits in one Int and answers queries on it. setStatus
 * replaces the whole set, add merges bits in and remove clears them. The is methods test the
 * current flag against a mask, and analysis turns a single bit value into a label.
 */
package com.torbeto.core.utils

/**
 * flag starts at 0, which means no bit is set.
 */
class ErrorStatusUtils constructor(private var flag: Int = 0) {
    val SCP: Int = 0x01 // 短路保护
    val MOTOR_BREAK: Int = 0x02 // 电机断线保护
    val TH_LOSS: Int = 0x04 // 油门丢失保护
    val TH_NOT_ZERO: Int = 0x08 //  油门未归零保护
    val LOW_VOLT: Int = 0x10 //  低压保护
    val OTP: Int = 0x20 // 过温保护
    val BLOCKAGE: Int = 0x40 // 启动堵转保护
    val PPM_RANGE: Int = 0x100 // PPM  范围无效
    val UART_RANGE: Int = 0x200 // UART 范围无效
    val UART_LOST: Int = 0x400 // UART   最小时间无信号
    val CAN_LOST: Int = 0x800 // CAN  最小时间无信号
    val VOLT_RANGE: Int = 0x1000 // 电压范围无效

    fun setStatus(status: Int) {
        flag = status
    }

    fun add(status: Int) {
        flag = flag or status
    }

    // 0x01 and 0x04 = 0
    // 0x03 and 0x04 = 0
    // 0x07 and 0x04 = 4
    fun isAllow(status: Int): Boolean {
        // The infix and binds tighter than ==, so this is (flag and status) == status. It is true
        // only when every bit of status is set, and a mask of 0 always gives true.
        return flag and status == status
    }

    // 0x01 and 0x04 = 0
    // 0x03 and 0x04 = 0
    // 0x07 and 0x04 = 4
    fun isNotAllow(status: Int): Boolean {
        // True when none of the bits in status is set.
        return flag and status == 0
    }

    fun isNotStatus(): Boolean {
        return flag == 0
    }

    fun isOnlyAllow(status: Int): Boolean {
        // Exact match, so any extra bit set in flag makes it false.
        return flag == status
    }

    fun remove(status: Int) {
        // Clears only the bits in status. For example, flag 0x07 with status 0x02 leaves 0x05.
        flag = flag and status.inv()
    }

    /**
     * status is compared for equality, so a value with two bits set, such as 0x03, gets the
     * unknown-error text. To label each fault, pass one bit at a time.
     */
    fun analysis(isChinese: Boolean, status: Int): String {
        if (isChinese) {
            if (status == SCP) return "短路保护"
            if (status == MOTOR_BREAK) return "电机断线保护"
            if (status == TH_LOSS) return "油门丢失保护"
            if (status == TH_NOT_ZERO) return "油门未归零保护"
            if (status == LOW_VOLT) return "低压保护"
            if (status == OTP) return "过温保护"
            if (status == BLOCKAGE) return "启动堵转保护"
            if (status == PPM_RANGE) return ""
            if (status == UART_RANGE) return ""
            if (status == UART_LOST) return ""
            if (status == CAN_LOST) return ""
            if (status == VOLT_RANGE) return ""
        } else {
            if (status == SCP) return "Short-circuit"
            if (status == MOTOR_BREAK) return "Motor Breakage"
            if (status == TH_LOSS) return "Throttle lost"
            if (status == TH_NOT_ZERO) return "Throttle not zero"
            if (status == LOW_VOLT) return "Low voltage"
            if (status == OTP) return "Over temperature"
            if (status == BLOCKAGE) return "Blockage"
            if (status == PPM_RANGE) return ""
            if (status == UART_RANGE) return ""
            if (status == UART_LOST) return ""
            if (status == CAN_LOST) return ""
            if (status == VOLT_RANGE) return ""
        }
        return if (isChinese) "未知错误" else "Unknown error"
    }
}
