// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), which no registry here
// serves.
package com.hjq.permissions

interface OnPermissionCallback {

    /**
     * [permissions] are those granted; [all] tells whether every requested one was.
     */
    fun onGranted(permissions: MutableList<String>, all: Boolean)

    /**
     * [permissions] are those denied; [never] tells whether Android will no longer ask for at
     * least one of them (it has to be granted in the app's settings).
     */
    fun onDenied(permissions: MutableList<String>, never: Boolean)
}
