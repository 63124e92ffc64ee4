/*
 * Builds a button with the icon above the text, inflated from its view-binding layout and styled
 * once from the MyBtnTB attributes. Unlike MyBtnLR there is no image view: the icon is the text
 * view's top compound drawable. Unset attributes leave the inflated look, and the size defaults to
 * the text view's own.
 */
package com.torbeto.xdfly.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbeto.xdfly.R
import com.torbeto.xdfly.databinding.CardviewMyBtnBinding

/**
 * 按钮：图标在上，文字在下
 */
class MyBtnTB @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = CardviewMyBtnBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val itemName = binding.itemName
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyBtnTB)
        val text = typedArray.getString(R.styleable.MyBtnTB_bbText) ?: ""
        val textColor = typedArray.getColorStateList(R.styleable.MyBtnTB_bbTextColor)
        val textSize = typedArray.getDimension(R.styleable.MyBtnTB_bbTextSize, itemName.textSize)
        val icon = typedArray.getDrawable(R.styleable.MyBtnTB_bbIcon)
        // Null here means no attribute, so a set transparent 0 still paints the background.
        val bgColor = if (typedArray.hasValue(R.styleable.MyBtnTB_bbBgColor))
            typedArray.getColor(R.styleable.MyBtnTB_bbBgColor, 0) else null
        // A state button passes its pressed/selected/enabled state on to the inner views, so
        // their state lists follow it.
        val isState = typedArray.getBoolean(R.styleable.MyBtnTB_bbIsState, false)
        typedArray.recycle()

        itemName.text = text
        textColor?.let { itemName.setTextColor(it) }
        itemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // The icon is drawn above the text at its own size; a missing icon is null and clears any
        // top drawable the layout gave.
        itemName.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
        bgColor?.let { binding.itemParent.setBackgroundColor(it) }
        binding.itemParent.isDuplicateParentStateEnabled = isState
        // Only these two views follow the parent's state, since the icon lives in the text view.
        itemName.isDuplicateParentStateEnabled = isState
    }
}
