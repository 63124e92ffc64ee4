/*
 * Holds a shadow's colour, width and type behind chainable setters. typeDefault overwrites any
 * earlier type with the literal string "default".
 */
package id.cynenex.echart.options.style

import java.io.Serializable

class ShadowStyle : Serializable {
    companion object

    var color: String? = null
    /**
     * Typed Any, so any value is stored unchecked.
     */
    var width: Any? = null
    var type: String? = null

    fun color(color: String?): ShadowStyle {
        this.color = color
        return this
    }

    fun type(type: String?): ShadowStyle {
        this.type = type
        return this
    }

    fun typeDefault(): ShadowStyle {
        this.type = "default"
        return this
    }

    fun width(width: Any?): ShadowStyle {
        this.width = width
        return this
    }
}
