package com.sap.mdk.client.ui.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

/**
 * The app's chosen locale for the native screens. The app stores it as a language tag (e.g.
 * "de-DE" or "zh-Hant-TW") under "AppLocale" in its shared preferences "prefs.db"; without one, the
 * device locale stays.
 */
public class LocaleManager {
    private static final String PREFS_FILE = "prefs.db";
    private static final String LOCALE_KEY = "AppLocale";

    private LocaleManager() {
    }

    /**
     * Returns a context whose resources use the app's chosen locale, or the given context when no
     * locale was chosen.
     */
    public static Context setLocale(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String tag = prefs.getString(LOCALE_KEY, "");
        if (tag == null || tag.isEmpty()) {
            return context;
        }
        Locale locale = Locale.forLanguageTag(tag.replace('_', '-'));
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(config);
    }

    /**
     * The first locale of the resources' configuration.
     */
    public static Locale getLocale(Resources resources) {
        return resources.getConfiguration().getLocales().get(0);
    }
}
