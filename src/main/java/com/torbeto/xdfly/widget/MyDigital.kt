/*
 * Inflates the cardview_digital layout into this ConstraintLayout, keeps its card and two text
 * views, and styles the name and value from MyDigital attributes once, in the constructor.
 * Afterwards callers can only replace the value text or toggle the card's selected state, and now
 * reads the value text back as a String.
 */
package com.torbeto.xdfly.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView
import com.torbeto.xdfly.R

class MyDigital @JvmOverloads constructor(private val context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private var card: CardView
    private var itemName: TextView
    private var itemValue: TextView

    init {
        // Passing this as the root attaches the inflated views as children, so the findViewById
        // calls below only work after this inflate.
        LayoutInflater.from(context).inflate(R.layout.cardview_digital, this)
        card = findViewById(R.id.card)
        itemName = findViewById(R.id.itemName)
        itemValue = findViewById(R.id.itemValue)
        // Missing attributes fall back to empty text, white colour and the layout's current text
        // size, in px.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyDigital)
        val nameTxt = typedArray.getString(R.styleable.MyDigital_mdName) ?: ""
        val nameColor = typedArray.getColor(R.styleable.MyDigital_mdNameColor, Color.WHITE)
        val nameSize = typedArray.getDimension(R.styleable.MyDigital_mdNameSize, itemName.textSize)
        val valueTxt = typedArray.getString(R.styleable.MyDigital_mdValue) ?: ""
        val valueColor = typedArray.getColor(R.styleable.MyDigital_mdValueColor, Color.WHITE)
        val valueSize = typedArray.getDimension(R.styleable.MyDigital_mdValueSize, itemValue.textSize)
        // Recycled only after every attribute has been read; the array must not be used after
        // this.
        typedArray.recycle()

        itemName.text = nameTxt
        itemName.setTextColor(nameColor)
        // The sizes are px, so they are set as px and not scaled again.
        itemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize)
        itemValue.text = valueTxt
        itemValue.setTextColor(valueColor)
        itemValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize)
    }

    val now: String
        get() = itemValue.text.toString()

    fun setIsSelected(isSelected: Boolean){
        card.isSelected = isSelected
        invalidate()
    }

    fun setValue(value: String){
        itemValue.text = value
        invalidate()
    }

    /**
     * valueId is a string resource id resolved by TextView.setText(Int), so setValue(5) looks up
     * resource 5 rather than showing "5"; an unknown id throws Resources.NotFoundException.
     */
    fun setValue(valueId: Int){
        itemValue.setText(valueId)
        invalidate()
    }
}
