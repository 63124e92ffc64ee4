/*
 * Stores a String under the key, replacing any value already held there.
 */
package com.torbeto.xdfly.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

fun MutablePreferences.setString(key: Preferences.Key<String>, value: String) {
    this[key] = value
}
