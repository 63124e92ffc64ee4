/*
 * Turns an IOException while reading Float preferences into an empty preferences snapshot after
 * printing the stack trace, instead of ending the flow.
 */
package com.torbeto.xdfly.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * 读取 Float 类型数据出错时，回调此方法。
 */
internal suspend fun FlowCollector<Preferences>.readDataFloatError(exception: Throwable) {
    if (exception is IOException) {
        exception.printStackTrace()
        emit(emptyPreferences())
    } else {
        // Other exceptions are rethrown, so the flow still fails for them.
        throw exception
    }
}
