/*
 * Translates between the locale held by LocaleHelper and a position from 0 to 9. The two getLocale
 * overloads list the same ten locales in the same order, so a position read here and passed back
 * gives the same locale. Anything unmatched becomes position 0 or English.
 */
package com.torbeto.xdfly.utils

import com.torbeto.multilanguage.utils.LocaleHelper
import java.util.Locale

class LanguageUtils {
    fun getLocale() : Int {
        var pos = 0
        val locale = LocaleHelper.getInstance().setLocale
        // Matching uses Locale equality, so language and country must both agree; a locale such as
        // en-US matches none of these and keeps 0.
        if (locale == Locale.ENGLISH) pos = 0 else if (locale == Locale.CHINA) pos =
            1 else if (locale == Locale.GERMANY) pos = 2 else if (locale == Locale.FRANCE) pos =
            3 else if (locale == Locale.CANADA_FRENCH) pos =
            4 else if (locale == Locale(
                "ru",
                "RU"
            )
        ) pos = 5 else if (locale == Locale.KOREA) pos =
            6 else if (locale == Locale.ITALY) pos = 7 else if (locale == Locale(
                "nl",
                "NL"
            )
        ) pos = 8 else if (locale == Locale("es", "ES")) pos = 9
        return pos
    }

    fun getLocale(pos : Int) : Locale {
        return when (pos) {
            0 -> Locale.ENGLISH
            1 -> Locale.CHINA
            2 -> Locale.GERMANY
            3 -> Locale.FRANCE
            4 -> Locale.CANADA_FRENCH
            5 -> Locale("ru", "RU")
            6 -> Locale.KOREA
            7 -> Locale.ITALY
            8 -> Locale("nl", "NL")
            9 -> Locale("es", "ES")
            else -> Locale.ENGLISH
        }
    }

    companion object{
        private val instance = LanguageUtils()
        fun getInstance()= instance
    }
}
