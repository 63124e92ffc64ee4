/*
 * Extension helpers that lock an AppCompatActivity to portrait or landscape, hide or show the
 * status and navigation bars, and keep the screen awake. The bar helpers branch on API level: from
 * Android R they use the insets controller, below it window flags, and fullScreen and
 * notFullScreen undo each other on either path.
 */
package com.torbeto.core.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

/**
 * portrait orientation
 * @receiver Activity
 */
@SuppressLint("SourceLockedOrientationActivity")
fun Activity.port() = (this as AppCompatActivity).run {
    if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

fun Activity.land() = (this as AppCompatActivity).run {
    if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
}

@Suppress("DEPRECATION")
fun Window.fullScreen() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        setDecorFitsSystemWindows(false)
        // When the controller is null the bars are left unchanged and only decor fitting changes.
        insetsController?.run {
            hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            // A swipe from an edge shows the bars briefly, then they hide again.
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    } else {
        setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}

/**
 * not full screen
 * @receiver Window
 */
fun Window.notFullScreen() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        setDecorFitsSystemWindows(true)
        insetsController?.run {
            show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_DEFAULT
        }
    } else {
        val attrs = attributes
        // Clears only the fullscreen bit and keeps the other flags; reassigning attributes makes
        // the window apply the change.
        attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        attributes = attrs
    }
}

/**
 * Keeps the display on while this window is visible; screenOff clears the same flag.
 */
fun Window.screenOn() {
    addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

fun Window.screenOff() {
    clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}
