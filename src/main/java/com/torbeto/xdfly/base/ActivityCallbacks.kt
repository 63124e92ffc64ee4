/*
 * Logs every activity lifecycle callback it receives as a debug line, prefixed by a timestamp from
 * now(Date()) and the activity's localClassName. It holds no state and only reads the activity, so
 * attaching it to an Application adds logging without changing any behaviour.
 */
package com.torbeto.xdfly.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.ext.now
import java.util.Date

class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
     override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
         LogUtils.d("${now(Date())} onActivityCreated : ${activity.localClassName}")
    }

    override fun onActivityStarted(activity: Activity) {
         LogUtils.d("${now(Date())} onActivityStarted : ${activity.localClassName}")
    }

    override fun onActivityResumed(activity: Activity) {
         LogUtils.d("${now(Date())} onActivityResumed : ${activity.localClassName}")
    }

    override fun onActivityPaused(activity: Activity) {
         LogUtils.d("${now(Date())} onActivityPaused : ${activity.localClassName}")
    }

    override fun onActivityStopped(activity: Activity) {
         LogUtils.d("${now(Date())} onActivityStopped : ${activity.localClassName}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
         // Only this callback logs extra data: the string form of the outgoing state bundle.
         LogUtils.d("${now(Date())} onActivitySaveInstanceState : ${activity.localClassName}, bundle: $outState")
    }

    override fun onActivityDestroyed(activity: Activity) {
         LogUtils.d("${now(Date())} onActivityDestroyed : ${activity.localClassName}")
    }

}
