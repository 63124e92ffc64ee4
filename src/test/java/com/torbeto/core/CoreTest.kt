/*
 * Drives Core through connecting, info, params, monitor, record, firmware update and CRC checking
 * against EscStandIn, queuing each answer before the call that should draw it. setUp grants the
 * Bluetooth permissions, starts advertising and collects every CoreListener callback into lists
 * the tests assert on; tearDown disconnects and resets the status so the shared Core.instance
 * starts each test idle. connected() and infoRead() are the preconditions most tests build on, and
 * firmwareDatabase() seeds the file that info and update look versions up in. Waits go through
 * EscStandIn.runUntil with a timeout rather than fixed sleeps.
 */
package com.torbeto.core

import android.Manifest
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.torbeto.core.base.BleListener
import com.torbeto.core.base.Constant
import com.torbeto.core.base.CoreListener
import com.torbeto.core.base.DataAct
import com.torbeto.core.base.EscParams
import com.torbeto.core.base.FirmwareDatabase
import com.torbeto.core.bean.EscInfo
import com.torbeto.core.bean.EscRecord
import com.torbeto.core.bean.Monitor
import com.torbeto.core.bean.MyDevice
import com.torbeto.core.Frames.answer
import com.torbeto.core.Frames.paramsAnswers
import com.torbeto.core.Frames.plain
import com.torbeto.core.Frames.readAnswer
import com.torbeto.core.Frames.text
import com.torbeto.core.utils.CrcUtils
import com.torbeto.core.utils.FileHelper
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.esc.EscStandIn

/**
 * The core's jobs through Core.instance (as App sets it up: the Nordic client) against the ESC
 * stand-in. Every answer is built here, in the frame layout the app writes: head, 16-bit length,
 * source, function, then data from byte 5, bytes 3..size-3 encrypted, modbus CRC high byte first.
 */
