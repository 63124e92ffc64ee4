package com.torbeto.core.base

/**
 * Bytes received from the ESC, in arrival order, shared by the BLE clients (append) and
 * SubPackageOnce (which takes whole frames out). All members lock the buffer.
 */
class DataBuffer {
    private val buffer = ArrayList<Byte>()

    @Synchronized
    fun init() {
        buffer.clear()
    }

    @Synchronized
    fun append(data: ByteArray) {
        buffer.addAll(data.toList())
    }

    /**
     * A copy of every byte held now.
     */
    @Synchronized
    fun getAllData(): ByteArray = buffer.toByteArray()

    @Synchronized
    fun getDataSize(): Int = buffer.size

    /**
     * Drops n bytes from the front, if the front byte is still head (the byte the caller looked
     * at); otherwise leaves the buffer as it is.
     */
    @Synchronized
    fun release(head: Byte, n: Int) {
        if (buffer.isEmpty() || buffer[0] != head) return
        buffer.subList(0, minOf(n, buffer.size)).clear()
    }

    /**
     * Removes and returns the first n bytes; empty if fewer are held.
     */
    @Synchronized
    fun take(n: Int): ByteArray {
        if (n <= 0 || n > buffer.size) return byteArrayOf()
        val part = buffer.subList(0, n)
        val result = part.toByteArray()
        part.clear()
        return result
    }

    companion object {
        val instance: DataBuffer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DataBuffer() }
        @JvmName("obtain")
        fun getInstance() = instance
    }
}
