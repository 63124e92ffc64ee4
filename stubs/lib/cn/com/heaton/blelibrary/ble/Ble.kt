// Stand-in for the Heaton BLE library (cn.com.heaton.blelibrary, not served by any registry
// here): the members that App and HeatonClient call. Scanning hands on to the Nordic scanner
// library, connections, notifications, MTU and writes to the Nordic BLE library's BleManager.
package cn.com.heaton.blelibrary.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback
import cn.com.heaton.blelibrary.ble.callback.BleMtuCallback
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback
import cn.com.heaton.blelibrary.ble.callback.BleWriteEntityCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import cn.com.heaton.blelibrary.ble.model.EntityData
import java.util.UUID
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.data.DataSplitter
import no.nordicsemi.android.ble.observer.ConnectionObserver
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult

@SuppressLint("MissingPermission")
class Ble<T : BleDevice> private constructor() {

    interface InitCallback {
        fun success()
        fun failed(failedCode: Int)
    }

    /**
     * Settings given through Ble.options(); create() makes the library usable with them.
     */
    class Options {
        /**
         * This stub reads only connectTimeout, scanPeriod and the three UUIDs; the other settings
         * are stored but ignored. In the library they take effect: for example, ignoreRepeat drops
         * repeated scan reports of a device already found.
         */
        var logBleEnable = false
        var throwBleException = false
        var autoConnect = false
        var connectFailedRetryCount = 0
        var ignoreRepeat = false
        var connectTimeout = 10000L
        var maxConnectNum = 1
        var scanPeriod = 10000L
        var uuidService: UUID? = null
        var uuidWriteCha: UUID? = null
        var uuidNotifyCha: UUID? = null

        fun setLogBleEnable(v: Boolean) = apply { logBleEnable = v }
        fun setThrowBleException(v: Boolean) = apply { throwBleException = v }
        fun setAutoConnect(v: Boolean) = apply { autoConnect = v }
        fun setConnectFailedRetryCount(v: Int) = apply { connectFailedRetryCount = v }
        fun setIgnoreRepeat(v: Boolean) = apply { ignoreRepeat = v }
        fun setConnectTimeout(v: Long) = apply { connectTimeout = v }
        fun setMaxConnectNum(v: Int) = apply { maxConnectNum = v }
        fun setScanPeriod(v: Long) = apply { scanPeriod = v }
        fun setUuidService(v: UUID) = apply { uuidService = v }
        fun setUuidWriteCha(v: UUID) = apply { uuidWriteCha = v }
        fun setUuidNotifyCha(v: UUID) = apply { uuidNotifyCha = v }

        fun create(context: Context, callback: InitCallback): Ble<BleDevice> {
            shared.init(context.applicationContext, this, callback)
            return shared
        }
    }

    private var context: Context? = null
    private var options = Options()
    private var manager: Manager? = null
    private val handler = Handler(Looper.getMainLooper())
    private var scanCallback: BleScanCallback<T>? = null
    private val devices = LinkedHashMap<String, T>()

    @Volatile
    var isScanning = false
        private set

    val isBleEnable: Boolean
        get() = adapter()?.isEnabled == true

    /** Devices whose link is up. */
    val connectedDevices: List<T>
        get() = synchronized(devices) { devices.values.filter { it.isConnected } }

    private fun init(context: Context, options: Options, callback: InitCallback) {
        this.context = context
        this.options = options
        if (adapter() == null) {
            callback.failed(BLE_NOT_SUPPORTED)
            return
        }
        manager = Manager(context)
        callback.success()
    }

    private fun adapter(): BluetoothAdapter? =
        (context?.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    @Suppress("UNCHECKED_CAST")
    private fun device(address: String, name: String? = null): T = synchronized(devices) {
        devices.getOrPut(address) { BleDevice(address, name ?: "") as T }.also { if (name != null) it.bleName = name }
    }

    private val nordicScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val address = result.device.address
            // Every scan report is passed on here, including repeats of the same device, because
            // ignoreRepeat is never read.
            scanCallback?.onLeScan(device(address, result.scanRecord?.deviceName), result.rssi, result.scanRecord?.bytes)
        }

