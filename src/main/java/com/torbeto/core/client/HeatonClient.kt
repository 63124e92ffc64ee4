/*
 * Wraps a BLE library singleton to give the app one shared client for scanning, connecting,
 * receiving notified data and writing packets. Scan results that advertise a local name go to the
 * listener as devices, and a scan is stopped by the library's period or by a main-thread runnable
 * posted for the same period. connect stores the address and resets retry state, then
 * connectServer runs on a pool thread; once the library reports the link ready, notify and MTU are
 * set and success is reported. Data notified on the RX UUID is appended to the shared DataBuffer
 * and then split by SubPackageOnce, which setListener gives the same listener. Set the listener
 * before scanning or connecting, because every event is sent through a nullable listener and is
 * dropped while it is null.
 */
package com.torbeto.core.client

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.os.Handler
import android.os.Looper

import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback
import cn.com.heaton.blelibrary.ble.callback.BleMtuCallback
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback
import cn.com.heaton.blelibrary.ble.callback.BleWriteEntityCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import cn.com.heaton.blelibrary.ble.model.EntityData

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.torbeto.core.base.BaseListener
import com.torbeto.core.base.Constant
import com.torbeto.core.base.DataAct
import com.torbeto.core.base.DataBuffer
import com.torbeto.core.base.SubPackageOnce
import com.torbeto.core.bean.MyDevice
import com.torbeto.core.def.CONNECTING
import com.torbeto.core.def.CONNECT_CANCEL
import com.torbeto.core.def.CONNECT_FAILED
import com.torbeto.core.def.CONNECT_FAIL_TYPE_NOTIFY_CANCELED
import com.torbeto.core.def.CONNECT_FAIL_TYPE_NOTIFY_FAILED
import com.torbeto.core.def.CONNECT_FAIL_TYPE_NOT_DEVICE
import com.torbeto.core.def.CONNECT_SUCCESS
import com.torbeto.core.def.ConnectException
import com.torbeto.core.def.ConnectTimeOut
import com.torbeto.core.def.DISCONNECTED
import com.torbeto.core.def.SCANNING
import com.torbeto.core.def.STOPPED
import com.torbeto.core.ext.getBluetoothAdapter
import com.torbeto.core.ext.now
import com.torbeto.core.ext.toHexString
import com.torbeto.core.utils.BleUtils
import com.torbeto.core.utils.CrcUtils
import com.torbeto.core.utils.ParsedAd

