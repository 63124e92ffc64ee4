package com.torbeto.xdfly.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.torbeto.xdfly.R

/**
 * Waving loading view
 *
 * @param ctx Context obj
 * @param attrs AttributeSet obj
 * @param defStyle Int obj
 */
class PointLoadingView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(ctx, attrs, defStyle) {

    // Line stroke brush
    private var mStrokePaint: Paint = Paint()
    // Put the small circle inside and outside the Paint
    private var mFillPaint: Paint = Paint()
    // Line width
    private val mStroke: Int = 10

    private var mStartPoint: Point = Point()
    private var mEndPoint: Point = Point()

    // Line path
    private var mPath: Path = Path()

    // Small ball brush
    private var mBallPaint: Paint = Paint()

    // Brush style
    init {
        initPaints(ctx)
    }

    private fun initPaints(ctx: Context){
        mStrokePaint.color = ContextCompat.getColor(ctx, R.color.mPointViewBgColor) // Stroke color
        mStrokePaint.style = Paint.Style.STROKE // stroke
        mStrokePaint.strokeWidth = mStroke.toFloat() // Line width
        mStrokePaint.isAntiAlias = true // Anti-aliasing
        mFillPaint.color = Color.WHITE // FILL color white
        mFillPaint.style = Paint.Style.FILL // FILL
        mFillPaint.strokeWidth = mStroke.toFloat()
        mFillPaint.isAntiAlias = true

        mBallPaint.color = ContextCompat.getColor(ctx, R.color.mPointViewBgColor) // Ball color
        mBallPaint.style = Paint.Style.FILL // FILL
        mBallPaint.strokeWidth = mStroke.toFloat()
        mBallPaint.isAntiAlias = true
    }

    // The basic properties of animation
    private var mDownAnimator: ValueAnimator = ValueAnimator() // Start the animation descending
    private var mUpAnimator: ValueAnimator = ValueAnimator() // Start animation ascending
    // Default animation duration
    private val duration: Int = 1500
    // Start animation decline Y coordinate offset and start point y coordinate
    private var offset: Int = 200
    // When the ball flies down, the allowable range exceeds the y coordinate of the start and end points.
    // The value is half of the startY of the animation
    private var range: Int = 100
    // ball radius
    private val ballRadius: Int = 40
    // ball Y coordinate
    private var mY: Float = 0f
    // Bezier control point Y coordinate
    private var controlY: Float = 0f

    // View width and height
    private var width: Int = 0
    /**
     * These shadow View's width and height, are set only in onSizeChanged, and read 0 until the
     * first size change.
     */
    private var height: Int = 0

    // Default width and height given
    private var defaultHeight: Int = 0
    /**
     * Both stay 0, so an UNSPECIFIED spec yields width 0 and height 2, and the square comes out 0.
     */
    private var defaultWidth: Int = 0

