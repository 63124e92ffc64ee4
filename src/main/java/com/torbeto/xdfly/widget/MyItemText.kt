package com.torbeto.xdfly.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbeto.core.ext.px2sp
import com.torbeto.xdfly.R

class MyItemText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private var itemName: TextView
    private var itemValue: TextView

    init {
        // Inflates into this view as parent, so the lookups below depend on it.
        LayoutInflater.from(context).inflate(R.layout.cardview_item_text, this)
        itemName = findViewById(R.id.itemName)
        itemValue = findViewById(R.id.itemValue)
        // Missing attributes fall back to empty text, white colour and the layout's current size
        // passed through px2sp.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyItemText)
        val nameTxt = typedArray.getString(R.styleable.MyItemText_mitName) ?: ""
        val nameColor = typedArray.getColor(R.styleable.MyItemText_mitNameColor, Color.WHITE)
        val nameSize = typedArray.getDimensionPixelSize(R.styleable.MyItemText_mitNameSize, context.px2sp(itemName.textSize))
        val valueTxt = typedArray.getString(R.styleable.MyItemText_mitValue) ?: ""
        val valueColor = typedArray.getColor(R.styleable.MyItemText_mitValueColor, Color.WHITE)
        val valueSize = typedArray.getDimensionPixelSize(R.styleable.MyItemText_mitValueSize, context.px2sp(itemValue.textSize))
        // All attribute reads must come before recycle.
        typedArray.recycle()

        itemName.text = nameTxt
        itemName.setTextColor(nameColor)
        // This setter goes through setTextSize(float), so the value is taken as sp.
        itemName.textSize = nameSize.toFloat()
        itemValue.text = valueTxt
        itemValue.setTextColor(valueColor)
        itemValue.textSize = valueSize.toFloat()
    }

    fun setValue(value: String){
        itemValue.text = value
        invalidate()
    }
}
