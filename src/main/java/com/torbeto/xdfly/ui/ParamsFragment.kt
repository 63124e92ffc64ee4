/*
 * Runs the ESC parameter screen: a two-column grid of editable parameters followed by read-only
 * record rows, a wheel picker that edits the selected parameter, and reset and save buttons. The
 * data arrives through mainViewModel flows. Once connected, each info emission requests the info
 * until a model is known, then requests the params, and non-empty params request the record. Every
 * record emission rebuilds the whole list through buildItems. Wheel picks change escParams in
 * memory, and only the save button sends them to Core. The collectors use multiStateContainer,
 * which initView creates, so initView must run before any of them emits.
 */
package com.torbeto.xdfly.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.Core
import com.torbeto.core.base.EscParams
import com.torbeto.core.bean.EscInfo
import com.torbeto.core.bean.EscRecord
import com.torbeto.core.ext.enabled
import com.torbeto.core.ext.gone
import com.torbeto.core.ext.isVisible
import com.torbeto.core.ext.now
import com.torbeto.core.ext.visible
import com.torbeto.xdfly.R
import com.torbeto.xdfly.adapter.BinderEmpty
import com.torbeto.xdfly.adapter.BinderParams
import com.torbeto.xdfly.adapter.BinderRecord
import com.torbeto.xdfly.base.BaseFragment
import com.torbeto.xdfly.bean.NormalEmpty
import com.torbeto.xdfly.bean.NormalParams
import com.torbeto.xdfly.bean.NormalRecord
import com.torbeto.xdfly.databinding.FragmentParamsBinding
import com.torbeto.xdfly.state.LoadingState
import com.torbeto.xdfly.utils.DialogUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.zy.multistatepage.MultiStateContainer
import com.zy.multistatepage.bindMultiState
import com.zy.multistatepage.state.SuccessState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date

class ParamsFragment : BaseFragment<FragmentParamsBinding>() {

    lateinit var multiStateContainer: MultiStateContainer

    /**
     * Stays 0 and is passed as the group of every parameter row, while the record rows built in
     * buildItems use group 1.
     */
    private var group = 0

    private var isConnected = false

    private val adapter = BaseBinderAdapter()

    /**
     * Replaced on each params emission, but wheel picks change its items in place, so the object
     * sent by the save button carries those unsaved edits.
     */
    private var escParams = EscParams.EscParamsItem()

    private var record = EscRecord()

    /**
     * Index into escParams.items of the parameter the wheel is editing, or -1 before any click;
     * the wheel listener writes to this index.
     */
    private var wheelItemPos = -1

    /**
     * Adapter position of the highlighted row, or -1 for none. buildItems compares it with the
     * parameter index, which works because parameter rows sit first in the list, so a row's
     * position equals its index.
     */
    private var selectedPosition = -1

    private var info = EscInfo()

