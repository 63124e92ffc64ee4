/*
 * Maps each preferences snapshot to exactly one T: the stored string deserialized through
 * DataUtils, or defaultValue when the key is absent.
 */
package com.torbeto.xdfly.utils

import androidx.datastore.preferences.core.Preferences
import java.io.Serializable
import kotlinx.coroutines.flow.FlowCollector

class SerializableMapCollector<T : Serializable>(
    private val collector: FlowCollector<T>,
    private val key: Preferences.Key<String>,
    private val defaultValue: T,
    private val utils: DataUtils,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val serialized = value[key]
        val mapped: T = if (serialized != null) {
            // A null result from deserialize also falls back to defaultValue, so downstream never
            // receives null.
            utils.deserialize(serialized) as T? ?: defaultValue
        } else {
            defaultValue
        }
        collector.emit(mapped)
    }
}
