/*
 * Core is the single shared link between a Bluetooth client and the app: it registers one
 * BaseListener on the current client and on SubPackageOnce, passes connection, scan and device
 * callbacks on to the CoreListener and BleListener, and keeps each raw reply in receiverData. The
 * start methods only prepare buffers and choose one mode through setStatus flags, while coreInit,
 * launched on an eight-thread pool at construction with this instance, is handed the work.
 * sendAndRead clears receiverData, sends a frame and waits on a deferred for the worker's result.
 * The parsing methods decode fixed byte offsets into EscInfo, EscParamsItem, Monitor and
 * EscRecord. Address bytes come from deviceCode.json, config.ini or switchProtocol.
 */
package com.torbeto.core

import androidx.annotation.Keep
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.torbeto.core.base.BaseListener
import com.torbeto.core.base.BleListener
import com.torbeto.core.base.Constant
import com.torbeto.core.base.CoreListener
import com.torbeto.core.base.DataAct
import com.torbeto.core.base.EscParams.EscParamsItem
import com.torbeto.core.base.EscParams.Item
import com.torbeto.core.base.SubPackageOnce
import com.torbeto.core.bean.EscInfo
import com.torbeto.core.bean.EscRecord
import com.torbeto.core.bean.Monitor
import com.torbeto.core.bean.MyDevice
import com.torbeto.core.client.Client
import com.torbeto.core.client.HeatonClient
import com.torbeto.core.client.NordicBleClient
import com.torbeto.core.def.CONNECT_FAILED
import com.torbeto.core.def.CONNECT_SUCCESS
import com.torbeto.core.def.ClientNordic
import com.torbeto.core.def.DISCONNECTED
import com.torbeto.core.def.HEAD_ESC
import com.torbeto.core.ext.now
import com.torbeto.core.ext.readInt16BE
import com.torbeto.core.ext.readUInt16BE
import com.torbeto.core.ext.toHex
import com.torbeto.core.ext.toHexString
import com.torbeto.core.utils.CrcUtils
import com.torbeto.core.utils.FileHelper
import com.torbeto.core.utils.IniUtils
import com.torbeto.core.utils.RoomUtils
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import kotlin.coroutines.CoroutineContext

