/*
 * Reports a single choice made in a MessageDialog, with its position.
 */
package com.torbeto.xdfly.adapter

import com.kongzue.dialogx.dialogs.MessageDialog

interface OnDialogSingleSelectListener {
    /** 对话框中单选项被选中后回调 */
    fun onSelected(dialog: MessageDialog?, position: Int)
}
