/*
 * Binds NormalItem rows into a general setting card and supplies a DiffUtil callback for them. A
 * full bind logs the value, sets the items variable, and marks the value view as selected when the
 * row has a value. It also puts data.onclick on the whole row and enables the row only when it is
 * both connected and enabled. Differ counts two rows as the same when either the name text or the
 * name resource matches. Content checks and payload keys are the same as in the firmware binder.
 * The payload overload recomputes only the state named by the key, and ignores keys it does not
 * know.
 */
package com.torbeto.xdfly.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.ext.now
import com.torbeto.xdfly.bean.NormalItem
import com.torbeto.xdfly.databinding.CardviewNormalBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import java.util.Date

class BinderNormal : QuickViewBindingItemBinder<NormalItem, CardviewNormalBinding>() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): CardviewNormalBinding {
        return CardviewNormalBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<CardviewNormalBinding>, data: NormalItem) {
        // -1 marks an absent value resource, so getString is called only for a real id; an invalid
        // id would throw Resources.NotFoundException.
        LogUtils.d(
            now(Date()) + " BinderNormal" +
                " value: ${data.itemValue}" +
                " res: ${if (data.itemValueRes != -1) {
                    holder.itemView.context.getString(data.itemValueRes)
                } else {
                    ""
                }}"
        )
        holder.viewBinding.items = data
        // A value counts as present if either the text or the resource is set. For example,
        // itemValue "" with itemValueRes -1 leaves the view unselected.
        holder.viewBinding.itemValue.isSelected = data.itemValue.isNotEmpty() || data.itemValueRes != -1
        holder.itemView.setOnClickListener(data.onclick)
        holder.itemView.isEnabled = data.isConnected && data.isEnabled
    }

    override fun convert(
        holder: BinderVBHolder<CardviewNormalBinding>, data: NormalItem, payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            convert(holder, data)
        } else {
            LogUtils.d("${now(Date())} BinderNormal Payloads: ${payloads[0]}")
            // The cast requires a String payload; unknown string keys fall through every branch
            // and change nothing.
            when (payloads[0] as String) {
                "value" -> {
                    holder.viewBinding.items = data
                    // The selected state depends on the value, so a value payload must recompute
                    // it as well as rebind the data.
                    holder.viewBinding.itemValue.isSelected = data.itemValue.isNotEmpty() || data.itemValueRes != -1
                }
                "isConnected" -> {
                    holder.itemView.isEnabled = data.isConnected && data.isEnabled
                }
                "isEnabled" -> {
                    holder.itemView.isEnabled = data.isConnected && data.isEnabled
                }
            }
        }
    }

    class Differ : DiffUtil.ItemCallback<NormalItem>() {
        override fun areItemsTheSame(oldItem: NormalItem, newItem: NormalItem): Boolean {
            // This uses OR, so rows with equal itemNameRes count as the same row even when their
            // names differ, and rows with equal names count as the same even when their resources
            // differ.
            return oldItem.itemName == newItem.itemName || oldItem.itemNameRes == newItem.itemNameRes
        }

        override fun areContentsTheSame(oldItem: NormalItem, newItem: NormalItem): Boolean {
            return oldItem.itemValue == newItem.itemValue &&
                oldItem.itemValueRes == newItem.itemValueRes &&
                oldItem.isConnected == newItem.isConnected &&
                oldItem.isEnabled == newItem.isEnabled
        }

        override fun getChangePayload(oldItem: NormalItem, newItem: NormalItem): Any? {
            return when {
                // Priority is value, then isConnected, then isEnabled. If the value and a flag
                // change together, only the value is refreshed by the payload path.
                oldItem.itemValueRes != newItem.itemValueRes || oldItem.itemValue != newItem.itemValue -> {
                    "value"
                }

                oldItem.isConnected != newItem.isConnected -> {
                    "isConnected"
                }

                oldItem.isEnabled != newItem.isEnabled -> {
                    "isEnabled"
                }

                else -> {
                    null
                }
            }
        }
    }
}
