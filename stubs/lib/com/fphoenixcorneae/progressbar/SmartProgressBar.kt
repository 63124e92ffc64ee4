// Stand-in for SmartProgressBar (com.fphoenixcorneae.progressbar), which no registry here
// serves: a bar filled from 0 to 100 percent with a start/center/end colour gradient. It runs
// along the view's longer side (bottom to top when the view is taller than wide).
package com.fphoenixcorneae.progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class SmartProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x33FFFFFF }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var startColor = Color.BLUE
    private var centerColor = Color.BLUE
    private var endColor = Color.BLUE

    /** Percent, 0..100. */
    private var percent = 0f

    /** The percent shown (read by the tests). */
    val progress: Float get() = percent

    fun setProgress(progress: Float) {
        percent = progress.coerceIn(0f, MAX)
        invalidate()
    }

    fun setProgress(progress: Int) = setProgress(progress.toFloat())

    fun setProgressStartColor(color: Int) {
        startColor = color
        invalidate()
    }

    fun setProgressCenterColor(color: Int) {
        centerColor = color
        invalidate()
    }

    fun setProgressEndColor(color: Int) {
        endColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        if (right <= left || bottom <= top) return
        val vertical = bottom - top > right - left
        val radius = if (vertical) (right - left) / 2 else (bottom - top) / 2
        rect.set(left, top, right, bottom)
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        val fraction = percent / MAX
        if (fraction <= 0f) return
        if (vertical) {
            rect.set(left, bottom - (bottom - top) * fraction, right, bottom)
            progressPaint.shader = LinearGradient(
                0f, bottom, 0f, top, intArrayOf(startColor, centerColor, endColor), null,
                Shader.TileMode.CLAMP
            )
        } else {
            rect.set(left, top, left + (right - left) * fraction, bottom)
            progressPaint.shader = LinearGradient(
                left, 0f, right, 0f, intArrayOf(startColor, centerColor, endColor), null,
                Shader.TileMode.CLAMP
            )
        }
        canvas.drawRoundRect(rect, radius, radius, progressPaint)
    }

    private companion object {
        const val MAX = 100f
    }
}
