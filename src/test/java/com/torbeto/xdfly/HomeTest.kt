package com.torbeto.xdfly

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torbeto.core.Core
import com.torbeto.core.Frames
import com.torbeto.xdfly.bean.NormalDevice
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.esc.EscStandIn

/** Home from the app's start: scan, connect with a password, disconnect, Bluetooth off. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val escA = EscStandIn("ESC-A", "AA:BB:CC:DD:EE:01")
    private val escB = EscStandIn("ESC-B", "AA:BB:CC:DD:EE:02")
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        escA.advertise()
        escB.advertise()
        activity = AppRobot.startToHome()
    }

    @After
    fun tearDown() {
        // Core and the view model live on into the next test: leave both disconnected.
        if (Core.instance.isConnected) Core.instance.disconnect()
        // Waits for both Core and the button to show the disconnect, then runs 300 ms more for
        // anything posted afterwards.
        EscStandIn.runUntil { !Core.instance.isConnected && !view<View>(R.id.btnConnect).isSelected }
        EscStandIn.runUntil(300) { false }
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    /**
     * Each adapter item is cast to NormalDevice, and only the device name is kept.
     */
    private val rows: List<String>
        get() = (view<RecyclerView>(R.id.rvBle).adapter as BaseBinderAdapter).data.map { (it as NormalDevice).device.name }

    private fun scan(count: Int = 2) {
        view<View>(R.id.btnConnect).performClick()
        // The wait fails if the count is not reached exactly, including when a device is listed
        // twice.
        assertTrue(EscStandIn.runUntil { rows.size == count })
    }

    private fun tap(name: String) {
        val rv = view<RecyclerView>(R.id.rvBle)
        // This wait is not asserted; if the holder never appears, the !! below fails instead.
        EscStandIn.runUntil { rv.findViewHolderForAdapterPosition(rows.indexOf(name)) != null }
        rv.findViewHolderForAdapterPosition(rows.indexOf(name))!!.itemView.performClick()
    }

    private fun shown(text: Int) = AppRobot.shownText(activity, activity.getString(text))

    @Test
    fun scanListsEachDeviceOnceAndEndsAndScansAgain() {
        scan()
        // A second advertisement from a device already listed, during the same scan.
        escA.advertise() // seen again while the scan runs
        EscStandIn.runUntil(300) { false }
        // The list is sorted so discovery order does not matter.
        assertEquals(listOf("ESC-A", "ESC-B"), rows.sorted())

        // The scan's period ends: the spinner stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        EscStandIn.runUntil(1000) { false }
        assertFalse(view<SmartRefreshLayout>(R.id.srl).isRefreshing)

        // A second scan finds what advertises now.
        EscStandIn("ESC-C", "AA:BB:CC:DD:EE:03").advertise()
        scan(3)
        assertEquals(listOf("ESC-A", "ESC-B", "ESC-C"), rows.sorted())
    }

    @Test
    fun tappingADeviceConnectsAndConnectDisconnects() {
        scan()
        escA.queue(Frames.answer(0x10))
        tap("ESC-A")
        assertTrue(EscStandIn.runUntil(10000) { escA.written.isNotEmpty() && view<TextView>(R.id.bleName).text.toString() == "ESC-A" })
        EscStandIn.runUntil(500) { false } // the password's answer
        assertEquals("ESC-A", view<TextView>(R.id.bleName).text.toString())
        assertTrue(view<View>(R.id.btnConnect).isSelected)
        // The first write's plain bytes 4 to 9 hold the six password characters. 888888 is what
        // goes out when nothing was typed for this ESC.
        assertEquals("888888", String(Frames.plain(escA.written[0]).copyOfRange(4, 10)))
        // The Connecting page gives the list back once the connection is reported.
        assertTrue(EscStandIn.runUntil { activity.findViewById<View>(R.id.rvBle) != null && rows.isEmpty() })

        view<View>(R.id.btnConnect).performClick()
        assertTrue(EscStandIn.runUntil { !Core.instance.isConnected && view<TextView>(R.id.bleName).text.isEmpty() })
        assertFalse(view<View>(R.id.btnConnect).isSelected)
    }

    @Test
    fun refusedPasswordAsksForOneAndSixDigitsConnect() {
        scan()
        // This answer differs from the accepting one and brings up the pwd_failed dialog.
        escA.queue(Frames.answer(0x90, 0x01))
        tap("ESC-A")
        assertTrue(EscStandIn.runUntil(10000) { shown(R.string.pwd_failed) != null })
        AppRobot.clickOk(shown(R.string.pwd_failed)!!)

        assertTrue(EscStandIn.runUntil { activity.window.decorView.findViewById<View>(R.id.pinEditText)?.isShown == true })
        val pin = activity.window.decorView.findViewById<EditText>(R.id.pinEditText)
        // A paste holding a non-digit is refused, leaving the digits already typed.
        pin.setText("12")
        // Inserting "3a" after "12" is rejected as a whole, so the 3 is lost along with the
        // letter.
        pin.text.insert(2, "3a")
        assertEquals("12", pin.text.toString())
        escA.queue(Frames.answer(0x10))
        pin.setText("123456")
        AppRobot.clickOk(pin)
        // Two writes: the refused password frame and the one carrying 123456.
        assertTrue(EscStandIn.runUntil(10000) { escA.written.size == 2 && view<TextView>(R.id.bleName).text.toString() == "ESC-A" })
        EscStandIn.runUntil(500) { false }
        assertTrue(Core.instance.isConnected)
        assertEquals("123456", String(Frames.plain(escA.written.last()).copyOfRange(4, 10)))

        // The typed password is kept for this ESC: the next tap sends it.
        view<View>(R.id.btnConnect).performClick()
        assertTrue(EscStandIn.runUntil { !Core.instance.isConnected && view<TextView>(R.id.bleName).text.isEmpty() })
        scan()
        escA.queue(Frames.answer(0x10))
        tap("ESC-A")
        // The third write is the password frame of the new connection.
        assertTrue(EscStandIn.runUntil(10000) { escA.written.size == 3 })
        assertEquals("123456", String(Frames.plain(escA.written.last()).copyOfRange(4, 10)))
    }

    @Test
    fun anEscWithoutTheDataServiceEndsInConnectFailed() {
        EscStandIn("ESC-X", "AA:BB:CC:DD:EE:09", serviceUuid = java.util.UUID.randomUUID()).advertise()
        // Three rows: ESC-A, ESC-B and ESC-X.
        scan(3)
        tap("ESC-X")
        assertTrue(EscStandIn.runUntil(15000) { shown(R.string.connect_failed) != null })
        AppRobot.clickOk(shown(R.string.connect_failed)!!)
        assertTrue(EscStandIn.runUntil { activity.findViewById<View>(R.id.rvBle) != null })
        assertFalse(Core.instance.isConnected)
    }

    @Test
    fun bluetoothOffAsksToTurnItOn() {
        // Robolectric's shadow makes the default adapter report itself as disabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        view<View>(R.id.btnConnect).performClick()
        assertTrue(EscStandIn.runUntil { shown(R.string.ble_not_enabled) != null })
        AppRobot.clickOk(shown(R.string.ble_not_enabled)!!)
        // The started intent is read back from the activity's shadow.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).nextStartedActivity?.action)
    }

    @Test
    fun connectionStatusIsNotReplayedOnResume() {
        scan()
        escA.queue(Frames.answer(0x10))
        tap("ESC-A")
        assertTrue(EscStandIn.runUntil(10000) { escA.written.isNotEmpty() && view<View>(R.id.btnConnect).isSelected })
        EscStandIn.runUntil(500) { false }
        view<View>(R.id.btnConnect).performClick()
        assertTrue(EscStandIn.runUntil { view<TextView>(R.id.bleName).text.isEmpty() })
        scan()
        escA.queue(Frames.answer(0x10))
        tap("ESC-A")
        assertTrue(EscStandIn.runUntil(10000) { escA.written.size == 2 && view<TextView>(R.id.bleName).text.toString() == "ESC-A" })
        EscStandIn.runUntil(500) { false }

        // After a connect, a disconnect and a reconnect, a pause and resume must leave the live
        // link showing, not an earlier status.
        AppRobot.controller.pause().resume()
        EscStandIn.runUntil(1000) { false }
        assertEquals("ESC-A", view<TextView>(R.id.bleName).text.toString())
        assertTrue(view<View>(R.id.btnConnect).isSelected)
        assertTrue(Core.instance.isConnected)
    }
}
