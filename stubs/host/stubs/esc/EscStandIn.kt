// Stands in for the ESC (the electronic speed controller and its BLE module) on the far side of
// the phone's Bluetooth stack, for runs and tests under Robolectric. It works through
// Robolectric's Bluetooth shadows: it advertises a name and address to BLE scans, accepts the GATT
// connection, offers the service and characteristics that Constant names (notify and MTU
// included), records every frame the app writes and answers each with the next frame its caller
// queued. It holds no answers of its own: whoever uses it supplies every byte.
package stubs.esc

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.torbeto.core.base.Constant
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.UUID
import org.robolectric.Shadows.shadowOf

class EscStandIn(
    val name: String,
    val address: String,
    private val serviceUuid: UUID = Constant.DATA_SERVICE,
    private val txUuid: UUID = Constant.DATA_TX,
    private val rxUuid: UUID = Constant.DATA_RX
) {
    private val handler = Handler(Looper.getMainLooper())
    private val answers = ArrayDeque<ByteArray>()
    private val frames = ArrayList<ByteArray>()
    private val pending = ByteArrayOutputStream()
    private var gatt: BluetoothGatt? = null
    private var app: BluetoothGattCallback? = null
    private var rx: BluetoothGattCharacteristic? = null
    private var mtu = 23

    /** Every frame the app has written, in order (pieces joined by the frame's length field). */
    val written: List<ByteArray>
        get() = synchronized(this) { frames.toList() }

    /** True while a GATT client is connected. */
    val isConnected: Boolean
        get() = gatt?.let { shadowOf(it).isConnected } == true

    /**
     * Turns the phone's Bluetooth on and makes this device show up in BLE scans (running ones and
     * later ones) with its name as the complete local name.
     */
    fun advertise(): EscStandIn {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { onGatt(it) }
        val nameBytes = name.toByteArray()
        val ad = byteArrayOf(2, 1, 6, (nameBytes.size + 1).toByte(), 9) + nameBytes
        val result = ScanResult(device, ScanRecord.parseFromBytes(ad), -50, SystemClock.elapsedRealtimeNanos())
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        scanner.addScanResult(result)
        scanner.scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
        return this
    }

    /** Frames to answer the next writes with, one frame per written frame, in order. */
    fun queue(vararg frames: ByteArray): EscStandIn {
        synchronized(this) { frames.forEach { answers.addLast(it) } }
        return this
    }

    /** Sends a frame now, unasked (what the ESC streams by itself, such as live data). */
    fun send(frame: ByteArray) {
        handler.post { notifyApp(frame) }
    }

    /** The ESC drops the link. */
    fun disconnect() {
        handler.post { gatt?.let { shadowOf(it).notifyDisconnection(address) } }
    }

    private fun onGatt(gatt: BluetoothGatt) {
        val shadow = shadowOf(gatt)
        val service = BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val write = BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
        val notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY
        // With equal UUIDs (as when Constant's are blank) one characteristic does both jobs.
        val tx = BluetoothGattCharacteristic(txUuid, write or (if (txUuid == rxUuid) notify else 0),
            BluetoothGattCharacteristic.PERMISSION_WRITE)
        val rx = if (txUuid == rxUuid) tx else BluetoothGattCharacteristic(rxUuid, notify, BluetoothGattCharacteristic.PERMISSION_READ)
        rx.addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE or BluetoothGattDescriptor.PERMISSION_READ))
        service.addCharacteristic(tx)
        if (rx !== tx) service.addCharacteristic(rx)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(rx)
        app = shadow.gattCallback
        shadow.gattCallback = Relay()
        this.gatt = gatt
        this.rx = rx
        synchronized(this) { pending.reset() }
        // Connects once the app holds its BluetoothGatt, as a real link comes up later.
        handler.post { shadow.notifyConnection(address) }
    }

    private fun onWritten(value: ByteArray) {
        val replies = ArrayList<ByteArray>()
        synchronized(this) {
            pending.write(value)
            var bytes = pending.toByteArray()
            while (bytes.size >= 3) {
                val size = ((bytes[1].toInt() and 0xFF) shl 8 or (bytes[2].toInt() and 0xFF)) + 5
                if (bytes.size < size) break
                frames.add(bytes.copyOf(size))
                answers.removeFirstOrNull()?.let { replies.add(it) }
                bytes = bytes.copyOfRange(size, bytes.size)
            }
            pending.reset()
            pending.write(bytes)
        }
        replies.forEach { reply -> handler.post { notifyApp(reply) } }
    }

    /** Notifies the RX characteristic, in pieces of at most MTU - 3 bytes. */
    private fun notifyApp(frame: ByteArray) {
        val gatt = gatt ?: return
        val rx = rx ?: return
        val piece = maxOf(mtu - 3, 5)
        var from = 0
        while (from < frame.size) {
            var to = minOf(from + piece, frame.size)
            // No piece shorter than 5 bytes, which the clients cannot take.
            if (frame.size - to in 1..4) to = frame.size - 5
            val value = frame.copyOfRange(from, to)
            @Suppress("DEPRECATION")
            rx.value = value
            app?.onCharacteristicChanged(gatt, rx, value)
            from = to
        }
    }

    /** Passes every GATT event on to the app's callback; watches MTU and writes. */
    private inner class Relay : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            app?.onConnectionStateChange(gatt, status, newState)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            app?.onServicesDiscovered(gatt, status)
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) this@EscStandIn.mtu = mtu
            app?.onMtuChanged(gatt, mtu, status)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            app?.onDescriptorWrite(gatt, descriptor, status)
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            @Suppress("DEPRECATION")
            val value = characteristic.value?.copyOf()
            app?.onCharacteristicWrite(gatt, characteristic, status)
            if (value != null && characteristic.uuid == txUuid) onWritten(value)
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
            app?.onCharacteristicRead(gatt, characteristic, value, status)
        }

        override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int, value: ByteArray) {
            app?.onDescriptorRead(gatt, descriptor, status, value)
        }

        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
            app?.onReadRemoteRssi(gatt, rssi, status)
        }

        override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
            app?.onPhyUpdate(gatt, txPhy, rxPhy, status)
        }

        override fun onPhyRead(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
            app?.onPhyRead(gatt, txPhy, rxPhy, status)
        }

        override fun onReliableWriteCompleted(gatt: BluetoothGatt, status: Int) {
            app?.onReliableWriteCompleted(gatt, status)
        }

        override fun onServiceChanged(gatt: BluetoothGatt) {
            app?.onServiceChanged(gatt)
        }
    }

    companion object {
        private val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /**
         * Runs the main looper (and its clock) on the calling main thread, in 10 ms steps, until
         * condition holds or timeoutMs of real time pass; returns whether it holds. Work that the
         * BLE stack posts to the main thread runs only inside this.
         */
        fun runUntil(timeoutMs: Long = 5000, condition: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + timeoutMs
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                if (condition()) return true
                Thread.sleep(10)
            }
            return condition()
        }
    }
}