@RunWith(RobolectricTestRunner::class)
class CoreTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One Core object serves every test, which is why tearDown must leave it disconnected.
     */
    private val core = Core.instance
    private val esc = EscStandIn("ESC-T1", "AA:BB:CC:DD:EE:01")
    /**
     * CopyOnWriteArrayList lets listener callbacks append while runUntil conditions and assertions
     * iterate the same lists.
     */
    private val connect = CopyOnWriteArrayList<Int>()
    private val status = CopyOnWriteArrayList<String>()
    private val errors = CopyOnWriteArrayList<String>()
    private val infos = CopyOnWriteArrayList<EscInfo>()
    private val firmwares = CopyOnWriteArrayList<List<String>>()
    private val params = CopyOnWriteArrayList<EscParams.EscParamsItem>()
    private val monitors = CopyOnWriteArrayList<Monitor>()
    private val percents = CopyOnWriteArrayList<Int>()
    private val records = CopyOnWriteArrayList<EscRecord>()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        esc.advertise()
        core.setListener(object : CoreListener {
            override fun onConnectStatusChanged(status: Int) { connect.add(status) }
            override fun onStatusChanged(result: String) { status.add(result) }
            override fun onCommandErrorChanged(result: String) { errors.add(result) }
            // Copying keeps each report as it was, even if the same EscInfo object is passed again
            // after changes.
            override fun onInfoChanged(result: EscInfo) { infos.add(result.copy()) }
            override fun onFirmwareFound(result: List<String>) { firmwares.add(result) }
            override fun onParamsChanged(data: EscParams.EscParamsItem) { params.add(data) }
            override fun onMonitorDataChanged(data: Monitor) { monitors.add(data) }
            override fun onFirmwarePercentChanged(result: Int) { percents.add(result) }
            override fun onEscRecordChanged(data: EscRecord) { records.add(data) }
        })
    }

    @After
    fun tearDown() {
        if (core.isConnected) {
            core.disconnect()
            // Waiting for the link to drop keeps the next test's connect from meeting a
            // half-closed one.
            EscStandIn.runUntil { !core.isConnected }
        }
        core.setStatus("")
    }

    private fun connected(pwd: String = "123456") {
        // Queued before connect so the accept answer is ready for the password write.
        esc.queue(answer(0x10))
        core.connect(esc.address, pwd)
        // Status 2 together with a write means the link is up and the password frame has gone out.
        assertTrue(EscStandIn.runUntil(10000) { 2 in connect && esc.written.isNotEmpty() })
        // A condition that never holds just runs the loop for the full 1000 ms, so the accept
        // answer is handled before the test goes on.
        EscStandIn.runUntil(1000) { false }
    }

    /**
     * A firmware database under /Core/ with versions 1.0.1 and 1.0.2 for model X8, hardware H1;
     * 1.0.2 holds image, AES-encrypted with the key and IV that RoomUtils derives for it.
     */
    private fun firmwareDatabase(image: ByteArray = ByteArray(16)) {
        val key = "PLACEHOLDER_AES_KEY_32_BYTES_000".toByteArray()
        // The loop below ORs the first five bytes of both arrays in place with the character codes
        // of the version the blob belongs to.
        val iv = "PLACEHOLDER_IV16".toByteArray()
        "1.0.2".forEachIndexed { i, c ->
            key[i] = (key[i].toInt() or c.code).toByte()
            iv[i] = (iv[i].toInt() or c.code).toByte()
        }
        // NoPadding needs whole 16-byte blocks: the default image is one block and the 2112-byte
        // image is 132.
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        // Built through Room so the Firmwares table has the schema FirmwareDatabase declares;
        // main-thread queries let the test insert directly.
        val db = Room.databaseBuilder(app, FirmwareDatabase::class.java, "seed").allowMainThreadQueries().build()
        // Only 1.0.2 carries the encrypted image; 1.0.1 gets 16 plain zero bytes.
        for ((v, blob) in listOf("1.0.1" to ByteArray(16), "1.0.2" to cipher.doFinal(image))) {
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO Firmwares (Model, Hardware, Firmware, Bootloader) VALUES (?, ?, ?, ?)",
                arrayOf("X8", "H1", v, blob)
            )
        }
        // Closing first makes the database file complete before it is copied.
        db.close()
        app.getDatabasePath("seed").copyTo(File(FileHelper.getFilePath(app, "/Core/", "firmwares.sqlite3")), true)
    }

    /**
     * Four fields of 16 space-padded bytes: model, hardware, firmware, then a fourth, 64 data
     * bytes in all.
     */
    private val info get() = readAnswer(text("X8", 16) + text("H1", 16) + text("1.0.1", 16) + text("U1", 16))

    private fun infoRead() {
        esc.queue(info)
        core.startGetInfo()
        assertTrue(EscStandIn.runUntil { infos.isNotEmpty() })
    }

    @Test
    fun scanReportsTheStandIn() {
        val found = CopyOnWriteArrayList<MyDevice>()
        core.setBleListener(object : BleListener {
            override fun onDeviceFound(result: MyDevice) { found.add(result) }
        })
        core.startScan()
        assertTrue(EscStandIn.runUntil { found.isNotEmpty() })
        core.stopScan()
        assertEquals(MyDevice("ESC-T1", "AA:BB:CC:DD:EE:01", "-50 dBm"), found[0])
    }

    @Test
    fun acceptedPasswordConnectsAndInfoComesBack() {
        firmwareDatabase()
        connected("123456")
        // The first write is the password frame; plain bytes 4..9 (frame bytes 7..12) hold its six
        // characters.
        val pwd = esc.written[0]
        assertEquals(Constant.ADDR_BLE, pwd[0])
        assertEquals("123456", String(plain(pwd).copyOfRange(4, 10)))
        // 5 and 9 are the refused and unanswered statuses the next two tests bring about.
        assertTrue(5 !in connect && 9 !in connect)

        infoRead()
        assertEquals(listOf("X8", "H1", "1.0.1"), infos[0].let { listOf(it.model, it.hardware, it.firmware) })
        // Versions for X8/H1 come back newest first.
        assertEquals(listOf("1.0.2", "1.0.1"), firmwares[0])
        assertEquals(Constant.ADDR_ESC, esc.written[1][0])
        // Plain byte 1 is frame byte 4, the function, so the info request is a 0x03 read.
        assertEquals(0x03.toByte(), plain(esc.written[1])[1])
    }

    @Test
    fun refusedPasswordGivesStatus5() {
        esc.queue(answer(0x90, 0x01))
        core.connect(esc.address, "000000")
        assertTrue(EscStandIn.runUntil(10000) { 5 in connect })
        assertTrue(EscStandIn.runUntil { !core.isConnected })
        // An error is reported as its function and first data byte in hex, here 0x90 with 0x01.
        assertEquals(listOf("90:01"), errors)
    }

    @Test
    fun unansweredPasswordGivesStatus9AfterThreeTries() {
        core.connect(esc.address, "123456")
        assertTrue(EscStandIn.runUntil(10000) { 9 in connect })
        // Three password writes go out unanswered before status 9 is given.
        assertEquals(3, esc.written.size)
    }

    @Test
    fun paramsBlockReadInPacketsComesBackAsItems() {
        connected()
        esc.queue(*paramsAnswers())
        core.startGetParams()
        assertTrue(EscStandIn.runUntil(10000) { params.isNotEmpty() })
        assertEquals(18, esc.written.size) // password + 17 reads
        val items = params[0].items
        assertEquals(listOf("Timing", "Brake"), items.map { it.name })
        assertEquals(listOf("0", "1", "2", "3"), items[0].values)
        assertEquals(listOf("Off", "On"), items[1].values)
        // The current values come from bytes 2064 and 2065 of the block.
        assertEquals(listOf(2, 1), items.map { it.now })
        assertEquals("Race", params[0].nowProfileName)
    }

    @Test
    fun savingParamsSendsTheSaveFrameAndReportsSuccess() {
        connected()
        val item = EscParams.EscParamsItem(nowProfileName = "Race")
        item.items.add(EscParams.Item(pos = 0, now = 3))
        esc.queue(answer(0x17))
        core.startSaveParams(item)
        val expected = DataAct.saveBuf(Constant.ADDR_ESC, Constant.ADDR_ESC_M_PARAMS_S, 48)
        assertTrue(EscStandIn.runUntil { Constant.SaveParamsSuccess in status })
        assertArrayEquals(expected, esc.written.last())
        // Plain index 26 is 10 + 16, where the item at position 0 puts its value 3.
        assertEquals(3.toByte(), plain(esc.written.last())[10 + 16])
    }

    @Test
    fun monitorFrameComesBackAsMonitor() {
        connected()
        val frame = ByteArray(22).also {
            it[0] = Constant.ADDR_MONITOR; it[1] = 0x01; it[2] = 22
            it[3] = 0x01; it[4] = 0xF4.toByte() // 500 -> 50.0
            it[10] = 12; it[11] = 40; it[12] = 55
            it[13] = 0x00; it[14] = 0x04
        }
        // Monitor frames are not encrypted: the CRC covers bytes 0..19 and is stored high byte
        // first in 20 and 21.
        val crc = CrcUtils.modbus(frame, 20)
        frame[20] = (crc shr 8).toByte(); frame[21] = crc.toByte()
        core.startMonitor()
        esc.send(frame)
        assertTrue(EscStandIn.runUntil { monitors.isNotEmpty() })
        val m = monitors[0]
        assertEquals(50.0f, m.volt)
        assertEquals(12, m.escTemperature)
        assertEquals(40, m.motorTemperature)
        assertEquals(55, m.thOutput)
        // The status is bytes 13 and 14 as four hex digits.
        assertEquals("0004", m.status)
    }

    @Test
    fun longMonitorFrameAndAStrayMonitorHeadLeaveLaterFramesComing() {
        connected()
        fun frame(size: Int, volt: Int) = ByteArray(size).also {
            // Only byte 4 carries the voltage, read unsigned and divided by 10: 100, 200 and 250
            // give 10.0, 20.0 and 25.0.
            it[0] = Constant.ADDR_MONITOR; it[1] = 0x01; it[2] = size.toByte(); it[4] = volt.toByte()
            val crc = CrcUtils.modbus(it, size - 2)
            it[size - 2] = (crc shr 8).toByte(); it[size - 1] = crc.toByte()
        }
        // A 140-byte frame, far longer than the usual 22, must still parse.
        esc.send(frame(140, 100))
        assertTrue(EscStandIn.runUntil { monitors.isNotEmpty() })
        // A five-byte fragment with the monitor head and length 0; the two good frames after it
        // must still arrive.
        esc.send(byteArrayOf(Constant.ADDR_MONITOR, 0x01, 0x00, 0x00, 0x00))
        esc.send(frame(22, 200))
        esc.send(frame(22, 250))
        assertTrue(EscStandIn.runUntil { monitors.size == 3 })
        assertEquals(listOf(10.0f, 20.0f, 25.0f), monitors.map { it.volt })
    }

    @Test
    fun commandErrorReachesOnCommandErrorChanged() {
        connected()
        // An 0x83 answer with code 0x02 to the info read fails it and reports "83:02".
        esc.queue(answer(0x83, 0x02))
        core.startGetInfo()
        assertTrue(EscStandIn.runUntil { Constant.GetInfoFail in status })
        assertEquals(listOf("83:02"), errors)
    }

    @Test
    fun escRecordComesBackInItsRows() {
        connected()
        val data = ByteArray(32)
        // From byte 19: 0x7530 is 30000, then 1, 0x0073 is 115 giving 11.5, 60, 70, and 0x04B5 is
        // 1205 giving 120.5.
        byteArrayOf(0x75, 0x30, 1, 0, 115, 60, 70, 0x04, 0xB5.toByte()).copyInto(data, 19)
        esc.queue(readAnswer(data))
        core.startGetEscRecord()
        assertTrue(EscStandIn.runUntil { records.isNotEmpty() })
        assertEquals(EscRecord(30000, 1, 11.5f, 60, 70, 120.5f), records[0])
    }

    @Test
    fun firmwareUpdateSendsPacketsWithPercentAndCheckBytes() {
        val image = ByteArray(2112) { (it * 7).toByte() }
        firmwareDatabase(image)
        connected()
        infoRead()
        // Five answers for the update's five writes, the first to the 0x06 request.
        esc.queue(answer(0x06), answer(0x20), answer(0x20), answer(0x20), answer(0x10))
        core.startFirmwareUpdate("1.0.2")
        assertTrue(EscStandIn.runUntil(15000) { Constant.UpdateFirmwareSuccess in status })
        // Dropping two skips the password and the info read, leaving only the update's writes.
        val sent = esc.written.drop(2)
        assertEquals(5, sent.size)
        assertEquals(0x06.toByte(), plain(sent[0])[1])
        val packs = DataAct.repackData(Constant.ADDR_ESC, image, image.size)
        packs.forEachIndexed { i, pack -> assertArrayEquals(pack, sent[i + 1]) }
        // The last write carries the image's final 16 bytes from plain byte 4.
        assertArrayEquals(image.copyOfRange(image.size - 16, image.size), plain(sent[4]).copyOfRange(4, 20))
        assertEquals(listOf(0, 33, 66, 100), percents)
    }

    @Test
    fun answerWithBadCrcIsDroppedAndTheRequestSentAgain() {
        firmwareDatabase()
        connected()
        // Bumping the last CRC byte makes the check fail; infoRead then queues a good answer for
        // the resent request.
        val bad = info.also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() }
        esc.queue(bad)
        infoRead()
        assertEquals("X8", infos[0].model)
        // Password, the read that got the bad answer, and its identical repeat.
        assertEquals(3, esc.written.size)
        assertArrayEquals(esc.written[1], esc.written[2])
    }

    @Test
    fun heatonClientRunsAgainstTheSameStandIn() {
        firmwareDatabase()
        // Runs this test on client 0; finally switches back to 1, the client the other tests use.
        core.switchClient(0)
        try {
            connected()
            infoRead()
            assertEquals("X8", infos[0].model)
        } finally {
            core.disconnect()
            EscStandIn.runUntil { !core.isConnected }
            core.switchClient(1)
        }
    }
}
