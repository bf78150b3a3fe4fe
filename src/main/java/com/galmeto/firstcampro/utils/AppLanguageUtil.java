/*
 * Maps the app's language keys (the Constants values) to Locales and applies the chosen one to
 * resources. changeAppLanguage rewrites the current Resources configuration in place.
 * attachBaseContext instead returns a new Context built from a changed configuration on API 24 and
 * later. Both resolve the key through getLocaleByLanguage, which falls back to the device locale
 * when its language is a supported one and to English otherwise. getCurrLanguage separately turns
 * a stored numeric choice into a language code.
 */
package com.galmeto.firstcampro.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public class AppLanguageUtil {

    /**
     * Keyed by the Constants strings. The Locale constructor lowercases the language, so the
     * stored languages are en, fi, de, no, sv and cs.
     */
    public static HashMap<String, Locale> mAllLanguages = new HashMap<String, Locale>(8) {
        {
            put(Constants.ENGLISH, Locale.ENGLISH);
            put(Constants.FI, new Locale(Constants.FI, "fi"));
            put(Constants.GER, new Locale("de", "DE"));
            put(Constants.NO, new Locale(Constants.NO, "no"));
            put(Constants.SV, new Locale(Constants.SV, "sv"));
            put(Constants.CS, new Locale(Constants.CS, "cs"));
        }
    };

    public static void changeAppLanguage(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();


        Locale destLocale = getLocaleByLanguage(language);
        // Configuration.setLocale exists from API 17; older versions only have the public locale
        // field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(destLocale);
        } else {
            configuration.locale = destLocale;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private static boolean isSupportLanguage(String language) {
        return mAllLanguages.containsKey(language);
    }

    public static String getSupportLanguage(String language) {
        if (isSupportLanguage(language)) {
            return language;
        } else {
            // For null input, if the device language equals any stored Locale's language, that
            // lowercase code is returned (e.g. "de" on a German device) rather than a Constants
            // key. Every other unsupported input gives Constants.ENGLISH.
            if (language == null) {
                Locale defaultLocale = Locale.getDefault();
                Set<String> languageKeys = mAllLanguages.keySet();
                for (String languageKey : languageKeys) {
                    Locale locale = mAllLanguages.get(languageKey);
                    String lanCode = locale.getLanguage();
                    if (TextUtils.equals(lanCode, defaultLocale.getLanguage())) {
                        return defaultLocale.getLanguage();
                    }
                }
            }
            return Constants.ENGLISH;
        }
    }

    public static Locale getLocaleByLanguage(String language) {
        if (isSupportLanguage(language)) {
            return mAllLanguages.get(language);
        } else {
            // For an unsupported key, the full device Locale, country included, is kept when its
            // language is supported, e.g. a device set to sv_FI gets sv_FI. Otherwise the result
            // is English.
            Locale defaultLocale = Locale.getDefault();
            Set<String> languageKeys = mAllLanguages.keySet();
            for (String languageKey : languageKeys) {
                Locale locale = mAllLanguages.get(languageKey);
                String lanCode = locale.getLanguage();
                if (TextUtils.equals(lanCode, defaultLocale.getLanguage())) {
                    return defaultLocale;
                }
            }
            return Locale.ENGLISH;
        }
    }

    public static Context attachBaseContext(Context context, String language) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, language);
        }
        return context;
    }


    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, String language) {
        Locale destLocale = AppLanguageUtil.getLocaleByLanguage(language);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(destLocale);
        // setLocales makes the list hold only destLocale, so list-based resource lookup on API 24
        // and later matches the chosen language.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(destLocale));
        }
        context = context.createConfigurationContext(configuration);

        return context;
    }
    //根据保存的语言id获取语言标签
    public static String getCurrLanguage() {
        // Ids 1 to 5 map to fi, de, no, sv and cs, and any other id, including 0, gives en. These
        // are lowercase language codes, not Constants keys.
        int languageId = (int) SharedPreferencUitls.getSetting("language_choice", "id", Integer.class);
        String languageTag = "";
        switch (languageId) {
            case 1:
                languageTag = "fi";
                break;
            case 2:
                languageTag = "de";
                break;
            case 3:
                languageTag = "no";
                break;
            case 4:
                languageTag = "sv";
                break;
            case 5:
                languageTag = "cs";
                break;
            default:
                languageTag = "en";
                break;
        }
        return languageTag;
    }

}