@Keep
class Core : CoroutineScope {
    private var bleListener: BleListener? = null
    private val baseListener = object : BaseListener {
        // The status is passed to the listener before the flags change. A disconnect or failed
        // connect resets the mode flags only if a connection had succeeded, so a failed first
        // attempt leaves them untouched.
        override fun onConnectStatusChanged(status: Int) {
            listener?.onConnectStatusChanged(status)
            when (status) {
                CONNECT_SUCCESS -> {
                    isConnected = true
                }

                DISCONNECTED, CONNECT_FAILED -> {
                    if (isConnected) {
                        initAllState(true)
                    }
                }

                else -> {
                    LogUtils.d("${Date().now()} onClientStatusConnectChanged status: $status")
                }
            }
        }

        override fun onDeviceFound(result: MyDevice) {
            LogUtils.d("${Date().now()} onDeviceFound : $result")
            bleListener?.onDeviceFound(result)
        }

        // The usable payload is at least 20 bytes: an MTU of 23 gives 20, an MTU of 247 gives 244,
        // and an MTU of 20 still gives 20.
        override fun onGetMtu(mtu: Int) {
            LogUtils.d("${Date().now()} onGetMtu : $mtu")
            //前三字节是头部信息
            client.setMaxLength(if (mtu - 3 < 20) 20 else mtu - 3)
        }

        // Only replies under 100 bytes also get a decoded copy for the log. Bytes 3 to size-3 go
        // through CrcUtils.encrypt and the first three and last two stay as received. For a
        // 20-byte reply, that is bytes 3..17 (15 bytes). The raw message, not the copy, is stored
        // in receiverData.
        override fun onMessageResponsed(msg: ByteArray) {
            if (msg.size < 100) {
                val copy = msg.copyOf()
                val realData = CrcUtils.encrypt(msg.drop(3).take(msg.size - 5).toByteArray(), msg.size - 5)
                System.arraycopy(realData, 0, copy, 3, realData.size)
                LogUtils.d("${Date().now()} onMessageResponseClient[${msg.size}]: ${msg.toHexString()} realData: ${copy.toHexString()}")
            } else {
                LogUtils.d("${Date().now()} onMessageResponseClient[${msg.size}]: ${msg.toHexString()}")
            }
            receiverData = msg
            // monitorCount counts back-to-back monitor-address frames that arrive while monitor
            // mode is off. The error is logged only when the count is exactly 10, so it appears
            // once per run of such frames.
            if (msg[0] == Constant.ADDR_MONITOR) {
                if (isMonitor) {
                    monitorCount = 0
                } else {
                    monitorCount++
                    if (monitorCount == 10) {
                        LogUtils.e("连续10次数据都是非实时数据, currentState: $currentState")
                    }
                }
                parsingMonitor(msg)
            }
        }

        override fun onScanStatusChanged(status: Int) {
            LogUtils.d("${Date().now()} onScanStatusChanged : $status")
            bleListener?.onScanStatusChanged(status)
        }
    }
    /**
     * The eight-thread pool runs both coreInit and every sendAndReadWorker call.
     */
    private val ioDispatcher = Executors.newFixedThreadPool(8).asCoroutineDispatcher()
    /**
     * startGetParams sets startAddress and packetSize (0x40) before switching to the "get params"
     * mode.
     */
    internal var startAddress = 0
    internal var packetSize = 0
    internal var lastPacketNo = -1
    internal var lastBuffer = byteArrayOf()
    /**
     * coroutineContext reads job, so job must be assigned before anything calls launch on this
     * scope, such as startMonitor.
     */
    internal lateinit var job: Job
    internal var listener: CoreListener? = null
    private var escInfo = EscInfo()
    private var escParams = EscParamsItem()
    private var currentState = ""
    private var monitorCount = 0
    /**
     * Counts how often each firmware packet number is sent. sendAndRead increments it only for
     * numbers 0..1023.
     */
    private var testCount = IntArray(1024) { 0 }
    internal var nowTarget: Byte = Constant.ADDR_ESC
    private var testFirmware = false //测试使用
    private var isMonitor = false
    internal var isHeart = false
    internal var isGetInfo = false
    internal var isDelayGetInfo = false
    internal var isGetParams = false
    internal var isGetProfile = false
    internal var isSaveParams = false
    internal var isFactoryParams = false
    internal var isRestart = false
    internal var isUpdateReady = false
    internal var isUpdateFinish = false
    internal var isFirmwareUpdate = false
    internal var isConnected = false
    internal var isGetEscRecord = false
    internal var heartCount = 0
    /**
     * Kept from the last connect call.
     */
    internal var pwd = ""
    internal var client: Client = HeatonClient.getInstance()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job
    /**
     * Default wait in milliseconds for sendAndRead.
     */
    private val mTimeOut = 500L
    internal val failMax = 3
    internal val firmwarePacks = arrayListOf<ByteArray>()
    /**
     * Reset to zero by every setStatus call and printed with each sent frame.
     */
    internal var fail = 0
    @Volatile
    internal var receiverData: ByteArray? = null

    /**
     * Clears every mode flag set by setStatus and both firmware update flags. isConnected is
     * cleared only on disconnect, and isDelayGetInfo and heartCount stay as they are.
     */
    private fun initAllState(isDisconnect: Boolean = false) {
        if (isDisconnect) {
            isConnected = false
        }
        isMonitor = false
        isHeart = false
        isGetInfo = false
        isGetParams = false
        isSaveParams = false
        isFactoryParams = false
        isGetProfile = false
        isFirmwareUpdate = false
        isUpdateReady = false
        isUpdateFinish = false
        isRestart = false
        isGetEscRecord = false
    }

    /**
     * Addresses are loaded first so nowTarget is ready. At this point listener is still null, so
     * the version string is not delivered; setListener sends it later.
     */
    init {
        initProtocolJson()
        setClientListener()
        setSubPackListener()
        Thread {
            CoroutineScope(ioDispatcher).launch {
                coreInit(this@Core)
            }
        }.start()
    }

    /**
     * One Core exists, built by the nested holder object; Java callers reach it through obtain().
     */
    companion object {
        val instance = CoreHelper.instance
        @JvmName("obtain")
        fun getInstance() = instance

        object CoreHelper {
            val instance = Core()
        }
    }

    /**
     * Offsets are fixed from the frame start. For example, bytes 29-30 of 0x01 0x2C read 300,
     * which becomes minVoltage 30.0, and the temperatures are read as unsigned bytes 0..255.
     */
    internal fun parsingEscRecord(data: ByteArray) {
        val record = EscRecord(
            maxRpm = data.readUInt16BE(26),
            rpmFlag = data[28].toInt(),
            minVoltage = data.readUInt16BE(29) / 10f,
            motorTemperature = data[31].toUByte().toInt(),
            mosTemperature = data[32].toUByte().toInt(),
            maxCurrent = data.readUInt16BE(33) / 10f
        )
        listener?.onEscRecordChanged(record)
    }

