/*
 * Checks what the running app does with a file another app opens in it. Each test writes a file
 * under the cache's shared folder, delivers it as an ACTION_VIEW intent to the existing
 * MainActivity through the controller's newIntent, taps Yes, then reads the effect through
 * RoomUtils or Constant's address fields. Cases are sqlite3 firmware databases with and without
 * rows, a zip holding one, an ini and a json of protocol heads, and files deleted before Yes. The
 * address fields are global and outlive a test, so they are saved and restored around each one.
 */
package com.torbeto.xdfly

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.torbeto.core.Core
import com.torbeto.core.base.Constant
import com.torbeto.core.utils.PathUtils
import com.torbeto.core.utils.RoomUtils
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** J17: files shared to the running app (ACTION_VIEW to the singleTop MainActivity). */
@RunWith(RobolectricTestRunner::class)
class SharedFilesTest {
    private lateinit var activity: MainActivity
    /**
     * Read when JUnit creates the test instance, once per test method, so they hold the values
     * from before that test changed anything.
     */
    private val heads = listOf(Constant.ADDR_APP, Constant.ADDR_BLE, Constant.ADDR_ESC, Constant.ADDR_MONITOR)

    @Before
    fun toHome() {
        activity = AppRobot.startToHome()
    }

    @After
    fun restoreHeads() {
        Constant.ADDR_APP = heads[0]
        Constant.ADDR_BLE = heads[1]
        Constant.ADDR_ESC = heads[2]
        Constant.ADDR_MONITOR = heads[3]
        // nowTarget is put back to the saved ESC head as well.
        Core.instance.nowTarget = heads[2]
    }

    /** A file as another app shares it (outside the app's /Core/ folder). */
    private fun shared(name: String) = File(activity.cacheDir, "shared/$name").also { it.parentFile!!.mkdirs() }

    private fun open(file: File, type: String? = null) {
        // The type may be null, as in jsonChangesTheEscHead and the first sqlite3 test, where only
        // the file itself is passed.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type)
        // newIntent goes to the activity already running instead of starting another.
        AppRobot.controller.newIntent(intent)
        AppRobot.idle(100)
    }

    private fun click(text: Int) {
        // Matches the exact resource text; first throws if no such view is shown, which fails the
        // test.
        AppRobot.views(activity.window.decorView).first { it is TextView && it.text.toString() == activity.getString(text) }
            .performClick()
        AppRobot.idle(500)
    }

    /**
     * One row per given version, all with model X8 and hardware H1.
     */
    private fun x8(vararg firmwares: String) = firmwares.map { FirmwareDb.Row("X8", "H1", it) }.toTypedArray()

    /**
     * Versions stored for X8/H1, compared as plain strings.
     */
    private fun lookup() = RoomUtils.instance.getFirmwares("X8", "H1")

    @Test
    fun sqlite3WithFirmwaresBecomesTheFirmwareDatabase() {
        open(FirmwareDb.write(shared("new.sqlite3"), *x8("1.0.2")))
        click(R.string.yes)
        // Only the shared file's version remains, so the old contents were replaced.
        assertEquals(listOf("1.0.2"), lookup())
    }

    @Test
    fun sqlite3WithoutFirmwaresIsRefusedAndTheOldDatabaseStays() {
        // An existing database with 1.0.1 is put in place first, so the assert below shows it
        // survived.
        FirmwareDb.write(File(PathUtils.getFilePath("/Core/", "firmwares.sqlite3")), *x8("1.0.1"))
        open(FirmwareDb.write(shared("empty.sqlite3")), "application/octet-stream")
        click(R.string.yes)
        assertEquals(listOf("1.0.1"), lookup())
    }

    @Test
    fun aSharedFileGoneBeforeYesIsRefusedAndTheCurrentFilesStay() {
        FirmwareDb.write(File(PathUtils.getFilePath("/Core/", "firmwares.sqlite3")), *x8("1.0.1"))
        val ini = File(PathUtils.getFilePath("/Core/", "config.ini")).apply { writeText("[Common]\nHEAD_ESC=0x13\n") }
        // Each file is empty, opened with its own type and deleted before Yes, so the app must
        // handle a file that is gone; every round expects the replace_failed toast.
        for ((name, type) in listOf("gone.sqlite3" to "application/sqlite3", "gone.ini" to "application/ini", "gone.json" to "application/json")) {
            val file = shared(name).apply { writeText("") }
            open(file, type)
            file.delete()
            click(R.string.yes)
            assertEquals(activity.getString(R.string.replace_failed),
                AppRobot.views(ShadowToast.getLatestToast().view).filterIsInstance<TextView>().first().text.toString())
        }
        // Neither the database nor config.ini changed after all three refusals.
        assertEquals(listOf("1.0.1"), lookup())
        assertEquals("[Common]\nHEAD_ESC=0x13\n", ini.readText())
    }

    @Test
    fun zipHoldingTempSqlite3ReplacesTheFirmwareDatabase() {
        val db = FirmwareDb.write(shared("temp.sqlite3"), *x8("1.0.3"))
        val zip = shared("firmwares.zip")
        // One entry named temp.sqlite3 with the database's bytes; use closes the stream, which
        // finishes the zip.
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("temp.sqlite3"))
            it.write(db.readBytes())
            it.closeEntry()
        }
        open(zip, "application/zip")
        click(R.string.yes)
        assertEquals(listOf("1.0.3"), lookup())
    }

    @Test
    fun iniChangesTheProtocolHeads() {
        val ini = shared("config.ini")
        // Written in hex; the assert expects the bytes 0x11 to 0x14 in the order APP, BLE, ESC,
        // MONITOR.
        ini.writeText("[Common]\nHEAD_APP=0x11\nHEAD_BLE=0x12\nHEAD_ESC=0x13\nHEAD_MONITOR=0x14\n")
        open(ini, "application/ini")
        click(R.string.yes)
        assertEquals(listOf<Byte>(0x11, 0x12, 0x13, 0x14),
            listOf(Constant.ADDR_APP, Constant.ADDR_BLE, Constant.ADDR_ESC, Constant.ADDR_MONITOR))
    }

    @Test
    fun jsonChangesTheEscHead() {
        val json = shared("deviceCode.json")
        // 253 decimal is 0xFD, the ESC head asserted below.
        json.writeText("[253]")
        open(json)
        click(R.string.yes)
        assertEquals(0xFD.toByte(), Constant.ADDR_ESC)
    }
}
