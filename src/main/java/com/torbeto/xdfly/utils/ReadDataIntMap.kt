/*
 * Presents a preferences flow as an Int flow: collecting it collects the source through a
 * ReadDataIntMapCollector, which emits one Int per snapshot.
 */
package com.torbeto.xdfly.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 读取 Int 类型 Map 转换方法
 */
class ReadDataIntMap(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<Int>,
    private val fallback: Int,
) : Flow<Int> {
    /**
     * Each collect call starts a new collection of the source with a new collector.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(ReadDataIntMapCollector(collector, key, fallback))
    }
}
