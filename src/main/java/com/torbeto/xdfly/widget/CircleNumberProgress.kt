/*
 * Draws a progress ring with its percentage written along an inner circle, centred on the end of
 * the filled arc. The paints are set up once at construction, and onMeasure sizes the arc circle
 * and the text circle from the measured size and the text height. onDraw then draws with those
 * bounds and the current progress. setProgress stores a percentage and requests a redraw.
 */
package com.torbeto.xdfly.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import com.blankj.utilcode.util.ConvertUtils

class CircleNumberProgress @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(ctx, attrs, defStyleAttr) {
    // dp
    private val strokeWidthDp = 3

    // sp
    private val textSizeSp = 20

    // colors
    private val backgroundColor = -0x555556
    private val progressColor = -0x98551C
    private val textColor = -0xff89

    private var strokeWidth = 0
    private var textSize = 0
    private var progress : Int = 0
    /**
     * Radius in pixels of the circle the text runs along, set by updateBounds and used by onDraw
     * to turn the text width into an angle.
     */
    private var radius = 0

    private val backgroundPaint = Paint()
    private val progressPaint = Paint()
    private val textPaint = Paint()

    private val arcBounds = RectF()
    private val textArcBounds = RectF()
    private val textPath = Path()

    init {
        initPaints()
    }

    private fun updateBounds() {
        val height = measuredHeight
        val width = measuredWidth
        val wPadding = width / 2
        val hPadding = height / 2
        val padding: Int
        // Picks half of the smaller side so the circle fits both ways; a 200x300 view gives 100.
        padding = if (height > width) {
            wPadding
        } else {
            hPadding
        }

        // Measuring a fixed sample keeps the inset the same for every progress value.
        val text = "100%"
        val rect = Rect()
        textPaint.getTextBounds(text, 0, text.length, rect)
        val textHeight = rect.height()

        // bottom space is equal to half the height of the bounding rect of the text
        val bottomSpace = textHeight / 2
        // Insets by half the stroke or half the text height, whichever is larger; for example,
        // padding 100 with stroke 9 and text height 20 gives 90.
        var radius = padding - if (strokeWidth > textHeight) strokeWidth / 2 else bottomSpace

        // set up the bounds of the arc with the calculated radius and center
        arcBounds.left = (wPadding - radius).toFloat()
        arcBounds.top = (hPadding - radius).toFloat()
        arcBounds.right = (wPadding + radius).toFloat()
        arcBounds.bottom = (hPadding + radius).toFloat()

        // shorten the radius for the text
        radius -= bottomSpace
        // In that example this leaves 80, a circle for the text inside the ring.
        this.radius = radius

        // set up text bounds, imagine text along a circle inscribed by rectangle
        textArcBounds.left = (wPadding - radius).toFloat()
        textArcBounds.top = (hPadding - radius).toFloat()
        textArcBounds.right = (wPadding + radius).toFloat()
        textArcBounds.bottom = (hPadding + radius).toFloat()
    }

    private fun initPaints() {
        // configure the paints
        strokeWidth = ConvertUtils.dp2px(strokeWidthDp.toFloat())
        textSize = ConvertUtils.sp2px(textSizeSp.toFloat())
        val strokeStyle = Paint.Style.STROKE

        backgroundPaint.color = backgroundColor
        backgroundPaint.strokeWidth = strokeWidth.toFloat()
        backgroundPaint.isAntiAlias = true
        backgroundPaint.style = strokeStyle

        progressPaint.color = progressColor
        progressPaint.strokeWidth = strokeWidth.toFloat()
        progressPaint.isAntiAlias = true
        progressPaint.style = strokeStyle

        textPaint.color = textColor
        textPaint.textSize = textSize.toFloat()
        textPaint.isAntiAlias = true
        textPaint.style = strokeStyle
        textPaint.typeface = Typeface.DEFAULT_BOLD
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    private fun newFloatArray(size: Int): FloatArray {
        return FloatArray(size)
    }

    /**
     * Draws a full background circle, then the progress arc from -90 degrees, which is twelve
     * o'clock, clockwise by progress times 3.6 degrees; progress 25 ends at three o'clock.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // background
        canvas.drawArc(arcBounds, 0f, 360f, false, backgroundPaint)

        // progress
        canvas.drawArc(arcBounds, -90F, progress / 100f * 360, false, progressPaint)

        // percentage text
        val text = "$progress%"
        // Sums the per-character widths to get the text's length along the path.
        val widthsArr = newFloatArray(text.length)
        textPaint.getTextWidths(text, 0, text.length, widthsArr)
        var textWidth = 0f
        for (w in widthsArr) {
            textWidth += w
        }

        // rotate text along circle inscribed by rect holding the arc
        val pathRotateAngle =
            (textWidth * 360f / 2F / Math.PI / radius).toFloat()
        // The text spans textWidth*360/(2*pi*radius) degrees of the text circle, and this start
        // centres that span on the arc's end; text width 40 at radius 80 spans about 28.6 degrees,
        // so progress 25 starts near -14.3.
        val startingAngle = progress * 3.6f - 90 - pathRotateAngle / 2
        textPath.addArc(textArcBounds, startingAngle, pathRotateAngle)
        canvas.drawTextOnPath(text, textPath, 0f, 0f, textPaint)
        // The path is reused, and resetting it keeps this frame's arc out of the next draw.
        textPath.reset()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Bounds follow every measure, so a later pass with another size moves the arc and text.
        updateBounds()
    }
}
