/*
 * Serializable set of readings that also exposes the same values positionally through an array.
 */
package com.torbeto.core.bean

import java.io.Serializable

data class EscRecord(
    var maxRpm : Int = 0,
    var rpmFlag : Int = 0,
    var minVoltage : Float = 0f,
    var motorTemperature : Int = 0,
    var mosTemperature : Int = 0,
    var maxCurrent : Float = 0f
): Serializable {
    /**
     * Filled once at construction, in parameter order, so later assignments to the properties do
     * not change it.
     */
    var objects: Array<Any> = arrayOf(
        maxRpm,
        rpmFlag,
        minVoltage,
        motorTemperature,
        mosTemperature,
        maxCurrent
    )
}
