/*
 * Mutable, empty-by-default record of a controller's model, hardware, firmware, unique code and
 * known firmware names.
 */
package com.torbeto.core.bean

data class EscInfo(
    var model: String = "",
    var hardware: String = "",
    var firmware: String = "",
    var uniquecode: String = "",
    var firmwares: MutableList<String> = mutableListOf<String>()
) {
    /**
     * Builds one labelled line; the firmware list prints in its bracketed list form, e.g. [a, b].
     */
    override fun toString(): String {
        return "Controller: $model, " +
                "Hardware: $hardware, " +
                "Firmware: $firmware, " +
                "UniqueCode: $uniquecode, " +
                "Firmwares: $firmwares"
    }
}
