/*
 * Compound view of a checkable name and a LineChart. The constructor inflates combo_chart into
 * itself and reads the name's text, color and size from the ComboChart attributes. It then wires a
 * click on the name to flip its checked state and the chart's visibility. setData replaces the
 * chart's content with a single line set.
 */
package com.torbeto.xdfly.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.torbeto.core.ext.gone
import com.torbeto.xdfly.R

/**
 * MPAndroidChart twin of ComboHChart: a name that shows or hides its line chart when tapped.
 */
class ComboChart @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(ctx, attrs, defStyleAttr) {
    private val itemName: AppCompatCheckedTextView
    private val chartView: LineChart
    private var nameColor = Color.WHITE

    init {
        LayoutInflater.from(ctx).inflate(R.layout.combo_chart, this)
        itemName = this.findViewById(R.id.itemName)
        chartView = this.findViewById(R.id.itemChart)

        val typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.ComboChart)
        val name = typedArray.getString(R.styleable.ComboChart_ccName) ?: ""
        nameColor = typedArray.getColor(R.styleable.ComboChart_ccNameColor, Color.WHITE)
        // The default keeps the size set by the layout. getDimension returns pixels, hence
        // COMPLEX_UNIT_PX below.
        val nameSize = typedArray.getDimension(R.styleable.ComboChart_ccNameSize, itemName.textSize)
        // All the values are already copied into locals, so the array can be recycled before they
        // are applied.
        typedArray.recycle()

        itemName.text = name
        itemName.setTextColor(nameColor)
        itemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize)

        itemName.setOnClickListener {
            itemName.isChecked = !itemName.isChecked
            // The chart's visibility follows the new checked state, which is passed negated to
            // gone.
            chartView.gone(!itemName.isChecked)
            invalidate()
        }
    }

    /**
     * Entry x values are the list indices, and y values are the numbers as floats.
     */
    fun setData(name: String, color: Int, data: List<Number>) {
        // For example, data 3, 5.5 gives the entries (0, 3) and (1, 5.5). Each call builds a new
        // LineData, so the previous set is dropped.
        val values = ArrayList<Entry>()
        for (i in data.indices) {
            values.add(Entry(i.toFloat(), data[i].toFloat()))
        }
        val dataSet = LineDataSet(values, name)
        dataSet.color = color
        chartView.data = LineData(dataSet)
        chartView.invalidate()
    }
}
