// Stand-in for the Heaton BLE library (cn.com.heaton.blelibrary, not served by any registry
// here): the callbacks that HeatonClient overrides. Every member is empty by default.
package cn.com.heaton.blelibrary.ble.callback

import android.bluetooth.BluetoothGattCharacteristic

abstract class BleScanCallback<in T> {
    /** A device found, with its signal strength and raw advertising record. */
    abstract fun onLeScan(device: T, rssi: Int, scanRecord: ByteArray?)
    open fun onStop() {}
    open fun onScanFailed(errorCode: Int) {}
}

abstract class BleConnectCallback<in T> {
    /** Connecting, connected or disconnected: read the device's state. */
    open fun onConnectionChanged(device: T?) {}
    /** Connected and services found: notify, MTU and writes may start. */
    open fun onReady(device: T?) {}
    open fun onConnectFailed(device: T?, errorCode: Int) {}
    open fun onConnectCancel(device: T?) {}
}

abstract class BleNotifyCallback<in T> {
    /** A notification; the characteristic holds the received value. */
    open fun onChanged(device: T?, characteristic: BluetoothGattCharacteristic?) {}
    open fun onNotifySuccess(device: T?) {}
    open fun onNotifyFailed(device: T?, failedCode: Int) {}
    open fun onNotifyCanceled(device: T?) {}
}

abstract class BleMtuCallback<in T> {
    open fun onMtuChanged(device: T?, mtu: Int, status: Int) {}
}

abstract class BleWriteEntityCallback<in T> {
    open fun onWriteSuccess() {}
    open fun onWriteFailed() {}
}
