// Stand-in for AigeStudio's WheelPicker (com.aigestudio.wheelpicker), which no registry here
// serves: a vertical list of text items with the selected one in the middle. Dragging moves the
// list and it settles on the nearest item; tapping an item selects it. The listener hears the
// selections the user makes, not those set in code.
package com.aigestudio.wheelpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * This stub ignores the custom XML attributes in attrs, so text size, colour and visible item
 * count are fixed. The library's WheelPicker reads its wheel_ attributes for these.
 */
class WheelPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnItemSelectedListener {
        fun onItemSelected(picker: WheelPicker, data: Any?, position: Int)
    }

    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP, resources.displayMetrics
        )
    }
    private val textColor: Int = context.obtainStyledAttributes(
        intArrayOf(android.R.attr.textColorPrimary)
    ).run {
        val color = getColor(0, Color.BLACK)
        recycle()
        color
    }
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var items: List<Any?> = emptyList()
    private var selected = 0
    private var offset = 0f
    private var downY = 0f
    private var lastY = 0f
    private var listener: OnItemSelectedListener? = null

    private val itemHeight: Float
        get() = paint.textSize * 2

    fun setData(data: List<*>) {
        items = ArrayList(data)
        selected = selected.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        offset = 0f
        requestLayout()
        invalidate()
    }

    /**
     * Moves to [position] at once ([animated] is not honoured) without calling the listener.
     */
    fun setSelectedItemPosition(position: Int, animated: Boolean) {
        selected = position.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        offset = 0f
        invalidate()
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textWidth = items.maxOfOrNull { paint.measureText(it?.toString() ?: "") } ?: 0f
        val width = textWidth.roundToInt() + paddingLeft + paddingRight
        val height = (itemHeight * VISIBLE_ITEMS).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(width.coerceAtLeast(suggestedMinimumWidth), widthMeasureSpec),
            resolveSize(height.coerceAtLeast(suggestedMinimumHeight), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val baseline = (paint.descent() + paint.ascent()) / 2
        for (i in items.indices) {
            val y = centerY + (i - selected) * itemHeight + offset
            if (y < -itemHeight || y > height + itemHeight) continue
            val distance = (abs(y - centerY) / itemHeight).coerceAtMost(VISIBLE_ITEMS / 2f)
            paint.color = textColor
            paint.alpha = (255 * (1f - distance / (VISIBLE_ITEMS / 2f + 1))).roundToInt()
            paint.isFakeBoldText = distance < 0.5f
            canvas.drawText(items[i]?.toString() ?: "", centerX, y - baseline, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || items.isEmpty()) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                lastY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val min = -(items.size - 1 - selected) * itemHeight
                val max = selected * itemHeight
                offset = (offset + event.y - lastY).coerceIn(min, max)
                lastY = event.y
                invalidate()
            }
            // On release the list settles on the nearest item with no fling. The library's
            // WheelPicker tracks the release velocity and keeps scrolling before it settles.
            MotionEvent.ACTION_UP -> {
                val target = if (abs(event.y - downY) < touchSlop) {
                    val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
                    selected + ((event.y - centerY) / itemHeight).roundToInt()
                } else {
                    selected - (offset / itemHeight).roundToInt()
                }
                offset = 0f
                select(target.coerceIn(0, items.size - 1))
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> {
                offset = 0f
                invalidate()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun select(position: Int) {
        val changed = position != selected
        selected = position
        invalidate()
        if (changed) listener?.onItemSelected(this, items[position], position)
    }

    private companion object {
        const val VISIBLE_ITEMS = 5
        const val TEXT_SIZE_SP = 18f
    }
}
