/*
 * Logs each lifecycle event delivered by the LifecycleOwner it observes, with a now(Date())
 * timestamp, and keeps no state between events.
 */
package com.torbeto.xdfly.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.ext.now
import java.util.Date

class AppLifeObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                LogUtils.d("${now(Date())} Lifecycle.Event.ON_CREATE")
            }
            Lifecycle.Event.ON_START -> {
                // ON_START is logged as the app entering the foreground and ON_STOP as the app
                // entering the background; the other named events are logged by their enum name.
                LogUtils.d("${now(Date())} 应用进入前台")
            }
            Lifecycle.Event.ON_RESUME -> {
                LogUtils.d("${now(Date())} Lifecycle.Event.ON_RESUME")
            }
            Lifecycle.Event.ON_PAUSE -> {
                LogUtils.d("${now(Date())} Lifecycle.Event.ON_PAUSE")
            }
            Lifecycle.Event.ON_STOP -> {
                LogUtils.d("${now(Date())} 应用进入后台")
            }
            Lifecycle.Event.ON_DESTROY -> {
                LogUtils.d("${now(Date())} Lifecycle.Event.ON_DESTROY")
            }
            else -> {
                // Reached by any event not matched above, such as ON_ANY, which is logged by its
                // enum name.
                LogUtils.d("${now(Date())} $event")
            }
        }
    }
}
