package com.torbeto.xdfly

import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.WheelPicker
import com.torbeto.core.Core
import com.torbeto.core.Frames.answer
import com.torbeto.core.base.Constant
import com.torbeto.core.base.DataAct
import com.torbeto.core.Frames.paramsAnswers
import com.torbeto.core.Frames.plain
import com.torbeto.core.Frames.readAnswer
import com.torbeto.core.Frames.text
import com.torbeto.xdfly.model.MainViewModel
import com.torbeto.xdfly.utils.DataUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.esc.EscStandIn

/**
 * J14 and J15: from Home, connected to the ESC stand-in, the Params button opens the Params
 * screen, which reads info, parameters and record from the ESC, edits a value with the wheel,
 * saves and resets.
 */
@RunWith(RobolectricTestRunner::class)
class ParamsTest {
    /**
     * Core.instance is shared by every test in the JVM; this field only shortens the name.
     */
    private val core = Core.instance
    private val esc = EscStandIn("ESC-P1", "AA:BB:CC:DD:EE:06")
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        activity = home()
        esc.advertise()
        esc.queue(answer(0x10))
        core.connect(esc.address, "123456")
        assertTrue(EscStandIn.runUntil(10000) { core.isConnected && esc.written.isNotEmpty() })
        EscStandIn.runUntil(1000) { false }
    }

    @After
    fun tearDown() {
        core.disconnect()
        EscStandIn.runUntil { !core.isConnected }
        core.setStatus("")
        MainViewModel.instance.init()
        EscStandIn.runUntil(500) { false }
    }

    /** Home: the first start accepts the policy; later starts in this JVM skip it. */
    private fun home(): MainActivity {
        // Clearing isShowPolicy brings the policy page up on this launch.
        runBlocking { DataUtils.instance.saveDataBool(booleanPreferencesKey("isShowPolicy"), false) }
        AppRobot.server()
        AppRobot.grantPermissions()
        val activity = AppRobot.launch().get()
        // The safe call makes the tap do nothing when no accept button is on screen.
        activity.window.decorView.findViewById<View>(R.id.btnAccept)?.performClick()
        AppRobot.idleUntil { AppRobot.destination(activity) == R.id.navHome }
        assertEquals(R.id.navHome, AppRobot.destination(activity))
        return activity
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    /** The grid as shown: each row's name and value text. */
    private fun rows(): List<Pair<String, String>> {
        val rv = activity.findViewById<RecyclerView>(R.id.rvSettings) ?: return emptyList()
        // Child views are sorted by adapter position, so the list follows the data and not the
        // order of the views.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.sortedBy { rv.getChildAdapterPosition(it) }.map {
            it.findViewById<TextView>(R.id.itemName).text.toString() to it.findViewById<TextView>(R.id.itemValue).text.toString()
        }
    }

    /**
     * Collects every TextView's text, shown or not, depth first.
     */
    private fun texts(v: View = activity.window.decorView): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun click(text: String) {
        fun find(v: View): View? = when {
            // Only a shown view matches, so a button left in a dismissed dialog is not clicked.
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // The wait makes sure the text is there before it is searched for again and clicked.
        assertTrue(EscStandIn.runUntil { find(activity.window.decorView) != null })
        find(activity.window.decorView)!!.performClick()
        EscStandIn.runUntil(300) { false }
    }

    /**
     * Yes on the confirm dialog titled [tips]; the ESC answers (the engine's next try) only once
     * that dialog is gone, as the app shows one message dialog at a time.
     */
    private fun confirm(tips: Int, reply: ByteArray) {
        click(activity.getString(R.string.yes))
        // The dialog counts as gone once its title text is nowhere in the tree.
        assertTrue(EscStandIn.runUntil { activity.getString(tips) !in texts() })
        esc.queue(reply)
    }

    /** Params button with info, the params block and [record] queued as the ESC's answers. */
    private fun openParams(record: ByteArray = ByteArray(32)) {
        esc.queue(readAnswer(text("X8", 16) + text("H1", 16) + text("1.0.1", 16) + text("U1", 16)))
        esc.queue(*paramsAnswers())
        esc.queue(readAnswer(record))
        view<View>(R.id.btnParams).performClick()
        // Seven rows: the two parameter rows plus the five record rows that the record test reads
        // after dropping two.
        assertTrue(EscStandIn.runUntil(15000) { rows().size == 7 })
    }

    /** Drags the wheel down by [items] rows: the value above the current one is picked. */
    private fun dragWheel(items: Int) {
        val wheel = view<WheelPicker>(R.id.wheel)
        // One step is 36sp converted to pixels, so the drag covers items times that distance.
        val step = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 36f, wheel.resources.displayMetrics)
        val t = SystemClock.uptimeMillis()
        // Down at y 100, then move and up at 100 plus the drag distance, all stamped with the same
        // time t.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to step * items, MotionEvent.ACTION_UP to step * items)
            .forEach { (action, y) -> wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, 100f + y, 0)) }
        EscStandIn.runUntil(100) { false }
    }

    @Test
    fun paramsBlockFromTheEscShowsItsItemsInTheGrid() {
        openParams()
        assertEquals(listOf("Timing" to "2", "Brake" to "On"), rows().take(2))
        assertEquals("X8", view<View>(R.id.model).findViewById<TextView>(R.id.itemValue).text.toString())
        assertEquals("1.0.1", view<View>(R.id.firmware).findViewById<TextView>(R.id.itemValue).text.toString())
    }

    @Test
    fun wheelPickAndSaveSendsTheValueAndShowsSuccess() {
        openParams()
        view<RecyclerView>(R.id.rvSettings).getChildAt(0).performClick()
        EscStandIn.runUntil(100) { false }
        assertTrue(view<View>(R.id.wheel).isShown)
        dragWheel(1)
        // The first row changes from 2 to 1 and gains the "(*)" suffix.
        assertTrue(EscStandIn.runUntil { rows()[0] == ("Timing" to "1(*)") })

        view<View>(R.id.btnSave).performClick()
        confirm(R.string.save_params_tips, answer(0x17))
        assertTrue(EscStandIn.runUntil { activity.getString(R.string.save_params_success) in texts() })
        val frame = esc.written.last()
        // The whole last frame must equal DataAct.saveBuf for the params address with 48.
        assertArrayEquals(DataAct.saveBuf(Constant.ADDR_ESC, Constant.ADDR_ESC_M_PARAMS_S, 48), frame)
        // Offset 10 + 16 of the plain frame must hold the picked value, 1.
        assertEquals(1.toByte(), plain(frame)[10 + 16])
        click(activity.getString(R.string.ok))
    }

    @Test
    fun refusedSaveShowsTheFailureDialog() {
        openParams()
        view<View>(R.id.btnSave).performClick()
        // A reply that differs from the save test's answer must lead to save_params_failed and no
        // success text.
        confirm(R.string.save_params_tips, answer(0x97, 0x02))
        assertTrue(EscStandIn.runUntil { activity.getString(R.string.save_params_failed) in texts() })
        assertTrue(activity.getString(R.string.save_params_success) !in texts())
        click(activity.getString(R.string.ok))
    }

    @Test
    fun resetSendsTheFactoryFrameAndReloads() {
        openParams()
        view<View>(R.id.btnReset).performClick()
        confirm(R.string.factory_reset_tips, answer(0x06))
        assertTrue(EscStandIn.runUntil { activity.getString(R.string.factory_reset_success) in texts() })
        assertArrayEquals(DataAct.singleBuf(Constant.ADDR_ESC, Constant.ADDR_ESC_FACTORY, 0x01), esc.written.last())

        val before = esc.written.size
        // OK on the success dialog starts a reload, so the first frame written after it must be
        // the parameter read.
        click(activity.getString(R.string.ok))
        assertTrue(EscStandIn.runUntil { esc.written.size > before })
        assertArrayEquals(DataAct.readBuf(Constant.ADDR_ESC, Constant.ADDR_ESC_D_PARAMS_S, 0x40), esc.written[before])
    }

    @Test
    fun recordFrameFillsTheRecordRows() {
        val record = ByteArray(32)
        // The record's values start at byte 19 and come out as the five rows checked below.
        byteArrayOf(0, 30, 1, 0, 115, 60, 70, 0, 10).copyInto(record, 19)
        openParams(record)
        assertEquals(
            listOf(
                activity.getString(R.string.max_rpm) to "30 * 1000",
                activity.getString(R.string.min_voltage) to "11.5V",
                activity.getString(R.string.max_motor_temperature) to "60℃",
                activity.getString(R.string.max_mos_temperature) to "70℃",
                activity.getString(R.string.max_current) to "10.0A"
            ),
            rows().drop(2)
        )
    }
}
