/*
 * Drives MainActivity under Robolectric to check the Back key, the log-to-file setting and crash
 * capture. A Back press is a down and up KeyEvent pair followed by idling. The exit path is
 * checked by installing a SecurityManager for the length of one block, so the app's System.exit
 * comes back as a status and the test JVM keeps running. LogsTest writes the LogSw preference
 * through DataUtils and waits for LogUtils' config to follow it. It also throws on a plain thread
 * and looks for the report in the Crash folder.
 */
package com.torbeto.xdfly

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.utils.PathUtils
import com.torbeto.xdfly.utils.DataUtils
import java.io.File
import java.security.Permission
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J18: the Back key. */
@RunWith(RobolectricTestRunner::class)
class BackKeyTest {
    /**
     * Both the down and the up event are dispatched, so handlers keyed to either one see a whole
     * press. The 100 ms idle lets posted work, such as the snackbar or a navigation step, run
     * before the caller asserts.
     */
    private fun MainActivity.back() {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        AppRobot.idle(100)
    }

    /** Thrown in place of ending the JVM when the app calls System.exit. */
    private class ExitCalled(val status: Int) : SecurityException()

    /**
     * The app ends its process with System.exit (utilcode's AppUtils.exitApp); the test JVM must
     * live on, so a security manager turns that one call into ExitCalled.
     */
    private fun <T> catchingExit(block: () -> T): Int? {
        /**
         * The previous manager is kept so the finally block restores it even when block throws.
         */
        val before = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            // Every other permission is allowed, so only checkExit behaves differently from
            // running with the old manager.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw ExitCalled(status)
        })
        return try {
            block()
            null
        } catch (e: Throwable) {
            // The ExitCalled may arrive wrapped by the code that ran it, so the cause chain is
            // walked. The first ExitCalled gives its status, and any other throwable is rethrown
            // unchanged. A block that returns without exiting yields null.
            generateSequence(e) { it.cause }.filterIsInstance<ExitCalled>().firstOrNull()?.status ?: throw e
        } finally {
            System.setSecurityManager(before)
        }
    }

    @Test
    fun backOnHomeShowsTheSnackbarThenASecondPressWithinTwoSecondsExits() {
        val activity = AppRobot.startToHome()
        activity.back()
        val hint = activity.getString(R.string.press_again_to_exit)
        // Every view under the decor view is searched, so the hint text counts wherever it is
        // attached.
        assertTrue(AppRobot.views(activity.window.decorView).any { it is TextView && it.text.toString() == hint })
        assertFalse(activity.isFinishing)

        // The two presses are separated only by short idles, so this second press falls inside the
        // two-second window. An exit status of 0 is expected.
        val status = catchingExit {
            activity.back()
            AppRobot.idle(300)
        }
        assertEquals(0, status)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOnFirmwareWhileNotUpdatingReturnsHome() {
        val activity = AppRobot.startToHome()
        activity.window.decorView.findViewById<View>(R.id.btnFirmware).performClick()
        // Navigation runs asynchronously, so the destination is polled rather than read at once.
        AppRobot.idleUntil { AppRobot.destination(activity) == R.id.navFirmware }
        activity.back()
        assertEquals(R.id.navHome, AppRobot.destination(activity))
        assertFalse(activity.isFinishing)
    }
}

/** J19: logs. */
@RunWith(RobolectricTestRunner::class)
class LogsTest {
    @Test
    fun logToFileFollowsTheLogSwSetting() {
        AppRobot.startToHome()
        assertFalse(LogUtils.getConfig().isLog2FileSwitch)
        // The preference write completes before the wait begins. Enabling LogUtils' file switch is
        // left to whatever in the app observes LogSw.
        runBlocking { DataUtils.instance.saveDataBool(booleanPreferencesKey("LogSw"), true) }
        AppRobot.idleUntil { LogUtils.getConfig().isLog2FileSwitch }
        assertTrue(LogUtils.getConfig().isLog2FileSwitch)
    }

    @Test
    fun anUncaughtExceptionIsSavedInTheCrashFolder() {
        AppRobot.startToHome()
        val crash = File(PathUtils.getFilePath("Crash"))
        // The exception is thrown on a separate thread so it goes to the uncaught-exception
        // handler instead of failing this test. join waits for that thread to die before the
        // folder is polled.
        Thread { throw IllegalStateException("crash for the test") }.apply { start(); join() }
        // File.list returns null while the folder does not exist, hence orEmpty.
        AppRobot.idleUntil { crash.list().orEmpty().isNotEmpty() }
        // The report is identified by the exception's message, not by its file name.
        assertTrue(crash.listFiles().orEmpty().any { it.readText().contains("crash for the test") })
    }
}
