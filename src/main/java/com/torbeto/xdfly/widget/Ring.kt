/*
 * Mutable value holder for one ring's progress, two labels, two colors and bounds.
 */
package com.torbeto.xdfly.widget

import android.graphics.RectF

data class Ring(
    var progress: Int = 0,
    var value: String = "",
    var name: String = "",
    var startColor: Int = 0,
    var endColor: Int = 0,
    var rectFRing: RectF = RectF()
)
