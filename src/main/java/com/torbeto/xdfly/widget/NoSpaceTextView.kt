/*
 * Trims the empty font space above the first line and below the last line of a text view. After
 * the normal measure, adjustMeasuredSize compares font metrics with the glyph bounds of those
 * lines, shifts the top padding by the top gap and cuts the bottom gap from the measured height.
 * setText raises pendingMeasure, so the next pass measures once more with the new padding.
 */
package com.torbeto.xdfly.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * For setting textview font padding
 */
class NoSpaceTextView @JvmOverloads constructor(ctx: Context, attrset: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatTextView(ctx, attrset, defStyle) {

    var pendingMeasure = false

    /**
     * Splits the text at each layout line end; it relies on the layout built by super.onMeasure.
     */
    private fun getLinesText(): Array<String?> {
        val lines = arrayOfNulls<String>(lineCount)
        val text = text.toString()
        var lastLineEnd = 0
        val layout = layout
        for (i in lines.indices) {
            val newlineEnd = layout.getLineEnd(i)
            lines[i] = text.substring(lastLineEnd, newlineEnd)
            lastLineEnd = newlineEnd
        }
        return lines
    }

    fun adjustMeasuredSize(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val lines = getLinesText()
        val textPaint = paint
        val mBounds = Rect()
        val targetStr = lines[0] ?: ""
        textPaint.getTextBounds(targetStr, 0, targetStr.length, mBounds)
        val metrics = Paint.FontMetricsInt()
        textPaint.getFontMetricsInt(metrics)
        // Both values are offsets above the baseline, so both are negative: metrics top -30 and
        // glyph top -22 give -8, lifting the text by 8 px.
        val topShift = metrics.top - mBounds.top
        setPadding(
            leftPaddingOffset,
            topShift + topPaddingOffset,
            rightPaddingOffset,
            bottomPaddingOffset
        )
        val lastStr = lines[lines.size - 1] ?: ""
        textPaint.getTextBounds(lastStr, 0, lastStr.length, mBounds)
        val bottomShift = metrics.bottom - mBounds.bottom
        setMeasuredDimension(measuredWidth + 20, measuredHeight - bottomShift)
        if (pendingMeasure) {
            // Cleared before measure, because measure calls onMeasure and this method again; the
            // nested pass then stops here.
            pendingMeasure = false
            measure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        adjustMeasuredSize(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        super.setText(text, type)
        pendingMeasure = true
    }
}
