/*
 * Shows live telemetry from Core's monitor stream and records it for export. After monitoring
 * starts, two collectors read the shared view model while the fragment is resumed. Each non-empty
 * Monitor packet is appended to an in-memory list. It also updates eight value tiles and a large
 * readout chosen by the selected tile, and decodes the status word into fault text. Save writes
 * that list as CSV under the Record folder, and History lists those files and opens one in the
 * chart screen. The mode string is shared by the tile handlers, initState and the collector, so
 * its eight keys must match in all three places.
 */
package com.torbeto.xdfly.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.BarUtils
import com.torbeto.core.Core
import com.torbeto.core.bean.Monitor
import com.torbeto.core.ext.hex2ByteArray
import com.torbeto.core.ext.readInt16BE
import com.torbeto.core.utils.ErrorStatusUtils
import com.torbeto.core.utils.PathUtils
import com.torbeto.xdfly.R
import com.torbeto.xdfly.adapter.OnDialogSingleSelectListener
import com.torbeto.xdfly.base.BaseFragment
import com.torbeto.xdfly.databinding.FragmentDataBinding
import com.torbeto.xdfly.utils.DialogUtils
import com.torbeto.xdfly.utils.LanguageUtils
import com.floern.castingcsv.castingCSV
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.util.InputInfo
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch

/**
 * State lives only as long as the fragment instance. monitors grows with every accepted packet and
 * is never cleared in the shown code. mode starts at "rpm". csvHeaders names Monitor properties in
 * the column order of the export. connected mirrors the view model's isConnected flow.
 */
class DataFragment : BaseFragment<FragmentDataBinding>() {
    /**
     * 连接状态
     */
    private var connected = false

    /**
     * 数据包列表
     */
    private val monitors = ArrayList<Monitor>()

    /**
     * 当前状态
     */
    private var mode: String = "rpm"

    /**
     * 导出csv文件的headers
     */
    private val csvHeaders = mutableListOf(
        "rpm",
        "thInput",
        "thOutput",
        "volt",
        "current",
        "mahUsed",
        "escTemperature",
        "motorTemperature",
        "status"
    )

    /**
     * 返回
     */
    private fun onBackClick(view: View) {
        navController.navigate(R.id.navHome)
    }

    /**
     * rpm按下
     */
    private fun onRpmClick(view: View) {
        // Only a change of mode refreshes the highlight, so tapping the tile that is already
        // selected does nothing. Every tile handler below repeats this pattern with its own key.
        if (mode != "rpm") {
            mode = "rpm"
            initState()
        }
    }

    /**
     * 保存
     */
    private fun onSaveClick(view: View) {
        // An empty list means no packet has arrived since the view opened, so a failure message is
        // shown in place of the name prompt.
        if (monitors.isNotEmpty()) {
            // The file name typed here is limited to 8 characters by InputInfo, and the OK
            // listener passes the text on to saveRecord.
            DialogUtils.instance.showDialog(
                appContext,
                inputInfo = InputInfo().setMAX_LENGTH(8),
                titleRes = R.string.save,
                okRes = R.string.ok,
                okListener = { dialog, view, name -> saveRecord(dialog, view, name) },
                cancelRes = R.string.cancel,
                cancelListener = { dialog, view, name -> onSaveInputCancel(dialog, view, name) })
        } else {
            DialogUtils.instance.showDialog(
                appContext,
                titleRes = R.string.save_params_failed,
                okRes = R.string.ok,
                okListener = { dialog, view -> onSaveFailedOk(dialog, view) })
        }

    }

    /**
     * Writes every collected packet as one CSV row, with columns in csvHeaders order, to the
     * Record folder. For example, the name "run1" gives the file "run1.csv" there.
     * FileOutputStream replaces an existing file of the same name, and a null name writes nothing.
     */
    private fun saveRecord(dialog: InputDialog, view: View, name: String?): Boolean {
        name?.let {
            val stream = FileOutputStream(File(PathUtils.getFilePath("/Record/", "$name.csv")))
            castingCSV().toCSV(monitors.asSequence(), stream, Monitor::class, csvHeaders)
        }
        return false
    }


    /**
     * Both remaining listeners only return false and take no other action.
     */
    private fun onSaveInputCancel(dialog: InputDialog, view: View, name: String): Boolean {

        return false
    }

    private fun onSaveFailedOk(dialog: MessageDialog, view: View): Boolean {

        return false
    }

