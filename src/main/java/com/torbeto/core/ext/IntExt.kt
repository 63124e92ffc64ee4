package com.torbeto.core.ext

import no.nordicsemi.android.ble.callback.FailCallback

/**
 * Text for a BLE request failure status (the Nordic library's reasons or a GATT status).
 */
fun Int.error(): String = when (this) {
    FailCallback.REASON_DEVICE_DISCONNECTED -> "device disconnected"
    FailCallback.REASON_DEVICE_NOT_SUPPORTED -> "device not supported"
    FailCallback.REASON_NULL_ATTRIBUTE -> "null attribute"
    FailCallback.REASON_REQUEST_FAILED -> "request failed"
    FailCallback.REASON_TIMEOUT -> "timeout"
    FailCallback.REASON_VALIDATION -> "validation"
    FailCallback.REASON_CANCELLED -> "cancelled"
    FailCallback.REASON_BLUETOOTH_DISABLED -> "bluetooth disabled"
    else -> "GATT status $this"
}
