/*
 * Reports which position was chosen in a single-selection list.
 */
package com.torbeto.xdfly.adapter

interface OnSingleSelectListener {
    /** 单选项被选中后回调 */
    fun onSelected(position: Int)
}
