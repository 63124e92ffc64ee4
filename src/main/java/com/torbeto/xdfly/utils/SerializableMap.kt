/*
 * Wraps a preferences flow as a flow of Serializable T; each collection routes every snapshot
 * through SerializableMapCollector with the key, default value and DataUtils.
 */
package com.torbeto.xdfly.utils

import androidx.datastore.preferences.core.Preferences
import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SerializableMap<T : Serializable>(
    val flow: Flow<Preferences>,
    val key: Preferences.Key<String>,
    val defaultValue: T,
    val utils: DataUtils,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(SerializableMapCollector(collector, key, defaultValue, utils))
    }
}
