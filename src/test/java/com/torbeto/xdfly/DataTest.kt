package com.torbeto.xdfly

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torbeto.core.Core
import com.torbeto.core.Frames
import com.torbeto.core.base.Constant
import com.torbeto.core.utils.CrcUtils
import com.torbeto.core.utils.PathUtils
import com.torbeto.xdfly.widget.MyDigital
import java.io.File
import lecho.lib.hellocharts.view.LineChartView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.esc.EscStandIn

/**
 * The Data screen from the app's start: Home, connected to the ESC stand-in, Data button; the
 * stand-in streams monitor frames.
 */
@RunWith(RobolectricTestRunner::class)
class DataTest {
    private val esc = EscStandIn("ESC-D1", "AA:BB:CC:DD:EE:05")
    private lateinit var activity: MainActivity

    @Before
    fun toData() {
        // The answer is queued before connecting, so it is already waiting when Core writes its
        // first frame.
        esc.advertise().queue(Frames.answer(0x10))
        activity = AppRobot.startToHome()
        Core.instance.connect(esc.address, "123456")
        // A live link alone is not enough: the wait also needs at least one frame written by Core.
        assertTrue(EscStandIn.runUntil(10000) { Core.instance.isConnected && esc.written.isNotEmpty() })
        EscStandIn.runUntil(1000) { false }
        assertTrue(Core.instance.isConnected)
        view<View>(R.id.btnData).performClick()
        AppRobot.idleUntil { AppRobot.destination(activity) == R.id.navData }
        assertEquals(R.id.navData, AppRobot.destination(activity))
        // Extra idling lets the Data screen finish starting before the first frame arrives.
        AppRobot.idle(300)
    }

    @After
    fun tearDown() {
        if (Core.instance.isConnected) {
            Core.instance.disconnect()
            EscStandIn.runUntil { !Core.instance.isConnected }
            // MainActivity resets the view model's flows 200 ms after the link drops.
            EscStandIn.runUntil(1000) { false }
        }
    }

    /** A live-data frame as the ESC streams it (volt and current in tenths, rpm in tens). */
    private fun monitor(volt: Int, current: Int, thIn: Int, rpm: Int, esc: Int, motor: Int, thOut: Int, status: Int, mah: Int) =
        ByteArray(22).also {
            // Byte 2 holds the frame's own length, 22, which matches the array size.
            it[0] = Constant.ADDR_MONITOR; it[1] = 0x01; it[2] = 22
            // Sixteen-bit values go high byte first. Volt 252, for example, becomes 0x00 then
            // 0xFC.
            it[3] = (volt shr 8).toByte(); it[4] = volt.toByte()
            it[5] = (current shr 8).toByte(); it[6] = current.toByte()
            it[7] = thIn.toByte()
            // rpm is divided by ten before it is split. 12340 becomes 1234, written as 0x04 then
            // 0xD2; the screen still shows 12340.
            it[8] = (rpm / 10 shr 8).toByte(); it[9] = (rpm / 10).toByte()
            it[10] = esc.toByte(); it[11] = motor.toByte(); it[12] = thOut.toByte()
            it[13] = (status shr 8).toByte(); it[14] = status.toByte()
            it[15] = (mah shr 8).toByte(); it[16] = mah.toByte()
            // The checksum fills the last two bytes, high byte first. Bytes 17 to 19 stay zero.
            val crc = CrcUtils.modbus(it, 20)
            it[20] = (crc shr 8).toByte(); it[21] = crc.toByte()
        }

    /**
     * The search starts from the decor view, so dialogs attached there are found too. A missing id
     * surfaces as null at the point of use.
     */
    private fun <T : View> view(id: Int): T = activity.window.decorView.findViewById(id)

    private fun tile(id: Int) = view<MyDigital>(id).now

    /**
     * Depth first, parent before children, with root itself included.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Only shown TextViews count, so a dismissed dialog that is still attached does not match.
     */
    private fun shown(text: String) =
        views(activity.window.decorView).any { it is TextView && it.isShown && it.text.toString() == text }

    /** Sends [frame] and runs until the volt tile shows [volt]. */
    private fun stream(frame: ByteArray, volt: String) {
        esc.send(frame)
        // The three frames below each carry a different volt, so each wait ends only once its own
        // frame has been shown.
        assertTrue(EscStandIn.runUntil { tile(R.id.mdVolt) == volt })
    }

    /**
     * The expected volt text comes from tenths: 252 is shown as 25.2V.
     */
    private val frames = listOf(
        monitor(252, 123, 40, 12340, 35, 41, 38, 0x0000, 350) to "25.2V",
        monitor(250, 150, 60, 15000, 36, 43, 57, 0x0000, 420) to "25.0V",
        monitor(248, 98, 20, 8000, 37, 44, 19, 0x0000, 470) to "24.8V",
    )

    /** Streams the three frames, then saves them as [name] through the name dialog. */
    private fun saveRun(name: String): File {
        frames.forEach { (frame, volt) -> stream(frame, volt) }
        // Save opens DialogX's input dialog, whose ids come from DialogX's resources.
        view<View>(R.id.btnSave).performClick()
        AppRobot.idle(300)
        view<EditText>(com.kongzue.dialogx.R.id.txt_input).setText(name)
        view<View>(com.kongzue.dialogx.R.id.btn_selectPositive).performClick()
        AppRobot.idle(300)
        // Only the path is returned. A save that wrote nothing fails when the caller reads the
        // file.
        return File(PathUtils.getFilePath("/Record/", "$name.csv"))
    }

