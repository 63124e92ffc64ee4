/*
 * Selection callbacks with empty default bodies, so implementers override only the ones they need.
 */
package com.torbeto.xdfly.adapter

interface OnMultiSelectListener {
    /** 某项选中状态变化后回调 */
    fun onSelected(position: Int, isSelected: Boolean, selectedSet: Set<Int>) {}

    /** 按选择模式回调当前已选集合 */
    fun onSelected(selectionMode: Int, selectedSet: Set<Int>) {}

    /** 选择数超过最大数时回调 */
    fun onOutOfMax(position: Int) {}
}
