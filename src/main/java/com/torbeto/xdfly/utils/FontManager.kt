package com.torbeto.xdfly.utils

import android.graphics.Typeface
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

/**
 * Loads typefaces from the APK assets and keeps each one, so a font file is read only once.
 */
class FontManager {
    private val fonts = HashMap<String, Typeface>()

    /**
     * Returns null when the asset cannot be read as a font.
     */
    @Synchronized
    fun getFont(asset: String): Typeface? {
        fonts[asset]?.let { return it }
        return try {
            Typeface.createFromAsset(Utils.getApp().assets, asset).also { fonts[asset] = it }
        } catch (e: Exception) {
            LogUtils.e(e)
            null
        }
    }

    companion object {
        private val instance = FontManager()
        fun getInstance() = instance
    }
}
