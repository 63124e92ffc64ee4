/*
 * Adapts a preferences flow into a flow of T: each collection hands every snapshot to
 * ParcelableMapCollector with the stored key and fallback value.
 */
package com.torbeto.xdfly.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParcelableMap<T>(
    val flow: Flow<Preferences>,
    val key: Preferences.Key<String>,
    val defaultBytes: T,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(ParcelableMapCollector(collector, key, defaultBytes))
    }
}
