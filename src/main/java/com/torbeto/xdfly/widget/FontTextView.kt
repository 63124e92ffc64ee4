/*
 * Sets a typeface from the typefaceAsset attribute through FontManager and keeps the current
 * style. It logs when no font is returned, and it is skipped in the editor preview.
 */
package com.torbeto.xdfly.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.ext.now
import com.torbeto.xdfly.R
import com.torbeto.xdfly.utils.FontManager
import java.util.Date

class FontTextView@JvmOverloads constructor(
    ctx:Context,
    attrs:AttributeSet?=null,
    defStyleAttr:Int=0
):AppCompatTextView(ctx, attrs, defStyleAttr){
    init {
        // Editor previews skip font loading through FontManager.
        if (!isInEditMode){
            val ta=ctx.obtainStyledAttributes(attrs, R.styleable.FontTextView)
            var typeFaceAsset=ta.getString(R.styleable.FontTextView_typefaceAsset)
            if (typeFaceAsset==null){
                typeFaceAsset = ""
            }
            // An absent attribute becomes empty and leaves the default typeface.
            if (typeFaceAsset.isNotEmpty()){
                val tf= FontManager.getInstance().getFont(typeFaceAsset)
                // Keeps the bold or italic style of the existing typeface, or 0 (normal) if there
                // is none.
                val tfStyle=if (typeface!=null) typeface.style else 0;
                if (tf!=null){
                    setTypeface(tf,tfStyle)
                }else{
                    LogUtils.e("${now(Date())} Could not create a font from asset: $typeFaceAsset")
                }
            }
            // The TypedArray is released after the only read and must not be used after this.
            ta.recycle()
        }
    }
}
