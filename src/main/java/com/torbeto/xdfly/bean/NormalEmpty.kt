package com.torbeto.xdfly.bean

import com.torbeto.core.base.EscParams
import com.torbeto.xdfly.widget.IGridItem

/**
 *  作为Grid空item的填充
 */
data class NormalEmpty(
    var group: Int = -1, //分组
    var pos: Int = -1, //组内位置
    var item: EscParams.Item = EscParams.Item(), //数据内容
    var isConnected: Boolean = false,
    var isEnabled: Boolean = false,
    var isChinese: Boolean = false,
    var isSelected: Boolean = false,
    override val isShow: Boolean = true,
    override val tag: String? = "",
    override val spanSize: Int = 1
) : IGridItem
