package com.galmeto.firstcampro.utils;

/**
 * Keys of AppLanguageUtil.mAllLanguages. Each but GER (German, "de") also becomes the language
 * part of its Locale, lowercased.
 */
public class Constants {

    //切换语言
    public static String ENGLISH = "ENGLISH";
    public static String FI = "FI";
    public static String GER = "GER";
    public static String NO = "NO";
    public static String SV = "SV";
    public static String CS = "CS";


}
