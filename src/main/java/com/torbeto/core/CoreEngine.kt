package com.torbeto.core

import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.base.Constant
import com.torbeto.core.base.DataAct
import com.torbeto.core.def.PWD_FAILED
import com.torbeto.core.def.TIMEOUT_TYPE_PWD
import com.torbeto.core.ext.now
import com.torbeto.core.ext.toHexString
import com.torbeto.core.utils.CrcUtils
import java.util.Date
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay

/** Bytes of the parameter area that parsingParams reads (tables, texts, current profile). */
private const val PARAMS_SIZE = 2096

/** Bytes from ADDR_ESC_M_PARAMS_S that a save writes: profile no., name and current values. */
private const val SAVE_SIZE = 48

/** Registers of the info area: four 16-byte texts. */
private const val INFO_COUNT = 32

/** Registers read for the esc record and for the profile. */
private const val RECORD_COUNT = 16
private const val PROFILE_COUNT = 0x40

/** Heart ticks before a pending info read starts. */
private const val HEART_INFO = 3

/** Firmware packets are 1 KiB and go out in pieces, so they wait longer for their answer. */
private const val FIRMWARE_TIMEOUT = 3000L

/**
 * The protocol engine. It runs on Core.job for the life of the app: after each new connection it
 * sends the password, then does one step of the state that setStatus/start*() chose per turn, so
 * a new start*() takes over at the next turn. A one-shot job returns to the heart state when done.
 */
