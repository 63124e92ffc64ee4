/*
 * Adds a brush type and colour to LinkStyle. Inherited setters return LinkStyle, so chain the
 * NodeStyle setters first to keep the NodeStyle type.
 */
package id.cynenex.echart.options.style

import id.cynenex.echart.options.code.BrushType

class NodeStyle : LinkStyle() {
    var brushType: BrushType? = null
    var color: String? = null

    fun brushType(brushType: BrushType?): NodeStyle {
        this.brushType = brushType
        return this
    }

    fun color(color: String?): NodeStyle {
        this.color = color
        return this
    }
}
