/*
 * Immutable, parcelable holder for a database path and file, plus an ini path and file.
 */
package com.torbeto.core.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DbInfo(
    val dbPath: String = "",
    val dbFile: String = "",
    val iniPath: String = "",
    val iniFile: String = "",
) : Parcelable
