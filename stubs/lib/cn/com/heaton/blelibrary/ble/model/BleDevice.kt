// Stand-in for the Heaton BLE library (cn.com.heaton.blelibrary, not served by any registry
// here): the device and write-entity models that HeatonClient uses.
package cn.com.heaton.blelibrary.ble.model

/**
 * A remote device as the library reports it: address, advertised name and link state.
 */
open class BleDevice(val bleAddress: String, var bleName: String = "") {
    @Volatile
    var connectionState: Int = DISCONNECTED

    val isConnected: Boolean get() = connectionState == CONNECTED
    val isConnecting: Boolean get() = connectionState == CONNECTING
    val isDisconnected: Boolean get() = connectionState == DISCONNECTED

    override fun toString(): String = "BleDevice($bleName, $bleAddress, $connectionState)"

    companion object {
        const val DISCONNECTED = 0
        const val CONNECTING = 1
        const val CONNECTED = 2
    }
}

/**
 * Bytes to write to the device at address, sent in pieces of at most packLength bytes.
 */
class EntityData(val address: String, val data: ByteArray, val packLength: Int)
