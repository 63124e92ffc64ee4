/*
 * Binds NormalParams entries to inflated CardviewParamsBinding cards and supplies the DiffUtil
 * callback that lets the list update rows in part. Rows are matched by item name. Their contents
 * compare item.now and four flags. getChangePayload reports the first differing field as a string,
 * and the payload form of convert reads only payloads[0]. The full convert sets the item and the
 * card's selected state. The payload strings in Differ and in convert must match for partial
 * updates to take effect.
 */
package com.torbeto.xdfly.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.ext.now
import com.torbeto.xdfly.bean.NormalParams
import com.torbeto.xdfly.databinding.CardviewParamsBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import java.util.Date

class BinderParams :
    QuickViewBindingItemBinder<NormalParams, CardviewParamsBinding>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): CardviewParamsBinding {
        // Passing false leaves attaching the card to the RecyclerView, which adds holder views
        // itself.
        return CardviewParamsBinding.inflate(layoutInflater, parent, false)
    }

    class Differ : DiffUtil.ItemCallback<NormalParams>() {
        override fun areItemsTheSame(
            oldItem: NormalParams,
            newItem: NormalParams
        ): Boolean {
            // Identity is by item name only, so two entries sharing a name are treated as the same
            // row.
            return oldItem.item.name == newItem.item.name
        }

        override fun areContentsTheSame(
            oldItem: NormalParams,
            newItem: NormalParams
        ): Boolean {
            // Only these five values are compared, so a change to any other field of item alone
            // does not redraw the row.
            return oldItem.item.now == newItem.item.now
                    && oldItem.isConnected == newItem.isConnected
                    && oldItem.isEnabled == newItem.isEnabled
                    && oldItem.isChinese == newItem.isChinese
                    && oldItem.isSelected == newItem.isSelected
        }

        override fun getChangePayload(oldItem: NormalParams, newItem: NormalParams): Any? {
            // Checks run in a fixed order and the first difference wins: if now and isSelected
            // both change, the payload is "now".
            return when {
                oldItem.item.now != newItem.item.now -> "now"
                oldItem.isConnected != newItem.isConnected -> "isConnected"
                oldItem.isEnabled != newItem.isEnabled -> "isEnabled"
                oldItem.isChinese != newItem.isChinese -> "isChinese"
                oldItem.isSelected != newItem.isSelected -> "isSelected"
                else -> null
            }
        }
    }

    override fun convert(holder: BinderVBHolder<CardviewParamsBinding>, data: NormalParams) {
        with(holder.viewBinding) {
            item = data.item
            card.isSelected = data.isSelected
        }
    }

    override fun convert(
        holder: BinderVBHolder<CardviewParamsBinding>,
        data: NormalParams,
        payloads: List<Any>
    ) {
        // An empty payload list falls back to a full rebind through the two-argument convert.
        if (payloads.isNullOrEmpty()) {
            convert(holder, data)
        } else {
            LogUtils.d("${now(Date())} BinderParams Payloads: ${payloads[0]}")
            with(holder.viewBinding) {
                // Only the first payload is acted on. "now" and "isChinese" rebind the whole item.
                // The card state is set for every payload, since the selected flag may have
                // changed in the same update as the field reported first.
                when (payloads[0]) {
                    "isConnected", "isEnabled" -> {
                    }
                    "isChinese" -> {
                        item = data.item
                    }
                    "now" -> {
                        item = data.item
                    }
                }
                card.isSelected = data.isSelected
            }

        }
    }
}
