/*
 * Runs the splash screen's startup sequence. Once the fragment is resumed, it reads a stored flag.
 * If the flag is unset or true, it shows a privacy dialog that cannot be cancelled; otherwise it
 * asks for location and Bluetooth permissions. When every requested permission is granted, it gets
 * an access token, fetches the latest library version from the update server and offers a download
 * when the version code differs from the local one. Non-200 replies, a matching version, the
 * cancel button and each download status all end in scheduleNavigation, which posts navigateNext
 * on the fragment's handler so that Home opens while the app is in the foreground.
 */
package com.torbeto.xdfly.ui

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.torbeto.core.ext.now
import com.torbeto.core.utils.PathUtils
import com.torbeto.core.utils.RoomUtils
import com.torbeto.xdfly.App
import com.torbeto.xdfly.R
import com.torbeto.xdfly.base.BaseFragment
import com.torbeto.xdfly.databinding.FragmentSplashBinding
import com.torbeto.xdfly.utils.DataUtils
import com.torbeto.xdfly.utils.DialogUtils
import com.torbeto.xdfly.utils.DownloadManager
import com.torbeto.xdfly.utils.DownloadStatus
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnBindView
import fuel.FuelBuilder
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.util.Date

class SplashFragment : BaseFragment<FragmentSplashBinding>() {
/*==================================================Preference====================================================*/
    private var showPolicy: Boolean = true

    override fun initData() {
        lifecycleScope.launch {
            lifecycle.withResumed {
                launch {
                    // The stored value is read once: the policy or the permission request comes
                    // once per start, not again on each resume or when Accept stores the value.
                    DataUtils.instance.readDataBool(booleanPreferencesKey("isShowPolicy"), true)
                        .take(1).collect {
                            // A missing stored value counts as true, so a fresh install sees the
                            // policy dialog first.
                            showPolicy = it ?: true
                            if (showPolicy){
                                showPrivacyPolicy()
                            }else{
                                requestPermissions()
                            }
                        }
                }
            }
        }
    }
/*==================================================Init Object====================================================*/
    override fun initView(view: View) {

    }
/*==================================================Runnable Object====================================================*/
    private val navigateRunnable = Runnable {
        // One shared Runnable instance lets the foreground listener's removeCallbacksAndMessages
        // drop a post of it that is still waiting.
        navigateNext()
    }
/*==================================================StartPageElements====================================================*/

