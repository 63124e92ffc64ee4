/*
 * Holds optional styling for a name label: font and colour, alignment, and a background and
 * bordered box around the text. Every field starts null. Each setter assigns one field and returns
 * this instance, so settings chain in a single expression. A null argument resets that field to
 * null.
 */
package id.cynenex.echart.options.style

import id.cynenex.echart.options.code.Align
import id.cynenex.echart.options.code.FontStyle

import java.io.Serializable

class NameTextStyle : Serializable {
    /**
     * Empty companion, present so extension functions can be called on the class name.
     */
    companion object

    var color: String? = null
    var fontStyle: FontStyle? = null
    var fontWeight: Any? = null
    var fontFamily: String? = null
    var fontSize: Number? = null
    var align: Align? = null
    /**
     * Uses the same Align type as the align field, so the type system does not limit it to
     * vertical values.
     */
    var verticalAlign: Align? = null
    var backgroundColor: String? = null
    var borderColor: String? = null
    var borderWidth: Number? = null
    var borderType: Any? = null
    var borderDashOffset: Number? = null
    /**
     * borderRadius, padding, borderType and fontWeight are typed Any, so a number, list or string
     * can be stored. Java serialization then needs the stored value to be serializable.
     */
    var borderRadius: Any? = null
    var padding: Any? = null

    fun align(align: Align?): NameTextStyle {
        this.align = align
        return this
    }

    fun backgroundColor(backgroundColor: String?): NameTextStyle {
        this.backgroundColor = backgroundColor
        return this
    }

    fun borderColor(borderColor: String?): NameTextStyle {
        this.borderColor = borderColor
        return this
    }

    fun borderDashOffset(borderDashOffset: Number?): NameTextStyle {
        this.borderDashOffset = borderDashOffset
        return this
    }

    fun borderRadius(borderRadius: Any?): NameTextStyle {
        this.borderRadius = borderRadius
        return this
    }

    fun borderType(borderType: Any?): NameTextStyle {
        this.borderType = borderType
        return this
    }

    fun borderWidth(borderWidth: Number?): NameTextStyle {
        this.borderWidth = borderWidth
        return this
    }

    fun color(color: String?): NameTextStyle {
        this.color = color
        return this
    }

    fun fontFamily(fontFamily: String?): NameTextStyle {
        this.fontFamily = fontFamily
        return this
    }

    fun fontSize(fontSize: Number?): NameTextStyle {
        this.fontSize = fontSize
        return this
    }

    fun fontStyle(fontStyle: FontStyle?): NameTextStyle {
        this.fontStyle = fontStyle
        return this
    }

    fun fontWeight(fontWeight: Any?): NameTextStyle {
        this.fontWeight = fontWeight
        return this
    }

    fun padding(padding: Any?): NameTextStyle {
        this.padding = padding
        return this
    }

    fun verticalAlign(verticalAlign: Align?): NameTextStyle {
        this.verticalAlign = verticalAlign
        return this
    }
}