    override fun initData() {
        try {
            lifecycleScope.launch {
                // The collectors below run only while the fragment is resumed; they are cancelled
                // on pause and started again on resume, so every flow is collected anew.
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    launch {
                        mainViewModel.isConnected.collect {
                            isConnected = it
                            // A disconnect closes the wheel and replaces any loading state with
                            // the success state, so the screen is not left spinning for a reply
                            // that cannot come.
                            if (!isConnected) {
                                binding.wheel.gone()
                                multiStateContainer.show<SuccessState>(true) {}
                            }
                            binding.btnReset.enabled(isConnected)
                            binding.btnSave.enabled(isConnected)
                        }
                    }

                    launch {
                        mainViewModel.params.collect {
                            escParams = it
                            // An empty list means the params are not loaded yet, so the record is
                            // asked for only after the params exist.
                            if (escParams.items.isNotEmpty()) {
                                Core.instance.startGetEscRecord()
                            }
                        }
                    }

                    launch {
                        mainViewModel.escRecord.collect {
                            record = it
                            // The success state is shown only when the connection, model and
                            // params are all present; otherwise the current state is kept. The
                            // list is still rebuilt, and the adapter diffs it with the Differ
                            // callbacks registered in initView.
                            if (isConnected && info.model.isNotEmpty() && escParams.items.isNotEmpty())
                                multiStateContainer.show<SuccessState>(true) {}
                            binding.model.setValue(info.model)
                            binding.hardware.setValue(info.hardware)
                            binding.firmware.setValue(info.firmware)
                            adapter.setDiffNewData(buildItems().toMutableList())
                        }
                    }

                    launch(mainDispatcher) {
                        mainViewModel.escInfo.collect {
                            info = it
                            // Connected but no model yet: keep requesting the ESC info
                            if (isConnected && info.model.isEmpty()) {
                                multiStateContainer.show<LoadingState>(true) {
                                    it.setMsg(R.string.loading)
                                }
                                // The wait makes the info and params requests at most one per
                                // emission, 200 ms apart; collect handles emissions one at a time,
                                // so any that arrive during the wait are processed afterwards.
                                delay(200)
                                Core.instance.startGetInfo()
                            } else {
                                // Reached once the model is known or the connection is down. A
                                // connected screen without params asks for them, and their arrival
                                // in turn triggers the record request.
                                if (isConnected && escParams.items.isEmpty()) {
                                    multiStateContainer.show<LoadingState>(true) {
                                        it.setMsg(R.string.loading)
                                    }
                                    delay(200)
                                    Core.instance.startGetParams()
                                } else {
                                    multiStateContainer.show<SuccessState>(true) {}
                                }
                            }
                        }
                    }

                    launch {
                        mainViewModel.updateState.collect {
                            // Matched against exact strings; any other value is ignored.
                            when (it) {
                                "Factory Params failed" -> {
                                    DialogUtils.instance.showDialog(
                                        appContext,
                                        messageRes = R.string.factory_reset_failed,
                                        okRes = R.string.ok,
                                        okListener = { _, _ -> false }
                                    )
                                }

                                "Factory Params successfully" -> {
                                    // Confirming the factory-reset result reloads the params,
                                    // which flows on through the params collector into a fresh
                                    // record request and list rebuild.
                                    DialogUtils.instance.showDialog(
                                        appContext,
                                        messageRes = R.string.factory_reset_success,
                                        okRes = R.string.ok,
                                        okListener = { dialog, v ->
                                            multiStateContainer.show<LoadingState>(true) {
                                                it.setMsg(R.string.loading)
                                            }
                                            Core.instance.startGetParams()
                                            false
                                        }
                                    )
                                }

                                "Save Params failed" -> {
                                    DialogUtils.instance.showDialog(
                                        appContext,
                                        messageRes = R.string.save_params_failed,
                                        okRes = R.string.ok,
                                        okListener = { _, _ -> false }
                                    )
                                }

                                "Save Params successfully" -> {
                                    DialogUtils.instance.showDialog(
                                        appContext,
                                        messageRes = R.string.save_params_success,
                                        okRes = R.string.ok,
                                        okListener = { _, _ -> false }
                                    )
                                }
                            }
                        }
                    }

                }
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    override fun initView(view: View) {
        multiStateContainer = binding.status.bindMultiState()
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)
        binding.btnBack.setOnClickListener {
            navController.navigate(R.id.navParams_to_navHome)
        }
        adapter.addItemBinder(NormalParams::class.java, BinderParams(), BinderParams.Differ())
        adapter.addItemBinder(NormalRecord::class.java, BinderRecord(), BinderRecord.Differ())
        adapter.addItemBinder(NormalEmpty::class.java, BinderEmpty(), BinderEmpty.Differ())
        // Every row is a NormalParams, including the record rows, which the isEnabled check below
        // rejects.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position] as NormalParams
            if (!item.isEnabled) return@setOnItemClickListener
            // Clicking the row whose wheel is already open closes it and keeps the highlight;
            // clicking it again while the wheel is hidden reopens it.
            if (wheelItemPos == item.pos && binding.wheel.isVisible()) {
                binding.wheel.gone()
                return@setOnItemClickListener
            }

            // For parameter rows, pos is the index in escParams.items, and it also equals the
            // adapter position used in the notify call below.
            wheelItemPos = item.pos
            // The first selection only highlights the new row. A different row moves the highlight
            // with "isSelected" payloads, so only the affected rows rebind.
            if (selectedPosition == -1) {
                selectedPosition = position
                item.selected = true
                adapter.notifyItemChanged(position, "isSelected")
            }else if (selectedPosition != position) {
                (adapter.data[selectedPosition] as NormalParams).selected = false
                adapter.notifyItemChanged(selectedPosition, "isSelected")
                selectedPosition = position
                (adapter.data[selectedPosition] as NormalParams).selected = true
                adapter.notifyItemChanged(selectedPosition, "isSelected")
            }

            if (binding.wheel.visibility == View.GONE) {
                binding.wheel.visible()
            }
            // The wheel lists the item's rendered options and starts at the option index stored in
            // now.
            binding.wheel.setData(item.item.Render())
            binding.wheel.setSelectedItemPosition(item.item.now, false)
            // The listener is replaced on every click. It stores the picked index into escParams
            // and refreshes only that row with the "now" payload. Nothing reaches the ESC until
            // Save.
            binding.wheel.setOnItemSelectedListener { view, str, index ->
                LogUtils.d("${Date().now()} OnItemSelected: $index")
                escParams.items[wheelItemPos].now = index
                adapter.notifyItemChanged(wheelItemPos, "now")
            }
        }
        // Two columns. SpecialSpanSizeLookup lets a row take one column or the full width.
        val manager = GridLayoutManager(appContext, 2)
        manager.spanSizeLookup = SpecialSpanSizeLookup()
        binding.rvSettings.layoutManager = manager
        binding.rvSettings.adapter = adapter
        binding.btnReset.setOnClickListener {
            if (isConnected) {
                // The dialog opens only while connected, and the buttons are disabled while
                // disconnected anyway. Confirming closes the wheel before the reset starts.
                DialogUtils.instance.showDialog(
                    appContext,
                    R.string.factory_reset_tips,
                    okListener = { _, _ ->
                        binding.wheel.gone()
                        Core.instance.startFactoryParams()
                        false
                    },
                    okRes = R.string.yes,
                    cancelRes = R.string.no,
                    cancelListener = { _, _ -> false })
            }
        }
        // Sends the current in-memory escParams, including every wheel edit made since the last
        // params emission.
        binding.btnSave.setOnClickListener {
            if (isConnected) {
                DialogUtils.instance.showDialog(
                    appContext,
                    R.string.save_params_tips,
                    okListener = { _, _ ->
                        binding.wheel.gone()
                        Core.instance.startSaveParams(escParams)
                        false
                    },
                    okRes = R.string.yes,
                    cancelRes = R.string.no,
                    cancelListener = { _, _ -> false })
            }
        }
    }

