/*
 * Inflates the cardview_item_text layout into this ConstraintLayout and styles its name and value
 * text views from MyItemText attributes once, in the constructor. Afterwards only the value text
 * can change, through setValue; there is no getter and no selection state.
 */
package com.torbeto.xdfly.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbeto.xdfly.R

class MyItemText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private var itemName: TextView
    private var itemValue: TextView

    init {
        // With this as the root the layout's views become children, so the lookups below must
        // follow the inflate.
        LayoutInflater.from(context).inflate(R.layout.cardview_item_text, this)
        itemName = findViewById(R.id.itemName)
        itemValue = findViewById(R.id.itemValue)
        // Missing attributes fall back to empty text, white colour and the layout's current size,
        // in px.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyItemText)
        val nameTxt = typedArray.getString(R.styleable.MyItemText_mitName) ?: ""
        val nameColor = typedArray.getColor(R.styleable.MyItemText_mitNameColor, Color.WHITE)
        val nameSize = typedArray.getDimension(R.styleable.MyItemText_mitNameSize, itemName.textSize)
        val valueTxt = typedArray.getString(R.styleable.MyItemText_mitValue) ?: ""
        val valueColor = typedArray.getColor(R.styleable.MyItemText_mitValueColor, Color.WHITE)
        val valueSize = typedArray.getDimension(R.styleable.MyItemText_mitValueSize, itemValue.textSize)
        // Every attribute is read before recycling; the array is not used after this.
        typedArray.recycle()

        itemName.text = nameTxt
        itemName.setTextColor(nameColor)
        // The sizes are px, so they are set as px and not scaled again.
        itemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize)
        itemValue.text = valueTxt
        itemValue.setTextColor(valueColor)
        itemValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize)
    }

    /**
     * Replaces only the value text; the name, colours and sizes set in init stay as they were.
     */
    fun setValue(value: String){
        itemValue.text = value
        invalidate()
    }
}