    /**
     * Requests the necessary permissions to access Bluetooth functionality.
     */
    private fun requestPermissions() {
        // Location is always requested, but the Bluetooth permissions are added only when missing
        // on Android 12 and later. For example, on API 31 with nothing granted, the list is
        // coarse, fine, scan, connect.
        val permission = mutableListOf<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permission.add(ACCESS_COARSE_LOCATION)
            permission.add(ACCESS_FINE_LOCATION)
        } else {
            permission.add(ACCESS_COARSE_LOCATION)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!XXPermissions.isGranted(appContext, BLUETOOTH_SCAN)) {
                permission.add(BLUETOOTH_SCAN)
            }
            if (!XXPermissions.isGranted(appContext, BLUETOOTH_CONNECT)) {
                permission.add(BLUETOOTH_CONNECT)
            }
        }
        XXPermissions.with(this)
            .permission(permission)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // With only part of the list granted, the flow stops at the toast: there is no
                    // version check and no navigation, so the splash screen stays.
                    if (all) {
                        lifecycleScope.launch(mainDispatcher) {
                            // Suspends until the fragment is resumed again, so the version check
                            // and any dialog it shows start after the system permission screen has
                            // closed.
                            lifecycle.withResumed {}
                            // An unreachable server or a reply it cannot read leads on to Home.
                            try {
                                checkVersion()
                            } catch (e: Exception) {
                                LogUtils.e(e)
                                scheduleNavigation()
                            }
                        }
                    } else {
                        ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // never is true when the user chose not to be asked again, so the library's
                    // settings page for the listed permissions is opened instead of just a toast.
                    if (never) {
                        ToastUtils.showLong("被永久拒绝授权，请手动授予权限：$permissions")
                        XXPermissions.startPermissionActivity(this@SplashFragment, permissions)
                    } else {
                        ToastUtils.showLong("拒绝授权：$permissions")
                    }
                }
            })
    }

    /**
     * Makes two sequential requests: a POST for a token, then a GET with that token in the "token"
     * header. The second reply's id, code and name feed the update dialog. JSON parsing errors are
     * not caught here; they propagate to the try in onGranted.
     */
    private suspend fun checkVersion() {
        val fuel = FuelBuilder().build()
        val result = fuel.post {
            url = "${App.instance.updateServer}base/access_token"
            body = "{\"username\": \"YOUR_USERNAME\", \"password\": \"YOUR_PASSWORD\"}"
        }
        // Any status other than 200 on the token request skips the update check entirely and goes
        // straight to navigation.
        if (result.statusCode == 200) {
            val jsonData = JSONObject(result.body.string()).getJSONObject("data")
            val token = jsonData.getString("access_token")
            val newResult = fuel.get {
                url = "${App.instance.updateServer}library/getlast?customer_code=aaa"
                headers = mapOf("token" to token)
            }
            if (newResult.statusCode == 200) {
                // version_code is read as a string, so the comparison below is a text comparison,
                // not a numeric one.
                val newFirmware = JSONObject(newResult.body.source().readUtf8())
                val data = newFirmware.getJSONObject("data")
                val id = data.getString("id")
                val newCode = data.getString("version_code")
                val newName = data.getString("version_name")
                // The test below uses plain inequality, so a local "12" against a server "11" also
                // offers the download, not only a newer server version.
                val local = RoomUtils.instance.checkLocal(true)
                // 比较版本号，决定是否更新
                if (local.versionCode != newCode) {
                    // 弹窗提示用户固件可以更新
                    DialogUtils.instance.showDialog(
                        appContext,
                        R.string.find_new_version,
                        message = ("New version: $newName, is it updated?"),
                        okRes = R.string.yes,
                        cancelRes = R.string.no,
                        okListener = { dialog, _ ->
                            // 用户同意更新的逻辑
                            lifecycleScope.launch(mainDispatcher){
                                // The wait dialog shows download progress and is dismissed in
                                // every status branch below before navigation is scheduled.
                                val pd = WaitDialog.show("Please waiting...")
                                // The library is saved as firmwares.sqlite3 under /Core/;
                                // version.ini next to it receives the new version only once the
                                // download is done.
                                val file = File(PathUtils.getFilePath("/Core/", "firmwares.sqlite3"))
                                val versionFile = File(PathUtils.getFilePath("/Core/", "version.ini"))
                                DownloadManager.download(
                                    "${App.instance.updateServer}library/get?library_id=$id",
                                    token,
                                    file
                                ).collect { status ->
                                    when (status) {
                                        is DownloadStatus.Progress -> {
                                            pd.setProgress(status.value)
                                        }

                                        is DownloadStatus.Done -> {
                                            pd.doDismiss()
                                            ToastUtils.showLong(R.string.update_succeeded)
                                            // The new name and code are written only in the Done
                                            // branch, so Error and other statuses leave
                                            // version.ini as it was.
                                            RoomUtils.instance.setVersion(
                                                versionFile,
                                                "Database",
                                                newName,
                                                newCode
                                            )
                                            scheduleNavigation()
                                        }

                                        is DownloadStatus.Error -> {
                                            pd.doDismiss()
                                            ToastUtils.showLong(R.string.update_failed)
                                            scheduleNavigation()
                                        }

                                        else -> {
                                            // Covers any other DownloadStatus subtype; it is
                                            // handled like a failure and still continues to Home.
                                            pd.doDismiss()
                                            LogUtils.d("获取最新固件失败")
                                            scheduleNavigation()
                                        }
                                    }
                                }
                            }
                            false
                        },
                        cancelListener = { _, _ ->
                            // 用户取消更新的逻辑
                            scheduleNavigation()
                            false
                        }
                    )
                } else {
                    LogUtils.d("固件版本一致，无需更新")
                    scheduleNavigation()
                }
            } else {
                LogUtils.d("获取最新版本信息失败")
                scheduleNavigation()
            }

        } else {
            LogUtils.d("获取TOKEN失败")
            scheduleNavigation()
        }
    }

    /**
     * Lazy, so the same instance registered in navigateNext is the one that unregisters itself in
     * onForeground.
     */
    private val listener: Utils.OnAppStatusChangedListener by lazy {
        object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity?) {
                AppUtils.unregisterAppStatusChangedListener(this)
                // Clears every pending callback and message on the handler, including a
                // navigateRunnable still waiting, so the navigation runs once from here.
                handler.removeCallbacksAndMessages(null)
                // A null previous entry means the splash is at the bottom of the back stack, so
                // the generated action is used; otherwise Home is reached directly by its
                // destination id.
                if (navController.previousBackStackEntry?.destination == null) {
                    navController.navigate(R.id.navSplash_to_navHome)
                } else {
                    LogUtils.e(Date().now() + " navigation previous isn't null")
                    navController.navigate(R.id.navHome)
                }
            }

            override fun onBackground(activity: Activity?) {

            }
        }
    }

    /**
     * Navigates immediately when the app is in the foreground; otherwise it defers to the status
     * listener, which performs the same navigation on the next foreground event.
     */
    private fun navigateNext(){
        if (AppUtils.isAppForeground()){
            if (navController.previousBackStackEntry?.destination == null) {
                navController.navigate(R.id.navSplash_to_navHome)
            } else {
                LogUtils.e(Date().now() + " navigation previous isn't null")
                navController.navigate(R.id.navHome)
            }
        }else{
            AppUtils.registerAppStatusChangedListener(listener)
        }
    }

    private fun scheduleNavigation(){
        // isFirstLoad lives on the App instance, so only the first scheduled navigation after
        // process start waits 1000 ms; later calls post without delay.
        if (App.instance.isFirstLoad) {
            App.instance.isFirstLoad = false
            handler.postDelayed(navigateRunnable, 1000)
        } else {
            handler.post(navigateRunnable)
        }
    }
/*==================================================Dialog Window====================================================*/
    private fun showPrivacyPolicy(){
        // With cancelable = false, the Accept button bound below is the only way shown here to
        // close the dialog.
        DialogUtils.instance.showDialog(
            appContext,
            object : OnBindView<MessageDialog>(R.layout.dialog_privacy_policy){
                override fun onBind(dialog: MessageDialog?, v: View?) {
                    if (v != null) {
                        v.findViewById<TextView>(R.id.btnAccept).setOnClickListener {
                            dialog?.dismiss()
                            lifecycleScope.launch {
                                // repeatOnLifecycle starts the save while the fragment is RESUMED
                                // and starts it again on each later resume while lifecycleScope is
                                // alive.
                                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED){
                                    launch {
                                        DataUtils.instance.saveDataBool(booleanPreferencesKey("isShowPolicy"),false)
                                    }
                                }
                            }
                            // Permissions are requested right after dismissal, without waiting for
                            // the save to finish.
                            requestPermissions()
                        }
                    }
                }
            },
            R.string.privacy_policy,
            cancelable = false
        )
    }
}
