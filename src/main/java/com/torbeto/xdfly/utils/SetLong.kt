/*
 * Stores a Long under the key, replacing any value already held there.
 */
package com.torbeto.xdfly.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

fun MutablePreferences.setLong(key: Preferences.Key<Long>, value: Long) {
    this[key] = value
}
