// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts), which no
// registry here serves: a plain view that draws the lines of its LineData, each in its colour,
// scaled to fill the view. Dragging pans and pinching zooms along x (kept in its
// ViewPortHandler); each touch is reported to the OnChartGestureListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float[] point = new float[2];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private LineData data;
    private OnChartGestureListener onChartGestureListener;
    private MotionEvent currentEvent;
    private ChartGesture lastGesture = ChartGesture.NONE;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        gestureDetector = new GestureDetector(context, new GestureHandler());
        scaleDetector = new ScaleGestureDetector(context, new ScaleHandler());
    }

    public LineData getData() {
        return data;
    }

    /** Shows these lines (null shows none) and redraws. */
    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return onChartGestureListener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        this.onChartGestureListener = listener;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setContentRect(getPaddingLeft(), getPaddingTop(),
                w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF content = viewPortHandler.getContentRect();
        // When data is null the library draws its "No chart data available." text, and it always
        // adds axes, grid, legend and description; this stub draws nothing on null or empty data
        // and only the lines otherwise.
        if (data == null || data.getEntryCount() == 0 || content.isEmpty()) {
            return;
        }
        float xMin = data.getXMin();
        float xRange = data.getXMax() - xMin;
        float yMin = data.getYMin();
        float yRange = data.getYMax() - yMin;
        if (yRange == 0f) {
            // A flat line sits in the middle.
            yMin -= 1f;
            yRange = 2f;
        }
        Matrix touch = viewPortHandler.getMatrixTouch();
        canvas.save();
        canvas.clipRect(content);
        for (LineDataSet set : data.getDataSets()) {
            path.reset();
            boolean first = true;
            for (Entry e : set.getValues()) {
                point[0] = xRange == 0f ? content.width() / 2f : (e.getX() - xMin) / xRange * content.width();
                point[1] = content.height() - (e.getY() - yMin) / yRange * content.height();
                touch.mapPoints(point);
                float x = content.left + point[0];
                float y = content.top + point[1];
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else {
                    path.lineTo(x, y);
                }
            }
            // The library draws a circle at every entry by default; this stub draws none, so a
            // lone entry shows only as this short round-capped stroke.
            if (set.getEntryCount() == 1) {
                // A single point is drawn as a dot.
                path.rLineTo(0.1f, 0f);
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    set.getLineWidth(), getResources().getDisplayMetrics()));
            canvas.drawPath(path, linePaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        currentEvent = event;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastGesture = ChartGesture.NONE;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (onChartGestureListener != null) {
                onChartGestureListener.onChartGestureStart(event, ChartGesture.NONE);
            }
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (onChartGestureListener != null) {
                onChartGestureListener.onChartGestureEnd(event, lastGesture);
            }
            if (action == MotionEvent.ACTION_UP && lastGesture == ChartGesture.SINGLE_TAP) {
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (scaleDetector.isInProgress()) {
                return false;
            }
            lastGesture = ChartGesture.DRAG;
            float before = viewPortHandler.getTransX();
            Matrix matrix = viewPortHandler.getMatrixTouch();
            // Dragging pans only along x here, whereas the library also pans along y once the
            // chart is zoomed.
            matrix.postTranslate(-distanceX, 0f);
            viewPortHandler.refresh(matrix, LineChart.this, true);
            if (onChartGestureListener != null) {
                onChartGestureListener.onChartTranslate(e2, viewPortHandler.getTransX() - before, 0f);
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            lastGesture = ChartGesture.SINGLE_TAP;
            if (onChartGestureListener != null) {
                onChartGestureListener.onChartSingleTapped(e);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap is only reported here; the library also zooms in on it by default.
            lastGesture = ChartGesture.DOUBLE_TAP;
            if (onChartGestureListener != null) {
                onChartGestureListener.onChartDoubleTapped(e);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            lastGesture = ChartGesture.LONG_PRESS;
            if (onChartGestureListener != null) {
                onChartGestureListener.onChartLongPressed(e);
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling is only reported here; the library by default keeps the chart panning and
            // slowing down after the finger lifts.
            lastGesture = ChartGesture.FLING;
            if (onChartGestureListener != null) {
                onChartGestureListener.onChartFling(e1, e2, velocityX, velocityY);
            }
            return true;
        }
    }

    private class ScaleHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            lastGesture = ChartGesture.PINCH_ZOOM;
            float before = viewPortHandler.getScaleX();
            Matrix matrix = viewPortHandler.getMatrixTouch();
            float focusX = detector.getFocusX() - viewPortHandler.getContentRect().left;
            // Only x is scaled (y stays at 1), whereas the library pinch-zooms both axes by
            // default.
            matrix.postScale(detector.getScaleFactor(), 1f, focusX, 0f);
            viewPortHandler.refresh(matrix, LineChart.this, true);
            if (onChartGestureListener != null && before != 0f) {
                onChartGestureListener.onChartScale(currentEvent, viewPortHandler.getScaleX() / before, 1f);
            }
            return true;
        }
    }
}
