package com.torbeto.xdfly.adapter

import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbeto.xdfly.R
import com.kongzue.dialogx.dialogs.MessageDialog

/**
 * Single-choice list for dialogs: each row shows a name and a radio button, and only the selected
 * row's radio button is checked.
 */
class ChoiceAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_choice_item, data) {
    private var dialog: MessageDialog? = null
    private var singleSelectListener: OnDialogSingleSelectListener? = null
    private var selected = -1

    fun setDialog(dialog: MessageDialog?) {
        this.dialog = dialog
    }

    fun setSingleSelectListener(listener: OnDialogSingleSelectListener) {
        singleSelectListener = listener
    }

    /**
     * Marks position as the selected row and tells the single-select listener, when one is set.
     */
    fun select(position: Int) {
        val old = selected
        selected = position
        if (old in data.indices) notifyItemChanged(old)
        if (position in data.indices) notifyItemChanged(position)
        singleSelectListener?.onSelected(dialog, position)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.name, item)
        holder.getView<RadioButton>(R.id.radio).isChecked = holder.bindingAdapterPosition == selected
    }
}
