/*
 * Binds NormalEmpty rows into an empty-state card and supplies a DiffUtil callback for them.
 * Differ identifies rows by item.name and compares five fields: item.now, isConnected, isEnabled,
 * isChinese and isSelected. getChangePayload names the first of these that differs, in that order.
 * The payload overload of convert rebinds the params variable for "now" and "isChinese", and
 * updates the card's selection for "isSelected". It changes nothing in the view for "isConnected"
 * or "isEnabled". With no payload it does the full bind.
 */
package com.torbeto.xdfly.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.ext.now
import com.torbeto.xdfly.bean.NormalEmpty
import com.torbeto.xdfly.databinding.CardviewEmptyBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import java.util.Date

class BinderEmpty : QuickViewBindingItemBinder<NormalEmpty, CardviewEmptyBinding>() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): CardviewEmptyBinding {
        return CardviewEmptyBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<CardviewEmptyBinding>, data: NormalEmpty) {
        holder.viewBinding.params = data
        // The card's selected state mirrors the isSelected flag directly, with no index
        // comparison.
        holder.viewBinding.card.isSelected = data.isSelected
    }

    override fun convert(
        holder: BinderVBHolder<CardviewEmptyBinding>,
        data: NormalEmpty,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            convert(holder, data)
        } else {
            LogUtils.d("${now(Date())} BinderParams Payloads: ${payloads[0]}")
            // There is no cast and no else branch here, so a key that matches none of the cases
            // leaves the view unchanged.
            when (payloads[0]) {
                "isConnected" -> {

                }
                "isEnabled" -> {

                }
                "isChinese" -> {
                    holder.viewBinding.params = data
                }
                "isSelected" -> {
                    holder.viewBinding.card.isSelected = data.isSelected
                }
                "now" -> {
                    holder.viewBinding.params = data
                }
            }
        }
    }

    class Differ : DiffUtil.ItemCallback<NormalEmpty>() {
        override fun areItemsTheSame(oldItem: NormalEmpty, newItem: NormalEmpty): Boolean {
            // Identity is item.name alone, so two rows with the same name are treated as one row
            // by DiffUtil.
            return oldItem.item.name == newItem.item.name
        }

        override fun areContentsTheSame(oldItem: NormalEmpty, newItem: NormalEmpty): Boolean {
            return oldItem.item.now == newItem.item.now &&
                    oldItem.isConnected == newItem.isConnected &&
                    oldItem.isEnabled == newItem.isEnabled &&
                    oldItem.isChinese == newItem.isChinese &&
                    oldItem.isSelected == newItem.isSelected
        }

        /**
         * Priority follows the order of the checks. If now and isSelected both change, only "now"
         * is sent, which rebinds params but leaves the card's selected state as it was.
         */
        override fun getChangePayload(oldItem: NormalEmpty, newItem: NormalEmpty): Any? {
            return when {
                oldItem.item.now != newItem.item.now -> {
                    "now"
                }

                oldItem.isConnected != newItem.isConnected -> {
                    "isConnected"
                }

                oldItem.isEnabled != newItem.isEnabled -> {
                    "isEnabled"
                }

                oldItem.isChinese != newItem.isChinese -> {
                    "isChinese"
                }

                oldItem.isSelected != newItem.isSelected -> {
                    "isSelected"
                }

                else -> {
                    null
                }
            }
        }
    }
}