    /**
     * Model, hardware, firmware and unique code are four 16-byte text fields from offset 7, so the
     * frame must be at least 71 bytes.
     */
    internal fun parsingInfo(data: ByteArray) {
        escInfo.model = String(data.copyOfRange(7, 23), Charsets.UTF_8).trim()
        escInfo.hardware = String(data.copyOfRange(23, 39), Charsets.UTF_8).trim()
        escInfo.firmware = String(data.copyOfRange(39, 55), Charsets.UTF_8).trim()
        escInfo.uniquecode = String(data.copyOfRange(55, 71), Charsets.UTF_8).trim()

        LogUtils.d("${Date().now()} 获取设备信息成功: $escInfo")

        // Firmware versions stored for this model and hardware are sorted as strings in descending
        // order before both listener callbacks.
        escInfo.firmwares = RoomUtils.getInstance().getFirmwares(escInfo.model, escInfo.hardware)
        if (escInfo.firmwares.isNotEmpty()) {
            escInfo.firmwares = escInfo.firmwares.sortedDescending() as MutableList<String>
        }
        listener?.onInfoChanged(escInfo)
        listener?.onFirmwareFound(escInfo.firmwares)

        // Replaces escParams with a new item named after model and hardware, so any parameters
        // read earlier are dropped.
        escParams = EscParamsItem("", "${escInfo.model} ${escInfo.hardware}", escInfo.model, 0x40, 0x80)
    }