import java.util.Date
import java.util.concurrent.Executors

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class HeatonClient : Client {
    /**
     * Fixed pool of 8 threads, used only to run connectServer from connect.
     */
    private val ioDispatcher = Executors.newFixedThreadPool(8).asCoroutineDispatcher()
    /**
     * The getter builds a new Job on every access, so each launch gets its own fresh parent, and
     * coroutines started here cannot be cancelled together through this context.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + Job()

    private var ble: Ble<BleDevice>
    /**
     * Set by disconnect and cleared by connect; while set, onConnectFailed stops retrying.
     */
    private var isExit = false
    private var listener: BaseListener? = null
    private var address = ""
    private val dataBuffer = DataBuffer.getInstance()
    /**
     * Set true only in onConnectionChanged and cleared by disconnect, by scan start and by a
     * disconnect event; connect and connectServer skip their work while it is true.
     */
    private var isConnected = false

    private val failMax = 3
    /**
     * Retry count for the current connect, reset to 0 by connect and compared against failMax.
     */
    private var fail = 0
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Passed as the third argument of every EntityData that sendData writes; setMaxLength replaces
     * it.
     */
    private var maxLength = 20  //For BLE send

    init {
        ble = Ble.getInstance()
    }

    companion object {
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HeatonClient() }
        /**
         * Java callers reach the singleton as obtain().
         */
        @JvmName("obtain")
        fun getInstance() = instance
    }

    /**
     * Runs the block only when both values are non-null; the scan callback uses it to skip results
     * that lack a device or a scan record.
     */
    private fun <T1 : Any, T2 : Any> IfNotNull(o1: T1?, o2: T2?, bothNotNull: (T1, T2) -> Unit) {
        if (o1 != null && o2 != null) {
            bothNotNull(o1, o2)
        }
    }


    private val scanCallback = object : BleScanCallback<BleDevice?>() {
        override fun onLeScan(device: BleDevice?, rssi: Int, scanRecord: ByteArray?) {
            IfNotNull(device, scanRecord) { d, r ->
                val parsedAd = ParsedAd()
                BleUtils.parseScanRecodeData(parsedAd, r)
                // Devices whose advertisement carries no local name are skipped and never reach
                // the listener.
                val localName = parsedAd.localName ?: return@IfNotNull
                // RSSI is passed as text, for example -60 becomes "-60 dBm".
                listener?.onDeviceFound(
                    MyDevice(
                        localName,
                        d.bleAddress,
                        "$rssi dBm",
                    )
                )
            }
        }

        override fun onStop() {
            super.onStop()
            listener?.onScanStatusChanged(STOPPED)
        }

        override fun onScanFailed(errorCode: Int) {
            LogUtils.e("${Date().now()} Scan failed: $errorCode")
        }
    }

    /**
     * Posted by scan for the scan period; if the library is still scanning when it fires, the scan
     * is stopped, and onStop then reports STOPPED.
     */
    private val scanRunnable = Runnable {
        if (ble.isScanning) {
            scan(false)
        }
    }

    private fun connectServer() {
        // Locks on the class object so connect attempts from different pool threads run one at a
        // time, and isConnected is rechecked under the lock.
        synchronized(HeatonClient::class.java) {
            if (!isConnected) {
                try {
                    ble.connect(address, connectCallback)
                } catch (e: Exception) {
                    LogUtils.e("${Date().now()} ConnectThread $e")
                    // A thrown exception is reported at once as CONNECT_FAILED and takes no part
                    // in the retry count.
                    listener?.onConnectStatusChanged(CONNECT_FAILED)
                }
            }
        }
    }

    private val connectCallback = object : BleConnectCallback<BleDevice>() {
        override fun onReady(device: BleDevice?) {
            super.onReady(device)
            // Steps run in order on Dispatchers.IO with 50 ms gaps; CONNECT_SUCCESS follows a
            // fixed delay and does not wait for the MTU callback, so onGetMtu may reach the
            // listener after it.
            launch {
                ble.enableNotify(device, true, notifyCallback)
                delay(50)
                ble.setMTU(address,Constant.MTU_SIZE,object : BleMtuCallback<BleDevice?>() {
                    override fun onMtuChanged(device: BleDevice?, mtu: Int, status: Int) {
                        super.onMtuChanged(device, mtu, status)
                        listener?.onGetMtu(mtu)
                        LogUtils.d("${Date().now()} Device: ${device?.bleName}  MTU: $mtu  Status: $status")
                    }
                })
                delay(50)
                listener?.onConnectStatusChanged(CONNECT_SUCCESS)
            }
        }

        override fun onConnectionChanged(device: BleDevice?) {
            device?.let {
                if (it.isConnected) {
                    LogUtils.d("${Date().now()} onConnectionChanged isConnected")
                    isConnected = true
                } else if (it.isDisconnected) {
                    LogUtils.d("${Date().now()} onConnectionChanged isDisconnected : $isConnected")
                    if (isConnected) {
                        isConnected = false
                    }
                    // DISCONNECTED is reported on every disconnect event, whether or not the link
                    // had been marked connected.
                    listener?.onConnectStatusChanged(DISCONNECTED)
                } else if (it.isConnecting) {
                    LogUtils.d("${Date().now()}  CONNECTING")
                } else {
                    LogUtils.d("${Date().now()}  $device")
                }
            }
        }

        override fun onConnectFailed(device: BleDevice?, errorCode: Int) {
            super.onConnectFailed(device, errorCode)
            LogUtils.e("${Date().now()} onConnectFailed Name: ${device?.bleName}, Address: ${device?.bleAddress}, error: $errorCode")
            // Errors 2033 and 2034 are reported at once with no retry. Any other error retries up
            // to failMax times (4 attempts in all, since connect resets fail to 0) and then
            // disconnects; after a disconnect call it disconnects at once.
            if (errorCode == ConnectException || errorCode == ConnectTimeOut) {
                listener?.onConnectStatusChanged(CONNECT_FAILED)
            } else {
                if (!isExit && fail < failMax) {
                    fail++
                    ble.connect(device, this)
                } else {
                    disconnect()
                }
            }
        }

        override fun onConnectCancel(device: BleDevice?) {
            super.onConnectCancel(device)
            LogUtils.e("${Date().now()} onConnectCancel")
            listener?.onConnectStatusChanged(CONNECT_CANCEL)
        }
    }

    private val notifyCallback = object : BleNotifyCallback<BleDevice>() {
        override fun onChanged(device: BleDevice?, characteristic: BluetoothGattCharacteristic?) {
            characteristic?.run {
                // Only the DATA_RX characteristic feeds the buffer; notifications from any other
                // UUID are only logged.
                if (characteristic.uuid == Constant.DATA_RX) {
                    LogUtils.d("${Date().now()} 正常BLE数据 [${characteristic.value.size}]: ${characteristic.value?.toHexString()}")
                    // Appends to the DataBuffer singleton, which connect re-initializes before
                    // each new connection.
                    dataBuffer.append(characteristic.value)
                    // Consume every complete packet currently in the buffer
                    while (SubPackageOnce.getInstance().sub()) {
                    }
                } else {
                    LogUtils.d("${Date().now()} 异常BLE数据 UUID: ${characteristic.uuid} DATA[${characteristic.value?.size}]: ${characteristic.value?.toHexString()}")
                }
            }
        }

        override fun onNotifySuccess(device: BleDevice?) {
            super.onNotifySuccess(device)
            LogUtils.d("${Date().now()} onNotifySuccess : ${device?.bleName}")
        }

        override fun onNotifyFailed(device: BleDevice?, failedCode: Int) {
            LogUtils.d("${Date().now()} 设置通知失败: ${device?.bleName}")
            super.onNotifyFailed(device, failedCode)
            // disconnect drops every link and sets isExit, so a later connect failure in this
            // session is not retried.
            disconnect()
            listener?.onConnectStatusChanged(CONNECT_FAIL_TYPE_NOTIFY_FAILED)
        }

        override fun onNotifyCanceled(device: BleDevice?) {
            LogUtils.d("${Date().now()} 取消设置通知: ${device?.bleName}")
            super.onNotifyCanceled(device)
            disconnect()
            listener?.onConnectStatusChanged(CONNECT_FAIL_TYPE_NOTIFY_CANCELED)
        }
    }

    @SuppressLint("MissingPermission")
    private fun removeDevice(address: String) {
        val adapter = Utils.getApp().getBluetoothAdapter()
        val remoteDevice =  adapter.getRemoteDevice(address)

        // Devices that are not bonded are left as they are.
        if (remoteDevice?.bondState == BluetoothDevice.BOND_BONDED) {
            try {
                val removeBond = remoteDevice.javaClass
                    .getDeclaredMethod("removeBond") // remove device bond.
                removeBond.invoke(remoteDevice)
                LogUtils.d("${Date().now()} remove BLE Device success")
            } catch (e: Exception) {
                LogUtils.e("${Date().now()} remove BLE Device error")
            }
        }
    }

    override fun connect(address: String, pwd: String) {
        if (address.isEmpty()) {
            listener?.onConnectStatusChanged(CONNECT_FAIL_TYPE_NOT_DEVICE)
            return
        }
        // Repeated calls while connected do nothing and keep the connected address.
        if (isConnected) return  //重复调用
        // Stored before the launch below, so connectServer and setMTU use the new address.
        this.address = address
        fail = 0
        isExit = false
        // Clears bytes left from the previous session so they are not joined to the first packets
        // of this one.
        dataBuffer.init()
        // Removes the bond of each device the library lists as connected; it does not disconnect
        // them.
        for (device in ble.connectedDevices) {
            removeDevice(device.bleAddress)
        }
        listener?.onConnectStatusChanged(CONNECTING)
        launch(ioDispatcher) {
            connectServer()
        }
    }

    public override fun disconnect() {
        LogUtils.d("${Date().now()} disconnect")
        isConnected = false
        isExit = true
        // isConnected and isExit are set before the call, so callbacks raised by disconnectAll
        // already see the exited state.
        ble.disconnectAll()
    }

    override fun scan(isStart: Boolean, scanPeriod: Long) {
        if (isStart) {
            try {
                if (!ble.isBleEnable || ble.isScanning) return
                // Starting a scan drops every current link first.
                isConnected = false
                ble.disconnectAll()
                ble.startScan(scanCallback, scanPeriod)
                // Second stop path for the same period as the library's own; scan(false) removes
                // it if the scan is stopped earlier.
                handler.postDelayed(scanRunnable, scanPeriod)
                listener?.onScanStatusChanged(SCANNING)
            } catch (e: Exception) {
                LogUtils.e("Ble startScan $e")
            }
        } else {
            try {
                // Returns early when no scan is running, so a stop with nothing to stop changes
                // nothing.
                if (!ble.isScanning) return
                ble.stopScan()
                handler.removeCallbacks(scanRunnable)
            } catch (e: Exception) {
                LogUtils.e("${Date().now()} Ble stopScan $e")
            }
        }
    }

    override fun sendData(data: ByteArray): Boolean {
        // For frames under 100 bytes a copy gets a CRC over the bytes from index 3 to size minus
        // 2, written back at index 3, and is only logged; the bytes sent are data unchanged. For a
        // 20-byte frame the CRC covers indices 3 to 17 (15 bytes). Frames shorter than 5 bytes
        // give take a negative count, which throws.
        if(data.size<100) {
            val readData = data.clone()
            val body = data.drop(3).take(data.size-5).toByteArray()
            val crc = CrcUtils.encrypt(body, data.size - 5)
            System.arraycopy(crc, 0, readData, 3, crc.size)
            LogUtils.d(
                "${Date().now()} size: ${data.size} max: $maxLength SendData: ${data.toHexString()} " +
                        "readData: ${readData.toHexString()}"
            )
        }
        else{
            LogUtils.d("${Date().now()} size: ${data.size} max: $maxLength SendData: ${data.toHexString()}")
        }
        var isSuccess = false
        // Blocks until the library reports each write, so the result is the write's own.
        runBlocking {
            // Frames up to PACKET_SIZE go out as one write; larger frames are cut by
            // DataAct.splitData and written piece by piece, waiting 30 ms before each piece.
            if (data.size <= Constant.PACKET_SIZE) {
                val written = CompletableDeferred<Boolean>()
                ble.writeEntity(EntityData(address, data, maxLength), object : BleWriteEntityCallback<BleDevice?>() {
                    override fun onWriteSuccess() {
                        written.complete(true)
                    }

                    override fun onWriteFailed() {
                        LogUtils.e("${Date().now()} Ble data write failed")
                        written.complete(false)
                    }

                })
                isSuccess = written.await()
            } else {
                isSuccess = true
                for (splitData in DataAct.splitData(data)) {
                    delay(30)
                    val written = CompletableDeferred<Boolean>()
                    ble.writeEntity(EntityData(address, splitData, maxLength), object : BleWriteEntityCallback<BleDevice?>() {
                        override fun onWriteSuccess() {
                            written.complete(true)
                        }

                        override fun onWriteFailed() {
                            LogUtils.e("${Date().now()} Ble data write failed")
                            written.complete(false)
                        }

                    })
                    // The result is true only if every piece succeeds; the loop still sends the
                    // remaining pieces after a failure.
                    isSuccess = written.await() && isSuccess
                    LogUtils.d("${Date().now()} data write split. data[${splitData.size}]=${splitData.toHexString()}")
                }
            }
        }
        return isSuccess
    }

    override fun setListener(listener: BaseListener) {
        this.listener = listener
        // Passes the same listener to SubPackageOnce so that packets parsed from notified data
        // reach it.
        SubPackageOnce.getInstance().setListener(listener)
    }

    /**
     * note：    For BLE send
     */
    override fun setMaxLength(max: Int) {
        // Affects only writes started after this call.
        maxLength = max
    }
}
