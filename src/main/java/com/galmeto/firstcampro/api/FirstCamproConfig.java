/*
 * Holds app-wide storage paths, preference file names, timeouts and flags as static fields. The
 * SD-card based paths are built once when the class loads, so later changes in getSDCardPath's
 * result are not picked up. guestMap and refreshName are mutable statics shared across the
 * process.
 */
package com.galmeto.firstcampro.api;

import android.os.Environment;

import com.galmeto.firstcampro.utils.FirstCamproUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FirstCamproConfig {

    public final static String DOMAIN_NAME = "www.camera-vendor.example";

    // 日志文件路径
    public final static String LOG_FILE_PATH = FirstCamproUtils.getSDCardPath() + "FirstCamproLog/";

    public final static String PHOTO_PATH = FirstCamproUtils.getSDCardPath() + "LinckEazi/";

    /**
     * This is relative to DIRECTORY_PICTURES, not an absolute path. PHOTO_PATH, by contrast, puts
     * the same LinckEazi folder name under the SD-card root.
     */
    public final static String NewPHOTO_PATH = Environment.DIRECTORY_PICTURES + File.separator + "LinckEazi/";

    public final static String VIDEO_PATH = FirstCamproUtils.getSDCardPath() + "LinckEazi/Video/";

    /**
     * 窗口化回放是否启动，默认启动
     */
    public static final boolean IS_ZOOM_PHOTODETAIL = true;

    public static final String SharedPreferencesFile = "DeviceInfo"; //DeviceInfo.xml 设备信息存储
    public static final String CustomerFile = "Customer"; //Customer.xml Customer信息存储

    public static final int OPENFIRE_PORT_APP = 2024;

    public static Map<String, String> guestMap = new HashMap<>();
    // 忘记密码流程点击返回时是否删除已注册账号
    public static boolean refreshName = false;

    /**
     * This is 20 days: 1000*60*60*24*20 = 1,728,000,000 ms, and the L suffixes keep the product in
     * long.
     */
    public static final long AUTO_LOGIN_TIME_OUT = 1000L * 60L * 60L * 24L * 20L;// 超 20 天本地未登录需要验证邮箱和密码

    public static final boolean IS_DEBUG_MODE = false;
    public static final boolean IS_PRODUCTION_ENVIRONMENT = false;

    /**
     * This carries the same 88888 as ApiConstant.API_CODE_88888, but as a quoted string inside a
     * status JSON object.
     */
    public static final String COMMON_CODE="{\"status\":{\"code\":\"88888\"}}";

}
