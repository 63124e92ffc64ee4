/*
 * Extension helpers that get system services and resources from a Context; getBluetoothAdapter
 * reads the adapter through bluetoothManager.
 */
package com.torbeto.core.ext

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.storage.StorageManager
import androidx.annotation.ArrayRes

/**
 * Null when the service lookup does not return a BluetoothManager.
 */
val Context.bluetoothManager: BluetoothManager?
    get() = getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager

fun Context.getBluetoothAdapter(): BluetoothAdapter = bluetoothManager!!.adapter

/**
 * Java callers see this as bluetoothAdapterOf, so it does not clash with the extension of the same
 * name.
 */
@JvmName("bluetoothAdapterOf")
fun getBluetoothAdapter(ctx: Context): BluetoothAdapter = ctx.getBluetoothAdapter()

/**
 * Null when the service lookup does not return a StorageManager.
 */
fun Context.getStorageManager(): StorageManager? =
    getSystemService(Context.STORAGE_SERVICE) as? StorageManager

fun Context.stringArray(@ArrayRes id: Int): Array<String> = resources.getStringArray(id)

/**
 * Pixels to scaled pixels, rounded.
 */
@Suppress("DEPRECATION")
fun Context.px2sp(px: Float): Int = (px / resources.displayMetrics.scaledDensity + 0.5f).toInt()
