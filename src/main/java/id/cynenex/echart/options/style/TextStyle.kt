/*
 * Holds optional text styling: font and colour, a box behind the text with its background, border,
 * radius and padding, and a separate set of text-prefixed border and shadow fields. Every field
 * starts null. Each setter assigns one field and returns the same instance so calls chain, and
 * passing null clears that field. Since the class is Serializable, every value put into the
 * Any-typed fields must be serializable too.
 */
package id.cynenex.echart.options.style

import id.cynenex.echart.options.code.FontStyle

import java.io.Serializable

class TextStyle : Serializable {
    /**
     * The empty companion lets extension functions be declared on, and called through, the class
     * name.
     */
    companion object

    var color: String? = null
    var fontSize: Number? = null
    var fontFamily: String? = null
    var fontStyle: FontStyle? = null
    var fontWeight: Any? = null
    var backgroundColor: String? = null
    var borderColor: String? = null
    var borderWidth: Number? = null
    /**
     * borderType, borderRadius, padding and fontWeight accept Any, so numbers, arrays or strings
     * are all stored without checks.
     */
    var borderType: Any? = null
    var borderDashOffset: Number? = null
    var borderRadius: Any? = null
    var padding: Any? = null
    /**
     * Independent of borderColor above. Setting either one leaves the other unchanged; for
     * example, borderColor("red") still leaves textBorderColor null.
     */
    var textBorderColor: String? = null
    var textBorderWidth: Number? = null
    var textBorderType: Any? = null
    var textBorderDashOffset: Number? = null
    var textShadowColor: String? = null
    var textShadowOffsetX: Number? = null
    var textShadowOffsetY: Number? = null

    fun backgroundColor(backgroundColor: String?): TextStyle {
        this.backgroundColor = backgroundColor
        return this
    }

    fun borderColor(borderColor: String?): TextStyle {
        this.borderColor = borderColor
        return this
    }

    fun borderDashOffset(borderDashOffset: Number?): TextStyle {
        this.borderDashOffset = borderDashOffset
        return this
    }

    fun borderRadius(borderRadius: Any?): TextStyle {
        this.borderRadius = borderRadius
        return this
    }

    fun borderType(borderType: Any?): TextStyle {
        this.borderType = borderType
        return this
    }

    fun borderWidth(borderWidth: Number?): TextStyle {
        this.borderWidth = borderWidth
        return this
    }

    fun color(color: String?): TextStyle {
        this.color = color
        return this
    }

    fun fontFamily(fontFamily: String?): TextStyle {
        this.fontFamily = fontFamily
        return this
    }

    fun fontSize(fontSize: Number?): TextStyle {
        this.fontSize = fontSize
        return this
    }

    fun fontStyle(fontStyle: FontStyle?): TextStyle {
        this.fontStyle = fontStyle
        return this
    }

    fun fontWeight(fontWeight: Any?): TextStyle {
        this.fontWeight = fontWeight
        return this
    }

    fun padding(padding: Any?): TextStyle {
        this.padding = padding
        return this
    }

    fun textBorderColor(textBorderColor: String?): TextStyle {
        this.textBorderColor = textBorderColor
        return this
    }

    fun textBorderDashOffset(textBorderDashOffset: Number?): TextStyle {
        this.textBorderDashOffset = textBorderDashOffset
        return this
    }

    fun textBorderType(textBorderType: Any?): TextStyle {
        this.textBorderType = textBorderType
        return this
    }

    fun textBorderWidth(textBorderWidth: Number?): TextStyle {
        this.textBorderWidth = textBorderWidth
        return this
    }

    fun textShadowColor(textShadowColor: String?): TextStyle {
        this.textShadowColor = textShadowColor
        return this
    }

    /**
     * Offsets are stored exactly as given. A negative or fractional value is kept, with no range
     * check here.
     */
    fun textShadowOffsetX(textShadowOffsetX: Number?): TextStyle {
        this.textShadowOffsetX = textShadowOffsetX
        return this
    }

    fun textShadowOffsetY(textShadowOffsetY: Number?): TextStyle {
        this.textShadowOffsetY = textShadowOffsetY
        return this
    }
}
