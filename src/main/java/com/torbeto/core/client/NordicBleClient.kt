/*
 * Runs one BLE link through the Nordic BLE library: it scans for advertisers, connects with a
 * bounded number of retries and writes data, and reports each state change to a single
 * BaseListener. The companion's shared instance holds all state, and setListener must be called
 * first, because scan, connect and every callback use the lateinit listener. scan sends
 * scanCallback results to onDeviceFound, and a Runnable on the main looper stops the scan after
 * scanPeriod. connect stops any scan, attaches connectionObserver and hands the device to
 * mBleManager; the observer's callbacks set isConnected and report statuses. sendData writes
 * through mBleManager on the pool, splitting large payloads.
 */
package com.torbeto.core.client

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.torbeto.core.base.BaseListener
import com.torbeto.core.base.Constant
import com.torbeto.core.base.DataAct
import com.torbeto.core.base.DataBuffer
import com.torbeto.core.base.SubPackageOnce
import com.torbeto.core.bean.MyDevice
import com.torbeto.core.def.CONNECTING
import com.torbeto.core.def.CONNECT_FAILED
import com.torbeto.core.def.CONNECT_FAIL_TYPE_NOT_DEVICE
import com.torbeto.core.def.CONNECT_SUCCESS
import com.torbeto.core.def.DISCONNECTED
import com.torbeto.core.def.SCANNING
import com.torbeto.core.def.STOPPED
import com.torbeto.core.ext.getBluetoothAdapter
import com.torbeto.core.ext.error
import com.torbeto.core.ext.now
import com.torbeto.core.ext.toHexString
import com.torbeto.core.utils.BleUtils
import com.torbeto.core.utils.ParsedAd

import java.util.Date
import java.util.concurrent.Executors

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import no.nordicsemi.android.ble.observer.ConnectionObserver
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult

class NordicBleClient : Client, CoroutineScope {

    /**
     * connect and sendData both use this pool of eight threads, so separate sendData calls run as
     * separate coroutines.
     */
    private val ioDispatcher =
        Executors.newFixedThreadPool(8).asCoroutineDispatcher()

    private lateinit var listener: BaseListener
    internal val mBleManager: MyBleManager
    private val scanner: BluetoothLeScannerCompat
    private val dataBuffer: DataBuffer = DataBuffer.instance
    private val handler: Handler = Handler(Looper.getMainLooper())

    private var address: String = ""
    /**
     * This retry counter returns to 0 when disconnect was called, when retries run out, and when
     * the device becomes ready.
     */
    private var fail = 0
    private val failMax = 3

    private var maxLength = 20
    private var isConnected = false
    /**
     * disconnect sets this, and the fail handler reads it to decide against retrying.
     */
    private var isExit = false

    /**
     * The flag flips before the scanner call, so repeated start or stop requests act only once.
     */
    private var isScanning = false


    init {
        this.mBleManager = MyBleManager(Utils.getApp())
        this.scanner = BluetoothLeScannerCompat.getScanner()
    }

    /**
     * An empty address reports the not-device failure at once, and a call while already connected
     * returns with no report. A running scan is stopped before the attempt is queued.
     */
    override fun connect(address: String, pwd: String) {
        if (address.isEmpty()) {
            listener.onConnectStatusChanged(CONNECT_FAIL_TYPE_NOT_DEVICE)
            return
        }
        if (isConnected) return
        if (isScanning) {
            scan(false)
        }
        this.address = address
        launch(ioDispatcher) {
            delay(200)
            isExit = false
            dataBuffer.init()
            // The observer is attached before the connect request, so onDeviceConnecting and the
            // other callbacks for this attempt reach this client.
            mBleManager.setConnectionObserver(connectionObserver)
            // Each attempt is bounded by the 30000 ms timeout below. With failMax 3 there are at
            // most four attempts, so giving up can take a little over 4 × 30 s.
            mBleManager.connect(getBluetoothAdapter(Utils.getApp()).getRemoteDevice(address))
                .fail { _, status ->
                    LogUtils.e("${Date().now()} Could not connect ble: ${status.error()}")
                    // A failed attempt retries through connect itself, with the same 200 ms delay
                    // and the same isConnected check, unless disconnect was called meanwhile. The
                    // fail count lives on this instance, so after failMax (3) retries status 17 is
                    // reported instead.
                    if (isExit) {
                        fail = 0
                    } else if (fail < failMax) {
                        fail++
                        connect(address, pwd)
                    } else {
                        fail = 0
                        listener.onConnectStatusChanged(CONNECT_FAILED)
                    }
                }.timeout(30000).enqueue()
        }
    }

    /**
     * isExit is set before the disconnect request is queued, so a failure delivered afterwards is
     * not retried.
     */
    override fun disconnect() {
        LogUtils.d("${Date().now()} disconnect")
        isExit = true
        mBleManager.disconnect().enqueue()
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + Job()

    companion object {
        // SYNCHRONIZED makes threads that race on first access share one instance; Java callers
        // reach it through obtain().
        val instance: NordicBleClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NordicBleClient()
        }
        @JvmName("obtain")
        fun getInstance() = instance
    }