    /**
     * Only frames whose second byte is 0x01 are decoded. Any exception is logged and not rethrown,
     * and a frame shorter than 20 bytes ends there because data[19] is read directly.
     */
    private fun parsingMonitor(data: ByteArray) {
        try {
            if (data[1] == 0x01.toByte()) {
                //电调实时信息
                val volt = data.readUInt16BE(3) / 10f
                val current = data.readUInt16BE(5) / 10f
                val thInput = data[7].toUByte().toInt()
                // The raw value is scaled by ten: bytes 0x01 0xF4 read 500 and give 5000.
                val rpm = data.readUInt16BE(8) * 10
                val escTemperature = data[10].toUByte().toInt()
                val motorTemperature = data[11].toUByte().toInt()
                val thOutput = data[12].toUByte().toInt()
                // The two status bytes are passed on as a hex string, not as a number.
                val status = data.copyOfRange(13, 15).toHexString()
                if (status.length < 4) {
                    LogUtils.d("状态字节长度不对 size:${status.length}")
                }
                val mahUsed = data.readUInt16BE(15)
                val uartTh = data[17].toUByte().toInt()
                val canTh = data[18].toUByte().toInt()
                val becVolt = data[19].toUByte().toInt()

                val monitor = Monitor(
                    rpm,
                    thInput,
                    volt,
                    current,
                    escTemperature,
                    motorTemperature,
                    status,
                    thOutput,
                    mahUsed,
                    uartTh,
                    canTh,
                    becVolt
                )
                listener?.onMonitorDataChanged(monitor)
            } else {
                LogUtils.d("${Date().now()} parsingMonitor[${data.size}]: ${data.toHexString()}")
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * The buffer must reach offset 2096, because copyOfRange throws past the end and nothing here
     * catches it. The layout is 32-byte default, max, min, type and current tables, 16 th bytes,
     * item text from offset 176 and the current profile at 2048.
     */
    internal fun parsingParams(data: ByteArray) {
        escParams.maxProfile = data[0].toUByte().toInt()
        escParams.maxItem = data[1].toUByte().toInt()
        escParams.defaultProfileNo = data[16].toUByte().toInt()
        escParams.defaultProfileName = String(data.copyOfRange(17, 32), Charsets.UTF_8).trim()
        escParams.defaultValues = data.copyOfRange(32, 64).toMutableList()
        escParams.maxValues = data.copyOfRange(64, 96).toMutableList()
        escParams.minValues = data.copyOfRange(96, 128).toMutableList()
        escParams.thValues = data.copyOfRange(128, 144).toMutableList()
        escParams.dataTypes = data.copyOfRange(144, 176).toMutableList()
        escParams.nowValues = data.copyOfRange(2064, 2096).toMutableList()
        //读取所有子项属性，包括当前默认值，最小值，最大值，当前值，字符串数组。
        var index = 176
        // Caps the loop so a maxItem above the 32-entry tables cannot index past them; thValues is
        // not part of this cap.
        val itemCount = minOf(
            escParams.maxItem,
            escParams.defaultValues.size,
            escParams.maxValues.size,
            escParams.minValues.size,
            escParams.nowValues.size,
            escParams.dataTypes.size
        )
        // Each item starts with a 16-byte name, then value text whose length depends on its type.
        // index carries the read position from one item to the next, so one wrong length shifts
        // every later item.
        repeat(itemCount) { pos ->
            val item = Item()
            item.pos = pos
            item.name = readText(data, index, 16)
            index += 16
            item.defaultValue = escParams.defaultValues[pos].toUByte().toInt()
            item.max = escParams.maxValues[pos].toUByte().toInt()
            item.min = escParams.minValues[pos].toUByte().toInt()
            item.now = escParams.nowValues[pos].toUByte().toInt()
            item.type = escParams.dataTypes[pos].toUByte().toInt()
            // If min is above max the range is empty and only the name is consumed, and a type not
            // listed here adds no values and moves index no further.
            for (i in item.min..item.max) {
                when (item.type) {
                    // Plain numbers take no text per value; one byte is skipped after the last
                    // value.
                    0x00 -> {
                        item.values.add("$i")
                        if (i == item.max) index++
                    }

                    // Every value has its own 11-byte text: min 1, max 3 reads 33 bytes.
                    0x03 -> {
                        item.values.add(readText(data, index, 0xb))
                        index += 0xb
                    }

                    // Every value is the number followed by the same 1-byte text read at the same
                    // position; after the last value, index moves past that text plus one byte.
                    // Types 0x20, 0x30 and 0x40 do the same with 2, 3 and 4 bytes.
                    0x10 -> {
                        item.values.add(
                            "$i${
                                readText(data, index, 1)
                            }"
                        )
                        if (i == item.max) index += 2
                    }

                    0x20 -> {
                        item.values.add(
                            "$i${
                                readText(data, index, 2)
                            }"
                        )
                        if (i == item.max) index += 3
                    }

                    0x30 -> {
                        item.values.add(
                            "$i${
                                readText(data, index, 3)
                            }"
                        )
                        if (i == item.max) index += 4
                    }

                    0x40 -> {
                        item.values.add(
                            "$i${
                                readText(data, index, 4)
                            }"
                        )
                        if (i == item.max) index += 5
                    }
                }
            }
            // Items are appended to the current escParams list, which startGetParams and
            // parsingInfo replace with an empty one.
            escParams.items.add(item)
        }
        //当前配置编号与名称
        escParams.nowProfileNo = data[2048].toUByte().toInt()
        escParams.nowProfileName = String(data.copyOfRange(2049, 2064), Charsets.UTF_8).trim()

