// Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves. Requests go
// through Android's own permission API: the activity's ActivityResultRegistry with the
// RequestMultiplePermissions contract, ContextCompat and ActivityCompat.
package com.hjq.permissions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

class XXPermissions private constructor(private val fragment: Fragment) {

    private val permissions = LinkedHashSet<String>()

    fun permission(permissions: List<String>): XXPermissions {
        this.permissions.addAll(permissions)
        return this
    }

    /**
     * Asks Android for the permissions not yet granted, then calls [callback]: onGranted with
     * those granted (if any), onDenied with those denied (if any).
     */
    fun request(callback: OnPermissionCallback) {
        val activity = fragment.requireActivity()
        val wanted = permissions.toList()
        if (wanted.all { isGranted(activity, it) }) {
            callback.onGranted(wanted.toMutableList(), true)
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "XXPermissions#" + nextKey.getAndIncrement(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            val granted = wanted.filter { result[it] == true || isGranted(activity, it) }
            val denied = wanted.filterNot { it in granted }
            if (granted.isNotEmpty()) {
                callback.onGranted(granted.toMutableList(), denied.isEmpty())
            }
            if (denied.isNotEmpty()) {
                val never = denied.any {
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
                }
                callback.onDenied(denied.toMutableList(), never)
            }
        }
        launcher.launch(wanted.toTypedArray())
    }

    companion object {
        private val nextKey = AtomicInteger()

        @JvmStatic
        fun with(fragment: Fragment): XXPermissions = XXPermissions(fragment)

        @JvmStatic
        fun isGranted(context: Context, vararg permissions: String): Boolean =
            permissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }

        /**
         * Opens the app's page in Android's settings, where [permissions] can be granted by hand.
         */
        @JvmStatic
        fun startPermissionActivity(fragment: Fragment, permissions: List<String>) {
            val context = fragment.requireContext()
            fragment.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", context.packageName, null))
            )
        }
    }
}
