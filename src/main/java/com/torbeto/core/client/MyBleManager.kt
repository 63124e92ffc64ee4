/*
 * Manages one BLE link to a device with the data service. When services are found it looks up the
 * notify and write characteristics, and on initialization it negotiates the MTU and subscribes to
 * notifications, disconnecting if the subscription fails. Each notification goes into the shared
 * DataBuffer, and SubPackageOnce is then run until it reports nothing left, while a locally
 * decoded copy is only logged. Outgoing bytes go through writeData, which queues a default-type
 * write. isRequiredServiceSupported must pass before initialize uses the characteristics, and
 * onServicesInvalidated clears them.
 */
package com.torbeto.core.client

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context

import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.base.BaseListener
import com.torbeto.core.base.Constant
import com.torbeto.core.base.DataBuffer
import com.torbeto.core.base.SubPackageOnce
import com.torbeto.core.ext.now
import com.torbeto.core.ext.toHexString
import com.torbeto.core.utils.CrcUtils

import java.util.Date
import java.util.concurrent.Executors

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.callback.SuccessCallback

class MyBleManager(val ctx: Context) : BleManager(ctx) {
    private val ioDispatcher: ExecutorCoroutineDispatcher = Executors.newFixedThreadPool(8).asCoroutineDispatcher()
    private var dataReadCharacteristic: BluetoothGattCharacteristic? = null
    private var dataWriteCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Set only by a successful notification subscription, and read when the atomic queue finishes
     * to decide whether to disconnect.
     */
    private var isDataReady = false
    private var listener: BaseListener? = null

    override fun initialize() {
        isDataReady = false
        // Registered ahead of the queue that enables notifications, so the handler is in place
        // when packets start.
        setNotificationCallback(dataReadCharacteristic)
            .with { _, data ->
                data.value?.let { ba ->
                    val copy = ba.clone()
                    // Decodes the bytes between a 3-byte header and a 2-byte tail; for a 20-byte
                    // packet that is bytes 3..17, 15 bytes, written back into the copy at offset
                    // 3. A packet under 5 bytes makes take throw.
                    CrcUtils
                        .encrypt(
                            ba.drop(3).take(ba.size - 5).toByteArray(),
                            ba.size - 5
                        ).let { realData ->
                            System.arraycopy(realData, 0, copy, 3, realData.size)
                        }
                    LogUtils.d("${now(Date())} data notification. data[${ba.size}]=${ba.toHexString()} real[${copy.size}]=${copy.toHexString()}")
                    // The buffer receives the packet as it arrived; the loop then calls sub until
                    // it returns false.
                    DataBuffer.getInstance().append(ba)
                    while (SubPackageOnce.getInstance().sub());
                }
            }

        requestMtu(Constant.MTU_SIZE)
            .with { _, mtu ->
                LogUtils.d("${now(Date())} nowMtu: $mtu")
                listener?.onGetMtu(mtu)
            }

        // Runs the MTU request and the subscription as one uninterrupted batch; the final done
        // sees isDataReady true only if the subscription succeeded.
        beginAtomicRequestQueue()
            .add(requestMtu(Constant.MTU_SIZE)
                .with { _, mtu ->
                    LogUtils.d("${now(Date())} nowMtu: $mtu")
                    listener?.onGetMtu(mtu)
                }
            )
            .add(enableNotifications(dataReadCharacteristic)
                .fail { _: BluetoothDevice, status: Int ->
                    LogUtils.e("${now(Date())} Could not subscribe: $status")
                    disconnect().enqueue()
                }
                .done {
                    isDataReady = true
                }
            )
            .done {
                LogUtils.i("${now(Date())} Target initialized. data: $isDataReady")
                if (!isDataReady) {
                    disconnect().enqueue()
                }
            }
            .enqueue()
    }

    override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
        val service = gatt.getService(Constant.DATA_SERVICE)
        dataReadCharacteristic = service?.getCharacteristic(Constant.DATA_RX)
        dataWriteCharacteristic = service?.getCharacteristic(Constant.DATA_TX)
        // The parentheses are needed because elvis binds looser than and; a missing characteristic
        // yields 0, so the check is false.
        val isDataRx = (dataReadCharacteristic?.properties
            ?: 0) and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0
        val isDataTx = (dataWriteCharacteristic?.properties
            ?: 0) and BluetoothGattCharacteristic.PROPERTY_WRITE != 0
        return isDataRx && isDataTx
    }

    override fun onServicesInvalidated() {
        // Cleared so later writes or initialization do not use characteristics from an earlier
        // connection.
        dataReadCharacteristic = null
        dataWriteCharacteristic = null
    }

    fun setListener(listener: BaseListener) {
        this.listener = listener
    }

    fun writeData(data: ByteArray, successCallback: SuccessCallback? = null) {
        // With a callback, this inside run is that callback and is passed to done; without one, an
        // empty done is used. Either way the write is only queued, and failures are only logged.
        successCallback?.run {
            writeCharacteristic(
                dataWriteCharacteristic, data,
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            )
                .fail { _: BluetoothDevice, status: Int ->
                    LogUtils.e("${now(Date())} writeData fail. status:$status")
                }
                .done(this)
                .enqueue()
        } ?: run {
            writeCharacteristic(
                dataWriteCharacteristic, data,
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            )
                .fail { _: BluetoothDevice, status: Int ->
                    LogUtils.e("${now(Date())} writeData fail. status:$status")
                }
                .done {

                }
                .enqueue()
        }
    }
}
