/*
 * Holds optional stroke settings for a line, with every field starting as null. Each setter
 * assigns its one field and returns this same instance, so a style can be built as one chained
 * expression; passing null clears that field. Because the class is Serializable, any value stored
 * in the Any-typed fields must itself be serializable for Java serialization of the object to
 * succeed.
 */
package id.cynenex.echart.options.style

import id.cynenex.echart.options.code.CapType
import id.cynenex.echart.options.code.JoinType

import java.io.Serializable

open class LineStyle : Serializable {
    /**
     * The empty companion gives extension functions a receiver that can be called on the class
     * name.
     */
    companion object

    var color: String? = null
    var width: Number? = null
    /**
     * Typed Any, so a string, number or array is stored as given, with no check.
     */
    var type: Any? = null
    var dashOffset: Any? = null
    var cap: CapType? = null
    var join: JoinType? = null
    var miterLimit: Number? = null
    var shadowBlur: Number? = null
    var shadowColor: String? = null
    var shadowOffsetX: Number? = null
    var shadowOffsetY: Number? = null
    var opacity: Number? = null

    fun cap(cap: CapType?): LineStyle {
        this.cap = cap
        return this
    }

    fun color(color: String?): LineStyle {
        this.color = color
        return this
    }

    fun dashOffset(dashOffset: Any?): LineStyle {
        this.dashOffset = dashOffset
        return this
    }

    fun join(join: JoinType?): LineStyle {
        this.join = join
        return this
    }

    fun miterLimit(miterLimit: Number?): LineStyle {
        this.miterLimit = miterLimit
        return this
    }

    fun opacity(opacity: Number?): LineStyle {
        this.opacity = opacity
        return this
    }

    fun shadowBlur(shadowBlur: Number?): LineStyle {
        this.shadowBlur = shadowBlur
        return this
    }

    fun shadowColor(shadowColor: String?): LineStyle {
        this.shadowColor = shadowColor
        return this
    }

    /**
     * This setter takes a non-null Number, so it cannot reset the field to null; assign the
     * property directly to clear it.
     */
    fun shadowOffsetX(shadowOffsetX: Number): LineStyle {
        this.shadowOffsetX = shadowOffsetX
        return this
    }

    fun shadowOffsetY(shadowOffsetY: Number?): LineStyle {
        this.shadowOffsetY = shadowOffsetY
        return this
    }

    fun type(type: Any?): LineStyle {
        this.type = type
        return this
    }

    fun width(width: Number?): LineStyle {
        this.width = width
        return this
    }
}
