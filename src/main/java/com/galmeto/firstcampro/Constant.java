/*
 * Holds app-wide fixed values: log tag strings, feature switches, media and camera mode codes,
 * product ID strings, and the file name and key for a stored language choice.
 */
package com.galmeto.firstcampro;

public class Constant {
    public static final String COMMON_TAG = "UOVISION";
    public static final String PAYMENT_TAG = "PAYMENT";
    public static final String PUSH_TAG = "ali_push";
    public static final boolean FW_VERSION_UPGRADE = true;
    public static final boolean ENABLE_PAYMENT = true;
    public static final boolean ENABLE_L4_PLUS_BUTTONS = true;
    /**
     * Not a compile-time constant: it is computed once when the class is initialized, from the
     * application instance's debug flag, so that instance must already exist then; debug builds
     * yield false. Reading the other fields, which are constants, is inlined and does not trigger
     * that initialization.
     */
    public static final boolean IS_REAL_PAY_ENVIRONMENT = !FirstcamproApplication.getInstance().isAppDebug();
    /**
     * These codes are strings, not ints, so comparisons against them must use equals.
     */
    public static final String MEDIA_TYPE_PHOTO = "1";
    public static final String MEDIA_TYPE_VIDEO = "2";
    public static final String CAMERA_MODE_PHOTO = "0";
    public static final String CAMERA_MODE_VIDEO = "1";
    public static final String CAMERA_MODE_PHOTO_AND_VIDEO = "2";
    public static final String PRODUCT_ID_100 = "100";
    public static final String PRODUCT_ID_101 = "101";
    public static final String PRODUCT_ID_102 = "102";
    public static final String PRODUCT_ID_300 = "300";
    public static final String PRODUCT_ID_301 = "301";
    public static final String PRODUCT_ID_302 = "302";
    public static final String PRODUCT_ID_103 = "103";
    public static final String PRODUCT_ID_104 = "104";
    public static final String PRODUCT_ID_105 = "105";
    public static final String PRODUCT_ID_106 = "106";
    public static final String PRODUCT_ID_107 = "107";
    public static final String PRODUCT_ID_108 = "108";
    public static final String PRODUCT_ID_109 = "109";
    public static final String PRODUCT_ID_110 = "110";
    public static final String PRODUCT_ID_111 = "111";
    public static final String SP_LANGUAGE_FILE_NAME = "language_choice";
    public static final String SP_LANGUAGE_ID = "id";

    public Constant() {
    }
}
