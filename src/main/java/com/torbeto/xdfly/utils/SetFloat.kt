/*
 * Stores a Float under the key, replacing any value already held there.
 */
package com.torbeto.xdfly.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

fun MutablePreferences.setFloat(key: Preferences.Key<Float>, value: Float) {
    this[key] = value
}