    // Start animation
    fun startAnimations() {
        // The animators of an earlier call stop first, so only one pair runs.
        cancelAnimations()
        // Start animation initialization
        mDownAnimator = ValueAnimator.ofFloat(
            (height / 2 - offset).toFloat(),
            (height / 2 + range).toFloat()
        )
        // With height 300 after clamping (offset 110, range 26) the ball drops from y 40 to 176
        // over 1500 ms.
        mDownAnimator.duration = duration.toLong()
        mDownAnimator.interpolator = AccelerateInterpolator()
        mDownAnimator.addUpdateListener{ valueAnimator ->
            onDownAnimationUpdate(this, valueAnimator)
        }
        // Where the drop animation listens, open the ascending animation when the drop ends
        mDownAnimator.addListener(object : AnimatorListenerAdapter() {
            // Each end listener starts the other animator, so the drop and rise alternate
            // indefinitely.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                startUp()
            }
        })
        // Start animation initialization
        mUpAnimator = ValueAnimator.ofFloat(
            (height / 2 + range).toFloat(),
            (height / 2 - offset).toFloat()
        )
        mUpAnimator.interpolator = DecelerateInterpolator()
        mUpAnimator.duration = duration.toLong()
        mUpAnimator.addUpdateListener {
                valueAnimator -> onUpAnimationUpdate(this, valueAnimator)
        }
        // The end of the ascending animation is the beginning of the descending animation
        mUpAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                startDown()
            }
        })
        startDown()
    }

    // Stops both animators; their end listeners go first, or each would start the other again
    private fun cancelAnimations() {
        mDownAnimator.removeAllListeners()
        mDownAnimator.cancel()
        mUpAnimator.removeAllListeners()
        mUpAnimator.cancel()
    }

    // Reset the path
    private fun resetPath() {
        mPath = Path()
    }

    // Creates a point
    private fun newPoint(x: Int, y: Int) = Point(x, y)

    private fun measureHeight(measureSpecHeight: Int): Int {
        val specMode: Int = MeasureSpec.getMode(measureSpecHeight)
        var specSize: Int = MeasureSpec.getSize(measureSpecHeight)
        // Fall back to the default size when the spec is unspecified
        if (specMode != MeasureSpec.AT_MOST && specMode != MeasureSpec.EXACTLY) {
            specSize = defaultHeight
        }
        // Adds 2 px; e.g. EXACTLY 300 height with AT_MOST 500 width gives a 302 by 302 square.
        return specSize + 2
    }

    private fun measureWidth(pWidthMeasureSpec: Int): Int {
        val specMode: Int = MeasureSpec.getMode(pWidthMeasureSpec)
        val specSize: Int = MeasureSpec.getSize(pWidthMeasureSpec)
        var result: Int = specSize
        // Fall back to the default size when the spec is unspecified
        if (specMode != MeasureSpec.AT_MOST && specMode != MeasureSpec.EXACTLY) {
            result = defaultWidth
        }
        return result
    }

    private fun startUp() {
        mUpAnimator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Reset the path so it is empty before drawing
        resetPath()
        // Move the path to the starting point P1
        mPath.moveTo(mStartPoint.x.toFloat(), (height / 2).toFloat())
        // Draw a Bezier line between the starting point and the end point. The control point is P2
        mPath.quadTo((width / 2).toFloat(), controlY, mEndPoint.x.toFloat(), mEndPoint.y.toFloat())
        // While controlY equals height / 2 the curve is a straight line.
        canvas.drawPath(mPath, mStrokePaint)

        // Circles at the start and end points
        canvas.drawCircle(mStartPoint.x.toFloat(), mStartPoint.y.toFloat(), 12f, mStrokePaint)
        canvas.drawCircle(mEndPoint.x.toFloat(), mEndPoint.y.toFloat(), 12f, mStrokePaint)
        // A stroke 10 wide at radius 12 covers radius 7 to 17; this white fill of radius 7 leaves
        // a coloured ring with a white centre.
        canvas.drawCircle(mStartPoint.x.toFloat(), mStartPoint.y.toFloat(), (12 - mStroke / 2).toFloat(), mFillPaint)
        canvas.drawCircle(mEndPoint.x.toFloat(), mEndPoint.y.toFloat(), (12 - mStroke / 2).toFloat(), mFillPaint)
        // Ball coordinates
        canvas.drawCircle((width / 2).toFloat(), mY, ballRadius.toFloat(), mBallPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Ball coordinates
        mY = (height / 2 - offset).toFloat()
        controlY = (height / 2).toFloat()
        // Ends sit mStroke + 10 = 20 px plus padding in from each side, on the vertical centre.
        mStartPoint = newPoint(mStroke + 10 + paddingLeft, height / 2)
        mEndPoint = newPoint(width - 10 - mStroke - paddingRight, height / 2)

        // Control the size of the offset value, make sure within range
        if (offset > height / 2 - ballRadius / 2) {
            // E.g. height 300: 200 > 150 - 20, so offset becomes 150 - 40 = 110.
            offset = height / 2 - ballRadius
        }
        // Keep the range below a third of the offset value
        if (offset <= range * 3) {
            // Continuing: 110 <= 300, so range becomes 36 - 10 = 26. Both values only ever shrink
            // and keep their new values on later layouts.
            range = offset / 3 - 10
        }

        // Built here because the ranges depend on height, which onSizeChanged sets before onLayout
        // runs.
        startAnimations()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Keep the view square using the smaller measured side
        val measureHeight: Int = measureHeight(heightMeasureSpec)
        val measureWidth: Int = measureWidth(widthMeasureSpec)

        val measureBorder = Math.min(measureHeight, measureWidth)
        setMeasuredDimension(measureBorder, measureBorder)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
    }

    fun startDown() {
        mDownAnimator.start()
    }

    // Animations stopped on detach start again when the view is attached after its first layout
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (height > 0) startAnimations()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }

    companion object {
        fun getControlPoint(startPoint: Point, endPoint: Point, bezierPoint: Point): Point {
            val controlPoint = Point(0, 0)
            controlPoint.x = ((bezierPoint.x - 0.25f * startPoint.y - 0.25f * endPoint.y) / (2 * 0.5f * 0.5f)).toInt()
            // Solves B(0.5) = 0.25·P0 + 0.5·P1 + 0.25·P2 for P1, so the curve midpoint lands on
            // bezierPoint.y; ends at 150 and target 190 give (190 - 75) / 0.5 = 230. Callers use
            // only y.
            controlPoint.y = ((bezierPoint.y - 0.25f * startPoint.y - 0.25f * endPoint.y) / (2 * 0.5f * 0.5f)).toInt()
            return controlPoint
        }

        // Update for the descending animation
        private fun onDownAnimationUpdate(view: PointLoadingView, valueAnimator: ValueAnimator) {
            // For height 300, the ball's bottom plus half the stroke (mY + 45) reaches the line at
            // 150 when mY is 105.
            view.mY = valueAnimator.animatedValue as Float
            // Straight line while the ball is above it
            if (view.mY < view.height / 2 - view.ballRadius - view.mStroke / 2) {
                view.controlY = (view.height / 2).toFloat()
                // Curve while the ball presses the line
            } else if (view.mY <= view.height / 2 + view.range && view.mY >= view.height / 2 - view.ballRadius - view.mStroke / 2) {
                // From contact on, the midpoint follows mY + 45; at the bottom, mY 176 gives
                // midpoint 221 and control y 292.
                view.controlY = getControlPoint(view.mStartPoint, view.mEndPoint, Point(view.width / 2, (view.mY + view.ballRadius + view.mStroke / 2).toInt())).y.toFloat()
            }
            // Redraw
            view.invalidate()
        }

        // Update for the ascending animation
        private fun onUpAnimationUpdate(view: PointLoadingView, valueAnimator: ValueAnimator) {
            // Ball coordinates
            view.mY = valueAnimator.animatedValue as Float
            // Curve while the ball presses the line
            if (view.mY >= view.height / 2 - view.range - view.ballRadius - view.mStroke / 2 && view.mY <= view.height / 2 + view.range
            ) {
                // Let c = height / 2 - 45, where the ball meets the flat line. This covers c -
                // range to height / 2 + range; with height 300 and range 26, mY 79 lifts the
                // midpoint to 124, above its rest at 150.
                view.controlY = getControlPoint(view.mStartPoint, view.mEndPoint, Point(view.width / 2, (view.mY + view.ballRadius + view.mStroke / 2).toInt())).y.toFloat()
                // Line rebounds above its rest position
            } else if (view.mY >= view.height / 2 - view.range - view.range / 2 - view.range - view.ballRadius - view.mStroke / 2 && view.mY < view.height / 2 - view.range - view.ballRadius - view.mStroke / 2) {
                // Mirrored about c - range, so the midpoint falls back past rest: mY 40 gives 2·79
                // - 40 + 45 = 163.
                view.controlY = getControlPoint(view.mStartPoint, view.mEndPoint, Point(view.width / 2, ((view.height / 2 - view.range - view.ballRadius - view.mStroke / 2) * 2 - view.mY + view.ballRadius + view.mStroke / 2).toInt())).y.toFloat()
            } else if ((view.mY >= view.height / 2 - view.range - view.range / 2 - view.range - view.range / 2 - view.ballRadius - view.mStroke / 2) && (view.mY < view.height / 2 - view.range - view.range / 2 - view.range - view.ballRadius - view.mStroke / 2)) {
                // Line settles back
                view.controlY = getControlPoint(view.mStartPoint, view.mEndPoint, Point(view.width / 2, (view.mY + view.range * 3 + view.ballRadius + view.mStroke / 2).toInt())).y.toFloat()
            } else {
                // Straight line
                view.controlY = (view.height / 2).toFloat()
            }

            view.invalidate()
        }
    }
}