internal suspend fun runCore(core: Core) {
    var linked = false
    while (true) {
        try {
            if (core.isConnected != linked) {
                linked = core.isConnected
                if (linked) sendPassword(core)
            }
            when {
                core.isHeart -> heart(core)
                core.isGetInfo -> getInfo(core)
                core.isGetParams -> getParams(core)
                core.isSaveParams -> saveParams(core)
                core.isFactoryParams -> factoryParams(core)
                core.isGetEscRecord -> getEscRecord(core)
                core.isGetProfile -> getProfile(core)
                core.isFirmwareUpdate -> firmwareUpdate(core)
                core.isRestart -> restart(core)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A step that throws (e.g. a short answer) ends its job.
            LogUtils.e(e)
            core.setStatus("heart")
        }
        delay(if (core.isHeart) 100L else 20L)
    }
}

/**
 * Password to ADDR_HAND of the BLE module (function 0x10, like delRecord). A 0x90 answer refuses
 * it (status 5), no answer after failMax tries gives status 9; both drop the link.
 */
private suspend fun sendPassword(core: Core) {
    val pwd = core.pwd.toByteArray()
    val frame = ByteArray(pwd.size + 9).apply {
        this[0] = Constant.ADDR_BLE
        this[1] = (size - 5 shr 8).toByte()
        this[2] = (size - 5 and 0xFF).toByte()
        this[3] = Constant.ADDR_APP
        this[4] = Constant.FUNC_WRITE_M
        this[5] = (Constant.ADDR_HAND shr 8).toByte()
        this[6] = (Constant.ADDR_HAND and 0xFF).toByte()
    }
    System.arraycopy(pwd, 0, frame, 7, pwd.size)
    val crcBytes = CrcUtils.encrypt(frame.drop(3).take(frame.size - 5).toByteArray(), frame.size - 5)
    System.arraycopy(crcBytes, 0, frame, 3, crcBytes.size)
    val crc = CrcUtils.modbus(frame, frame.size - 2)
    frame[frame.size - 2] = (crc shr 8).toByte()
    frame[frame.size - 1] = (crc and 0xFF).toByte()

    core.fail = 0
    var refused = false
    val reply = request(core, frame, Constant.FUNC_WRITE_M) { refused = true }
    if (reply == null) {
        LogUtils.e("${Date().now()} password ${if (refused) "refused" else "not answered"}")
        core.listener?.onConnectStatusChanged(if (refused) PWD_FAILED else TIMEOUT_TYPE_PWD)
        core.client.disconnect()
    }
}

/**
 * Sends frame up to failMax times until the answer (a frame to ADDR_APP, bytes 3..size-3
 * decrypted) carries function func, and returns that answer. An answer with func | 0x80 is a
 * command error: it goes to onCommandErrorChanged as "function:code" in hex, onError runs and
 * null is returned at once. Null also after failMax tries without an answer.
 */
private suspend fun request(
    core: Core,
    frame: ByteArray,
    func: Byte,
    timeout: Long = 500L,
    onError: () -> Unit = {}
): ByteArray? {
    while (core.fail < core.failMax) {
        val reply = core.sendAndRead(frame, timeout)
        if (reply.size >= 7 && reply[0] == Constant.ADDR_APP) {
            val data = reply.copyOf()
            val plain = CrcUtils.encrypt(reply.drop(3).take(reply.size - 5).toByteArray(), reply.size - 5)
            System.arraycopy(plain, 0, data, 3, plain.size)
            if (data[4] == func) {
                core.fail = 0
                return data
            }
            if (data[4] == (func.toInt() or 0x80).toByte()) {
                core.fail = 0
                core.listener?.onCommandErrorChanged("${data[4].toHexString()}:${data[5].toHexString()}")
                onError()
                return null
            }
        }
        core.fail++
    }
    core.fail = 0
    return null
}

/** Ends a one-shot job: back to the heart state, unless a new job was started meanwhile. */
private fun done(core: Core, stillSet: Boolean, result: String? = null) {
    result?.let { core.listener?.onStatusChanged(it) }
    if (stillSet) core.setStatus("heart")
}

private fun heart(core: Core) {
    core.heartCount++
    if (core.isDelayGetInfo && core.heartCount >= HEART_INFO) {
        core.isDelayGetInfo = false
        core.setStatus("info")
    }
}

private suspend fun getInfo(core: Core) {
    val reply = request(core, DataAct.readBuf(core.nowTarget, Constant.ADDR_INFO, INFO_COUNT), Constant.FUNC_READ)
    if (reply != null && reply.size >= 7 + INFO_COUNT * 2) {
        core.parsingInfo(reply)
        done(core, core.isGetInfo)
    } else {
        done(core, core.isGetInfo, Constant.GetInfoFail)
    }
}

/**
 * One packet of packetSize registers per turn from startAddress into DataAct.paramsBuf (two bytes
 * a register from ADDR_ESC_D_PARAMS_S); parsed once PARAMS_SIZE bytes are in.
 */
private suspend fun getParams(core: Core) {
    val offset = (core.startAddress - Constant.ADDR_ESC_D_PARAMS_S) * 2
    if (offset >= PARAMS_SIZE) {
        core.parsingParams(DataAct.paramsBuf)
        done(core, core.isGetParams)
        return
    }
    val count = minOf(core.packetSize, (PARAMS_SIZE - offset) / 2)
    val reply = request(core, DataAct.readBuf(core.nowTarget, core.startAddress, count), Constant.FUNC_READ)
    if (reply != null && reply.size >= 7 + count * 2) {
        core.setParamsBuf(reply, 7, offset, count * 2)
        core.startAddress += count
    } else {
        done(core, core.isGetParams, Constant.GetParamsFail)
    }
}

private suspend fun saveParams(core: Core) {
    val frame = DataAct.saveBuf(core.nowTarget, Constant.ADDR_ESC_M_PARAMS_S, SAVE_SIZE)
    val reply = request(core, frame, Constant.FUNC_READ_WRITE)
    done(core, core.isSaveParams, if (reply != null) Constant.SaveParamsSuccess else Constant.SaveParamsFail)
}

private suspend fun factoryParams(core: Core) {
    val frame = DataAct.singleBuf(core.nowTarget, Constant.ADDR_ESC_FACTORY, 0x01)
    val reply = request(core, frame, Constant.FUNC_WRITE_S)
    done(core, core.isFactoryParams, if (reply != null) Constant.FactoryParamsSuccess else Constant.FactoryParamsFail)
}

private suspend fun getEscRecord(core: Core) {
    val reply = request(core, DataAct.readBuf(core.nowTarget, Constant.ADDR_ESC_RECORD, RECORD_COUNT), Constant.FUNC_READ)
    if (reply != null && reply.size >= 7 + RECORD_COUNT * 2) {
        core.parsingEscRecord(reply)
        done(core, core.isGetEscRecord)
    } else {
        done(core, core.isGetEscRecord, Constant.GetEscRecordFail)
    }
}

private suspend fun getProfile(core: Core) {
    val reply = request(core, DataAct.readBuf(core.nowTarget, Constant.ADDR_ESC_PROFILE_S, PROFILE_COUNT), Constant.FUNC_READ)
    if (reply != null) {
        core.parsingProfile(reply)
        done(core, core.isGetProfile)
    } else {
        done(core, core.isGetProfile, Constant.GetProfileFail)
    }
}

/**
 * Update switch on (ADDR_UPDATE), then one firmware packet per turn with its percent, then the
 * image's check bytes (firmwareCrc over the last packet) to ADDR_CRC.
 */
private suspend fun firmwareUpdate(core: Core) {
    val packs = core.firmwarePacks
    val ok = when {
        packs.isEmpty() -> false
        !core.isUpdateReady -> {
            val reply = request(core, DataAct.singleBuf(core.nowTarget, Constant.ADDR_UPDATE, 0x01), Constant.FUNC_WRITE_S)
            if (reply != null) {
                core.isUpdateReady = true
                core.lastPacketNo = -1
                core.listener?.onFirmwarePercentChanged(0)
            }
            reply != null
        }
        core.lastPacketNo + 1 < packs.size -> {
            val no = core.lastPacketNo + 1
            val reply = request(core, packs[no], Constant.FUNC_FIRMWARE, FIRMWARE_TIMEOUT)
            if (reply != null) {
                core.lastPacketNo = no
                core.listener?.onFirmwarePercentChanged((no + 1) * 100 / packs.size)
            }
            reply != null
        }
        else -> {
            val frame = DataAct.firmwareCrc(core.nowTarget, Constant.ADDR_CRC, packs.last())
            val reply = request(core, frame, Constant.FUNC_WRITE_M)
            if (reply != null) {
                core.isUpdateFinish = true
                core.isUpdateReady = false
                done(core, core.isFirmwareUpdate, Constant.UpdateFirmwareSuccess)
            }
            reply != null
        }
    }
    if (!ok) {
        core.isUpdateReady = false
        done(core, core.isFirmwareUpdate, Constant.UpdateFirmwareFail)
    }
}

private suspend fun restart(core: Core) {
    val reply = request(core, DataAct.singleBuf(core.nowTarget, Constant.ADDR_ESC_RESET, 0x01), Constant.FUNC_WRITE_S)
    done(core, core.isRestart, if (reply != null) null else Constant.RestartFail)
}