    /**
     * 历史记录
     */
    private fun onHistoryClick(view: View) {
        // The saved runs are the .csv files of the record folder; picking one opens it in Chart.
        val files = File(PathUtils.getFilePath("/Record/")).listFiles { f -> f.extension == "csv" }?.sortedBy { it.name } ?: listOf()
        // The names are taken from the same sorted list that onSelected indexes, so a position
        // maps straight back to its File. A missing folder makes listFiles return null and yields
        // an empty choice list.
        DialogUtils.instance.showChoiceDialog(
            appContext,
            titleRes = R.string.history,
            items = files.map { it.name }.toMutableList(),
            selected = -1,
            singleSelectListener = object : OnDialogSingleSelectListener {
                override fun onSelected(dialog: MessageDialog?, position: Int) {
                    dialog?.dismiss()
                    // The absolute path is handed to the chart destination under the key
                    // "History".
                    navController.navigate(R.id.navData_to_navChart, bundleOf("History" to files[position].path))
                }
            })
    }

    /**
     * 输入油门按下
     */
    private fun onThInputClick(view: View) {
        if (mode != "thInput") {
            mode = "thInput"
            initState()
        }
    }

    /**
     * 电机总输出按下
     */
    private fun onThOutputClick(view: View) {
        if (mode != "thOutput") {
            mode = "thOutput"
            initState()
        }
    }

    /**
     * 已用mAh按下
     */
    private fun onMahUsedClick(view: View) {
        if (mode != "mahUsed") {
            mode = "mahUsed"
            initState()
        }
    }

    /**
     * 电压按下
     */
    private fun onVoltClick(view: View) {
        if (mode != "volt") {
            mode = "volt"
            initState()
        }
    }

    /**
     * 电流按下
     */
    private fun onCurrentClick(view: View) {
        if (mode != "current") {
            mode = "current"
            initState()
        }
    }

    /**
     * 电调温度按下
     */
    private fun onEscTempClick(view: View) {
        // The temperature tiles use the short keys "esc" and "motor", not the CSV header names.
        if (mode != "esc") {
            mode = "esc"
            initState()
        }
    }

    /**
     * 电机温度
     */
    private fun onMotorTempClick(view: View) {
        if (mode != "motor") {
            mode = "motor"
            initState()
        }
    }

    /**
     * 初始化选择状态
     */
    private fun initState() {
        // At most one tile is highlighted, and exactly one when mode holds one of the eight keys
        // that this method, the handlers and the collector's when share.
        binding.mdRpm.setIsSelected(mode == "rpm")
        binding.mdThInput.setIsSelected(mode == "thInput")
        binding.mdThOutput.setIsSelected(mode == "thOutput")
        binding.mdVolt.setIsSelected(mode == "volt")
        binding.mdCurrent.setIsSelected(mode == "current")
        binding.mdEscTemp.setIsSelected(mode == "esc")
        binding.mdMotorTemp.setIsSelected(mode == "motor")
        binding.mdMahUsed.setIsSelected(mode == "mahUsed")
    }

