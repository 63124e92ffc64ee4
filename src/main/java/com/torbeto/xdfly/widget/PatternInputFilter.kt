package com.torbeto.xdfly.widget

import android.text.InputFilter
import android.text.Spanned
import com.blankj.utilcode.util.ToastUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Input filter with pattern matching
 *
 * @property pattern Pattern obj
 * @property toast String obj
 */
class PatternInputFilter @JvmOverloads constructor(
    private val pattern: Pattern, private val toast: String = ""
) : InputFilter {
    override fun filter(
        charSeq: CharSequence?,
        start: Int,
        end: Int,
        span: Spanned?,
        dStart: Int,
        dEnd: Int
    ): CharSequence? {
        // Each character of charSeq is matched alone with matches(), so the pattern must match
        // exactly one character. A null charSeq skips the loop and returns null, which keeps the
        // input unchanged.
        for (i in charSeq?.indices ?: IntRange.EMPTY) {
            val chCode = charSeq?.get(i).toString()
            val matcher: Matcher = pattern.matcher(chCode)
            if (!matcher.matches()) {
                if (toast.isNotEmpty()) ToastUtils.showLong(toast)
                // A one-character insert is dropped via an empty replacement; a longer insert is
                // replaced by the part of span's text it would replace, so the text stays as it was.
                return if (charSeq?.length == 1) "" else span?.subSequence(dStart, dEnd)
            }
        }
        return charSeq
    }
}
