/*
 * Turns each preferences snapshot into exactly one downstream value: the Base64 text stored under
 * the key, decoded to bytes and emitted as T.
 */
package com.torbeto.xdfly.utils

import android.util.Base64
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ParcelableMapCollector<T>(
    private val collector: FlowCollector<T>,
    private val key: Preferences.Key<String>,
    private val defaultBytes: T,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val encoded = value[key]
        val mapped: T = if (encoded != null) {
            Base64.decode(encoded, Base64.DEFAULT) as T
        } else {
            // An absent key emits defaultBytes, so downstream still gets one value per snapshot.
            defaultBytes
        }
        collector.emit(mapped)
    }
}