    /**
     * 初始化data
     */
    override fun initData() {
        // Monitoring is started in Core before the collectors below subscribe.
        Core.instance.startMonitor()
        lifecycleScope.launch {
            // repeatOnLifecycle cancels both child collectors when the fragment drops below
            // RESUMED and restarts them on resume. Packets emitted while it is paused are
            // therefore never seen by this collector.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // Runs alongside the monitor collector, and each of the two child launches
                    // suspends on its own flow.
                    mainViewModel.isConnected.collect { isConnected ->
                        connected = isConnected
                    }
                }
                launch {
                    // The filter compares against a fresh Monitor() with !=, so it relies on
                    // Monitor's equals. The value onDestroyView emits is skipped by this check.
                    mainViewModel.monitor.collect { monitor ->
                        monitor.takeIf { it != Monitor() }?.let {
                            // Every packet but the view model's empty Monitor() is appended in
                            // arrival order, repeats included. This list is exactly what
                            // saveRecord exports.
                            monitors.add(monitor)
                            // Each tile gets its value with a unit suffix. For example, a volt of
                            // 12.6 shows "12.6V", and mAh used shows with the suffix "Mah".
                            binding.mdRpm.setValue(monitor.rpm.toString())
                            binding.mdThInput.setValue("${monitor.thInput}%")
                            binding.mdThOutput.setValue("${monitor.thOutput}%")
                            binding.mdMahUsed.setValue("${monitor.mahUsed}Mah")
                            binding.mdVolt.setValue("${monitor.volt}V")
                            binding.mdCurrent.setValue("${monitor.current}A")
                            binding.mdEscTemp.setValue("${monitor.escTemperature}℃")
                            binding.mdMotorTemp.setValue("${monitor.motorTemperature}℃")
                            // Copies the now text of the tile matching mode into the large
                            // readout, after every tile has been given this packet. A mode outside
                            // the eight keys leaves the readout unchanged.
                            when (mode) {
                                "rpm" -> binding.nowValue.text = binding.mdRpm.now
                                "thInput" -> binding.nowValue.text = binding.mdThInput.now
                                "thOutput" -> binding.nowValue.text = binding.mdThOutput.now
                                "volt" -> binding.nowValue.text = binding.mdVolt.now
                                "current" -> binding.nowValue.text = binding.mdCurrent.now
                                "esc" -> binding.nowValue.text = binding.mdEscTemp.now
                                "motor" -> binding.nowValue.text = binding.mdMotorTemp.now
                                "mahUsed" -> binding.nowValue.text = binding.mdMahUsed.now
                            }
                            // The locale code is compared with 1, and that boolean is the first
                            // argument of every analysis call below.
                            val lang = LanguageUtils.getInstance().getLocale()
                            // status is a hex string that is turned into bytes and read as a
                            // big-endian 16-bit value. For example, "0012" gives 0x0012, which is
                            // 18.
                            val errorStatusUtils = ErrorStatusUtils(monitor.status.hex2ByteArray().readInt16BE())
                            // When isNotStatus is true the bit checks are skipped and the state
                            // tile shows the normal string resource.
                            if (errorStatusUtils.isNotStatus()) {
                                binding.mdState.setValue(R.string.normal)
                            } else {
                                // Twelve flags are tested in fixed order, from SCP to VOLT_RANGE.
                                // Each allowed flag appends its analysis text, with " | " placed
                                // before every entry but the first. With SCP and LOW_VOLT set, for
                                // example, the result reads "SCP text | LOW_VOLT text".
                                var statusText = ""
                                if (errorStatusUtils.isAllow(errorStatusUtils.SCP)) {
                                    statusText += if (statusText.isNotEmpty()) " | ${errorStatusUtils.analysis(lang == 1, errorStatusUtils.SCP)}" else {
                                        errorStatusUtils.analysis(
                                            lang == 1,
                                            errorStatusUtils.SCP
                                        )
                                    }
                                }
                                if (errorStatusUtils.isAllow(errorStatusUtils.MOTOR_BREAK)) {
                                    statusText += if (statusText.isNotEmpty()) " | ${errorStatusUtils.analysis(lang == 1, errorStatusUtils.MOTOR_BREAK)}" else {
                                        errorStatusUtils.analysis(
                                            lang == 1,
                                            errorStatusUtils.MOTOR_BREAK
                                        )
                                    }
                                }
                                if (errorStatusUtils.isAllow(errorStatusUtils.TH_LOSS)) {
                                    statusText += if (statusText.isNotEmpty()) " | ${errorStatusUtils.analysis(lang == 1, errorStatusUtils.TH_LOSS)}" else {
                                        errorStatusUtils.analysis(
                                            lang == 1,
                                            errorStatusUtils.TH_LOSS
                                        )
                                    }
                                }
                                if (errorStatusUtils.isAllow(errorStatusUtils.TH_NOT_ZERO)) {
                                    statusText += if (statusText.isNotEmpty()) " | ${errorStatusUtils.analysis(lang == 1, errorStatusUtils.TH_NOT_ZERO)}" else {
                                        errorStatusUtils.analysis(
                                            lang == 1,
                                            errorStatusUtils.TH_NOT_ZERO
                                        )
                                    }
                                }
                                if (errorStatusUtils.isAllow(errorStatusUtils.LOW_VOLT)) {
                                    statusText += if (statusText.isNotEmpty()) " | ${errorStatusUtils.analysis(lang == 1, errorStatusUtils.LOW_VOLT)}" else {
                                        errorStatusUtils.analysis(
                                            lang == 1,
                                            errorStatusUtils.LOW_VOLT
                                        )
                                    }
                                }
                                if (errorStatusUtils.isAllow(errorStatusUtils.OTP)) {
                                    statusText += if (statusText.isNotEmpty()) " | ${errorStatusUtils.analysis(lang == 1, errorStatusUtils.OTP)}" else {
                                        errorStatusUtils.analysis(lang == 1, errorStatusUtils.OTP)
                                    }
                                }
                                if (errorStatusUtils.isAllow(errorStatusUtils.BLOCKAGE)) {
                                    statusText += if (statusText.isNotEmpty()) " | ${errorStatusUtils.analysis(lang == 1, errorStatusUtils.BLOCKAGE)}" else {
                                        errorStatusUtils.analysis(
                                            lang == 1,
                                            errorStatusUtils.BLOCKAGE
                                        )
                                    }
                                }
                                if (errorStatusUtils.isAllow(errorStatusUtils.PPM_RANGE)) {
                                    statusText += if (statusText.isNotEmpty()) " | ${errorStatusUtils.analysis(lang == 1, errorStatusUtils.PPM_RANGE)}" else {
                                        errorStatusUtils.analysis(
                                            lang == 1,
                                            errorStatusUtils.PPM_RANGE
                                        )
                                    }
                                }

                                if (errorStatusUtils.isAllow(errorStatusUtils.UART_RANGE)) {
                                    statusText += if (statusText.isNotEmpty()) " | ${errorStatusUtils.analysis(lang == 1, errorStatusUtils.UART_RANGE)}" else {
                                        errorStatusUtils.analysis(
                                            lang == 1,
                                            errorStatusUtils.UART_RANGE
                                        )
                                    }
                                }

                                if (errorStatusUtils.isAllow(errorStatusUtils.UART_LOST)) {
                                    statusText += if (statusText.isNotEmpty()) " | ${errorStatusUtils.analysis(lang == 1, errorStatusUtils.UART_LOST)}" else {
                                        errorStatusUtils.analysis(
                                            lang == 1,
                                            errorStatusUtils.UART_LOST
                                        )
                                    }
                                }

                                if (errorStatusUtils.isAllow(errorStatusUtils.CAN_LOST)) {
                                    statusText += if (statusText.isNotEmpty()) " | ${errorStatusUtils.analysis(lang == 1, errorStatusUtils.CAN_LOST)}" else {
                                        errorStatusUtils.analysis(
                                            lang == 1,
                                            errorStatusUtils.CAN_LOST
                                        )
                                    }
                                }

                                if (errorStatusUtils.isAllow(errorStatusUtils.VOLT_RANGE)) {
                                    statusText += if (statusText.isNotEmpty()) " | ${errorStatusUtils.analysis(lang == 1, errorStatusUtils.VOLT_RANGE)}" else {
                                        errorStatusUtils.analysis(
                                            lang == 1,
                                            errorStatusUtils.VOLT_RANGE
                                        )
                                    }
                                }
                                // If the word is not normal but none of the twelve flags is
                                // allowed, the tile shows the normal string instead of staying
                                // blank.
                                if (statusText.isEmpty()) {
                                    statusText = appContext.getString(R.string.normal)
                                }
                                // This branch passes a String, while the normal branch above
                                // passes a resource id to the same setValue name.
                                binding.mdState.setValue(statusText)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 初始化view
     */
    override fun initView(view: View) {
        // Adds the status bar height to the root's top margin so the header sits below the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)

        // Each button and tile only forwards the clicked view to its handler, and none of the
        // handlers use that view.
        binding.btnBack.setOnClickListener {
            onBackClick(it)
        }
        binding.mdRpm.setOnClickListener {
            onRpmClick(it)
        }
        binding.mdThInput.setOnClickListener {
            onThInputClick(it)
        }
        binding.mdThOutput.setOnClickListener {
            onThOutputClick(it)
        }
        binding.mdMahUsed.setOnClickListener {
            onMahUsedClick(it)
        }
        binding.mdVolt.setOnClickListener {
            onVoltClick(it)
        }
        binding.mdCurrent.setOnClickListener {
            onCurrentClick(it)
        }
        binding.mdEscTemp.setOnClickListener {
            onEscTempClick(it)
        }
        binding.mdMotorTemp.setOnClickListener {
            onMotorTempClick(it)
        }
        binding.btnSave.setOnClickListener {
            onSaveClick(it)
        }
        binding.btnHistory.setOnClickListener {
            onHistoryClick(it)
        }

        // Applies the starting "rpm" highlight before any tap, since the handlers refresh tiles
        // only when mode changes.
        initState()
    }

    /**
     * Resets the view model's monitor to an empty Monitor(), the exact value the collector filters
     * out. The emit runs in the fragment's lifecycleScope, not a view-bound scope, so it is
     * launched even as the view is torn down.
     */
    override fun onDestroyView() {
        lifecycleScope.launch {
            mainViewModel.monitor.emit(Monitor())
        }
        super.onDestroyView()
    }
}
