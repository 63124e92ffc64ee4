/*
 * Builds a button with the icon left and the text right from its view-binding layout, styled once
 * at construction from the MyBtnLR attributes. Left-out attributes keep the layout's look: no
 * colour list or icon leaves those views as inflated, and the text size falls back to the text
 * view's current size.
 */
package com.torbeto.xdfly.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbeto.xdfly.R
import com.torbeto.xdfly.databinding.CardviewMyBtnLrBinding

/**
 * 按钮：图标在左，文字在右
 */
class MyBtnLR @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated as a property initialiser, which runs before init, so init can already reach the
     * inner views; attaching to this makes it their parent.
     */
    private val binding = CardviewMyBtnLrBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val itemName = binding.itemName
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyBtnLR)
        val text = typedArray.getString(R.styleable.MyBtnLR_bblrText) ?: ""
        val textColor = typedArray.getColorStateList(R.styleable.MyBtnLR_bblrTextColor)
        val textSize = typedArray.getDimension(R.styleable.MyBtnLR_bblrTextSize, itemName.textSize)
        val icon = typedArray.getDrawable(R.styleable.MyBtnLR_bblrIcon)
        // hasValue tells an unset colour apart from a set transparent 0, which getColor's default
        // alone could not.
        val bgColor = if (typedArray.hasValue(R.styleable.MyBtnLR_bblrBgColor))
            typedArray.getColor(R.styleable.MyBtnLR_bblrBgColor, 0) else null
        // A state button passes its pressed/selected/enabled state on to the inner views, so
        // their state lists follow it.
        val isState = typedArray.getBoolean(R.styleable.MyBtnLR_bblrIsState, false)
        // Every attribute is read above, because the array must not be used once recycled.
        typedArray.recycle()

        itemName.text = text
        textColor?.let { itemName.setTextColor(it) }
        // getDimension already yields pixels, so the PX unit keeps the size from being scaled
        // twice.
        itemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        icon?.let { binding.itemImage.setImageDrawable(it) }
        bgColor?.let { binding.itemParent.setBackgroundColor(it) }
        binding.itemParent.isDuplicateParentStateEnabled = isState
        itemName.isDuplicateParentStateEnabled = isState
        binding.itemImage.isDuplicateParentStateEnabled = isState
    }
}
