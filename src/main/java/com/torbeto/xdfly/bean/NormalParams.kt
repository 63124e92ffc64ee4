package com.torbeto.xdfly.bean

import com.torbeto.core.base.EscParams
import com.torbeto.xdfly.widget.IGridItem

/**
 * group and pos default to -1; equals and hashCode cover every var, so mutating changes equality.
 */
data class NormalParams(
    var group: Int = -1,
    var pos: Int = -1,
    var item: EscParams.Item = EscParams.Item(),
    var isConnected: Boolean = false,
    var isEnabled: Boolean = false,
    var isChinese: Boolean = false,
    var selected: Boolean = false,
    override val isShow: Boolean = true,
    override val tag: String? = "",
    override val spanSize: Int = 1
) : IGridItem {
    // The adapter reads the flag as isSelected, the params screen sets it as selected. Both
    // would have the JVM setter setSelected, so this one is named apart.
    var isSelected: Boolean
        @JvmName("isSelectedFlag") get() = selected
        @JvmName("setSelectedFlag") set(value) { selected = value }
}
