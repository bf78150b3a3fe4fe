/*
 * Supplies the base server URLs, localized legal-page URLs and the app version name, and holds
 * login state in mutable statics. Both base-URL getters first use the firstcampro.api system
 * property and otherwise choose by the application's debug flag. The terms and privacy getters map
 * the stored language_choice index to a page variant. TOKEN, EMAIL and DELETEALL are plain static
 * fields shared across the process with no locking.
 */
package com.galmeto.firstcampro.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;

/***
 * 相机访问配置信息
 */
public class FirstCamproAPIConfig {

    // 这里是访问服务器获取设备账号的相关地址
    public static final String FIRST_CAMPRO_US_URL = "https://www.camera-vendor.example/";


    /**
     * getCamproApiUrl picks this base when the app is in debug mode. Like the other bases it ends
     * in a slash, so relative ApiConstant paths join onto it directly.
     */
    public static final String FIRST_CAMPRO_NATIVE_URL = "https://eu.cloud-service.example/";

    /**
     * This is the debug base for getP2PStatusApiUrl. It is plain http on port 81, unlike the https
     * bases.
     */
    public static final String FIRST_CAMPRO_GETSTATUS = "http://eu.cloud-service.example:81/";

    // user manual
    public static final String OFFICE_URL = "https://www.camera-vendor.example";

    // Terms Url
    private static final String TERMS_URL = "https://www.camera-vendor.example/html/TermsConditionsmobile.html";

    // Privacy Url
    private static final String PRIVACY_URL = "https://www.camera-vendor.example/html/PrivacyPolicymobile.html";

    /**
     * For example, with no property set, isAppDebug() true returns FIRST_CAMPRO_NATIVE_URL and
     * false returns FIRST_CAMPRO_US_URL. A non-null property wins even if it is an empty string.
     */
    public static String getCamproApiUrl() {
        String api = System.getProperty("firstcampro.api");
        if (api != null) return api;
        return (FirstcamproApplication.getInstance().isAppDebug() ? FIRST_CAMPRO_NATIVE_URL : FIRST_CAMPRO_US_URL);
    }

    public static String getP2PStatusApiUrl() {
        // This reads the same property as getCamproApiUrl, so one override redirects both bases at
        // once.
        String api = System.getProperty("firstcampro.api");
        if (api != null) return api;
        return FirstcamproApplication.getInstance().isAppDebug() ? FIRST_CAMPRO_GETSTATUS : FIRST_CAMPRO_US_URL;
    }


    public static String getTermsUrl() {
        String url;
        FirstcamproApplication.getInstance().getResources();
        // Index 1 selects the _finnish page and index 2 the _de page. Index 0 and any other value
        // fall back to TERMS_URL.
        int languagePosition= (int) SharedPreferencUitls.getSetting("language_choice", "id", Integer.class);
        switch (languagePosition) {
            case 0:
                url=TERMS_URL;
                break;
            case 1:
                url="https://www.camera-vendor.example/html/TermsConditionsmobile_finnish.html";
                break;
            case 2:
                url="https://www.camera-vendor.example/html/TermsConditionsmobile_de.html";
                break;
            default:
                url=TERMS_URL;
                break;
        }
        return url;
    }

    public static String getPrivacyUrl() {
        String url;
        FirstcamproApplication.getInstance().getResources();
        // This applies the same index mapping as getTermsUrl to the privacy pages.
        int languagePosition = (int) SharedPreferencUitls.getSetting("language_choice", "id", Integer.class);
        switch (languagePosition) {
            case 0:
                url=PRIVACY_URL;
                break;
            case 1:
                url="https://www.camera-vendor.example/html/PrivacyPolicymobile_finnish.html";
                break;
            case 2:
                url="https://www.camera-vendor.example/html/PrivacyPolicymobile_de.html";
                break;
            default:
                url=PRIVACY_URL;
                break;
        }
        return url;
    }

    /**
     * Flag 0 asks for no extra package details. If the package is not found, getPackageInfo throws
     * PackageManager.NameNotFoundException, which passes up through the throws clause.
     */
    public static String getVersionName(Context context) throws Exception {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        return packageInfo.versionName;

    }


    /**
     * 用于app登录后记录
     */
    public static String TOKEN = "";

    public static String EMAIL = "";

    /**
     * This field is non-final, so any code may set it. The value lasts only for the process and is
     * false again after a restart.
     */
    public static boolean DELETEALL = false;//默认未注销

}
