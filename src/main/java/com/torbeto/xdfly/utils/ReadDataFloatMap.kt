/*
 * Presents a preferences flow as a Float flow: collecting it collects the source through a
 * ReadDataFloatMapCollector, which emits one Float per snapshot.
 */
package com.torbeto.xdfly.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 读取 Float 类型 Map 转换方法
 */
class ReadDataFloatMap(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<Float>,
    private val fallback: Float,
) : Flow<Float> {
    /**
     * Each collect call starts a new collection of the source with a new collector.
     */
    override suspend fun collect(collector: FlowCollector<Float>) {
        source.collect(ReadDataFloatMapCollector(collector, key, fallback))
    }
}
