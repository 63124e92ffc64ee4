/*
 * Stores an Int under the key, replacing any value already held there.
 */
package com.torbeto.xdfly.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

fun MutablePreferences.setInt(key: Preferences.Key<Int>, value: Int) {
    this[key] = value
}
