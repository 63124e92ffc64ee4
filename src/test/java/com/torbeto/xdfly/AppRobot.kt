package com.torbeto.xdfly

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.UpdateServer

/** Starts the app as Android does and walks it to the screens the tests need. */
object AppRobot {
    const val USER = "YOUR_USERNAME"
    const val PASSWORD = "YOUR_PASSWORD"

    /** An update server serving [folder] (empty: nothing newer), and the app's setting pointed at it. */
    fun server(folder: File = Files.createTempDirectory("server").toFile()): UpdateServer =
        UpdateServer(USER, PASSWORD, folder).also { pointAt(it.baseUrl) }

    fun pointAt(baseUrl: String) {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit().putString("update_server", baseUrl).commit()
    }

    fun grantPermissions() = shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, BLUETOOTH_SCAN, BLUETOOTH_CONNECT)

    /** The controller of the activity [launch] started last (to pause, resume or recreate it). */
    lateinit var controller: ActivityController<MainActivity>

    fun launch(): ActivityController<MainActivity> {
        // The view model is the process's: an earlier test's activity is closed first, so the
        // collectors of its screens stop and cannot hold up the flows the new one reads.
        if (::controller.isInitialized) controller.close()
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it; idle() }
    }

    /** Runs the main looper and its clock for [ms] milliseconds, letting other threads answer. */
    fun idle(ms: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        var left = ms
        while (left > 0) {
            Thread.sleep(10)
            looper.idleFor(Duration.ofMillis(10))
            left -= 10
        }
    }

    /** Idles until [condition] holds, up to [ms] milliseconds. */
    fun idleUntil(ms: Long = 5000, condition: () -> Boolean) {
        var left = ms
        while (!condition() && left > 0) {
            idle(10)
            left -= 10
        }
    }

    /** Every view under [root], root first. */
    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The shown TextView of [activity]'s window (dialogs included) whose text is [text], or null. */
    fun shownText(activity: Activity, text: String): TextView? =
        views(activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    /** Clicks the OK button of the DialogX dialog that holds [inside]. */
    fun clickOk(inside: View) {
        var dialog = inside
        while (dialog.findViewById<View>(com.kongzue.dialogx.R.id.btn_selectPositive) == null) dialog = dialog.parent as View
        dialog.findViewById<View>(com.kongzue.dialogx.R.id.btn_selectPositive).performClick()
    }

    fun destination(activity: MainActivity): Int? =
        activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    /** First start with the permissions granted and the update server up: Accept, then Home. */
    fun startToHome(server: UpdateServer = server()): MainActivity {
        grantPermissions()
        val activity = launch().get()
        activity.window.decorView.findViewById<View?>(R.id.btnAccept)?.performClick()
        idleUntil { destination(activity) == R.id.navHome }
        assertEquals(R.id.navHome, destination(activity))
        return activity
    }
}