    /**
     * scanPeriod is in milliseconds for the main-looper Runnable. For example, 10000 ends the scan
     * after 10 s unless scan(false) comes first.
     */
    override fun scan(isStart: Boolean, scanPeriod: Long) {

        if (isStart) {
            try {
                if (!isScanning) {
                    // Starting a scan clears isConnected, so a following connect call is not
                    // skipped.
                    isConnected = false
                    isScanning = true
                    scanner.startScan(scanCallback)
                    handler.postDelayed(scanRunnable, scanPeriod)
                    listener.onScanStatusChanged(SCANNING)
                }
            } catch (e: Exception) {
                LogUtils.e("${Date().now()} Ble startScan ${e}")
            }
        } else {
            try {
                if (isScanning) {
                    isScanning = false
                    scanner.stopScan(scanCallback)
                    // Removing the pending Runnable keeps one left over from this scan from
                    // stopping a later scan early.
                    handler.removeCallbacks(scanRunnable)
                    listener.onScanStatusChanged(STOPPED)
                }
            } catch (e: Exception) {
                LogUtils.e("${Date().now()} Ble stopScan ${e}")
            }
        }
    }

    /**
     * Payloads no larger than Constant.PACKET_SIZE go out in one write; larger ones are split by
     * DataAct.splitData and written in order.
     */
    override fun sendData(data: ByteArray): Boolean {
        return try {
            launch(ioDispatcher) {
                if (data.size <= Constant.PACKET_SIZE) {
                    mBleManager.writeData(data)
                } else {
                    val packages = DataAct.splitData(data)
                    packages.forEach {
                        // The pause comes before every chunk, the first included, so five chunks
                        // take at least 150 ms.
                        delay(30)
                        mBleManager.writeData(it)
                        LogUtils.d("${Date().now()} data write split. data[${it.size}]=${it.toHexString()}")
                    }
                }
            }
            // true only means the coroutine was launched; write results inside it do not change
            // this value.
            true
        } catch (e: Exception) {
            LogUtils.e(e.message)
            false
        }
    }

    /**
     * One listener is shared with mBleManager and SubPackageOnce, so all of them report to the
     * same receiver.
     */
    override fun setListener(listener: BaseListener) {
        this.listener = listener
        mBleManager.setListener(listener)
        SubPackageOnce.instance.setListener(listener)
    }

    override fun setMaxLength(max: Int) {
        this.maxLength = max
    }

    /**
     * Only advertisements whose parsed record has a local name reach onDeviceFound, with RSSI
     * formatted as text such as "-60 dBm".
     */
    private val scanCallback: ScanCallback = object : ScanCallback() {
        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            val scanRecord = result.scanRecord
            if (scanRecord != null) {
                val bytes = scanRecord.bytes
                if (bytes != null) {
                    val parsedAd = ParsedAd()
                    BleUtils.parseScanRecodeData(parsedAd, bytes)
                    parsedAd.localName?.let { name ->
                        val mac = result.device.address
                        val rssi = "${result.rssi} dBm"
                        listener.onDeviceFound(MyDevice(name, mac, rssi))
                    }
                }
            }
        }

        override fun onBatchScanResults(results: List<ScanResult>) {
            LogUtils.d("${Date().now()} Ble onBatchScanResults : $results")
        }

        override fun onScanFailed(errorCode: Int) {
            LogUtils.e("${Date().now()} Ble onScanFailed : $errorCode")
            listener.onScanStatusChanged(STOPPED)
        }
    }

    private val scanRunnable = Runnable {
        if (isScanning) {
            scan(false)
        }
    }
    /**
     * onDeviceConnected only sets isConnected; CONNECT_SUCCESS is reported when the device becomes
     * ready.
     */
    private val connectionObserver = object : ConnectionObserver {
        override fun onDeviceConnected(device: BluetoothDevice) {
            LogUtils.d("${Date().now()} ConnectionObserver : onDeviceConnected")
            isConnected = true
        }

        override fun onDeviceConnecting(device: BluetoothDevice) {
            LogUtils.d("${Date().now()} ConnectionObserver : onDeviceConnecting")
            listener.onConnectStatusChanged(CONNECTING)
        }

        override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
            LogUtils.d("${Date().now()} ConnectionObserver : onDeviceDisconnected")
            // DISCONNECTED is reported here only for a link that had connected, and isConnected is
            // cleared so that a second disconnect callback reports nothing.
            if (isConnected) {
                isConnected = false
                listener.onConnectStatusChanged(DISCONNECTED)
            }

        }

        override fun onDeviceDisconnecting(device: BluetoothDevice) {
            LogUtils.d("${Date().now()} ConnectionObserver : onDeviceDisconnecting")
        }

        override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
            LogUtils.e("${Date().now()} ConnectionObserver : onDeviceFailedToConnect")
            // This reports DISCONNECTED whatever isConnected holds, while the fail handler in
            // connect decides separately whether to retry.
            listener.onConnectStatusChanged(DISCONNECTED)
        }

        override fun onDeviceReady(device: BluetoothDevice) {
            LogUtils.d("${Date().now()} ConnectionObserver : onDeviceReady")
            if (isConnected) {
                // Only a connection that is ready counts as a success and resets the retries.
                fail = 0
                //this is status 2
                listener.onConnectStatusChanged(CONNECT_SUCCESS)
            }
        }
    }
}
