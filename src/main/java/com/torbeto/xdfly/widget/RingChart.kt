/*
 * Draws concentric rings centred in the view: a full background track for each ring, then a
 * coloured progress arc for each value, then a wrapped title centred inside the innermost ring.
 * Ring geometry comes from styled attributes read once in init, and onMeasure sizes the view from
 * the same numbers. setData supplies the title, the fractional progress values and the colour
 * resource ids, then requests a redraw. Both ring passes reuse the arcBounds rect and the paint
 * field.
 */
package com.torbeto.xdfly.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.torbeto.xdfly.R

/**
 * Description : 自定义圆环报表
 * Others      : 1. 实现：通过绘制圆环目前百分比 来实现 目前百分比
 *               2. 内环内容显示自定义标题
 *
 */
class RingChart @kotlin.jvm.JvmOverloads constructor(
    private val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(ctx, attrs, defStyleAttr) {

    /**
     * 画笔
     */
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 文字画笔
     */
    private var titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var textBounds = Rect()


    /**
     * 圆弧的坐标（圆环）
     */
    private var arcBounds = RectF()

    /**
     * 标题
     */
    var title: CharSequence = ""

    /**
     * 当前进度
     */
    private var values: FloatArray = FloatArray(0)

    /**
     * 各个圆环对应颜色
     */
    private var colors: IntArray = IntArray(0)

    /**
     * 内环半径
     */
    private var ringInnerRadius: Int

    /**
     * 圆环宽度
     */
    private var ringWidth: Int

    /**
     * 各个圆环之间间隔距离
     */
    private var ringSpace: Int

    /**
     * 背景颜色
     */
    private var ringBgColor: Int

    /**
     * 圆环数量(默认一个环)
     */
    private var ringCount: Int

    /**
     * 初始化画笔
     */
    fun initPaint() {
        // The stroke width equals the ring width, so an arc drawn on a rect inset by half the
        // width exactly fills that ring's band.
        paint.style = Paint.Style.STROKE
        paint.color = ringBgColor
        paint.strokeWidth = ringWidth.toFloat()

        // 标题
        titlePaint.style = Paint.Style.FILL_AND_STROKE
        titlePaint.color = Color.parseColor("#33a3dc")
        // The text size is 13dp converted to pixels, and the colour on the line above is fixed
        // rather than read from attributes.
        titlePaint.textSize = ConvertUtils.dp2px(13F).toFloat()

        textBounds = Rect()
        arcBounds = RectF()
    }

    /**
     * 绘制圆环的背景（比如各部分展示占比80%、20%，底下一层100%）
     */
    private fun drawBackgroundRings(canvas: Canvas) {
        // drawProgressRings replaces paint with a ring colour on every frame, so the background
        // colour has to be set again here before drawing.
        paint.color = ringBgColor
        for (i in 0 until ringCount) {
            // 计算圆环的坐标
            val r = ringInnerRadius + ((ringCount - i) * ringWidth)
                .toFloat() + (ringCount - 1 - i).toFloat() * ringSpace
            // r is the outer radius of ring i, and i = 0 is the outermost ring. With radius 50,
            // width 5 and gap 5 px and two rings, ring 0 gets r = 50+10+5 = 65 and ring 1 gets r =
            // 50+5+0 = 55. The half-width inset puts each band between r-ringWidth and r.
            val left = width / 2.0f - r + ringWidth / 2.0f
            val top = height / 2.0f - r + ringWidth / 2.0f
            val right = width / 2.0f + r - ringWidth / 2.0f
            val bottom = height / 2.0f + r - ringWidth / 2.0f
            // Kotlin's indexed-set syntax here calls RectF.set(left, top, right, bottom).
            arcBounds[left, top, right] = bottom
            canvas.drawArc(arcBounds, 0f, 360f, false, paint)
        }
    }

    /**
     * 绘制标题
     */
    private fun drawTitle(canvas: Canvas) {
        val source = title
        // The layout width is the inner diameter, so the title wraps to fit inside the innermost
        // ring.
        val staticLayout = StaticLayout.Builder
            .obtain(source, 0, source.length, titlePaint, 2 * ringInnerRadius)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setLineSpacing(0.0f, 1.1f)
            .setIncludePad(true)
            .build()

        // 绘制内容显示在中间
        val dx =
            width / 2.0f - staticLayout.width / 2.0f
        val dy =
            height / 2.0f - staticLayout.height / 2.0f
        // The translate leaves the canvas shifted, which is why onDraw calls drawTitle last.
        canvas.translate(dx, dy)

        // 绘制文字（居中绘制）
        staticLayout.draw(canvas)
    }

    /**
     * 绘制内环（进度）
     */
    private fun drawProgressRings(canvas: Canvas) {
        // With no values, only the background tracks and the title are drawn.
        if (values.isEmpty()) return
        for (i in values.indices) {
            // A new Paint replaces the shared field for each ring, so the last ring's colour
            // remains on it after the loop.
            paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.style = Paint.Style.STROKE
            // Entries in colors are used as colour resource ids, so colors needs at least as many
            // entries as values.
            paint.color = ContextCompat.getColor(ctx, colors[i])
            paint.strokeWidth = ringWidth.toFloat()

            // 计算圆环的坐标
            val r = ringInnerRadius + ((ringCount - i) * ringWidth)
                .toFloat() + (ringCount - 1 - i).toFloat() * ringSpace
            val left = width / 2.0f - r + ringWidth / 2.0f
            val top = height / 2.0f - r + ringWidth / 2.0f
            val right = width / 2.0f + r - ringWidth / 2.0f
            val bottom = height / 2.0f + r - ringWidth / 2.0f
            // Progress ring i uses the same radius formula as background ring i, so each arc lies
            // exactly on its track.
            arcBounds[left, top, right] = bottom

            // 绘制
            var sweep = values[i] * 360
            if (sweep >= 360) {
                sweep = 360f
            }

            // A start angle of -90 begins the arc at twelve o'clock, and a positive sweep runs
            // clockwise.
            canvas.drawArc(arcBounds, -90f, sweep, false, paint)
        }
    }

    /**
     * The order sets the layering: tracks at the bottom, progress on top of them, then the title.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制背景圆环
        drawBackgroundRings(canvas)
        // 绘制进度圆环
        drawProgressRings(canvas)
        //绘制标题
        drawTitle(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            measureDimension(widthMeasureSpec),
            measureDimension(heightMeasureSpec)
        )
    }

    private fun measureDimension(measureSpec: Int): Int {
        // 可计算出的宽度和高度一致，此宽度计算 2 * (内圆半径 +（外圆数量 * 圆环宽度 + (外圆数量 - 1) * 圆环间的空隙))

        // 期望的大小
        var result = (ringInnerRadius + ringSpace * (ringCount - 1) + ringWidth * ringCount) * 2
        // 当前的大小
        val specSize = MeasureSpec.getSize(measureSpec)
        // EXACTLY takes the spec size, AT_MOST caps desired at the spec, and UNSPECIFIED keeps
        // desired. With defaults and one ring, desired is (50+0+5)*2 = 110dp in px.
        when (MeasureSpec.getMode(measureSpec)) {
            MeasureSpec.EXACTLY -> result = specSize
            MeasureSpec.AT_MOST -> result = specSize.coerceAtMost(result)
        }
        return result
    }

    /**
     * 设置数据
     */
    fun setData(title: CharSequence, values: FloatArray, colors: IntArray) {
        // The arrays are kept by reference, and only a redraw is requested because the geometry,
        // and so the measured size, does not change.
        this.values = values
        this.title = title
        this.colors = colors
        invalidate()
    }

    /**
     * Property initializers declared above this block run first, so paint and titlePaint already
     * exist when initPaint is called.
     */
    init {
        // 读取自定义属性
        val ta = ctx.obtainStyledAttributes(
            attrs,
            R.styleable.RingChart, defStyleAttr, 0
        )
        // 内环半径
        ringInnerRadius = ta.getDimensionPixelSize(
            R.styleable.RingChart_ringInnerRadius,
            ConvertUtils.dp2px(50F)
        )
        // 线宽
        ringWidth = ta.getDimensionPixelSize(
            R.styleable.RingChart_ringWidth,
            ConvertUtils.dp2px(5F)
        )
        // 环之间间隔距离
        ringSpace = ta.getDimensionPixelSize(
            R.styleable.RingChart_ringSpace,
            ConvertUtils.dp2px(5F)
        )
        // 背景颜色
        ringBgColor = ta.getColor(
            R.styleable.RingChart_ringBgColor,
            Color.parseColor("#D8D8D8")
        )
        // 圆环数量
        ringCount = ta.getInt(R.styleable.RingChart_ringCount, 1)
        ta.recycle()
        // initPaint reads ringBgColor and ringWidth, so it has to run after the attributes are
        // loaded.
        initPaint()
    }
}
