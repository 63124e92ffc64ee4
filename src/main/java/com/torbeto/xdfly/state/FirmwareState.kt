/*
 * Page shown before a firmware update: it displays the escInfo model, hardware and firmware
 * values, the local database version from RoomUtils, and a list of firmware entries to pick from.
 * onMultiStateViewCreate binds the views, registers BinderFirmware for NormalItem rows, and runs
 * checkVersion once. setEscInfo clears the list, and asks Core for info when connected but the
 * model is blank. checkVersion fills the list only when connected and a model is known. Tapping a
 * row stores its string in target and then forwards the tap to the updateClick listener.
 */
package com.torbeto.xdfly.state

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torbeto.core.Core
import com.torbeto.core.bean.EscInfo
import com.torbeto.core.utils.RoomUtils
import com.torbeto.xdfly.R
import com.torbeto.xdfly.adapter.BinderFirmware
import com.torbeto.xdfly.bean.NormalItem
import com.torbeto.xdfly.widget.MyItemText
import com.chad.library.adapter.base.BaseBinderAdapter
import com.zy.multistatepage.MultiState
import com.zy.multistatepage.MultiStateContainer

/**
 * 固件更新前的初始状态
 */
class FirmwareState : MultiState() {
    private val adapter = BaseBinderAdapter()
    private lateinit var modelText: TextView
    private lateinit var hardwareItem: MyItemText
    private lateinit var firmwareItem: MyItemText
    private lateinit var databaseItem: MyItemText
    private lateinit var checkButton: TextView
    private lateinit var firmwareList: RecyclerView
    private var escInfo: EscInfo = EscInfo()
    private var connected = false
    private var updateClick: View.OnClickListener? = null
    /**
     * Holds the string of the last tapped row so the updateClick listener can read it.
     */
    var target = ""

    private fun onFirmwareClick(firmware: String, view: View) {
        // Assigned before the callback runs, so the listener sees the newly chosen entry rather
        // than the previous one.
        target = firmware
        updateClick?.onClick(view)
    }

    private fun createEmptyList(): List<Any> {
        return ArrayList()
    }

    /**
     * Needs the views bound first, because databaseItem is lateinit. When the firmware query is
     * skipped, the list keeps whatever it held before.
     */
    public fun checkVersion() {
        // 检测本地版本号
        val info = RoomUtils.getInstance().checkLocal(true)
        databaseItem.setValue(info.versionName)
        // 检测可更新固件版本
        if (connected && escInfo.model.isNotEmpty())
            setFirmwares(
                RoomUtils.getInstance().getFirmwares(escInfo.model, escInfo.hardware)
            )
    }

    override fun onCreateMultiStateView(
        context: Context,
        inflater: LayoutInflater,
        container: MultiStateContainer
    ): View {
        return inflater.inflate(R.layout.state_firmware, container, false)
    }

    override fun onMultiStateViewCreate(view: View) {
        modelText = view.findViewById(R.id.model)
        hardwareItem = view.findViewById(R.id.hardware)
        firmwareItem = view.findViewById(R.id.firmware)
        databaseItem = view.findViewById(R.id.database)
        checkButton = view.findViewById(R.id.btnCheck)
        firmwareList = view.findViewById(R.id.rvFirmware)
        adapter.addItemBinder(
            NormalItem::class.java,
            BinderFirmware(),
            BinderFirmware.Differ()
        )
        // Starts with an empty list so the adapter has data before the RecyclerView is attached.
        adapter.setList(createEmptyList())
        firmwareList.adapter = adapter

        checkVersion()
    }

    fun setCheckClick(onClick: View.OnClickListener) {
        // checkButton is lateinit, so this only works after onMultiStateViewCreate has run.
        this.checkButton.setOnClickListener(onClick)
    }

    fun setEscInfo(escInfo: EscInfo) {
        this.escInfo = escInfo
        modelText.text = escInfo.model
        hardwareItem.setValue(escInfo.hardware)
        firmwareItem.setValue(escInfo.firmware)
        // Each new escInfo clears the old rows, so entries from a previous device never linger.
        // checkVersion must be called again to refill the list.
        adapter.setDiffNewData(createEmptyList().toMutableList())

        // With a live connection but no model, the page has nothing to query by, so it asks Core
        // to fetch the info again.
        if (connected && escInfo.model.isEmpty()) {
            Core.getInstance().startGetInfo()
        }
    }

    fun setFirmwares(firmwares: List<String>) {
        val firmwareItems: MutableList<NormalItem> = ArrayList()
        // Each string becomes one row named by that string. Its click lambda captures the same
        // string, so with ["a", "b"] tapping the second row sets target to "b".
        for (url in firmwares) {
            firmwareItems.add(NormalItem(
                itemName = url,
                onclick = { v: View ->
                    onFirmwareClick(
                        url,
                        v
                    )
                }
            ))
        }
        // The new rows are diffed against the current ones with the BinderFirmware.Differ
        // registered at creation.
        adapter.setDiffNewData(firmwareItems.toMutableList())
    }

    fun setIsConnected(isConnected: Boolean) {
        // Only stores the flag; nothing is refreshed until setEscInfo or checkVersion runs.
        connected = isConnected
    }

    fun setUpdateClick(onClick: View.OnClickListener) {
        updateClick = onClick
    }
}
