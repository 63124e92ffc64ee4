package com.torbeto.multilanguage;

import android.app.Application;

import com.torbeto.multilanguage.utils.LocaleHelper;

/**
 * Entry point of the language support: App.onCreate calls init once.
 */
public final class LocalePlugin {
    private LocalePlugin() {
    }

    public static void init(Application application) {
        LocaleHelper.getInstance().init(application);
    }
}
