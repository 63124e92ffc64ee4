/*
 * Adapts a Long collector to take preferences snapshots and forward one value for each snapshot.
 */
package com.torbeto.xdfly.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * 读取而 Long 类型 Map 转换时，回调此方法
 */
class ReadDataLongMapCollector(
    private val downstream: FlowCollector<Long>,
    private val key: Preferences.Key<Long>,
    private val fallback: Long,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key gives fallback; for example, empty preferences emit fallback.
        downstream.emit(value[key] ?: fallback)
    }
}
