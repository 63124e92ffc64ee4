package com.torbeto.multilanguage.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Keeps the language the user chose (in SharedPreferences) and applies it to contexts. With no
 * choice stored, the system's language is used.
 */
public final class LocaleHelper {
    public static final LocaleHelper instance = new LocaleHelper();

    private static final String PREFS = "locale_helper";
    private static final String KEY_LOCALE = "locale";

    private Context appContext;

    private LocaleHelper() {
    }

    public static LocaleHelper getInstance() {
        return instance;
    }

    /**
     * Called once from LocalePlugin.init with the Application.
     */
    public void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        updateContext(appContext);
    }

    /**
     * The chosen locale, or the system's when none was chosen.
     */
    public Locale getSetLocale() {
        if (appContext != null) {
            String tag = prefs(appContext).getString(KEY_LOCALE, null);
            if (tag != null && !tag.isEmpty()) {
                return Locale.forLanguageTag(tag);
            }
        }
        return getSystemLocale();
    }

    /**
     * Stores locale as the chosen language and applies it to context and the application. An
     * activity shows it once it is recreated.
     */
    public void setLocale(Context context, Locale locale) {
        if (appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        prefs(appContext).edit().putString(KEY_LOCALE, locale.toLanguageTag()).apply();
        updateContext(context);
        updateContext(appContext);
    }

    /**
     * Sets the chosen locale on context's resources and returns a context configured with it
     * (for attachBaseContext).
     */
    public Context updateContext(Context context) {
        Locale locale = getSetLocale();
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }

    /**
     * A configuration change brings the system's locale back, so the chosen one is set again.
     */
    public void onConfigurationChanged(Activity activity) {
        updateContext(activity);
        updateContext(activity.getApplicationContext());
    }

    private static Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
