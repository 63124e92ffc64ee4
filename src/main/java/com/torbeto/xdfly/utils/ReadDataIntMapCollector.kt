/*
 * Adapts an Int collector to take preferences snapshots and forward one value for each snapshot.
 */
package com.torbeto.xdfly.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * 读取而 Int 类型 Map 转换时，回调此方法
 */
class ReadDataIntMapCollector(
    private val downstream: FlowCollector<Int>,
    private val key: Preferences.Key<Int>,
    private val fallback: Int,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key gives fallback; for example, empty preferences emit fallback.
        downstream.emit(value[key] ?: fallback)
    }
}
