/*
 * Arranges children left to right in rows and wraps to a new row when the next child would pass
 * the available width. A long press picks up a child so it can be dragged to a new position.
 * Measuring and layout both walk the children in index order and skip PuppetView children. On a
 * long press, the child under the finger is hidden and a PuppetView with its bounds is added; this
 * PuppetView then follows the finger. Hovering over another visible child posts a delayed message
 * to MainHandler, which re-inserts the dragged view at that index. Up or cancel removes the
 * puppet, shows the child again and resets the shared drag fields.
 */
package com.torbeto.xdfly.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.torbeto.xdfly.utils.DrawableUtils
import java.lang.ref.WeakReference
import kotlin.math.max

class FlowLayout @JvmOverloads constructor(
    ctx: Context,
    attr: AttributeSet? =null,
    defStyleAttr: Int=0
):ViewGroup(ctx,attr,defStyleAttr){
     /**
      * Index the dragged view was last moved to in this drag; -1 means none yet, so hovering over
      * any child counts as a new position.
      */
     var position=-1
    lateinit var gestureDetector:GestureDetector
     /**
      * Touch point at ACTION_DOWN in this view's coordinates; movePuppet offsets the puppet by the
      * distance from here.
      */
     var downX=0f
     var downY=0f
     /**
      * Set by the long press and cleared on up or cancel; while false, move events do nothing.
      */
     var dragging=false
     var draggedView: View? = null
     var puppetView: PuppetView? = null

    /**
     * Reused by findChildIndexAt and created on first use, so move events do not allocate a Rect
     * each time.
     */
    var hitRect:Rect?=null
    init {
        initGesture()

    }
    /**
     * Returns [width, height]. Example: width 300, three children 120 wide and 40 high. The first
     * gives lineW 120 and lineH 40, and the second gives 240. The third reaches 360 > 300, so it
     * wraps: lineW becomes 120, retW 300 and lineH 80, giving [300, 80].
     */
    private fun computeSize(widthMeasureSpec:Int,heightMeasureSpec:Int):IntArray{
        val width=View.MeasureSpec.getSize(widthMeasureSpec)
        val height=View.MeasureSpec.getSize(heightMeasureSpec)
        var retW=0
        var lineW=0
        var lineH=0
        val count=childCount
        for (i in 0 until count) {
            val child=getChildAt(i)
            if (child is PuppetView){
                continue
            }
            val lp=child.layoutParams
            val childWidthMeasureSpec=getChildMeasureSpec(widthMeasureSpec,child.paddingLeft+child.paddingRight,lp.width)
            val childHeightMeasureSpec=getChildMeasureSpec(heightMeasureSpec,child.paddingTop+child.paddingBottom,lp.height)
            child.measure(childWidthMeasureSpec,childHeightMeasureSpec)
            // The first child only opens the first row and never wraps.
            if (i==0){
                lineW=child.measuredWidth
                lineH=child.measuredHeight
                continue
            }
            //处理换行
            if ((lineW+child.measuredWidth)>width){
                lineW=child.measuredWidth
                // After any wrap, the result width is the full available width.
                if (retW==0){
                    retW=width
                }
                // An unspecified height sets no limit on the rows.
                if (MeasureSpec.getMode(heightMeasureSpec)!=MeasureSpec.UNSPECIFIED && (lineH+child.measuredHeight)>height){
                    lineH=height
                }else{
                    lineH+=child.measuredHeight
                }
            }else{
                lineW+=child.measuredWidth
            }
        }
        // With no wrap at all, the width is the one row's width.
        retW=max(retW,lineW)
        return intArrayOf(retW,lineH)

    }


    /**
     * AT_MOST (wrap_content) shrinks to the content; EXACTLY and UNSPECIFIED take the spec size.
     */
    private fun resolveWidth(widthMode:Int,width:Int,retW:Int):Int{
        return if (widthMode == MeasureSpec.AT_MOST) {
            retW

        }else{
            width
        }
    }
    private fun resolveHeight(heightMode:Int,height:Int,retH:Int):Int{
        // AT_MOST and UNSPECIFIED (e.g. in a vertical scroll container) use the computed height.
        return if (heightMode != MeasureSpec.EXACTLY){
            retH
        }else{
            height
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode=MeasureSpec.getMode(widthMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode=MeasureSpec.getMode(heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val ret=computeSize(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = resolveWidth(widthMode, width, ret[0])
        val measuredHeight=resolveHeight(heightMode, height, ret[1])

        setMeasuredDimension(measuredWidth, measuredHeight)

    }



    /**
     * Places children from (0, 0) in index order, so a reorder by moveDraggedTo shows up here. On
     * a wrap, the top moves down by the wrapping child's own height. Puppets are skipped so their
     * position from createPuppet or movePuppet stays.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count=childCount
        var curL=0
        var curT=0
        for (i in 0 until count) {
            val child=getChildAt(i)
            if (child is PuppetView){
                continue
            }
            val w=child.measuredWidth
            val h=child.measuredHeight
            if ((curL+w)>measuredWidth){
                curL=0
                curT+=h
            }
            child.layout(curL, curT, curL+w, curT+h)
            curL+=w
        }




    }

    /**
     * Matches the event's screen point against each child's on-screen bounds and handles only the
     * first hit. If no child is hit, no puppet is made.
     */
    private fun  createPuppet(event: MotionEvent) {
        val count=childCount
        for (i in 0 until count) {
            val child=getChildAt(i)
            val xy=intArrayOf(0,0)
            child.getLocationOnScreen(xy)
            val w=child.width
            val h=child.height
            if (event.rawX<xy[0] ||event.rawX>xy[0]+w||event.rawY<xy[1]||event.rawY>xy[1]+h){
                continue
            }
            //屏蔽被拖拽的视图
            child.visibility= View.INVISIBLE

            // x and y are relative to this parent, the same frame that layout() uses.
            val left=child.x.toInt()
            val top=child.y.toInt()
            val right=left+w
            val bottom=top+h
            draggedView=child



            val puppet=PuppetView(context)
            // Keeps the starting bounds; movePuppet offsets from these, so moves do not add up.
            puppet.onAxisClone(left, top, right, bottom)
            puppet.background=DrawableUtils.createDrawable(Color.BLACK)
            addView(puppet, child.layoutParams)
            // Needed because onLayout skips PuppetView children.
            puppet.layout(left, top, right, bottom)
            puppetView=puppet
            return


        }
    }

    private fun initGesture() {
        // The handler must exist before any move event, since onTouchEvent posts to it.
        mainHandler=MainHandler(this)
        gestureDetector= GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                //释放重复创建
                if (dragging) {
                    return
                }
                createPuppet(e)

                dragging = true
            }
        })
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event so it can detect a long press; returning true keeps the
        // rest of the gesture coming here.
        gestureDetector.onTouchEvent(event)
        when(event.action){
            MotionEvent.ACTION_DOWN->{
                downX=event.x
                downY=event.y
            }
            MotionEvent.ACTION_MOVE->{
                if (!dragging){
                  return@onTouchEvent  true
                }
                if (puppetView == null) return true
                val xx=event.x.toInt()
                val yy=event.y.toInt()
                val hoveredPosition=findChildIndexAt(xx,yy)
                println("position = $hoveredPosition")
                // Only a different child index posts a move. A pending move is replaced, so with 3
                // then 4 hovered within 100 ms, only 4 is applied.
                if (-1!=hoveredPosition && position!=hoveredPosition){
                    if (mainHandler.hasMessages(0)){
                        mainHandler.removeMessages(0)
                    }
                    val msg=Message.obtain().apply {
                        what=0
                        arg1=hoveredPosition
                    }
                    mainHandler.sendMessageDelayed(msg, 100L)
                }

                puppetView?.let {
                    movePuppet(it,event.x, event.y)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL->{
                 puppetView?.let {
                     removeView(it)
                     puppetView=null
                 }
                 // Re-places the children in their new order after the drag.
                 requestLayout()
                 draggedView?.let {
                     it.visibility=View.VISIBLE
                 }
                 dragging=false
                 // The next drag starts with no applied position.
                 position=-1
            }
        }
        return true
    }

    /**
     * Example: axisL 100 with down x 50 and current x 80 gives left 130.
     */
    private fun  movePuppet(puppet: PuppetView, x:Float,y:Float){
        //计算偏移量
        val offsetX=x-downX
        val offsetY=y-downY

        //移动吉祥物View
        val left=puppet.axisL+offsetX
        val top=puppet.axisT+offsetY
        val right=puppet.axisR+offsetX
        val bottom=puppet.axisB+offsetY
        puppet.layout(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    /**
     *  通过计算X和Y轴坐标给定的点在所有的el元素的父元素里面的位置索引
     */
    private fun findChildIndexAt(x:Int,y:Int):Int{
        // getHitRect gives bounds in parent coordinates, matching event.x and event.y. The hidden
        // dragged child is skipped because it is not VISIBLE.
        val hitRect=if (hitRect!=null) hitRect else Rect().also { hitRect=it }
        val count=childCount
        for (i in 0 until count){
            val child = getChildAt(i)
            if (child is PuppetView){
                continue
            }
            if (child.visibility==View.VISIBLE){
                child.getHitRect(hitRect)
                if (hitRect!!.contains(x, y)){
                    return i
                }
            }
        }
        return -1
    }
    /**
     * Removing and re-adding at index changes the child order that onLayout follows.
     */
    private fun moveDraggedTo(index:Int){
        removeView(draggedView)
        addView(draggedView, index)
        position=index
        println("mPosition = $position")
    }
    /**
     *  主线程Handler处理UI相关操作
     */
     class MainHandler(layout: FlowLayout):Handler(Looper.getMainLooper()){
         //使用WeakReference 避免内存泄漏问题
         private val layoutRef:WeakReference<FlowLayout> =WeakReference(layout)
        override fun handleMessage(msg: Message) {
            if (0==msg.what){
                // Does nothing if the layout has already been collected.
                val layout=layoutRef?.get()?: return
                layout.moveDraggedTo(msg.arg1)
            }
        }
    }


    /**
     * Each FlowLayout has its own handler, so reorders go to the layout that is dragged in.
     */
    lateinit var mainHandler: MainHandler
}
