package com.torbeto.xdfly.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Stand-in drawn in place of the view being dragged in FlowLayout. axisL/T/R/B keep the frame it
 * was cloned from, so moves are applied as offsets from that start frame.
 */
class PuppetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(ctx, attrs, defStyleAttr) {
    var axisL = 0
    var axisT = 0
    var axisR = 0
    var axisB = 0

    fun onAxisClone(l: Int, t: Int, r: Int, b: Int) {
        axisL = l
        axisT = t
        axisR = r
        axisB = b
    }
}
