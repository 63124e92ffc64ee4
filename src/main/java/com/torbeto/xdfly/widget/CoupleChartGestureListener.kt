/*
 * Keeps a group of line charts moving together with srcChart: after each double tap, fling, scale
 * or translate gesture, the touch matrix of srcChart is copied onto each visible chart in
 * dstCharts, while start, end, long press and single tap do nothing. The list reference is kept as
 * given, so charts added to it later take part too.
 */
package com.torbeto.xdfly.widget

import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

/**
 * Copies the zoom and scroll of srcChart to each of dstCharts, so charts of one run move together.
 */
class CoupleChartGestureListener(
    private val srcChart: LineChart,
    private val dstCharts: MutableList<LineChart>
) : OnChartGestureListener {

    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}

    override fun onChartLongPressed(me: MotionEvent?) {}

    override fun onChartDoubleTapped(me: MotionEvent?) {
        syncCharts()
    }

    override fun onChartSingleTapped(me: MotionEvent?) {}

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
        syncCharts()
    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
        syncCharts()
    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
        syncCharts()
    }

    private fun syncCharts() {
        val srcMatrix = srcChart.viewPortHandler.matrixTouch
        for (dstChart in dstCharts) {
            if (dstChart.visibility == View.VISIBLE) {
                // Passing true makes each destination redraw at once; hidden charts are skipped
                // and catch up only on a gesture after they become visible.
                dstChart.viewPortHandler.refresh(srcMatrix, dstChart, true)
            }
        }
    }
}
