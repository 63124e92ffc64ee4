// Stand-in for MPAndroidChart's OnChartGestureListener (com.github.mikephil.charting.listener),
// which no registry here serves: what a LineChart reports of the touches it handles. Every
// method does nothing unless overridden.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

public interface OnChartGestureListener {

    /** A touch began (the gesture it turns into is not known yet: NONE). */
    default void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    /** The touch ended; lastPerformedGesture is what it was. */
    default void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    default void onChartLongPressed(MotionEvent me) {
    }

    default void onChartDoubleTapped(MotionEvent me) {
    }

    default void onChartSingleTapped(MotionEvent me) {
    }

    default void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    /** The chart was zoomed by these factors (its ViewPortHandler already holds the result). */
    default void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    /** The chart was moved by these pixels (its ViewPortHandler already holds the result). */
    default void onChartTranslate(MotionEvent me, float dX, float dY) {
    }
}
