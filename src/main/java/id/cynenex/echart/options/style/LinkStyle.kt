/*
 * Holds an optional link type, border colour and integer border width, each set by a setter that
 * returns this same object for chaining; NodeStyle extends it.
 */
package id.cynenex.echart.options.style

import id.cynenex.echart.options.code.LinkType

import java.io.Serializable

open class LinkStyle : Serializable {
    companion object

    var type: LinkType? = null
    var borderColor: String? = null
    var borderWidth: Int? = null

    fun borderColor(borderColor: String?): LinkStyle {
        this.borderColor = borderColor
        return this
    }

    fun borderWidth(borderWidth: Int?): LinkStyle {
        this.borderWidth = borderWidth
        return this
    }

    fun type(type: LinkType?): LinkStyle {
        this.type = type
        return this
    }
}
