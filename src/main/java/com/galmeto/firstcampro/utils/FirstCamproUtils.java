/*
 * Stateless helpers for the rest of the app: network and JSON checks, package version and device
 * id lookups, clipboard, drawable-to-bitmap conversion, saving a picture to the gallery, and
 * appending lines to per-tag log files. Each method stands alone, and the only shared things are
 * the application instance and the log folder setting they read.
 */
package com.galmeto.firstcampro.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.api.FirstCamproConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FirstCamproUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service, or no active network, reads as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True only for a JSON object or array, so a plain word or an HTML error page is not good.
     */
    public static boolean isGoodJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            // A malformed string throws, which the catch turns into false.
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() || element.isJsonArray();
        } catch (Exception e) {
            return false;
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            // versionCode of this app's own package; 0 only if the lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A package without a version name gives "" rather than null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The phone's IMEI where the system still gives it, otherwise its Android id.
     */
    public static String getIMEI(Context context) {
        String id = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                id = manager.getDeviceId();
            }
        } catch (Exception e) {
            // No READ_PHONE_STATE, or Android 10 and later.
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // The result is never null; "" only when neither id is available.
        return id == null ? "" : id;
    }

    /**
     * The external storage root, ending in "/".
     */
    public static String getSDCardPath() {
        // The trailing "/" lets callers append a file name directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    public static boolean packageExits(String packageName) {
        return Utils.isInstallApp(FirstcamproApplication.getInstance(), packageName);
    }

    public static void copy(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip gets a null label, and the text is copied as plain text.
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        // The drawable's own bitmap is returned, not a copy.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without a size, such as a color drawable reporting -1, are drawn into a 1 by 1
        // bitmap.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the picture to the phone's gallery under the given name (its creation date), with the
     * characters a file name cannot hold left out.
     */
    public static void saveBitmapToNative(Bitmap bitmap, String name) throws IOException {
        // Keeps only ASCII letters, digits, '_' and '-': "12:30 a.b" gives "1230ab". A null name
        // uses the current time in milliseconds.
        String fileName = name == null ? String.valueOf(System.currentTimeMillis()) : name.replaceAll("[^0-9A-Za-z_-]", "");
        String path = VideoUtils.saveImage(FirstcamproApplication.getInstance(), fileName, bitmap);
        // A null path throws only below Android 10 (Q); on Q and later the method returns without
        // error.
        if (path == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            throw new IOException("Could not save " + fileName);
        }
    }

    /**
     * Appends (or, with append false, writes) a time-stamped line to the local log file of that
     * tag under FirstCamproConfig.LOG_FILE_PATH.
     */
    public static void writeToNative(String tag, String message, boolean append) {
        try {
            File dir = new File(FirstCamproConfig.LOG_FILE_PATH);
            if (!dir.exists()) {
                // Creates the log folder and any missing parents on first use.
                dir.mkdirs();
            }
            // One file per tag, "<tag>.txt". With append false the file is overwritten.
            FileWriter writer = new FileWriter(new File(dir, tag + ".txt"), append);
            try {
                writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + message + "\n");
            } finally {
                // Closed in finally, so a failed write does not leave the file open.
                writer.close();
            }
        } catch (IOException e) {
            // Write failures are only printed, never passed to the caller.
            e.printStackTrace();
        }
    }
}
