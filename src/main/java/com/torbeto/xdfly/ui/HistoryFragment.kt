/*
 * Reads the same kind of CSV log as the chart screen and shows six metrics in chart containers
 * whose gestures are linked. Rows fill six index-aligned lists. Each container holds a LineChart
 * with id itemChart, and each of those charts gets a CoupleChartGestureListener that knows the
 * other five. The lists then go to the containers' setData, all with the first color. Back
 * navigates straight to the navData destination.
 */
package com.torbeto.xdfly.ui

import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.torbeto.core.bean.Monitor
import com.torbeto.xdfly.R
import com.torbeto.xdfly.base.BaseFragment
import com.torbeto.xdfly.databinding.FragmentHistoryBinding
import com.torbeto.xdfly.widget.CoupleChartGestureListener
import com.floern.castingcsv.castingCSV
import com.github.mikephil.charting.charts.LineChart
import java.io.File
import java.io.FileInputStream

class HistoryFragment : BaseFragment<FragmentHistoryBinding>() {
    private val chartColors = mutableListOf(
        "#5470C6",
        "#91CC75",
        "#FAC858",
        "#EE6666",
        "#73C0DE",
        "#3BA272",
        "#FC8452",
        "#9A60B4",
        "#EA7CCC"
    )
    /**
     * Column names passed to the CSV reader with the Monitor class; status is listed, but no list
     * here keeps it.
     */
    private var metricNames = mutableListOf<String>("rpm", "thInput", "volt", "current", "escTemperature", "motorTemperature", "status")

    private var historyPath = ""

    private val rpmValues = mutableListOf<Int>()
    private val throttleValues = mutableListOf<Int>()
    private val voltageValues = mutableListOf<Float>()
    private val currentValues = mutableListOf<Float>()
    private val escTempValues = mutableListOf<Int>()
    private val motorTempValues = mutableListOf<Int>()

    override fun initData() {
    }

    override fun initView(view: View) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)
        // An absent "History" argument leaves an empty path, and FileInputStream then throws
        // FileNotFoundException.
        historyPath = arguments?.getString("History") ?: ""
        // toList inside the block reads every row now, so the lists below are complete before any
        // chart is filled.
        val historyList = castingCSV().fromCsvAsSequence(FileInputStream(File(historyPath)), Monitor::class, metricNames) { it.toList() }
        // A recreated view reads the file again, so the values of the last view go first.
        listOf(rpmValues, throttleValues, voltageValues, currentValues, escTempValues, motorTempValues).forEach { it.clear() }
        // Every row appends to all six lists, so index i in each list belongs to the same CSV row.
        for (row in historyList) {
            rpmValues.add(row.rpm)
            throttleValues.add(row.thInput)
            voltageValues.add(row.volt)
            currentValues.add(row.current)
            escTempValues.add(row.escTemperature)
            motorTempValues.add(row.motorTemperature)
        }
        binding.btnBack.setOnClickListener { onBackClick(it) }

        // Each container has its own child with id itemChart, so the same lookup returns six
        // different charts.
        val rpmChart = binding.ccRpm.findViewById<LineChart>(R.id.itemChart)
        val thChart = binding.ccTh.findViewById<LineChart>(R.id.itemChart)
        val voltChart = binding.ccVolt.findViewById<LineChart>(R.id.itemChart)
        val currentChart = binding.ccCurrent.findViewById<LineChart>(R.id.itemChart)
        val escChart = binding.ccEscTemp.findViewById<LineChart>(R.id.itemChart)
        val motorChart = binding.ccMotorTemp.findViewById<LineChart>(R.id.itemChart)

        // Each chart forwards its gestures to all the other charts
        val rpmGestureListener = CoupleChartGestureListener(rpmChart, mutableListOf(thChart, voltChart, currentChart, escChart, motorChart))
        val thGestureListener = CoupleChartGestureListener(thChart, mutableListOf(rpmChart, voltChart, currentChart, escChart, motorChart))
        val voltGestureListener = CoupleChartGestureListener(voltChart, mutableListOf(rpmChart,thChart, currentChart, escChart, motorChart))
        val currentGestureListener = CoupleChartGestureListener(currentChart, mutableListOf(rpmChart,thChart, voltChart, escChart, motorChart))
        val escGestureListener = CoupleChartGestureListener(escChart, mutableListOf(rpmChart,thChart, voltChart, currentChart, motorChart))
        val motorGestureListener = CoupleChartGestureListener(motorChart, mutableListOf(rpmChart,thChart, voltChart, currentChart, escChart))

        // Each chart gets the listener built with it as the first argument, which pairs it with
        // the other five.
        rpmChart.onChartGestureListener = rpmGestureListener
        thChart.onChartGestureListener = thGestureListener
        voltChart.onChartGestureListener = voltGestureListener
        currentChart.onChartGestureListener = currentGestureListener
        escChart.onChartGestureListener = escGestureListener
        motorChart.onChartGestureListener = motorGestureListener

        // setData goes to the container, not to the inner LineChart, with a title, a color and the
        // value list.
        binding.ccRpm.setData("RPM", Color.parseColor(chartColors[0]), rpmValues)
        binding.ccTh.setData("Throttle", Color.parseColor(chartColors[0]), throttleValues)
        binding.ccVolt.setData("Voltage", Color.parseColor(chartColors[0]), voltageValues)
        binding.ccCurrent.setData("Current", Color.parseColor(chartColors[0]), currentValues)
        binding.ccEscTemp.setData("ESC Temperature", Color.parseColor(chartColors[0]), escTempValues)
        binding.ccMotorTemp.setData("Motor Temperature", Color.parseColor(chartColors[0]), motorTempValues)
    }

    private fun onBackClick(view: View) {
        // Navigates to the navData destination by id, where the chart screen uses an action
        // instead.
        navController.navigate(R.id.navData)
    }
}