        override fun onScanFailed(errorCode: Int) {
            scanCallback?.onScanFailed(errorCode)
        }
    }

    private val stopRunnable = Runnable { stopScan() }

    /** Scans for scanPeriod ms (or until stopScan), then calls onStop. */
    fun startScan(callback: BleScanCallback<T>, scanPeriod: Long = options.scanPeriod) {
        if (isScanning) stopScan()
        scanCallback = callback
        isScanning = true
        BluetoothLeScannerCompat.getScanner().startScan(nordicScanCallback)
        handler.postDelayed(stopRunnable, scanPeriod)
    }

    fun stopScan() {
        if (!isScanning) return
        isScanning = false
        handler.removeCallbacks(stopRunnable)
        BluetoothLeScannerCompat.getScanner().stopScan(nordicScanCallback)
        scanCallback?.onStop()
    }

    fun connect(address: String, callback: BleConnectCallback<T>) {
        val manager = manager ?: throw IllegalStateException("Ble.options().create() was not called")
        val device = device(address)
        val remote = adapter()!!.getRemoteDevice(address)
        // The single Manager holds one device and one callback, so each connect takes them over
        // from the previous one. The library instead keeps a link per device, up to maxConnectNum.
        manager.connectCallback = callback
        manager.device = device
        device.connectionState = BleDevice.CONNECTING
        callback.onConnectionChanged(device)
        manager.connect(remote).timeout(options.connectTimeout).enqueue()
    }

    fun connect(device: T?, callback: BleConnectCallback<T>) {
        device?.let { connect(it.bleAddress, callback) }
    }

    fun disconnectAll() {
        // Only the one link that the single Manager holds can be closed here.
        manager?.disconnect()?.enqueue()
    }

    /** Turns notifications of the notify characteristic on; values arrive in onChanged. */
    fun enableNotify(device: T?, enable: Boolean, callback: BleNotifyCallback<T>) {
        manager?.notify(device, enable, callback)
    }

    fun setMTU(address: String, mtu: Int, callback: BleMtuCallback<T>) {
        manager?.mtu(device(address), mtu, callback)
    }

    /** Writes the data in pieces of packLength bytes; success once every piece is written. */
    fun writeEntity(entityData: EntityData, callback: BleWriteEntityCallback<T>) {
        manager?.write(entityData, callback) ?: callback.onWriteFailed()
    }

    private inner class Manager(context: Context) : BleManager(context) {
        var connectCallback: BleConnectCallback<T>? = null
        var device: T? = null
        private var writeCharacteristic: BluetoothGattCharacteristic? = null
        private var notifyCharacteristic: BluetoothGattCharacteristic? = null

        init {
            setConnectionObserver(object : ConnectionObserver {
                override fun onDeviceConnecting(d: BluetoothDevice) = state(BleDevice.CONNECTING)
                override fun onDeviceConnected(d: BluetoothDevice) = state(BleDevice.CONNECTED)
                override fun onDeviceDisconnecting(d: BluetoothDevice) {}
                override fun onDeviceDisconnected(d: BluetoothDevice, reason: Int) = state(BleDevice.DISCONNECTED)
                override fun onDeviceFailedToConnect(d: BluetoothDevice, reason: Int) {
                    device?.connectionState = BleDevice.DISCONNECTED
                    connectCallback?.onConnectFailed(device, reason)
                }

                override fun onDeviceReady(d: BluetoothDevice) {
                    connectCallback?.onReady(device)
                }
            })
        }

        private fun state(state: Int) {
            val device = device ?: return
            if (device.connectionState == state) return
            device.connectionState = state
            connectCallback?.onConnectionChanged(device)
        }

        override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
            val service = gatt.getService(options.uuidService) ?: return false
            writeCharacteristic = service.getCharacteristic(options.uuidWriteCha)
            notifyCharacteristic = service.getCharacteristic(options.uuidNotifyCha)
            return writeCharacteristic != null && notifyCharacteristic != null
        }

        override fun onServicesInvalidated() {
            writeCharacteristic = null
            notifyCharacteristic = null
        }

        fun notify(device: T?, enable: Boolean, callback: BleNotifyCallback<T>) {
            val characteristic = notifyCharacteristic
            if (!enable) {
                disableNotifications(characteristic).done { callback.onNotifyCanceled(device) }.enqueue()
                return
            }
            setNotificationCallback(characteristic).with { _, data ->
                val value = data.value ?: return@with
                @Suppress("DEPRECATION")
                characteristic?.value = value
                callback.onChanged(device, characteristic)
            }
            enableNotifications(characteristic)
                .done { callback.onNotifySuccess(device) }
                .fail { _, status -> callback.onNotifyFailed(device, status) }
                .enqueue()
        }

        fun mtu(device: T, mtu: Int, callback: BleMtuCallback<T>) {
            requestMtu(mtu)
                .with { _, value -> callback.onMtuChanged(device, value, BluetoothGatt.GATT_SUCCESS) }
                .fail { _, status -> callback.onMtuChanged(device, 23, status) }
                .enqueue()
        }

        fun write(entity: EntityData, callback: BleWriteEntityCallback<T>) {
            val size = entity.packLength.coerceAtLeast(1)
            writeCharacteristic(writeCharacteristic, entity.data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                .split(DataSplitter { message, index, _ ->
                    val from = index * size
                    if (from >= message.size) null else message.copyOfRange(from, minOf(from + size, message.size))
                })
                .done { callback.onWriteSuccess() }
                .fail { _, _ -> callback.onWriteFailed() }
                .enqueue()
        }
    }

    companion object {
        /** The code create() reports to InitCallback.failed when the device has no Bluetooth. */
        const val BLE_NOT_SUPPORTED = 2005

        private val shared by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Ble<BleDevice>() }

        @JvmStatic
        fun options() = Options()

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T : BleDevice> getInstance(): Ble<T> = shared as Ble<T>
    }
}
