/*
 * Sets up process-wide services when the app starts. MultiDex is installed before the base context
 * attaches. onCreate then publishes the static instance and registers lifecycle observers,
 * utilities, locale, BLE options, dialog defaults, a crash directory and crash capture into that
 * directory. The companion's instance is valid only after onCreate has run.
 */
package com.torbeto.xdfly

import android.app.Application
import android.content.Context
import android.webkit.WebView

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex

import cn.com.heaton.blelibrary.ble.Ble

import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.torbeto.core.Core
import com.torbeto.core.base.Constant
import com.torbeto.core.def.ClientNordic
import com.torbeto.core.ext.now
import com.torbeto.core.utils.PathUtils
import com.torbeto.multilanguage.LocalePlugin
import com.torbeto.xdfly.base.ActivityCallbacks
import com.torbeto.xdfly.base.AppLifeObserver
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.style.IOSStyle

import java.io.File
import java.util.Date

class App : Application(){
    companion object{
        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App
        /**
         * app is a separate App built by its constructor here, not the object assigned to instance
         * in onCreate.
         */
        object AppHelper{ val app = App(); val instance: App get() = app}

        /**
         * Passed to CrashUtils, which calls it for each caught crash; it logs a timestamp and the
         * throwable.
         */
        fun logCrash(info: CrashUtils.CrashInfo){
            LogUtils.e("${Date().now()} ${info.throwable}")
        }
    }

    override fun attachBaseContext(base: Context) {
        // Runs before super so classes in secondary dex files can load during the rest of startup.
        MultiDex.install(base)
        super.attachBaseContext(base)
    }

    fun initBle(){
        // Allows one connection, with a 2500 ms connect timeout, up to 5 retries and 10000 ms
        // scans. The UUIDs from Constant pick the service and the write and notify
        // characteristics.
        Ble.options()
            .setLogBleEnable(false)
            .setThrowBleException(false)
            .setAutoConnect(false)
            .setConnectFailedRetryCount(5)
            .setIgnoreRepeat(false)
            .setConnectTimeout(2500)
            .setMaxConnectNum(1)
            .setScanPeriod(10000)
            .setUuidService(Constant.DATA_SERVICE)
            .setUuidWriteCha(Constant.DATA_TX)
            .setUuidNotifyCha(Constant.DATA_RX)
            .create(this, object : Ble.InitCallback {
                override fun failed(failedCode: Int) {
                    LogUtils.e("${Date().now()} BLE初始化失败：$failedCode")
                }
                override fun success() {
                    LogUtils.e("${Date().now()} BLE初始化成功")
                }
            })
    }

    fun initDialogX(){
        DialogX.init(this)
        DialogX.DEBUGMODE = false
        DialogX.globalStyle = IOSStyle.style()
        DialogX.dialogMaxWidth = 1920
        DialogX.autoShowInputKeyboard = true
        DialogX.onlyOnePopTip = true
        DialogX.cancelable = true
        DialogX.cancelableTipDialog = false
    }

    var isFirstLoad = true

    /** The update server's base address: the "update_server" setting, else the server the app names. */
    val updateServer: String
        get() = getSharedPreferences("settings", MODE_PRIVATE)
            .getString("update_server", "http://update-server.example:3100/api/v1/")!!

    override fun onCreate() {
        super.onCreate()
        // Set before the steps below so callbacks registered here can already reach it.
        instance = this
        registerActivityLifecycleCallbacks(ActivityCallbacks())
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifeObserver())
        // Needed before the library's LogUtils, FileUtils and CrashUtils calls below.
        Utils.init(this)

        LocalePlugin.init(this)
        initBle()
        initDialogX()

        val dirCrash: File = File(PathUtils.getFilePath("Crash"))
        // Returns true when the directory was created or already existed, so the log runs in both
        // cases.
        val hasCrashDir: Boolean = FileUtils.createOrExistsDir(dirCrash)
        if(hasCrashDir){
            LogUtils.d("${Date().now()} Crash Dir Create")
        }

        // Creating a WebView loads the WebView implementation once at startup; the instance is
        // discarded at once.
        WebView(this).destroy()
        Core.instance.switchClient(ClientNordic)

        //崩溃信息保存到Crash目录并记录日志
        CrashUtils.init(dirCrash){ logCrash(it) }

    }
}
