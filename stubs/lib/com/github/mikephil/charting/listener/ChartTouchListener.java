// Stand-in for MPAndroidChart's ChartTouchListener (com.github.mikephil.charting.listener), which
// no registry here serves: only its ChartGesture kinds, which OnChartGestureListener reports.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, PINCH_ZOOM, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private ChartTouchListener() {
    }
}
