/*
 * Runs the home screen: it scans for BLE devices, lists them, connects to the one the user taps
 * and shows connection progress. `initView` registers `bleListener` with `Core`, sets up the
 * buttons and binds the adapter. A pull-to-refresh, or the connect button when not connected,
 * starts a scan. Found devices go into `scannedDevices` and, wrapped as `NormalDevice`, into
 * `devices`, which feeds the adapter. The `isConnected` collector rebuilds the list through
 * `updateDeviceList`. The `updateState` collector drives the loading overlay and the failure
 * dialogs. `connected`, `scanning`, `selectedPosition` and `selectedAddress` are shared by the
 * listener, the click handlers and these collectors.
 */
package com.torbeto.xdfly.ui

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.Core
import com.torbeto.core.base.BleListener
import com.torbeto.core.bean.MyDevice
import com.torbeto.core.def.STOPPED
import com.torbeto.core.ext.bluetoothManager
import com.torbeto.xdfly.R
import com.torbeto.xdfly.adapter.BinderDevice
import com.torbeto.xdfly.base.BaseFragment
import com.torbeto.xdfly.bean.NormalDevice
import com.torbeto.xdfly.databinding.FragmentHomeBinding
import com.torbeto.xdfly.state.LoadingState
import com.torbeto.xdfly.utils.DataUtils
import com.torbeto.xdfly.utils.DialogUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kongzue.dialogx.dialogs.MessageDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.zy.multistatepage.MultiStateContainer
import com.zy.multistatepage.bindMultiState
import com.zy.multistatepage.state.SuccessState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    private lateinit var multiStateContainer: MultiStateContainer

    private var connected: Boolean = false
    private var showPolicy: Boolean = false
    private var scanning: Boolean = false

    private val adapter : BaseBinderAdapter = BaseBinderAdapter()
    /**
     * Raw scan results, kept so `updateDeviceList` can rebuild `devices` after a disconnect. It is
     * cleared when a connection is made or a new scan starts.
     */
    private var scannedDevices: MutableList<MyDevice> = mutableListOf()
    private val devices: MutableList<NormalDevice> = mutableListOf()
    /**
     * A value of -1 means no row is selected. It is reset to -1 whenever the connection drops.
     */
    private var selectedPosition: Int = -1
    private var selectedAddress: String = ""
    private val viewModel = mainViewModel

    override fun initData() {
        LogUtils.d("HomeFragment initData")
        // The collectors run only while the fragment is resumed. They are cancelled when it pauses
        // and restarted on resume.
        lifecycleScope.launch(mainDispatcher) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.version.collect { version ->
                        binding.version.text = version
                    }
                }
                launch {
                    // A missing preference is read as null and treated as false.
                    DataUtils.getInstance().readDataBool(booleanPreferencesKey("isShowPolicy")).collect { isShowPolicy ->
                        showPolicy = isShowPolicy ?: false
                    }
                }
                launch {
                    viewModel.isConnected.collect { isConnected ->
                        connected = isConnected
                        binding.btnConnect.isSelected = connected
                        // The connected device's address is passed to each `NormalDevice` built
                        // afterwards so the row can be matched to it. When disconnected it is the
                        // empty string.
                        selectedAddress = if (connected) viewModel.lastConnect.address else ""
                        // On connect the scan results are dropped. On disconnect they are kept,
                        // but the selected row is forgotten.
                        if (connected) scannedDevices.clear()
                        else selectedPosition = -1

                        binding.bleName.text = if (connected) viewModel.lastConnect.name else ""
                        binding.btnConnect.isSelected = connected
                        // Pull-to-refresh is disabled while connected, so no scan can start during
                        // a connection.
                        binding.srl.setEnableRefresh(!connected)

                        // While connected this empties the list. After a disconnect it repopulates
                        // the list from whatever `scannedDevices` still holds.
                        updateDeviceList()
                    }
                }
                launch(mainDispatcher) {
                    viewModel.updateState.collect { state ->
                        onStateChanged(state)
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.isConnected
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect { isConnected ->

                }
        }
    }

    override fun initView(view: View) {
        LogUtils.d("HomeFragment initView")

        multiStateContainer = binding.status.bindMultiState()

        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)

        Core.getInstance().setBleListener(bleListener)

        binding.btnData.setOnClickListener(::navigateToData)
        binding.btnFirmware.setOnClickListener(::navigateToFirmware)
        binding.btnParams.setOnClickListener(::navigateToParams)
        binding.btnSetting.setOnClickListener { navController.navigate(R.id.navHome_to_navSettings) }
        binding.btnConnect.setOnClickListener(::onConnectClick)

        adapter.addItemBinder(NormalDevice::class.java, BinderDevice(), BinderDevice.Differ())
        adapter.setList(devices)
        adapter.setOnItemClickListener(::onDeviceItemClick)
        binding.rvBle.adapter = adapter
        binding.srl.setOnRefreshListener(::onRefresh)
    }

    private fun navigateToData(view: View) {
        navController.navigate(R.id.navHome_to_navData)
    }

    private fun navigateToFirmware(view: View) {
        navController.navigate(R.id.navHome_to_navFirmware)
    }

    private fun navigateToParams(view: View) {
        navController.navigate(R.id.navHome_to_navParams)
    }

    private fun onConnectClick(view: View) {
        if (connected) {
            Core.getInstance().disconnect()
        } else {
            // Without a Bluetooth manager the click does nothing.
            val bluetoothManager = appContext.bluetoothManager ?: return
            if (bluetoothManager.adapter.isEnabled) {
                // Any running refresh is ended first, then a new one is started; `autoRefresh`
                // leads into `onRefresh`, which starts the scan.
                binding.srl.finishRefresh()
                binding.srl.autoRefresh()
            } else {
                DialogUtils.getInstance().showDialog(appContext, titleRes = R.string.ble_not_enabled,
                    okRes = R.string.yes, okListener = ::requestEnableBluetooth,
                    cancelRes = R.string.no, cancelListener = ::onNoClick)
            }
        }
    }

    private fun requestEnableBluetooth(dialog: MessageDialog, view: View): Boolean {
        startActivityLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        return false
    }

    private fun onNoClick(dialog: MessageDialog, view: View): Boolean {
        return false
    }

    /**
     * The scan is stopped first so that no further `onDeviceFound` call changes the list while the
     * tap is handled.
     */
    private fun onDeviceItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        binding.srl.finishRefresh()
        scanning = false
        Core.getInstance().stopScan()

        selectedPosition = position
        // The fragment's own adapter field is read here, not the `adapter` parameter.
        val device: MyDevice = (this.adapter.data[selectedPosition] as NormalDevice).device
        if (connected) {
            Core.getInstance().disconnect()
        }

        val lastConnect = viewModel.lastConnect
        // A saved password is reused only for the same address. For example, if `lastConnect`
        // holds address A with a stored password, tapping A reconnects with it. Tapping B
        // overwrites `lastConnect` with B and the default password.
        if (lastConnect.pwd.isNotEmpty() && lastConnect.address == device.address) {
            Core.getInstance().connect(lastConnect.address, lastConnect.pwd)
        } else {
            // New device: connect with the default password
            lastConnect.name = device.name
            lastConnect.address = device.address
            lastConnect.pwd = "888888"
            Core.getInstance().connect(lastConnect.address, lastConnect.pwd)
        }

        // Passing true empties the list while the connection attempt runs, whatever the value of
        // `connected`.
        updateDeviceList(true)
    }

    private fun onRefresh(layout: RefreshLayout) {
        if(!connected) {
            // A new scan starts if no scan is marked as running, or if the refresh layout is not
            // currently refreshing. Both lists are emptied before it starts.
            if(!scanning || !layout.isRefreshing) {
                scanning = true
                scannedDevices.clear()
                devices.clear()
                // A copy is passed so that later changes to `devices` do not change the list the
                // adapter diffs against.
                adapter.setDiffNewData(devices.toMutableList())
                Core.getInstance().startScan()
            }
        }
    }

    private val bleListener = object : BleListener {
        override fun onDeviceFound(result: MyDevice) {
            if (scanning) {
                // Results are deduplicated by address. Each new entry gets the next index,
                // `devices.size`, and also records the current selection.
                if (devices.find { it.device.address == result.address } == null) {
                    devices.add(NormalDevice(devices.size, result, selectedPosition, selectedAddress))
                    adapter.setDiffNewData(devices.toMutableList())
                    scannedDevices.add(result)
                }
            }
        }

        override fun onScanStatusChanged(status: Int) {
            // Only the `STOPPED` status is handled. It ends the refresh animation and lets the
            // next refresh start a new scan.
            if (status == STOPPED) {
                scanning = false
                binding.srl.finishRefresh()
            }
        }
    }

    /**
     * The function suspends because `ConnectSuccess` waits 500 ms before hiding the loading
     * overlay. Both failure states hide the overlay and show a dialog that cannot be cancelled.
     */
    private suspend fun onStateChanged(state: String) {
        LogUtils.d("HomeFragment onStateChanged $state")
        when (state) {
            "Loading" -> multiStateContainer.show(LoadingState::class.java, true) {it.setMsg(R.string.loading)}
            "Connecting" -> multiStateContainer.show(LoadingState::class.java, true) {it.setMsg(R.string.connecting)}

            "PwdFailed" -> {
                multiStateContainer.show(SuccessState::class.java, true) {}
                DialogUtils.getInstance().showDialog(appContext, titleRes = R.string.pwd_failed, okRes = R.string.ok, okListener = ::onPwdFailedConfirm, cancelable = false)
            }

            "ConnectFailed" -> {
                multiStateContainer.show(SuccessState::class.java, true) {}
                DialogUtils.getInstance().showDialog(appContext, titleRes = R.string.connect_failed, okRes = R.string.ok, okListener = ::onConnectFailedConfirm, cancelable = false)
            }

            "ConnectSuccess" -> delay(500L)

            "Disconnected" -> multiStateContainer.show(SuccessState::class.java, true) {}
        }

        // This runs after the `when` block, so the overlay is cleared only once the 500 ms delay
        // has passed.
        if (state == "ConnectSuccess") {
            multiStateContainer.show(SuccessState::class.java, true) {}
        }
    }

    private fun onPwdFailedConfirm(dialog: MessageDialog, view: View): Boolean {
        // After a wrong password, the password dialog opens for the device stored in
        // `lastConnect`.
        DialogUtils.getInstance().showPwdDialog(appContext, viewModel.lastConnect.name, viewModel.lastConnect.address)
        return false
    }

    private fun onConnectFailedConfirm(dialog: MessageDialog, view: View): Boolean {
        return false
    }

    /**
     * Rebuilds `devices` from `scannedDevices` with indices 0 to n-1. It leaves the list empty
     * while connected or when `isClear` is true, and pushes a copy to the adapter.
     */
    private fun updateDeviceList(isClear: Boolean = false) {
        devices.clear()
        if (!connected && !isClear) {
            for (i in scannedDevices.indices) {
                devices.add(NormalDevice(i, scannedDevices[i], selectedPosition, selectedAddress))
            }
        }

        adapter.setDiffNewData(devices.toMutableList())
    }
}
