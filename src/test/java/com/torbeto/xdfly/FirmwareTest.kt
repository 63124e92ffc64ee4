package com.torbeto.xdfly

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fphoenixcorneae.progressbar.SmartProgressBar
import com.torbeto.core.Core
import com.torbeto.core.base.Constant
import com.torbeto.core.base.DataAct
import com.torbeto.core.Frames.answer
import com.torbeto.core.Frames.readAnswer
import com.torbeto.core.Frames.text
import com.torbeto.core.utils.PathUtils
import com.torbeto.xdfly.utils.DialogUtils
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.esc.EscStandIn

/** J8, J9: the Firmware screen from Home while connected to the ESC stand-in. */
@RunWith(RobolectricTestRunner::class)
class FirmwareTest {
    private val esc = EscStandIn("ESC-T1", "AA:BB:CC:DD:EE:01")
    /**
     * 2112 is 132 times 16, a length that FirmwareDb's AES/CBC/NoPadding cipher accepts.
     */
    private val image = ByteArray(2112) { (it * 7).toByte() }
    private lateinit var activity: MainActivity

    /**
     * Four fields, each passed to text with 16. The first three match the seeded X8, H1, 1.0.1
     * row.
     */
    private val info get() = readAnswer(text("X8", 16) + text("H1", 16) + text("1.0.1", 16) + text("U1", 16))

    private fun <T : View> view(id: Int): T? = activity.window.decorView.findViewById(id)

    /**
     * Each info row keeps its value in an inner itemValue view.
     */
    private fun value(id: Int) = view<View>(id)!!.findViewById<TextView>(R.id.itemValue).text.toString()

    private fun rows(): List<View> = view<RecyclerView>(R.id.rvFirmware)!!.let { rv -> List(rv.childCount) { rv.getChildAt(it) } }

    private fun names() = rows().map { it.findViewById<TextView>(R.id.itemName).text.toString() }

    /**
     * -1 stands for a bar that is not on screen, so a range check fails instead of throwing.
     */
    private fun progress() = view<SmartProgressBar>(R.id.spb_vertical)?.progress ?: -1f

    /** Whether a TextView showing [text] is on the screen. */
    private fun shows(text: Int) = AppRobot.shownText(activity, activity.getString(text)) != null

    private fun back() {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        EscStandIn.runUntil(300) { false }
    }

    /** Home, connected with the password accepted, two firmwares for X8/H1 in the database; Firmware. */
    @Before
    fun toFirmware() {
        activity = AppRobot.startToHome()
        esc.advertise()
        // Two rows match the ESC's X8 and H1; the third has other hardware. Only 1.0.2 carries the
        // test image, and the others use the 16-byte default.
        FirmwareDb.write(
            File(PathUtils.getFilePath("/Core/", "firmwares.sqlite3")),
            FirmwareDb.Row("X8", "H1", "1.0.1"),
            FirmwareDb.Row("X8", "H1", "1.0.2", image),
            FirmwareDb.Row("X8", "H2", "2.0.0"),
        )
        esc.queue(answer(0x10), info)
        Core.instance.connect(esc.address, "888888")
        assertTrue(EscStandIn.runUntil(10000) { Core.instance.isConnected && esc.written.isNotEmpty() })
        EscStandIn.runUntil(1000) { false }
        view<View>(R.id.btnFirmware)!!.performClick()
        // Exactly two names shows that the H2 row was filtered out.
        assertTrue(EscStandIn.runUntil(10000) { names().size == 2 })
    }

    @After
    fun tearDown() {
        if (Core.instance.isConnected) {
            Core.instance.disconnect()
            EscStandIn.runUntil { !Core.instance.isConnected }
        }
        Core.instance.setStatus("")
    }

