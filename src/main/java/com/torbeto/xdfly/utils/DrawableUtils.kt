/*
 * Wraps one colour int in a GradientDrawable, which defaults to a filled rectangle.
 */
package com.torbeto.xdfly.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object DrawableUtils {
    /**
     * 纯色背景
     */
    fun createDrawable(color: Int): Drawable {
        return GradientDrawable().apply { setColor(color) }
    }
}
