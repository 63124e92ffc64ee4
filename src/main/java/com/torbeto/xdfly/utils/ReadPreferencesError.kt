/*
 * Rethrows any failure cause that is not an IOException; an IOException is printed, and empty
 * preferences are emitted in place of the error.
 */
package com.torbeto.xdfly.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Preferences>.emitEmptyOnIoError(cause: Throwable) {
    if (cause !is IOException) throw cause

    cause.printStackTrace()
    emit(emptyPreferences())
}
