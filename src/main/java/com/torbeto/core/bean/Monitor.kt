/*
 * Mutable, zero-defaulted set of monitor readings, Serializable so it can be passed whole.
 */
package com.torbeto.core.bean

import java.io.Serializable

data class Monitor(
    var rpm: Int = 0,//每分鐘轉速
    var thInput: Int = 0,
    var volt: Float = 0f,
    var current: Float = 0f,
    var escTemperature: Int = 0,
    var motorTemperature: Int = 0,
    var status: String = "0000",
    var thOutput: Int = 0,
    var mahUsed: Int = 0,
    var uartTh: Int = 0,
    var canTh: Int = 0,
    var becVolt: Int = 0
) : Serializable {

    /**
     * Built once at construction, so it keeps the first seven values even after the fields change;
     * as a body property it is outside equals and hashCode.
     */
    var objects: Array<Any> = arrayOf(
        rpm, thInput, volt, current,
        escTemperature, motorTemperature, status
    )

}
