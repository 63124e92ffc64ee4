package com.torbeto.xdfly.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.ext.now
import com.torbeto.xdfly.bean.NormalRecord
import com.torbeto.xdfly.databinding.CardviewRecordBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import java.util.Date

/**
 * Binds a NormalRecord to a record card. Rows are matched by item name.
 */
class BinderRecord :
    QuickViewBindingItemBinder<NormalRecord, CardviewRecordBinding>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): CardviewRecordBinding {
        return CardviewRecordBinding.inflate(layoutInflater, parent, false)
    }

    class Differ : DiffUtil.ItemCallback<NormalRecord>() {
        override fun areItemsTheSame(
            oldItem: NormalRecord,
            newItem: NormalRecord
        ): Boolean {
            return oldItem.item.name == newItem.item.name
        }

        override fun areContentsTheSame(
            oldItem: NormalRecord,
            newItem: NormalRecord
        ): Boolean {
            // Contents compare the item value and unit and the selected flag.
            return oldItem.item.value == newItem.item.value
                    && oldItem.item.unit == newItem.item.unit
                    && oldItem.isSelected == newItem.isSelected
        }

        /**
         * "value" wins over "unit" when both change. Null means no partial update, as when only
         * the selected flag changes.
         */
        override fun getChangePayload(oldItem: NormalRecord, newItem: NormalRecord): Any? {
            return when {
                oldItem.item.value != newItem.item.value -> "value"
                oldItem.item.unit != newItem.item.unit -> "unit"
                else -> null
            }
        }
    }

    override fun convert(holder: BinderVBHolder<CardviewRecordBinding>, data: NormalRecord) {
        with(holder.viewBinding) {
            item = data.item
            card.isSelected = data.isSelected
        }
    }

    override fun convert(
        holder: BinderVBHolder<CardviewRecordBinding>,
        data: NormalRecord,
        payloads: List<Any>
    ) {
        // An empty payload list asks for a full rebind.
        if (payloads.isNullOrEmpty()) {
            convert(holder, data)
        } else {
            LogUtils.d("${now(Date())} BinderParams Payloads: ${payloads[0]}")
            with(holder.viewBinding) {
                // Both payloads rebind the whole item, so either one refreshes value and unit
                // together. The selected flag may have changed in the same update.
                when (payloads[0]) {
                    "value" -> {
                        item = data.item
                    }
                    "unit" -> {
                        item = data.item
                    }
                }
                card.isSelected = data.isSelected
            }

        }
    }
}
