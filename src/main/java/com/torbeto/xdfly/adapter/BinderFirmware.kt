/*
 * Binds NormalItem rows into a firmware card with an update button, and supplies a DiffUtil
 * callback for them. A full bind sets the items variable, puts data.onclick on the btnUpdate image
 * rather than on the whole row, and enables the row from two flags. Differ treats rows as the same
 * only when both itemName and itemNameRes match. It compares the value text, the value resource
 * and both flags, and reports one key in the order "value", "isConnected", "isEnabled". The
 * payload overload updates only the part named by the key. A key it does not recognise changes
 * nothing, and a payload that is not a String throws.
 */
package com.torbeto.xdfly.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.ext.now
import com.torbeto.xdfly.R
import com.torbeto.xdfly.bean.NormalItem
import com.torbeto.xdfly.databinding.CardviewFirmwareBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import java.util.Date

class BinderFirmware : QuickViewBindingItemBinder<NormalItem, CardviewFirmwareBinding>() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): CardviewFirmwareBinding {
        return CardviewFirmwareBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<CardviewFirmwareBinding>, data: NormalItem) {
        holder.viewBinding.items = data
        // The listener is found by id on every bind and replaces whatever listener a recycled view
        // carried from its previous row.
        holder.itemView.findViewById<ImageView>(R.id.btnUpdate).setOnClickListener(data.onclick)
        // The row is enabled only when both flags are true; for example, connected but disabled
        // gives false.
        holder.itemView.isEnabled = data.isConnected && data.isEnabled
    }

    override fun convert(
        holder: BinderVBHolder<CardviewFirmwareBinding>, data: NormalItem, payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            convert(holder, data)
        } else {
            LogUtils.d("${now(Date())} BinderFirmware Payloads: ${payloads[0]}")
            // Either flag feeds the same enabled state, so both keys recompute it from both
            // fields. A value change rebinds the data.
            when (payloads[0] as String) {
                "value" -> {
                    holder.viewBinding.items = data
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
            // Both the name text and the name resource must match for two items to count as the
            // same row: firmware rows all have no name resource.
            return oldItem.itemName == newItem.itemName && oldItem.itemNameRes == newItem.itemNameRes
        }

        override fun areContentsTheSame(oldItem: NormalItem, newItem: NormalItem): Boolean {
            return oldItem.itemValue == newItem.itemValue &&
                oldItem.itemValueRes == newItem.itemValueRes &&
                oldItem.isConnected == newItem.isConnected &&
                oldItem.isEnabled == newItem.isEnabled
        }

        override fun getChangePayload(oldItem: NormalItem, newItem: NormalItem): Any? {
            return when {
                // A change to either the value text or the value resource yields "value", and this
                // key outranks the flag keys. If the value and isConnected both change, only the
                // data is rebound.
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
                    // Reached only if no compared field differs; a null payload makes RecyclerView
                    // do a full bind.
                    null
                }
            }
        }
    }
}
