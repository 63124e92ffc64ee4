package com.torbeto.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.startCore(core: Core) {
    core.job = launch { runCore(core) }
    core.job.start()
}
