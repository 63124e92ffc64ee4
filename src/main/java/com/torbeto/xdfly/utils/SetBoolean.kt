/*
 * Stores a Boolean under the key in these mutable preferences, replacing any previous value.
 */
package com.torbeto.xdfly.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

fun MutablePreferences.setBoolean(key: Preferences.Key<Boolean>, value: Boolean) {
    this[key] = value
}
