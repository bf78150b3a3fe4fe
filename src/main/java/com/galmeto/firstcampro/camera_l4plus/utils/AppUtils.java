/*
 * Stateless static helpers. They open the system Wi-Fi settings screen for a result and read big-
 * or little-endian integers from byte arrays. They format seconds as zero-padded clock strings and
 * turn a string into an MD5 hex key. They read the status bar height, switch immersive full screen
 * on and off through system UI flags, and work out an ImageView drawable's displayed size from its
 * image matrix. The methods share no state, so they can be called in any order.
 */
package com.galmeto.firstcampro.camera_l4plus.utils;

import static android.view.View.SYSTEM_UI_FLAG_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
import static android.view.View.SYSTEM_UI_FLAG_IMMERSIVE;
import static android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
import static android.view.View.SYSTEM_UI_FLAG_LOW_PROFILE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.security.MessageDigest;

public class AppUtils {

    /**
     * The Wi-Fi settings result is delivered to the caller's onActivityResult together with
     * requestCode.
     */
    public static void openWifiSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openWifiSettings(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static int toInt(byte[] bArr, int offset, int length) {
        return toInt(bArr, offset, length, false);
    }

    /**
     * Builds an int by shifting one byte in per step. With reverse false the first byte is most
     * significant (big-endian); with reverse true the last byte is. For bytes {0x01, 0x02},
     * forward gives 0x0102 = 258 and reversed gives 0x0201 = 513. With a length over 4 the
     * earliest bytes are shifted out, and a 4-byte value whose top bit is set comes out negative.
     */
    public static int toInt(byte[] bArr, int offset, int length, boolean reverse) {
        int n = 0;
        if (reverse == false) {
            for (int i = offset; i < offset + length; i++) {
                n = n << 8;
                // The & 0xFF mask stops a negative byte from sign-extending over the bits already
                // collected.
                n |= bArr[i] & 0xFF;
            }
        } else {
            for (int i = offset + length - 1; i >= offset; i--) {
                n = n << 8;
                n |= bArr[i] & 0xFF;
            }
        }
        return n;
    }

    /**
     * Formats as HH:MM:SS, with each part zero-padded to at least two digits, so 3725 gives
     * 01:02:05. Hours are not capped, so 360000 gives 100:00:00.
     */
    public static String secondToTimeStr(int second) {
        StringBuilder builder = new StringBuilder();
        int temp = second / 3600;
        if (temp < 10) {
            builder.append("0").append(temp).append(":");
        } else {
            builder.append(temp).append(":");
        }

        // Minutes come from what is left after the whole hours are removed, so the result stays in
        // the range 0 to 59.
        temp = (second - temp * 3600) / 60;
        if (temp < 10) {
            builder.append("0").append(temp).append(":");
        } else {
            builder.append(temp).append(":");
        }

        temp = second % 60;
        if (temp < 10) {
            builder.append("0").append(temp);
        } else {
            builder.append(temp);
        }

        return builder.toString();
    }

    /**
     * Same as secondToTimeStr but without the hours part, and whole hours are dropped. For
     * example, 3725 gives 02:05.
     */
    public static String secondToShortTimeStr(int second) {
        StringBuilder builder = new StringBuilder();
        int total = second / 3600;
        int temp = (second - total * 3600) / 60;
        if (temp < 10) {
            builder.append("0").append(temp).append(":");
        } else {
            builder.append(temp).append(":");
        }

        temp = second % 60;
        if (temp < 10) {
            builder.append("0").append(temp);
        } else {
            builder.append(temp);
        }

        return builder.toString();
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * characters. If the digest throws, the key itself is returned unchanged.
     */
    public static String getHashKey(String key) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            cacheKey = bytesToHexString(mDigest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            cacheKey = key;
        }
        return cacheKey;
    }

    private static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking to 0-255 keeps a negative byte from printing as ffffff… A single digit is
            // padded, so 0x0a becomes "0a" and every byte always takes two characters.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Looks up the framework's status_bar_height dimension by name. It returns 0 when the
     * identifier is not found.
     */
    public static int getStatusBarHeight(final Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static void enterFullScreen(Activity activity) {
        // Below API 16 only the low-profile flag is set. API 16 adds layout-fullscreen, stable,
        // fullscreen and hide-navigation, and API 19 adds immersive and sticky immersive.
        int uiOptions = SYSTEM_UI_FLAG_LOW_PROFILE;
        if (Build.VERSION.SDK_INT >= 16) {
            uiOptions = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_FULLSCREEN
                    | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LOW_PROFILE;
            if (Build.VERSION.SDK_INT >= 19) {
                uiOptions |= SYSTEM_UI_FLAG_IMMERSIVE | SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
        }
        View decorView = activity.getWindow().getDecorView();
        if (decorView != null) decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Sets the same flag set as the Activity overload, but works on a Window directly, such as a
     * dialog's window.
     */
    public static void enterFullScreen(Window window) {
        int uiOptions = SYSTEM_UI_FLAG_LOW_PROFILE;
        if (Build.VERSION.SDK_INT >= 16) {
            uiOptions = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_FULLSCREEN
                    | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LOW_PROFILE;
            if (Build.VERSION.SDK_INT >= 19) {
                uiOptions |= SYSTEM_UI_FLAG_IMMERSIVE | SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
        }
        View decorView = window.getDecorView();
        if (decorView != null) decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Removes the hiding flags but keeps layout-fullscreen and stable on API 16 and up, so content
     * is still laid out behind the system bars. It then clears FLAG_LAYOUT_IN_SCREEN.
     */
    public static void exitFullScreen(Activity activity) {
        int uiOptions = 0;
        if (Build.VERSION.SDK_INT >= 16) {
            uiOptions = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        View decorView = activity.getWindow().getDecorView();
        if (decorView != null) decorView.setSystemUiVisibility(uiOptions);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    }

    public static void exitFullScreen(Window window) {
        int uiOptions = 0;
        if (Build.VERSION.SDK_INT >= 16) {
            uiOptions = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        View decorView = window.getDecorView();
        if (decorView != null) {
            decorView.setSystemUiVisibility(uiOptions);
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    }

    /**
     * Matrix values 0 and 4 are the x and y scale. Multiplying them by the drawable's intrinsic
     * size gives the displayed size. The view must have a drawable, and result needs at least two
     * slots.
     */
    public static void getImageDisplaySize(ImageView imageView, int[] result) {
        Matrix matrix = imageView.getImageMatrix();
        float[] value = new float[10];
        matrix.getValues(value);
        Drawable drawable = imageView.getDrawable();
        result[0] = (int) (value[0] * drawable.getIntrinsicWidth());
        result[1] = (int) (value[4] * drawable.getIntrinsicHeight());
    }

    /**
     * Centres the scaled size inside the drawable's intrinsic size. With an intrinsic size of
     * 200x100 and a scale of 0.5, the displayed size is 100x50 and the rect is (50,25)-(150,75).
     * The offsets are relative to the intrinsic size, not to the view's bounds.
     */
    public static Rect getImageDisplayRect(ImageView imageView) {
        Matrix matrix = imageView.getImageMatrix();
        float[] value = new float[10];
        matrix.getValues(value);
        Drawable drawable = imageView.getDrawable();
        float framW = drawable.getIntrinsicWidth();
        float frameH = drawable.getIntrinsicHeight();
        int displayW = (int) (value[0] * framW);
        int displayH = (int) (value[4] * frameH);
        Rect rect = new Rect();
        rect.left = (int) ((framW - displayW) / 2.0f);
        rect.top = (int) ((frameH - displayH) / 2.0f);
        rect.right = rect.left + displayW;
        rect.bottom = rect.top + displayH;
        return rect;
    }
}
