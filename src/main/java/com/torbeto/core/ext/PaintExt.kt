package com.torbeto.core.ext

import android.graphics.Paint
import kotlin.math.abs

/**
 * calculate text height
 * @return Float
 */
fun Paint.measureTextHeight() = run {
    // Ascent is negative above the baseline and descent positive; abs makes ascent a distance.
    abs(fontMetrics.ascent) + fontMetrics.descent
}