    @Test
    fun monitorFramesShowInTheTilesAndATappedTileLarge() {
        val (first, _) = frames[0]
        stream(first, "25.2V")
        // Current 123 in tenths shows as 12.3A, mah 350 as 350Mah, and status 0 as Normal.
        assertEquals(
            listOf("12340", "40%", "38%", "350Mah", "25.2V", "12.3A", "35℃", "41℃", "Normal"),
            listOf(R.id.mdRpm, R.id.mdThInput, R.id.mdThOutput, R.id.mdMahUsed, R.id.mdVolt, R.id.mdCurrent,
                R.id.mdEscTemp, R.id.mdMotorTemp, R.id.mdState).map { tile(it) }
        )
        assertEquals("12340", view<TextView>(R.id.nowValue).text.toString())

        // Tapping the current tile moves the large readout from rpm to current. The next frame's
        // 77 then shows as 7.7A.
        view<View>(R.id.mdCurrent).performClick()
        stream(monitor(251, 77, 40, 12340, 35, 41, 38, 0x0011, 350), "25.1V")
        assertEquals("7.7A", view<TextView>(R.id.nowValue).text.toString())
        // Status 0x0011 sets two bits, and their names are joined with " | ".
        assertEquals("Short-circuit | Low voltage", tile(R.id.mdState))
    }

    @Test
    fun savingAfterThreeFramesWritesThreeRows() {
        val file = saveRun("run1")
        // Rows follow streaming order. Volt and current are written in whole units with one
        // decimal, status as four hex digits, and blank lines are dropped before comparing.
        assertEquals(
            listOf(
                "rpm,thInput,thOutput,volt,current,mahUsed,escTemperature,motorTemperature,status",
                "12340,40,38,25.2,12.3,350,35,41,0000",
                "15000,60,57,25.0,15.0,420,36,43,0000",
                "8000,20,19,24.8,9.8,470,37,44,0000",
            ),
            file.readLines().filter { it.isNotEmpty() }
        )
    }

    @Test
    fun savingBeforeAnyFrameShowsTheFailureDialog() {
        view<View>(R.id.btnSave).performClick()
        AppRobot.idle(300)
        assertTrue(shown(activity.getString(R.string.save_params_failed)))
        // With nothing recorded, the name dialog must not appear. The safe call also covers the
        // case where it was never inflated.
        assertFalse(activity.window.decorView.findViewById<View>(com.kongzue.dialogx.R.id.txt_input)?.isShown == true)
    }

    @Test
    fun historyOpensTheChosenRunAsChartsAndBackReturnsToData() {
        saveRun("run2")
        view<View>(R.id.btnHistory).performClick()
        AppRobot.idle(300)
        val list = view<RecyclerView>(R.id.rvChoice)
        // Only laid-out rows are children of the RecyclerView, so run2.csv has to be among the
        // visible rows.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name).text == "run2.csv" }
        row.performClick()
        AppRobot.idleUntil { AppRobot.destination(activity) == R.id.navChart }
        assertEquals(R.id.navChart, AppRobot.destination(activity))
        AppRobot.idle(300)

        fun chart(id: Int) = view<View>(id).findViewById<LineChartView>(R.id.itemChart)
        // single() fails unless the chart holds exactly one line.
        fun plotted(id: Int) = chart(id).lineChartData.lines.single().values.map { it.y }
        assertEquals(listOf(12340f, 15000f, 8000f), plotted(R.id.rpmChart))
        assertEquals(listOf(40f, 60f, 20f), plotted(R.id.thChart))
        assertEquals(listOf(25.2f, 25.0f, 24.8f), plotted(R.id.voltChart))
        assertEquals(listOf(12.3f, 15.0f, 9.8f), plotted(R.id.currentChart))
        assertEquals(listOf(35f, 36f, 37f), plotted(R.id.escChart))
        assertEquals(listOf(41f, 43f, 44f), plotted(R.id.motorChart))
        // Each line takes the colour it is given, and its chart the name.
        val ids = listOf(R.id.rpmChart, R.id.thChart, R.id.voltChart, R.id.currentChart, R.id.escChart, R.id.motorChart)
        // Six distinct colours across six charts means no two lines share a colour.
        assertEquals(6, ids.map { chart(it).lineChartData.lines.single().color }.toSet().size)
        assertEquals("RPM", chart(R.id.rpmChart).lineChartData.axisYLeft.name)
        // Each plot can be drawn: its window is valid and holds the points that fall in x 0..50, y 0..150.
        for (id in listOf(R.id.rpmChart, R.id.thChart, R.id.voltChart, R.id.currentChart, R.id.escChart, R.id.motorChart)) {
            val window = chart(id).currentViewport
            // The viewport's y axis grows upward, so a valid window has bottom below top.
            assertTrue("$window", window.left < window.right && window.bottom < window.top)
            // Only points with y in 0..150 have to lie inside the window; the rpm values, for
            // example, are skipped.
            chart(id).lineChartData.lines.single().values.filter { it.y in 0f..150f }.forEach {
                assertTrue("$window", it.x in window.left..window.right && it.y in window.bottom..window.top)
            }
        }

        view<View>(R.id.btnBack).performClick()
        AppRobot.idleUntil { AppRobot.destination(activity) == R.id.navData }
        assertEquals(R.id.navData, AppRobot.destination(activity))
        AppRobot.idle(300)
    }
}