    /**
     * Flattens escParams.items into one row per parameter and appends five record rows after the
     * last one. It returns an empty list, with no record rows, when there are no params.
     */
    fun buildItems(): List<Any> {
        LogUtils.d("${Date().now()} Size: ${escParams.items.size}")
        val list = ArrayList<Any>()
        if (escParams.items.isEmpty()) return list
        (0 until escParams.items.size).forEach {
            val item = escParams.items[it]
            // The last parameter takes both columns when its index is even, so it does not sit
            // beside a record row. With 5 items, indexes 0–3 fill two rows and index 4 is full
            // width. With 4 items, index 3 is odd and pairs with index 2.
            if (it == escParams.items.size - 1) {
                when (it % 2) {
                    0 -> list.add(
                        NormalParams(group, it, item, isConnected, true, selected = if (selectedPosition == -1) false else selectedPosition == it, spanSize = 2)
                    )

                    else -> list.add(
                        NormalParams(group, it, item, isConnected, true, selected = if (selectedPosition == -1) false else selectedPosition == it, spanSize = 1)
                    )
                }
                // After the last parameter, append the read-only ESC record entries
                val maxRpmRow = appContext.getString(R.string.max_rpm) to mutableListOf(
                    if (record.rpmFlag == 0)
                        "--"
                    else
                        "${record.maxRpm} * 1000"
                )
                // An rpmFlag of 0 shows "--" in place of the maximum RPM. Otherwise maxRpm 12
                // shows as "12 * 1000".
                list.add(NormalParams(1, 0, EscParams.Item(0, maxRpmRow.first, -1, 0, 0, 0, 0, maxRpmRow.second), isConnected, false, selected = false))
                val minVoltageRow = appContext.getString(R.string.min_voltage) to mutableListOf(
                    "${record.minVoltage}V"
                )
                list.add(NormalParams(1, 1, EscParams.Item(1, minVoltageRow.first, -1, 0, 0, 0, 0, minVoltageRow.second), isConnected, false, selected = false))
                val motorTemperatureRow = appContext.getString(R.string.max_motor_temperature) to mutableListOf(
                    "${record.motorTemperature}℃"
                )
                list.add(NormalParams(1, 2, EscParams.Item(2, motorTemperatureRow.first, -1, 0, 0, 0, 0, motorTemperatureRow.second), isConnected, false, selected = false))
                val mosTemperatureRow = appContext.getString(R.string.max_mos_temperature) to mutableListOf(
                    "${record.mosTemperature}℃"
                )
                list.add(NormalParams(1, 3, EscParams.Item(3, mosTemperatureRow.first, -1, 0, 0, 0, 0, mosTemperatureRow.second), isConnected, false, selected = false))
                // The stored value is multiplied by 10 for display, so maxCurrent 12 shows as
                // "120A".
                val maxCurrentRow = appContext.getString(R.string.max_current) to mutableListOf(
                    "${record.maxCurrent * 10}A"
                )
                list.add(NormalParams(1, 4, EscParams.Item(4, maxCurrentRow.first, -1, 0, 0, 0, 0, maxCurrentRow.second), isConnected, false, selected = false))
            } else
                list.add(
                    NormalParams(group, it, item, isConnected, true, selected = if (selectedPosition == -1) false else selectedPosition == it, spanSize = 1)
                )
        }
        // Rebuilt from scratch on each call, so the selected flags come from selectedPosition and
        // not from the previous rows.
        return list
    }

    /**
     * NormalParams rows report their own spanSize of 1 or 2. Any other item, including
     * NormalEmpty, gets 0.
     */
    inner class SpecialSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when (adapter.data[position] is NormalParams) {
                true -> (adapter.data[position] as NormalParams).spanSize
                false -> when (adapter.data[position] is NormalEmpty) {
                    true -> 0
                    false -> 0
                }
            }
        }
    }
}