        listener?.onParamsChanged(escParams)
    }

    internal fun parsingProfile(data: ByteArray) {
        LogUtils.d(data.toHexString())
    }

    /**
     * Returns an empty string instead of throwing when the range falls outside data.
     */
    private fun readText(data: ByteArray, from: Int, length: Int): String {
        if (from < 0 || length < 0 || from + length > data.size) return ""
        return String(data.copyOfRange(from, from + length), Charsets.UTF_8).trim()
    }

    /**
     * The returned reply never is null; a missing result comes back as an empty array, so callers
     * test its size.
     */
    internal suspend fun sendAndRead(data: ByteArray, timeout: Long = mTimeOut): ByteArray {
        // Cleared before sending, so the next value that onMessageResponsed stores comes after
        // this request.
        receiverData = null
        val copy = data.copyOf()
        val realData = CrcUtils.encrypt(data.drop(3).take(data.size - 5).toByteArray(), data.size - 5)
        System.arraycopy(realData, 0, copy, 3, realData.size)
        LogUtils.d("${Date().now()} fail: $fail timeout: $timeout SendData[${data.size}]: ${
            data.toHexString()
        } RealData[${copy.size}]: ${
            copy.toHexString()
        }")
        // When isUpdateReady is set, firmware frames are counted in testCount by their signed
        // big-endian packet number from bytes 5-6.
        if (isUpdateReady && data[4] == Constant.FUNC_FIRMWARE) {
            val packetNo = data.readInt16BE(5) //第6字节是包编号
            if (packetNo in testCount.indices) {
                testCount[packetNo]++
            }
        }
        val deferred = CompletableDeferred<ByteArray?>()
        // coroutineScope returns only after the launched worker has finished, and the deferred
        // then holds its result.
        coroutineScope {
            launch(ioDispatcher) {
                sendAndReadWorker(data, timeout, deferred)
            }
        }
        return deferred.await() ?: ByteArray(0)
    }

    /**
     * Exactly one flag becomes true when the name matches a known mode, ignoring case, and an
     * unknown name clears them all. isUpdateReady, isUpdateFinish, isConnected and isDelayGetInfo
     * are not touched.
     */
    internal fun setStatus(status: String) {
        fail = 0
        currentState = status
        isMonitor = status.equals("monitor", true)
        isHeart = status.equals("heart", true)
        isGetInfo = status.equals("info", true)
        isGetParams = status.equals("get params", true)
        isGetProfile = status.equals("get profile", true)
        isSaveParams = status.equals("save params", true)
        isFirmwareUpdate = status.equals("firmware update", true)
        isFactoryParams = status.equals("factory params", true)
        isRestart = status.equals("restart", true)
        isGetEscRecord = status.equals("get esc record", true)
    }

    /**
     * Copies into the shared DataAct.paramsBuf; System.arraycopy throws if either range is out of
     * bounds.
     */
    internal fun setParamsBuf(src: ByteArray, srcPos: Int, destPos: Int, destLen: Int) {
        System.arraycopy(src, srcPos, DataAct.paramsBuf, destPos, destLen)
    }

    fun startHeart() {
        LogUtils.d("开始心跳包")
        setStatus("heart")
    }

    fun startGetProfile() {
        LogUtils.d("开始获取场地模式")
        setStatus("get profile")
    }

    fun startGetEscRecord() {
        LogUtils.e("开始获取电调数据记录")
        setStatus("get esc record")
    }

    /**
     * Sets no "info" mode of its own: it marks a delayed info request, resets heartCount and
     * switches to heartbeat mode.
     */
    fun startGetInfo() {
        LogUtils.d("开始获取电调信息")
        isDelayGetInfo = true
        heartCount = 0
        startHeart()
    }

    fun startGetParams() {
        escParams = EscParamsItem()
        startAddress = Constant.ADDR_ESC_D_PARAMS_S
        packetSize = 0x40
        LogUtils.d("开始获取参数")
        setStatus("get params")
    }

    /**
     * Each item's current value is written at 2064 + pos, the same region parsingParams reads
     * current values from, so item 0 goes to offset 2064.
     */
    fun startSaveParams(p: EscParamsItem) {
        escParams = p
        DataAct.replaceName(p.nowProfileName)
        escParams.items.forEach {
            DataAct.paramsBuf[it.pos + 2064] = it.now.toByte()
        }
        LogUtils.d("开始保存参数")
        setStatus("save params")
    }

    fun startFactoryParams() {
        LogUtils.d("开始恢复出厂设置")
        setStatus("factory params")
    }

    /**
     * Clears both update flags, then splits the stored firmware image for nowTarget into packets
     * held in firmwarePacks before switching mode.
     */
    fun startFirmwareUpdate(version: String) {
        isUpdateReady = false
        isUpdateFinish = false
        val firmware = RoomUtils.getInstance().getFirmware(escInfo.model, escInfo.hardware, version)
        firmwarePacks.clear()
        val list = DataAct.repackData(nowTarget, firmware, firmware.size)
        firmwarePacks.addAll(list)
        LogUtils.d("开始固件升级")
        setStatus("firmware update")
    }

    /**
     * Runs on this scope. When connected it waits 100 ms and checks again, so a call that lost the
     * race to another switch does not set the mode twice.
     */
    fun startMonitor() {
        launch {
            if (isMonitor) return@launch
            if (isConnected) {
                delay(100)
                if (!isMonitor) {
                    LogUtils.d("开始获取实时数据")
                    setStatus("monitor")
                }
            } else {
                LogUtils.d("开始获取实时数据")
                setStatus("monitor")
            }
        }
    }

    /**
     * Ignored while connected; the password is kept before the client connects.
     */
    fun connect(address: String, pwd: String) {
        if (isConnected) return //已经处于连接状态了
        this.pwd = pwd
        client.connect(address, pwd)
    }

    /**
     * Ignored while not connected.
     */
    fun disconnect() {
        if (!isConnected) return //已经处于未连接状态了
        client.disconnect()
    }

    /**
     * HEAD_ESC selects the ESC address; any other value selects the BLE address.
     */
    fun setTarget(type: Int) {
        nowTarget = if (type == HEAD_ESC) Constant.ADDR_ESC else Constant.ADDR_BLE
    }

    fun startScan(scanPeriod: Long = 10000L) {
        client.scan(true, scanPeriod)
    }

    fun stopScan() {
        client.scan(false)
    }

    /**
     * Type 0 selects the 0xff/0xfe/0xfd address set and any other value selects 0x03/0x02/0x01.
     * ADDR_MONITOR and nowTarget are left unchanged.
     */
    fun switchProtocol(protocolType: Int) {
        if (protocolType == 0x00) {
            Constant.ADDR_APP = 0xff.toByte()
            Constant.ADDR_BLE = 0xfe.toByte()
            Constant.ADDR_ESC = 0xfd.toByte()
        } else {
            Constant.ADDR_APP = 0x03
            Constant.ADDR_BLE = 0x02
            Constant.ADDR_ESC = 0x01
        }
    }

    /**
     * The shared listener is registered again on whichever client is now selected.
     */
    fun switchClient(type: Int) {
        client = if (type == ClientNordic) {
            NordicBleClient.getInstance()
        } else {
            HeatonClient.getInstance()
        }
        setClientListener()
    }

    /**
     * Each of the four keys in the Common section overrides its address only when present and
     * convertible; missing keys keep the current byte. Nothing happens without the file, and
     * errors are only logged.
     */
    fun initProtocolIni() {
        try {
            val folder = "/Core/"
            val file = "config.ini"
            val filePath = FileHelper.getFilePath(Utils.getApp(), folder, file)
            val iniFile = File(filePath)
            if (iniFile.exists()) {
                val iniUtils = IniUtils(filePath)
                val appAddress = iniUtils.getString("Common", "HEAD_APP")?.toHex()
                if (appAddress != null) {
                    Constant.ADDR_APP = appAddress
                }
                val bleAddress = iniUtils.getString("Common", "HEAD_BLE")?.toHex()
                if (bleAddress != null) {
                    Constant.ADDR_BLE = bleAddress
                }
                val escAddress = iniUtils.getString("Common", "HEAD_ESC")?.toHex()
                if (escAddress != null) {
                    Constant.ADDR_ESC = escAddress
                }
                val moAddress = iniUtils.getString("Common", "HEAD_MONITOR")?.toHex()
                if (moAddress != null) {
                    Constant.ADDR_MONITOR = moAddress
                }
                // nowTarget follows the ESC address so later frames use it.
                nowTarget = Constant.ADDR_ESC
                // nowTarget is masked to 0..255: 0x01 gives "001" and 0xfd gives "253".
                listener?.onVersionChanged(String.format(Locale.ENGLISH, "SN20241020%03d", nowTarget.toInt() and 0xff))
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Only tried first; config.ini is read only when this file is absent. At most 1024 bytes are
     * read in one call, and an empty file makes read return -1 so the String constructor throws
     * into the catch.
     */
    fun initProtocolJson() {
        try {
            val folder = "/Core/"
            val fileName = "deviceCode.json"
            val filePath = FileHelper.getFilePath(Utils.getApp(), folder, fileName)
            val jsonFile = File(filePath)
            if (jsonFile.exists()) {
                val inputStream = jsonFile.inputStream()
                val buffer = ByteArray(1024)
                val read = inputStream.read(buffer)
                inputStream.close()
                val jsonStr = String(buffer, 0, read, Charsets.UTF_8)
                val json = JSONArray(jsonStr)
                // Only a one-element array sets the ESC address; other lengths keep it but still
                // reset nowTarget.
                if (json.length() == 1) {
                    Constant.ADDR_ESC = json.getInt(0).toByte()
                }
                nowTarget = Constant.ADDR_ESC
                listener?.onVersionChanged(String.format(Locale.ENGLISH, "SN20241020%03d", nowTarget.toInt() and 0xff))
            } else {
                initProtocolIni()
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    fun setSubPackListener() {
        SubPackageOnce.getInstance().setListener(baseListener)
    }

    fun setClientListener() {
        client.setListener(baseListener)
    }

    fun setBleListener(listener: BleListener) {
        bleListener = listener
    }

    /**
     * The version string is sent at once, so a listener set after construction still receives it.
     */
    fun setListener(listener: CoreListener) {
        this.listener = listener
        listener.onVersionChanged(String.format(Locale.ENGLISH, "SN20241020%03d", nowTarget.toInt() and 0xff))
    }
}
