/*
 * Hosts the app's navigation, turns Core device callbacks into dialogs or emissions on the view
 * model's flows, and imports files that other apps open with it. initView finds the NavController,
 * registers the listener with Core and then routes the launch intent. onNewIntent routes any later
 * intent the same way. The listener keeps two pieces of state. firmwareUpdating lets onKeyDown
 * swallow the back key on FirmwareFragment during an update, and currentDestination lets a
 * disconnect skip navigating home when home already shows. Opened files are routed by MIME type or
 * path suffix to one of four confirm methods, which save the stream under the Core folder and
 * report the outcome in a toast.
 */
package com.torbeto.xdfly

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.whenResumed
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.ToastUtils
import com.torbeto.core.Core
import com.torbeto.core.base.CoreListener
import com.torbeto.core.base.EscParams
import com.torbeto.core.bean.EscInfo
import com.torbeto.core.bean.EscRecord
import com.torbeto.core.bean.Monitor
import com.torbeto.core.def.CONNECTING
import com.torbeto.core.def.CONNECT_FAILED
import com.torbeto.core.def.CONNECT_FAIL_TYPE_NOTIFY_FAILED
import com.torbeto.core.def.CONNECT_SUCCESS
import com.torbeto.core.def.DISCONNECTED
import com.torbeto.core.def.PWD_FAILED
import com.torbeto.core.def.TIMEOUT_TYPE_PWD
import com.torbeto.core.def.getConnectStatus
import com.torbeto.core.ext.copyTo
import com.torbeto.core.ext.findFileByZip
import com.torbeto.core.ext.now
import com.torbeto.core.ext.saveTo
import com.torbeto.core.utils.FileHelper
import com.torbeto.core.utils.PathUtils
import com.torbeto.core.utils.RoomUtils
import com.torbeto.xdfly.base.BaseActivity
import com.torbeto.xdfly.databinding.ActivityMainBinding
import com.torbeto.xdfly.utils.DataUtils
import com.torbeto.xdfly.utils.DialogUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Set in initView. As a lateinit field, any listener callback that navigates before then would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    /**
     * Time in ms of the last back press on HomeFragment that showed the exit hint. It starts at 0,
     * so the first press always shows the hint, because the current time minus 0 is far above
     * 2000.
     */
    private var lastBackPressTime: Long = 0
    /**
     * True from the first firmware percent callback until an update success or failure status
     * arrives. While it is true, the back key is swallowed on FirmwareFragment.
     */
    private var firmwareUpdating = false
    /**
     * Holds the last value collected from isConnected in initData.
     */
    private var connected = false
    /**
     * Simple class name of the shown fragment, such as HomeFragment. It stays empty until the
     * first destination change.
     */
    private var currentDestination = ""
    /**
     * Sub-folder passed to FileHelper for every imported file: the database, config.ini,
     * deviceCode.json and the zip.
     */
    private val coreDir = "/Core/"

    /**
     * Each Core callback becomes either a dialog or an emission on the matching mainViewModel
     * flow. Emissions run in lifecycleScope coroutines, so emit can suspend without blocking the
     * caller.
     */
    private val listener = object : CoreListener {
        override fun onCommandErrorChanged(result: String) {
            LogUtils.e("${Date().now()} Command error: $result")
        }

        override fun onStatusChanged(result: String) {
            // Dispatches on the exact status text. Any text not listed below is only logged.
            when (result) {
                "Get info failed" -> DialogUtils.instance.closeLoading {
                    DialogUtils.instance.showDialog(
                        this@MainActivity,
                        R.string.get_info_failed,
                        okId = R.string.ok,
                        okListener = { _, _ ->
                            Core.instance.disconnect()
                            navController.navigate(R.id.navHome)
                            false
                        }
                    )
                }

                "Get params failed" -> DialogUtils.instance.closeLoading {
                    // Unlike the info failure, this dialog is posted to the handler, so it shows
                    // on a later pass of the message loop. On OK the user is sent to the firmware
                    // screen.
                    handler.post {
                        DialogUtils.instance.showDialog(
                            this@MainActivity,
                            R.string.get_params_failed,
                            okId = R.string.ok,
                            okListener = { _, _ ->
                                navController.navigate(R.id.navFirmware)
                                false
                            }
                        )
                    }
                }

                "Update firmware successfully", "Update firmware failed" -> {
                    // Clears the flag set by onFirmwarePercentChanged, so the back key works again
                    // on FirmwareFragment after either outcome.
                    firmwareUpdating = false
                    lifecycleScope.launch {
                        // Both outcomes reach the screens as raw text through updateState, so
                        // observers must compare against these same strings.
                        mainViewModel.updateState.emit(result)
                    }
                }


                "Save Params successfully", "Factory Params successfully", "Save Params failed", "Factory Params failed" -> {
                    // The four save and factory outcomes pass through unchanged. No dialog is
                    // shown here; the observing screen decides what to do.
                    lifecycleScope.launch {
                        mainViewModel.updateState.emit(result)
                    }
                }

                else ->
                    LogUtils.d("${Date().now()} onStatusChanged: $result")
            }
        }

        // From here to onMonitorDataChanged, callbacks forward their value unchanged to a view
        // model flow, each in its own coroutine. onInfoChanged and onFirmwareFound also log the
        // value.
        override fun onVersionChanged(version: String) {
            lifecycleScope.launch {
                mainViewModel.version.emit(version)
            }
        }

        override fun onParamsChanged(data: EscParams.EscParamsItem) {
            lifecycleScope.launch {
                mainViewModel.params.emit(data)
            }
        }

        override fun onInfoChanged(result: EscInfo) {
            LogUtils.d("${Date().now()} onInfoChanged: $result")
            lifecycleScope.launch {
                mainViewModel.escInfo.emit(result)
            }
        }

        override fun onFirmwareFound(result: List<String>) {
            LogUtils.d("${Date().now()} onFirmwareFound: $result")
            lifecycleScope.launch {
                mainViewModel.firmwares.emit(result)
            }
        }

        // Both branches close the loading dialog and show the result dialog at once. onPwdChanged,
        // by contrast, waits for the close callback.
        override fun onNameChanged(result: Boolean) {
            LogUtils.d("${Date().now()} onNameChanged: $result")
            if (result) {
                DialogUtils.instance.closeLoading()
                DialogUtils.instance.showDialog(
                    this@MainActivity,
                    R.string.modify_name,
                    messageId = R.string.modify_name_succeeded,
                    okId = R.string.ok,
                    okListener = { _, _ -> false }
                )
            } else {
                DialogUtils.instance.closeLoading()
                DialogUtils.instance.showDialog(
                    this@MainActivity,
                    R.string.modify_name,
                    messageId = R.string.modify_name_failed,
                    okId = R.string.ok,
                    okListener = { _, _ -> false }
                )
            }
        }

        override fun onPwdChanged(result: Boolean) {
            LogUtils.d("${Date().now()} onPwdChanged: $result")
            if (result) {
                DialogUtils.instance.closeLoading {
                    DialogUtils.instance.showDialog(
                        this@MainActivity,
                        R.string.modify_pwd,
                        messageId = R.string.modify_pwd_succeeded,
                        okId = R.string.ok,
                        okListener = { _, _ -> false }
                    )
                }
            } else {
                DialogUtils.instance.closeLoading {
                    DialogUtils.instance.showDialog(
                        this@MainActivity,
                        R.string.modify_pwd,
                        messageId = R.string.modify_pwd_failed,
                        okId = R.string.ok,
                        okListener = { _, _ -> false }
                    )
                }
            }
        }

        // Any progress value marks an update as running, even 100. Only a status text clears the
        // flag.
        override fun onFirmwarePercentChanged(result: Int) {
            LogUtils.d("${Date().now()} onFirmwarePercentChanged: $result")
            firmwareUpdating = true
            lifecycleScope.launch {
                mainViewModel.percent.emit(result)
            }
        }

        override fun onEscRecordChanged(data: EscRecord) {
            lifecycleScope.launch {
                mainViewModel.escRecord.emit(data)
            }
        }

        override fun onMonitorDataChanged(data: Monitor) {
            lifecycleScope.launch {
                mainViewModel.monitor.emit(data)
            }
        }

        override fun onConnectStatusChanged(status: Int) {
            // Runs on mainDispatcher, and whenResumed suspends the block while the activity is
            // below RESUMED. A status that arrives while paused is therefore handled on return,
            // and navigation does not run in the background.
            lifecycleScope.launch(mainDispatcher) {
                whenResumed {
                    LogUtils.d("MainActivity onStateChanged ${getConnectStatus(status)}")
                    when (status) {
                        CONNECTING -> {
                            // Connection states go to updateState as fixed words: Connecting,
                            // ConnectSuccess, Disconnected, PwdFailed and ConnectFailed.
                            mainViewModel.updateState.emit("Connecting")
                        }
                        CONNECT_SUCCESS -> {
                            mainViewModel.updateState.emit("ConnectSuccess")
                            // Only success sets isConnected to true here. The collector in
                            // initData then closes the loading dialog.
                            mainViewModel.isConnected.emit(true)
                        }
                        DISCONNECTED -> {
                            // Waits 200 ms before reporting the drop. It then calls init on the
                            // view model.
                            delay(200)
                            mainViewModel.updateState.emit("Disconnected")
                            mainViewModel.init()
                            // Navigation is skipped when HomeFragment already shows; from any
                            // other screen the app returns home.
                            if (currentDestination == "HomeFragment") {
                                return@whenResumed
                            } else {
                                navController.navigate(R.id.navHome)
                            }
                        }
                        // A wrong password and a password timeout both report PwdFailed.
                        PWD_FAILED, TIMEOUT_TYPE_PWD -> {
                            mainViewModel.updateState.emit("PwdFailed")
                        }
                        // Both failure codes collapse to ConnectFailed.
                        CONNECT_FAIL_TYPE_NOTIFY_FAILED, CONNECT_FAILED -> {
                            mainViewModel.updateState.emit("ConnectFailed")
                        }
                        else -> {
                            LogUtils.d("${Date().now()} onConnectStatusChanged: $status")
                        }
                    }
                }
            }
        }
    }

    /**
     * Both collectors start each time the activity reaches RESUMED and are cancelled when it
     * leaves that state. They only react to values while the activity is resumed.
     */
    override fun initData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // LogSw defaults to false. Each stored value switches file logging on or off,
                    // with the Log folder as target and log as the file extension.
                    DataUtils.instance.readDataBool(booleanPreferencesKey("LogSw"), false).collect {
                        val logDir = File(PathUtils.getFilePath("Log"))
                        LogUtils.getConfig().setLog2FileSwitch(it)
                        LogUtils.getConfig().setFileExtension("log")
                        LogUtils.getConfig().setDir(logDir)
                    }
                }

                launch {
                    mainViewModel.isConnected.collect {
                        // Every connection change, true or false, closes the loading dialog before
                        // the flag is stored and passed to DialogUtils.
                        DialogUtils.instance.closeLoading()
                        connected = it
                        DialogUtils.instance.setIsConnected(it)
                    }
                }
            }
        }
    }

    /**
     * Paths for Core are prepared before the listener is registered. Destination tracking is
     * attached before handleIntent runs on the launch intent.
     */
    override fun initView(view: View) {
        navController = findNavController(R.id.nav_host_fragment)
        BarUtils.transparentStatusBar(this)
        BarUtils.setNavBarLightMode(this, true)
        PathUtils.initCore()
        Core.instance.setListener(listener)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            currentDestination = (destination as FragmentNavigator.Destination).className.substringAfterLast('.')
            LogUtils.d("Destination: $currentDestination")

            when (currentDestination) {
                "DataFragment" -> {}
                "HomeFragment" -> {}
            }
        }
        // The launch intent gets the same routing that onNewIntent gives to later intents.
        handleIntent(intent)
    }

    /**
     * Back is handled per screen by searching the current destination's text form for a fragment
     * name.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                DialogUtils.instance
                val destination = navController.currentDestination.toString()
                when {
                    // Press twice to leave. A press more than 2000 ms after the last hint shows
                    // the hint again and restarts the window. For example, presses at 10000 and
                    // 11500 ms are 1500 ms apart, so the second one exits.
                    destination.contains("HomeFragment") -> if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                        SnackbarUtils.with(binding.root)
                            .setMessage(getString(R.string.press_again_to_exit)).show()
                        lastBackPressTime = System.currentTimeMillis()
                    } else {
                        LogUtils.w("${Date().now()} 退出应用")
                        exitAfterDelay()
                    }

                    // During a firmware update the key is consumed by returning true, and nothing
                    // is popped. Otherwise the screen is popped like any other.
                    destination.contains("FirmwareFragment") -> if (!firmwareUpdating) {
                        navController.popBackStack()
                    } else return true

                    else -> {
                        navController.popBackStack()
                    }
                }
                // After a pop, an exit or the exit hint, the method returns false rather than
                // true.
                false
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Exit runs 200 ms later through the handler, not inside the key event itself.
     */
    private fun exitAfterDelay() {
        handler.postDelayed({ exitApp() }, 200)
    }

    /**
     * Finishes every activity before ending the process.
     */
    private fun exitApp() {
        ActivityUtils.finishAllActivities()
        AppUtils.exitApp()
    }

    /**
     * Covers files opened while the activity is already running.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        // Intents replayed when the app is reopened from recents carry
        // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY and are ignored, so an old file is not offered for
        // import again. Kotlin's infix and binds tighter than !=, so the mask is tested first.
        if (intent == null || intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0)
            return

        // The MIME type is checked first. Each matching branch returns, even when data is null.
        if (Intent.ACTION_VIEW == intent.action) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Both sqlite3 and the generic octet-stream type are treated as a firmware database.
            when (intent.type) {
                "application/sqlite3", "application/octet-stream" -> {
                    intent.data?.let { confirmReplaceDatabase(it) }
                    return
                }

                "application/ini" -> {
                    intent.data?.let { confirmReplaceParams(it) }
                    return
                }

                "application/json" -> {
                    intent.data?.let { confirmReplaceDeviceCode(it) }
                    return
                }

                "application/zip" -> {
                    intent.data?.let { confirmReplaceZip(it) }
                    return
                }
            }

            // When the type matches none of the four, the URI path is tested for the suffixes
            // .sqlite3, .zip, .ini and .json, in that order. contains is used, so a.ini.zip goes
            // to the zip handler because .zip is tested before .ini. A path with none of them is
            // ignored.
            intent.data?.path?.let {
                if (it.contains(".sqlite3")) {
                    intent.data?.let { confirmReplaceDatabase(it) }
                    return
                }
            }

            intent.data?.path?.let {
                if (it.contains(".zip")) {
                    intent.data?.let { confirmReplaceZip(it) }
                    return
                }
            }

            intent.data?.path?.let {
                if (it.contains(".ini")) {
                    intent.data?.let { confirmReplaceParams(it) }
                    return
                }
            }

            intent.data?.path?.let {
                if (it.contains(".json")) {
                    intent.data?.let { confirmReplaceDeviceCode(it) }
                    return
                }
            }
        }
    }

    /**
     * Asks first. On yes, the stream is saved to a temp file, and it is copied over
     * firmwares.sqlite3 only if RoomUtils finds at least one firmware in it, so a database without
     * firmwares does not replace the current one.
     */
    private fun confirmReplaceDatabase(uri: Uri) {
        try {
            DialogUtils.instance.showDialog(
                this@MainActivity,
                R.string.confirm_replace,
                messageId = R.string.confirm_replace_tips,
                okId = R.string.yes,
                okListener = { _, _ ->
                    val inputStream: InputStream? = try {
                        // The stream is opened only after the user agrees, inside the OK callback.
                        contentResolver.openInputStream(uri)
                    } catch (e: Exception) {
                        // The shared file can no longer be read: the current file stays.
                        LogUtils.e(e)
                        ToastUtils.showLong(R.string.replace_failed)
                        return@showDialog false
                    }
                    inputStream.use { stream ->
                        val tempPath =
                            FileHelper.getFilePath(this@MainActivity, coreDir, "temp2021.sqlite3")
                        // A null stream or a failed save is handled like a database with no
                        // firmwares: a failure toast is shown and the temp file is deleted.
                        if (stream != null && stream.saveTo(tempPath)) {
                            if (RoomUtils.instance.getFirmwares(tempPath).isNotEmpty()) {
                                FileUtils.copy(
                                    File(tempPath),
                                    File(
                                        FileHelper.getFilePath(
                                            this@MainActivity,
                                            coreDir,
                                            "firmwares.sqlite3"
                                        )
                                    )
                                )
                                ToastUtils.showLong(R.string.replace_success)
                            } else {
                                ToastUtils.showLong(R.string.replace_failed)
                                FileUtils.delete(tempPath)
                            }
                        } else {
                            ToastUtils.showLong(R.string.replace_failed)
                            FileUtils.delete(tempPath)
                        }
                    }
                    false
                },
                cancelId = R.string.no,
                cancelListener = { _, _ -> false }
            )
        } catch (e: IOException) {
            // Both catch branches log the error and show its message, if it has one.
            LogUtils.e(e)
            e.message?.let { ToastUtils.showLong(it) }
        } catch (e: Exception) {
            LogUtils.e(e)
            e.message?.let { ToastUtils.showLong(it) }
        }
    }

    /**
     * Saves the chosen file directly over config.ini and calls initProtocolIni only after a
     * successful save. On a failed save the file at that path is deleted.
     */
    private fun confirmReplaceParams(uri: Uri) {
        try {
            DialogUtils.instance.showDialog(
                this@MainActivity,
                R.string.confirm_replace_params,
                messageId = R.string.confirm_replace_params_tips,
                okId = R.string.yes,
                okListener = { _, _ ->
                    val inputStream: InputStream? = try {
                        contentResolver.openInputStream(uri)
                    } catch (e: Exception) {
                        // The shared file can no longer be read: the current file stays.
                        LogUtils.e(e)
                        ToastUtils.showLong(R.string.replace_failed)
                        return@showDialog false
                    }
                    inputStream.use { stream ->
                        val savePath =
                            FileHelper.getFilePath(this@MainActivity, coreDir, "config.ini")
                        if (stream != null && stream.saveTo(savePath)) {
                            Core.instance.initProtocolIni()
                            ToastUtils.showLong(R.string.replace_success)
                        } else {
                            ToastUtils.showLong(R.string.replace_failed)
                            FileUtils.delete(savePath)
                        }
                    }
                    false
                },
                cancelId = R.string.no,
                cancelListener = { _, _ -> false })
        } catch (e: Exception) {
            // Only failures whose message contains Permission denied reach the user. Any other
            // error is just logged.
            LogUtils.e(e)
            e.message?.let {
                if (it.contains("Permission denied")) {
                    ToastUtils.showLong(R.string.permission_denied)
                }
            }
        }
    }

    /**
     * Same flow as confirmReplaceParams, but the target is deviceCode.json and initProtocolJson
     * follows the save. It reuses the params dialog texts.
     */
    private fun confirmReplaceDeviceCode(uri: Uri) {
        try {
            DialogUtils.instance.showDialog(
                this@MainActivity,
                R.string.confirm_replace_params,
                messageId = R.string.confirm_replace_params_tips,
                okId = R.string.yes,
                okListener = { _, _ ->
                    val inputStream: InputStream? = try {
                        contentResolver.openInputStream(uri)
                    } catch (e: Exception) {
                        // The shared file can no longer be read: the current file stays.
                        LogUtils.e(e)
                        ToastUtils.showLong(R.string.replace_failed)
                        return@showDialog false
                    }
                    inputStream.use { stream ->
                        val savePath =
                            FileHelper.getFilePath(this@MainActivity, coreDir, "deviceCode.json")
                        if (stream != null && stream.saveTo(savePath)) {
                            Core.instance.initProtocolJson()
                            ToastUtils.showLong(R.string.replace_success)
                        } else {
                            ToastUtils.showLong(R.string.replace_failed)
                            FileUtils.delete(savePath)
                        }
                    }
                    false
                },
                cancelId = R.string.no,
                cancelListener = { _, _ -> false })
        } catch (e: Exception) {
            LogUtils.e(e)
            e.message?.let {
                if (it.contains("Permission denied")) {
                    ToastUtils.showLong(R.string.permission_denied)
                }
            }
        }
    }

    /**
     * Unlike the other imports, the zip is read and checked before the user is asked. The dialog
     * appears only when findFileByZip, given the Core folder, returns true.
     */
    private fun confirmReplaceZip(uri: Uri) {
        try {
            contentResolver.openInputStream(uri).use { stream ->
                val filePath =
                    FileHelper.getFilePath(this@MainActivity, coreDir, "temp2021.zip")
                if (stream != null && stream.saveTo(filePath)) {
                    if (filePath.findFileByZip(
                            FileHelper.getFilePath(
                                this@MainActivity,
                                coreDir
                            )
                        )
                    ) {
                        // On yes, temp.sqlite3 beside the zip is copied over firmwares.sqlite3.
                        // For example, .../Core/temp2021.zip gives .../Core/temp.sqlite3 and
                        // .../Core/firmwares.sqlite3. The temp database and the zip are deleted
                        // whatever the result.
                        DialogUtils.instance.showDialog(
                            this@MainActivity,
                            R.string.confirm_replace,
                            messageId = R.string.confirm_replace_tips,
                            okId = R.string.yes,
                            okListener = { _, _ ->
                                val tempPath = filePath.replace(
                                    "temp2021.zip",
                                    "temp.sqlite3"
                                )
                                val firmwarePath = filePath.replace(
                                    "temp2021.zip",
                                    "firmwares.sqlite3"
                                )
                                if (tempPath.copyTo(firmwarePath))
                                    ToastUtils.showLong(R.string.replace_success)
                                else
                                    ToastUtils.showLong(R.string.replace_failed)
                                FileUtils.delete(tempPath)
                                FileUtils.delete(filePath)
                                false
                            },
                            cancelId = R.string.no,
                            cancelListener = { _, _ -> false })
                    } else {
                        // findFileByZip returned false, so the saved zip is deleted without
                        // asking.
                        ToastUtils.showLong(R.string.load_file_failed)
                        FileUtils.delete(filePath)
                    }
                } else {
                    ToastUtils.showLong(R.string.load_file_failed)
                    FileUtils.delete(filePath)
                }
                FileUtils.delete(filePath)
            }
        } catch (e: Exception) {
            // Unlike the params imports, any other error message is shown to the user as well.
            LogUtils.e(e)
            e.message?.let {
                if (it.contains("Permission denied")) {
                    ToastUtils.showLong(R.string.permission_denied)
                } else
                    ToastUtils.showLong(it)
            }
        }
    }
}
