/*
 * Wraps one name-value-unit item as a grid cell with enabled and selected flags; by default it is
 * visible and spans 1.
 */
package com.torbeto.xdfly.bean

import com.torbeto.xdfly.widget.IGridItem

data class NormalRecord(
    var item: NormalRecordItem = NormalRecordItem(),
    var isEnabled: Boolean = false,
    var isSelected: Boolean = false,
    override val isShow: Boolean = true,
    override val tag: String? = "",
    override val spanSize: Int = 1
) : IGridItem
