package com.torbeto.xdfly.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class CircularLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var rotation = 0f
    private var strokeWidth = 20f
    private var segmentCount = 12 // 分成的个数
    private var arcLength = 20f // 每个弧的长度
    private var arcGap = 10f // 每两个弧之间的间隙

    private val arcPaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeCap = Paint.Cap.BUTT // 让每个弧不会合并在一起
        strokeWidth = this@CircularLoadingView.strokeWidth
    }

    private val textPaint = Paint().apply {
        color = 0xFFFFFFFF.toInt() // 白色
        textSize = 30f
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }

    private var centerText: String = "Loading"

    fun setCenterText(text: String) {
        centerText = text
        invalidate()
    }

    /**
     * One full turn of the gradient per second, repeating until cancelled.
     */
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { animation ->
            rotation = animation.animatedValue as Float
            invalidate()
        }
    }

    /**
     * The animation runs from construction. Only stopAnimation() cancels it; it pauses while the
     * view is detached.
     */
    init {
        // Start the animation initially
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 计算中心和半径
        val side = (minOf(width, height) - strokeWidth)
        // For example, a 200x300 view with
        // stroke 20 gives side 180 and box 10..190, inset by half the stroke so the ring isn't
        // clipped.
        val rect = RectF(
            strokeWidth / 2,
            strokeWidth / 2,
            strokeWidth / 2 + side,
            strokeWidth / 2 + side
        )

        // 创建SweepGradient，用于实现渐变效果
        val gradient = SweepGradient(
            rect.centerX(),
            rect.centerY(),
            intArrayOf(Color.TRANSPARENT, Color.LTGRAY, Color.RED),
            floatArrayOf(0f, 0.5f, 1f)
        )
        // Rotating the shader's local matrix spins the colours while the arcs themselves stay
        // fixed.
        val matrix = Matrix()
        matrix.postRotate(rotation, rect.centerX(), rect.centerY())
        gradient.setLocalMatrix(matrix)
        arcPaint.shader = gradient

        // 绘制每个弧段
        for (i in 0 until segmentCount) {
            // 12 segments of 20° plus 10° gaps cover exactly 360°. Any change to these values
            // should keep the total at or below 360 to avoid overlap.
            val startAngle = i * (arcGap + arcLength)
            canvas.drawArc(rect, startAngle, arcLength, false, arcPaint)
        }

        // 绘制中心文字
        val x = width / 2
        // Shifts the baseline by half of (ascent + descent) so the text is vertically centred on
        // y.
        val y = (height / 2 - (textPaint.descent() + textPaint.ascent()) / 2).toInt()
        canvas.drawText(centerText, x.toFloat(), y.toFloat(), textPaint)
    }

    // Method to start the animation
    fun startAnimation() {
        animator.start()
    }

    // Method to stop the animation
    fun stopAnimation() {
        animator.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.resume()
    }

    // A detached view is not drawn, and the endless animator would hold it
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.pause()
    }
}
