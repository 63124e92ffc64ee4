// Stand-in for MPAndroidChart's ViewPortHandler (com.github.mikephil.charting.utils), which no
// registry here serves: the zoom and pan of one chart, as a Matrix over its content area
// (content coordinates, origin at the area's top left). Zoom stays at 1 or more, and the pan
// keeps the area covered, so the lines never leave it.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {
    private final Matrix matrixTouch = new Matrix();
    private final RectF contentRect = new RectF();
    private final float[] values = new float[9];

    /** The live matrix; after changing it, hand it to refresh. */
    public Matrix getMatrixTouch() {
        return matrixTouch;
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
        limit(matrixTouch);
    }

    public float getScaleX() {
        matrixTouch.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getScaleY() {
        matrixTouch.getValues(values);
        return values[Matrix.MSCALE_Y];
    }

    public float getTransX() {
        matrixTouch.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    public float getTransY() {
        matrixTouch.getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    /**
     * Takes newMatrix (within the limits above) as the chart's zoom and pan and, if asked,
     * redraws the chart.
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        matrixTouch.set(newMatrix);
        limit(matrixTouch);
        if (invalidate && chart != null) {
            chart.invalidate();
        }
        return matrixTouch;
    }

    private void limit(Matrix matrix) {
        matrix.getValues(values);
        float width = contentRect.width();
        float height = contentRect.height();
        float scaleX = Math.max(1f, values[Matrix.MSCALE_X]);
        float scaleY = Math.max(1f, values[Matrix.MSCALE_Y]);
        values[Matrix.MSCALE_X] = scaleX;
        values[Matrix.MSCALE_Y] = scaleY;
        values[Matrix.MTRANS_X] = Math.min(0f, Math.max(width - scaleX * width, values[Matrix.MTRANS_X]));
        values[Matrix.MTRANS_Y] = Math.min(0f, Math.max(height - scaleY * height, values[Matrix.MTRANS_Y]));
        values[Matrix.MSKEW_X] = 0f;
        values[Matrix.MSKEW_Y] = 0f;
        matrix.setValues(values);
    }
}
