/*
 * Drives the app under Robolectric from Home into the Settings screen before each test, then opens
 * settings rows by their adapter position. One test picks the German entry in the language list
 * and checks that the activity is recreated in German and stays on Settings. The other seeds a
 * firmware database file, opens the firmware list, checks the dialog names its rows and path, then
 * goes Back to Home. setUp must run first: tapRow and both tests rely on the activity it leaves on
 * navSettings.
 */
package com.torbeto.xdfly

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.torbeto.core.base.FirmwareDatabase
import com.torbeto.core.utils.FileHelper
import com.torbeto.multilanguage.utils.LocaleHelper
import java.io.File
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.esc.EscStandIn

/** Settings from Home's settings button: the language and the firmware list. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        activity = AppRobot.startToHome()
        // The assert after the wait fails set-up if the wait ended without reaching Settings.
        activity.findViewById<View>(R.id.btnSetting).performClick()
        AppRobot.idleUntil { AppRobot.destination(activity) == R.id.navSettings }
        assertEquals(R.id.navSettings, AppRobot.destination(activity))
    }

    private fun tapRow(position: Int) {
        // A lambda, so the holder is looked up afresh on each poll: until the RecyclerView has
        // laid out that position, the lookup yields null.
        val row = { activity.findViewById<RecyclerView?>(R.id.rvSettings)?.findViewHolderForAdapterPosition(position) }
        AppRobot.idleUntil { row() != null }
        // The !! relies on the wait having ended with a laid-out row.
        row()!!.itemView.performClick()
    }

    @Test
    fun choosingTheSecondLanguageStoresItAndRecreatesInIt() {
        // Row 0 opens the language list, which this test waits on through its "Deutsch" entry.
        tapRow(0)
        AppRobot.idleUntil { AppRobot.shownText(activity, "Deutsch") != null }
        (AppRobot.shownText(activity, "Deutsch")!!.parent as View).performClick()

        // Identity check: changing the language makes the controller hold a new activity, so the
        // test waits until it no longer holds the one from setUp.
        AppRobot.idleUntil { AppRobot.controller.get() !== activity }
        val recreated = AppRobot.controller.get()
        // German text on the recreated screen shows the new locale is in use there.
        AppRobot.idleUntil { AppRobot.shownText(recreated, "Sprache") != null }
        assertEquals(Locale.GERMANY, LocaleHelper.getInstance().setLocale)
        assertEquals(R.id.navSettings, AppRobot.destination(recreated))
        assertNotNull(AppRobot.shownText(recreated, "Sprache"))
    }

    @Test
    fun checkFirmwaresListsTheDatabaseAndBackReturnsHome() {
        val app = RuntimeEnvironment.getApplication()
        // Room builds the database under the name "seed" so the schema is its own; rows then go in
        // by raw SQL, each with a 16-byte zeroed Bootloader.
        val db = Room.databaseBuilder(app, FirmwareDatabase::class.java, "seed").allowMainThreadQueries().build()
        for (version in listOf("1.0.1", "1.0.2")) {
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO Firmwares (Model, Hardware, Firmware, Bootloader) VALUES (?, ?, ?, ?)",
                arrayOf("X8", "H1", version, ByteArray(16))
            )
        }
        // Closed before the copy so the file on disk holds the inserted rows.
        db.close()
        val path = FileHelper.getFilePath(app, "/Core/", "firmwares.sqlite3")
        // Overwrites (true) the firmware database file at the path the app reads.
        app.getDatabasePath("seed").copyTo(File(path), true)

        tapRow(1)
        var message: TextView? = null
        // Polls for a shown TextView naming the newest row; the result of runUntil is ignored, so
        // a missing dialog fails at the !! below.
        EscStandIn.runUntil {
            message = AppRobot.views(activity.window.decorView).filterIsInstance<TextView>()
                .firstOrNull { it.isShown && "X8 H1 1.0.2" in it.text }
            message != null
        }
        val text = message!!.text.toString()
        // The dialog text is the failure message, so a mismatch prints what was shown.
        assertTrue(text, File(path).absolutePath in text && "X8 H1 1.0.1" in text)
        AppRobot.clickOk(message!!)
        // Lets the dialog's dismissal run before Back is pressed.
        AppRobot.idle(300)

        activity.findViewById<View>(R.id.btnBack).performClick()
        AppRobot.idleUntil { AppRobot.destination(activity) == R.id.navHome }
        assertEquals(R.id.navHome, AppRobot.destination(activity))
    }
}
