/*
 * Presents a preferences flow as a Long flow: collecting it collects the source through a
 * ReadDataLongMapCollector, which emits one Long per snapshot.
 */
package com.torbeto.xdfly.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 读取 Long 类型 Map 转换方法
 */
class ReadDataLongMap(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<Long>,
    private val fallback: Long,
) : Flow<Long> {
    /**
     * Each collect call starts a new collection of the source with a new collector.
     */
    override suspend fun collect(collector: FlowCollector<Long>) {
        source.collect(ReadDataLongMapCollector(collector, key, fallback))
    }
}
