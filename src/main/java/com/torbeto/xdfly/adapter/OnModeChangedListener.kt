/*
 * Callback for a mode switch, receiving both the previous and the new mode.
 */
package com.torbeto.xdfly.adapter

interface OnModeChangedListener {
    fun onModeChanged(oldMode: Int, newMode: Int)
}
