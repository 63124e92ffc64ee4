/*
 * Reads one saved CSV log of motor readings, whose path comes in the "History" argument, and draws
 * six of its metrics, each in its own chart. Each row fills the six value lists at the same index.
 * Each list then goes to its chart with a title and a color from chartColors. The status column is
 * read but never drawn, and the back button leaves by the navChart_to_navData action.
 */
package com.torbeto.xdfly.ui

import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.torbeto.core.bean.Monitor
import com.torbeto.xdfly.R
import com.torbeto.xdfly.base.BaseFragment
import com.torbeto.xdfly.databinding.FragmentChartBinding
import com.floern.castingcsv.castingCSV
import java.io.File
import java.io.FileInputStream

class ChartFragment : BaseFragment<FragmentChartBinding>() {
    /**
     * Hex colors for Color.parseColor; only the first six are used, one per chart in the order the
     * charts are filled.
     */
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
     * Column names handed to the CSV reader together with the Monitor class.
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
        // With no "History" argument the path is empty, and opening a FileInputStream on File("")
        // throws FileNotFoundException.
        historyPath = arguments?.getString("History") ?: ""
        // The block turns the sequence into a list, so the whole file is parsed here, before any
        // chart gets data.
        val historyList = castingCSV().fromCsvAsSequence(FileInputStream(File(historyPath)), Monitor::class, metricNames) { it.toList() }
        // A recreated view reads the file again, so the values of the last view go first.
        listOf(rpmValues, throttleValues, voltageValues, currentValues, escTempValues, motorTempValues).forEach { it.clear() }
        for (row in historyList) {
            rpmValues.add(row.rpm)
            throttleValues.add(row.thInput)
            voltageValues.add(row.volt)
            currentValues.add(row.current)
            escTempValues.add(row.escTemperature)
            motorTempValues.add(row.motorTemperature)
        }
        binding.rpmChart.setData("RPM", Color.parseColor(chartColors[0]), rpmValues)
        binding.thChart.setData("Throttle", Color.parseColor(chartColors[1]), throttleValues)
        binding.voltChart.setData("Voltage", Color.parseColor(chartColors[2]), voltageValues)
        binding.currentChart.setData("Current", Color.parseColor(chartColors[3]), currentValues)
        binding.escChart.setData("ESC Temperature", Color.parseColor(chartColors[4]), escTempValues)
        binding.motorChart.setData("Motor Temperature", Color.parseColor(chartColors[5]), motorTempValues)
        binding.btnBack.setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(view: View) {
        navController.navigate(R.id.navChart_to_navData)
    }
}
