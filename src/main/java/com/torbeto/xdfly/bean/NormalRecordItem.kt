/*
 * Holds a record's name, value and unit as text, each empty by default.
 */
package com.torbeto.xdfly.bean

data class NormalRecordItem(
    var name: String = "",
    var value: String = "",
    var unit: String = ""
)
