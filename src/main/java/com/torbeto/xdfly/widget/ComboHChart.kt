/*
 * Builds a titled line chart: a checkable title above a hellocharts LineChartView, styled from XML
 * attributes. Tapping the title flips its checked state and passes the unchecked state to gone on
 * the chart. setupChart fixes the axes and a window of 0 to 50 across and 0 to 150 up. setData
 * later replaces the chart data with one line and reuses the same two axis objects, so their
 * styling carries over.
 */
package com.torbeto.xdfly.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.torbeto.core.ext.gone
import com.torbeto.xdfly.R

import lecho.lib.hellocharts.gesture.ContainerScrollType
import lecho.lib.hellocharts.model.Axis
import lecho.lib.hellocharts.model.Line
import lecho.lib.hellocharts.model.LineChartData
import lecho.lib.hellocharts.model.PointValue
import lecho.lib.hellocharts.model.Viewport
import lecho.lib.hellocharts.view.LineChartView

class ComboHChart @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(ctx, attrs, defStyleAttr){
    /**
     * Shared by the placeholder data and every setData call, which only renames axisY.
     */
    private val axisX = Axis()
    private val axisY = Axis()
    private lateinit var itemName : AppCompatCheckedTextView
    private lateinit var chartView : LineChartView
    private var nameColor = Color.WHITE
    init {
        LayoutInflater.from(ctx).inflate(R.layout.combo_hchart, this)
        itemName = this.findViewById(R.id.itemName)
        chartView = this.findViewById(R.id.itemChart)

        // The styled attributes must be recycled, which happens below once all three are read.
        val typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.ComboHChart)
        val name = typedArray.getString(R.styleable.ComboHChart_cchName)
            ?: ""
        nameColor = typedArray.getColor(R.styleable.ComboHChart_cchNameColor, Color.WHITE)
        // getDimension yields pixels, which is why the size is applied with COMPLEX_UNIT_PX; the
        // fallback is the title's current size.
        val nameSize = typedArray.getDimension(R.styleable.ComboHChart_cchNameSize, itemName.textSize)
        typedArray.recycle()

        itemName.text = name
        itemName.setTextColor(nameColor)
        itemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize)

        itemName.setOnClickListener {
            itemName.isChecked = !itemName.isChecked
            chartView.gone(!itemName.isChecked)
            invalidate()
        }
        setupChart()
   }

    private fun setupChart(){
        axisY.setLineColor(Color.parseColor("#aab2bd"))
        axisY.setTextColor(Color.parseColor("#aab2bd"))
        axisX.setLineColor(Color.parseColor("#aab2bd"))
        // The cast picks the list overload, giving data with no lines, only the axes.
        val data = LineChartData(null as List<Line>?)
        data.axisYLeft = axisY
        data.axisXBottom = axisX
        chartView.lineChartData = data
        val viewport = Viewport()
        viewport.top = 150f
        viewport.bottom = 0f
        viewport.left = 0f
        viewport.right = 50f
        // The empty data above left an invalid maximum viewport; the window is the maximum too.
        chartView.maximumViewport = viewport
        chartView.setCurrentViewportWithAnimation(viewport)

        chartView.setInteractive(false)
        chartView.setScrollEnabled(true)
        chartView.setValueTouchEnabled(true)
        chartView.isFocusableInTouchMode = true
        // With calculation off, setData leaves the 0 to 50 by 0 to 150 window in place, so points
        // outside it are not in view.
        chartView.setViewportCalculationEnabled(false)
        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL)

        chartView.startDataAnimation()
    }

    /**
     * Point x values are the list indices, and y values are the numbers as floats. An empty list
     * yields a line with no points. The line takes the colour, and the y axis the name.
     */
    fun setData(name: String, color: Int, data : List<Number>){
        // Each value becomes a point at its list index; [3, 7.5] gives (0, 3) and (1, 7.5).
        val  values = ArrayList<PointValue>()
        for(i in 0 until data.size){
            values.add(PointValue(i.toFloat(), data[i].toFloat()))
        }
        val line = Line(values)
        line.setColor(color)
        axisY.setName(name)

        val lines = ArrayList<Line>()
        lines.add(line)
        val chartData = LineChartData(lines)
        chartData.axisYLeft = axisY
        chartData.axisXBottom = axisX

        // Assigning new data drops the previous line, so only the line from the latest call is
        // shown.
        chartView.lineChartData = chartData
    }
}
