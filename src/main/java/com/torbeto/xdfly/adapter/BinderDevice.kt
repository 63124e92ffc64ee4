/*
 * Binds NormalDevice rows into a device card for a multi-type RecyclerView adapter, and supplies a
 * DiffUtil callback that tells the adapter what changed. Differ matches rows by device address and
 * compares the name, selectedIndex and connectedAddress. getChangePayload turns the first
 * differing field into a single string key. The payload overload of convert reads that key and
 * updates only the matching part of the card. It falls back to the full convert when there is no
 * payload or the key is unknown. Both paths compute the selected state and the state text with the
 * same formulas, so a change to one must be copied to the other.
 */
package com.torbeto.xdfly.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.ext.now
import com.torbeto.xdfly.R
import com.torbeto.xdfly.bean.NormalDevice
import com.torbeto.xdfly.databinding.CardviewDeviceBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import java.util.Date

class BinderDevice : QuickViewBindingItemBinder<NormalDevice, CardviewDeviceBinding>() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): CardviewDeviceBinding {
        return CardviewDeviceBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<CardviewDeviceBinding>, data: NormalDevice) {
        val context = holder.itemView.context
        holder.viewBinding.items = data
        holder.viewBinding.card.setCardBackgroundColor(ContextCompat.getColorStateList(context, R.color.device_bg))
        // A row is selected only when its index equals the shared selectedIndex; -1 means nothing
        // is selected. For example, index 2 with selectedIndex 2 is selected, while selectedIndex
        // -1 selects nothing, even a row whose index is -1.
        holder.viewBinding.card.isSelected =
            data.index == data.selectedIndex && data.selectedIndex != -1
        holder.viewBinding.itemState.text =
        when {
            // An empty connectedAddress means no device is connected. Otherwise only the row whose
            // own address matches shows the connected text, and every other row shows the connect
            // text.
            data.connectedAddress.isNotEmpty() && data.connectedAddress == data.device.address -> {
                context.getString(R.string.connected)
            }
            else -> {
                context.getString(R.string.connect)
            }
        }
    }

    override fun convert(
        holder: BinderVBHolder<CardviewDeviceBinding>, data: NormalDevice, payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            convert(holder, data)
        } else {
            LogUtils.d("${now(Date())} BinderDevice Payloads: ${payloads[0]}")
            // Only the first payload is read, and it must be a String, as Differ's keys are; any
            // other type throws a ClassCastException.
            when (payloads[0] as String) {
                "name" -> {
                    // Reassigning the binding variable makes the layout's bound expressions read
                    // the new data, which refreshes the name.
                    holder.viewBinding.items = data
                }
                "selectedIndex" -> {
                    holder.viewBinding.card.isSelected =
                        data.index == data.selectedIndex && data.selectedIndex != -1
                }
                "connectedAddress" -> {
                    // The same state text as the full bind.
                    holder.viewBinding.itemState.setText(
                        if (data.connectedAddress.isNotEmpty() && data.connectedAddress == data.device.address) R.string.connected else R.string.connect
                    )
                }
                else -> {
                    // Any unrecognised key falls back to a full bind, so new keys still show
                    // correct content.
                    convert(holder, data)
                }
            }
        }
    }

    class Differ : DiffUtil.ItemCallback<NormalDevice>() {
        override fun areItemsTheSame(oldItem: NormalDevice, newItem: NormalDevice): Boolean {
            // Identity is the device address alone, so a renamed device keeps its row and is
            // animated as a change, not as a remove plus an insert.
            return oldItem.device.address == newItem.device.address
        }

        override fun areContentsTheSame(oldItem: NormalDevice, newItem: NormalDevice): Boolean {
            return oldItem.device.name == newItem.device.name &&
                    oldItem.selectedIndex == newItem.selectedIndex &&
                    oldItem.connectedAddress == newItem.connectedAddress
        }

        /**
         * Only one key is reported, by priority: name, then selectedIndex, then connectedAddress.
         * If the name and selectedIndex both change, only "name" is sent, and that branch does not
         * touch the card's selected state.
         */
        override fun getChangePayload(oldItem: NormalDevice, newItem: NormalDevice): Any? {
            return when {
                oldItem.device.name != newItem.device.name -> {
                    "name"
                }
                oldItem.selectedIndex != newItem.selectedIndex -> {
                    "selectedIndex"
                }
                oldItem.connectedAddress != newItem.connectedAddress -> {
                    "connectedAddress"
                }
                else -> {
                    // Reached only when none of the three fields differ; a null payload makes
                    // RecyclerView do a full bind.
                    null
                }
            }
        }
    }
}