    @Test
    fun showsTheEscInfoTheDatabaseVersionAndTheFirmwaresOfItsModelAndHardware() {
        assertEquals(R.id.navFirmware, AppRobot.destination(activity))
        assertEquals("X8", view<TextView>(R.id.model)!!.text.toString())
        assertEquals("H1", value(R.id.hardware))
        assertEquals("1.0.1", value(R.id.firmware))
        assertEquals("1.0", value(R.id.database))
        // Newest version first.
        assertEquals(listOf("1.0.2", "1.0.1"), names())
    }

    @Test
    fun aNewerDatabaseFromTheCheckReplacesTheListedFirmwares() {
        val folder = Files.createTempDirectory("server").toFile()
        // The served database lists 1.0.2 and 1.0.3, and the database value is expected to become
        // 1.1 once the offer is accepted.
        FirmwareDb.write(File(folder, "2_1.1.sqlite3"), FirmwareDb.Row("X8", "H1", "1.0.2"), FirmwareDb.Row("X8", "H1", "1.0.3"))
        AppRobot.server(folder)
        // A message dialog an earlier test left open (DialogUtils outlives a test) would hold back the check's.
        DialogUtils.instance.initMsg()
        view<View>(R.id.btnCheck)!!.performClick()
        assertTrue(EscStandIn.runUntil(10000) { shows(R.string.find_new_version) })
        AppRobot.shownText(activity, activity.getString(R.string.yes))!!.performClick()
        assertTrue(EscStandIn.runUntil(10000) { value(R.id.database) == "1.1" })
        EscStandIn.runUntil(500) { false }
        assertEquals(listOf("1.0.3", "1.0.2"), names())
    }

    @Test
    fun updateSendsThePacketsWithProgressBlocksBackAndShowsSuccess() {
        esc.queue(answer(0x06), answer(0x20), answer(0x20), answer(0x20), answer(0x10))
        val before = esc.written.size
        rows()[0].findViewById<View>(R.id.btnUpdate).performClick()
        // A value strictly between the ends catches the update while it is running, so the Back
        // press below happens mid-update.
        assertTrue(EscStandIn.runUntil { progress() in 1f..99f })
        val bar = view<SmartProgressBar>(R.id.spb_vertical)!!
        // Back during an update must leave the Firmware screen in place.
        back()
        assertEquals(R.id.navFirmware, AppRobot.destination(activity))

        assertTrue(EscStandIn.runUntil(15000) { shows(R.string.update_succeeded) })
        // A frame sent again after a late answer is one packet.
        val sent = esc.written.drop(before).fold(listOf<ByteArray>()) { acc, f ->
            if (acc.lastOrNull()?.contentEquals(f) == true) acc else acc + f
        }
        // The reference packets for the image at the ESC address.
        val packs = DataAct.repackData(Constant.ADDR_ESC, image, image.size)
        // The expected count is every packet plus one frame before and one after them. The failure
        // message lists the sizes of all written frames.
        assertEquals(esc.written.map { it.size }.toString(), packs.size + 2, sent.size)
        // sent[0] is the frame before the packets, so packet i sits at index i + 1.
        packs.forEachIndexed { i, pack -> assertArrayEquals(pack, sent[i + 1]) }
        // The bar taken mid-update must read a full 100 once success is shown.
        assertEquals(100f, bar.progress, 0f)
    }

    @Test
    fun refusedPacketShowsTheFailPageAndALaterResumeDoesNotStartTheUpdateAgain() {
        // The second answer differs from the one the success test gives packets, and it ends the
        // update on the fail page.
        esc.queue(answer(0x06), answer(0xA0, 0x01))
        rows()[0].findViewById<View>(R.id.btnUpdate).performClick()
        assertTrue(EscStandIn.runUntil(10000) { shows(R.string.update_failed) })

        val sent = esc.written.size
        // After the failure, pausing and resuming the activity must send nothing, as the unchanged
        // written count shows.
        AppRobot.controller.pause().resume()
        EscStandIn.runUntil(1000) { false }
        assertEquals(sent, esc.written.size)
    }
}
