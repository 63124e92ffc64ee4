package com.torbeto.xdfly.widget

/**
 * 表格（Grid）中的 item：是否显示、标记，以及在 GridLayoutManager 中所占的列数
 */
interface IGridItem {
    val isShow: Boolean
    val tag: String?
    val spanSize: Int
}
