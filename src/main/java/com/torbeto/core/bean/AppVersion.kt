package com.torbeto.core.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the constructor properties; empty-string defaults allow construction with
 * no arguments.
 */
@Parcelize
data class AppVersion (
    var version: String = "", // This is app version
    var url: String = "", // Download url
    var code: String = "", // This is app version code
    var readmeEn: String = "",
    var readmeCn: String = ""
):Parcelable
