/*
 * Launches runCore(core) in the receiving scope, stores the resulting Job in core.job, then calls
 * start() on it.
 */
package com.torbeto.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.coreInit(core: Core) {
    core.job = launch { runCore(core) }
    core.job.start()
}
