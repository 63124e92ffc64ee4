/*
 * Immutable value holding a device's name, address and rssi, all as strings.
 */
package com.torbeto.core.bean

data class MyDevice(
    val name: String,
    val address: String,
    val rssi: String
)
