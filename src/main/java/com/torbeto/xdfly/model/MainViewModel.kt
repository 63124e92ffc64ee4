/*
 * Holds one shared set of replaying state streams for device parameters, monitoring, ESC info,
 * connection, firmware download and version. Callers use the single instance from the companion
 * object rather than separate copies. init() seeds every stream with an empty default, so
 * collectors start from a known value.
 */
package com.torbeto.xdfly.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torbeto.core.base.EscParams
import com.torbeto.core.bean.EscInfo
import com.torbeto.core.bean.EscRecord
import com.torbeto.core.bean.Monitor
import com.torbeto.xdfly.bean.LastConnect
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {
    companion object{
        // Holder for the lazily created shared instance
        object MainViewModelHelper {
            private val viewModel = MainViewModel()
            fun getInstance(): MainViewModel =
                viewModel
        }
        val instance = MainViewModelHelper.getInstance()
    }

    /**
     * Each flow has replay 1 and no extra buffer, so a late collector gets only the newest value.
     */
    val params = MutableSharedFlow<EscParams.EscParamsItem>(1, 0) // 在线数据
    val monitor = MutableSharedFlow<Monitor>(1, 0) // 数据监控
    val escInfo = MutableSharedFlow<EscInfo>(1, 0) // esc信息
    /**
     * These lazy flows are still created during construction because init() emits to them.
     */
    val isConnected by lazy { MutableSharedFlow<Boolean>(1, 0) } // 连接状态
    val firmwares by lazy { MutableSharedFlow<List<String>>(1, 0) }
    val percent by lazy { MutableSharedFlow<Int>(1, 0) } // 下载进度
    val updateState by lazy { MutableSharedFlow<String>(1, 0) } // 更新状态
    val escRecord = MutableSharedFlow<EscRecord>(1, 0)
    val version = MutableSharedFlow<String>(1, 0)

    /**
     * This is a plain var, not a flow, so changes to it are not pushed to collectors.
     */
    var lastConnect = LastConnect()

    init {
        init()
    }

    /**
     * The emits run in a launched coroutine. Calling this again overwrites every replayed value
     * with its default.
     */
    fun init(){
        viewModelScope.launch {
            params.emit(EscParams.EscParamsItem())
            monitor.emit(Monitor())
            escInfo.emit(EscInfo())
            isConnected.emit(false)
            firmwares.emit(arrayListOf())
            percent.emit(0)
            updateState.emit("")
            escRecord.emit(EscRecord())
            version.emit("")
        }
    }

}
