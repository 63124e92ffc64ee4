/*
 * Tests start-up: each test launches MainActivity through AppRobot, accepts the privacy policy,
 * answers Android's permission request through Robolectric shadows, then sees whether a newer
 * firmware database on a temporary update server is offered, downloaded or skipped. Server folders
 * come from folderWith, which writes one sqlite3 file in the app's schema; its name, such as
 * 2_1.1, matches the version code 2 and name 1.1 that checkLocal reports after a download.
 * checkLocal and getFirmwares then show which database is in use. The last test runs the same
 * check from the Firmware screen. firstStart puts the policy flag back before each test because
 * DataUtils' store persists.
 */
package com.torbeto.xdfly

import android.app.Activity
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.torbeto.core.utils.RoomUtils
import com.torbeto.xdfly.utils.DataUtils
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.UpdateServer

/** Start-up (policy, permissions, database check and download) and the Firmware screen's check. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * True means the policy still has to be shown; reads below default to true when unset.
     */
    private val policy = booleanPreferencesKey("isShowPolicy")
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** DataUtils' store outlives a test: each test begins as a first start. */
    @Before
    fun firstStart() = runBlocking { DataUtils.instance.saveDataBool(policy, true) }

    @Test
    fun policyShownOnceAcceptStoredAndNextStartSkipsIt() {
        AppRobot.startToHome()
        // Accepting on the way Home stored false.
        assertFalse(runBlocking { DataUtils.instance.readDataBool(policy, true).first() })

        // A second launch in the same test sees the stored flag, so no Accept button is built.
        val again = AppRobot.launch().get()
        assertNull(again.window.decorView.findViewById<View>(R.id.btnAccept))
        AppRobot.idleUntil { AppRobot.destination(again) == R.id.navHome }
        assertEquals(R.id.navHome, AppRobot.destination(again))
    }

    @Test
    fun permissionsAskedFromAndroidGrantedThenSameVersionGoesHome() {
        // Version code 1, the same as the local database (see assertHomeWithOldDatabase), so no
        // update prompt follows.
        AppRobot.server(folderWith("1_1.0"))
        val activity = AppRobot.launch().get()
        accept(activity)

        answerPermissions(activity, granted = true)
        AppRobot.idleUntil { AppRobot.destination(activity) == R.id.navHome }
        assertEquals(R.id.navHome, AppRobot.destination(activity))
        assertNull(text(activity, app.getString(R.string.find_new_version)))
    }

    @Test
    fun deniedPermissionsGiveTheToastAndNoCheck() {
        AppRobot.server(folderWith("2_1.1"))
        val activity = AppRobot.launch().get()
        accept(activity)

        answerPermissions(activity, granted = false)
        AppRobot.idle(500)
        // The refusal toast begins with the app's fixed prefix, and the app stays on Splash.
        assertTrue(toast()!!.startsWith("拒绝授权："))
        assertEquals(R.id.navSplash, AppRobot.destination(activity))
        assertNull(text(activity, app.getString(R.string.find_new_version)))
    }

    @Test
    fun newerDatabaseOnYesIsDownloadedAndUsed() {
        // Granted beforehand, so after Accept the update check runs without a permission request.
        AppRobot.grantPermissions()
        // Version 2_1.1 with one row: model X1, hardware H1, firmware F9.
        AppRobot.server(folderWith("2_1.1", "X1", "H1", "F9"))
        val activity = AppRobot.launch().get()
        accept(activity)

        AppRobot.idleUntil { text(activity, app.getString(R.string.find_new_version)) != null }
        text(activity, app.getString(R.string.yes))!!.performClick()
        AppRobot.idleUntil { AppRobot.destination(activity) == R.id.navHome }

        assertEquals(R.id.navHome, AppRobot.destination(activity))
        assertEquals(app.getString(R.string.update_succeeded), toast())
        val local = RoomUtils.instance.checkLocal(true)
        // The local database now reports the downloaded file's version, and its row is readable.
        assertEquals("2" to "1.1", local.versionCode to local.versionName)
        assertEquals(listOf("F9"), RoomUtils.instance.getFirmwares("X1", "H1"))
    }

    @Test
    fun declinedRefusedOrUnreachableLandsOnHomeWithTheOldDatabase() {
        AppRobot.grantPermissions()
        // Three launches share one test: No pressed, server refusing, server unreachable; each
        // must end on Home with the old database.
        val newer = folderWith("2_1.1", "X1", "H1", "F9")

        AppRobot.server(newer)
        val declined = AppRobot.launch().get()
        accept(declined)
        AppRobot.idleUntil { text(declined, app.getString(R.string.find_new_version)) != null }
        text(declined, app.getString(R.string.no))!!.performClick()
        assertHomeWithOldDatabase(declined)

        // Refused case: the app is pointed at a server set up with the password "wrong".
        AppRobot.pointAt(UpdateServer(AppRobot.USER, "wrong", newer).baseUrl)
        assertHomeWithOldDatabase(AppRobot.launch().get())

        // The server is started and closed at once, so its address no longer answers.
        AppRobot.server(newer).close()
        assertHomeWithOldDatabase(AppRobot.launch().get())
    }

    @Test
    fun firmwareScreenCheckDownloadsTheNewerDatabase() {
        val folder = folderWith("1_1.0")
        // Starting at 1_1.0 lets the launch go Home without a prompt; the 2_1.1 file is then added
        // to the same folder, so the server holds both.
        val activity = AppRobot.startToHome(AppRobot.server(folder))
        folderWith("2_1.1", "X1", "H1", "F9").listFiles()!!.forEach { it.copyTo(File(folder, it.name)) }

        activity.findViewById<View>(R.id.btnFirmware).performClick()
        AppRobot.idle()
        activity.findViewById<View>(R.id.btnCheck).performClick()
        AppRobot.idleUntil { text(activity, app.getString(R.string.find_new_version)) != null }
        text(activity, app.getString(R.string.yes))!!.performClick()
        // The new version name shown on the Firmware screen marks the end of the download.
        AppRobot.idleUntil { text(activity, "1.1") != null }

        assertEquals(R.id.navFirmware, AppRobot.destination(activity))
        assertNotNull(text(activity, "1.1"))
        assertEquals("2", RoomUtils.instance.checkLocal(true).versionCode)
        assertEquals(listOf("F9"), RoomUtils.instance.getFirmwares("X1", "H1"))
    }

    /**
     * The old database has version code 1 and no X1/H1 rows.
     */
    private fun assertHomeWithOldDatabase(activity: MainActivity) {
        AppRobot.idleUntil { AppRobot.destination(activity) == R.id.navHome }
        assertEquals(R.id.navHome, AppRobot.destination(activity))
        assertEquals("1", RoomUtils.instance.checkLocal(true).versionCode)
        assertEquals(emptyList<String>(), RoomUtils.instance.getFirmwares("X1", "H1"))
    }

    private fun accept(activity: Activity) {
        activity.window.decorView.findViewById<View>(R.id.btnAccept).performClick()
        AppRobot.idle()
    }

    /** Answers the permission request the app made of Android. */
    private fun answerPermissions(activity: MainActivity, granted: Boolean) {
        // What the app last asked Android for; the assert fails if it asked for nothing.
        val request = shadowOf(activity).lastRequestedPermission
        assertNotNull(request)
        // Granting in the shadow makes later permission checks see the grant.
        if (granted) shadowOf(app).grantPermissions(*request.requestedPermissions)
        // Denied once, not "don't ask again": Android would still show its rationale.
        else request.requestedPermissions.forEach {
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true)
        }
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Delivers the answer as the system would, with one result per requested permission, all
        // the same.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result }
        )
        AppRobot.idle()
    }

    /** A folder for the update server holding <name>.sqlite3 in the app's database schema, with one firmware row if given. */
    private fun folderWith(name: String, vararg firmware: String): File {
        // A new temporary folder on each call, so servers never share files.
        val folder = Files.createTempDirectory("server").toFile()
        val db = SQLiteDatabase.openOrCreateDatabase(File(folder, "$name.sqlite3"), null)
        // Tables and columns follow the app's database schema, as the KDoc above says.
        db.execSQL("CREATE TABLE `Firmwares` (`Model` TEXT NOT NULL, `Hardware` TEXT NOT NULL, `Firmware` TEXT NOT NULL, `Bootloader` BLOB, `ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.execSQL("CREATE TABLE `DbVersion` (`Name` TEXT NOT NULL, `ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        if (firmware.isNotEmpty()) {
            // A row needs model, hardware and firmware; fewer than three arguments throw.
            db.execSQL("INSERT INTO Firmwares (Model, Hardware, Firmware, Bootloader) VALUES (?, ?, ?, ?)",
                arrayOf(firmware[0], firmware[1], firmware[2], ByteArray(16)))
        }
        db.version = 1
        db.close()
        // Removes any other file SQLite left beside the database, so the folder serves only that
        // one file.
        folder.listFiles()!!.filter { it.name != "$name.sqlite3" }.forEach { it.delete() }
        return folder
    }

    private fun text(activity: Activity, text: String): View? = find(activity.window.decorView) {
        // Exact text and isShown, so hidden views and partial matches don't count.
        it is TextView && it.isShown && it.text.toString() == text
    }

    /** The text of the last toast (ToastUtils shows it in a view of its own). */
    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.let { find(it) { v -> v is TextView } as TextView? }?.text?.toString()

    /**
     * Depth-first, root first; returns the first match or null.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        }
        return null
    }
}
