package com.galmeto.firstcampro.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ReplacementTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.bean.SettingCamera;
import com.galmeto.firstcampro.bean.SlideItemModel;
import com.galmeto.firstcampro.setting.CameraSettingFragment;
import com.galmeto.firstcampro.setting.router.CameraSonSettingFragment;
import com.galmeto.firstcampro.setting.router.RouterSettingFragment;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_785;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_785_4G;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_CONDOR_LTE;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_L3;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_L4D;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_L4E;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_L4Plus;

import org.json.JSONObject;
import java.io.File;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Input checks, reply fields, and the turning of list positions (what the server stores) into the
 * labels of the app's string arrays.
 */
public class FormatUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** Visible ASCII only: letters, digits and symbols, no blanks. */
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]+$");
    private static final Pattern CAMERA_NAME = Pattern.compile("^[\\p{L}\\p{N} _.\\-]{1,20}$");
    private static final Pattern GUEST_ACCOUNT_NAME = Pattern.compile("^[A-Za-z0-9_]{1,20}$");

    /**
     * What a watched text field reports (addTextChangedListener).
     */
    public interface TextLimit {
        /** The text's length after a change. */
        void changetext(int num);

        /** An emoji was typed; it has been taken out again. */
        void hasemoj();

        /** The text went past the limit; it has been cut back to it. */
        void textOver();
    }

    // ---- server replies: {"resultCode":0,"resultMsg":"...","msgKey":"...","url":"..."} ----

    /**
     * The reply's resultCode, or -1 when the reply has none.
     */
    public static int getReturnCode(String response) {
        try {
            return new JSONObject(response).optInt("resultCode", -1);
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getReturnMsg(String response) {
        try {
            return new JSONObject(response).optString("resultMsg");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The link sent with a forced upgrade: "url" of the reply, or of its "data".
     */
    public static String getReturnUrl(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String url = json.optString("url");
            JSONObject data = json.optJSONObject("data");
            if (url.isEmpty() && data != null) {
                url = data.optString("url");
            }
            return url;
        } catch (Exception e) {
            return "";
        }
    }

    // ---- string arrays ----

    public static ArrayList<String> getNativeStringList(Context context, int arrayId) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(arrayId)));
    }

    /**
     * The label for a stored value: the item at that position of the array ("2" gives the third
     * item). The value "off" gives the off label. A value that is no position of the array gives
     * "".
     */
    public static String getNativeStringListItem(Context context, int arrayId, String key) {
        if ("off".equalsIgnoreCase(key)) {
            return context.getString(R.string.off);
        }
        String[] items = context.getResources().getStringArray(arrayId);
        try {
            int index = Integer.parseInt(key.trim());
            return index >= 0 && index < items.length ? items[index] : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The camera's week string lists Sunday first and then Saturday back to Monday; the day list
     * (R.array.Day rows 1 to 7) runs Sunday, Monday to Saturday. This turns the first order into
     * the second: "0000001" (Monday) gives "0100000".
     */
    public static String getNeweek(String week) {
        if (week == null || week.length() != 7) {
            return week;
        }
        StringBuilder days = new StringBuilder().append(week.charAt(0));
        for (int i = 6; i >= 1; i--) {
            days.append(week.charAt(i));
        }
        return days.toString();
    }

    /**
     * Names the days set in a 7-character string in day-list order: "1111111" gives the "every
     * day" row of R.array.Day, otherwise the chosen days joined by ", ".
     */
    public static String getDayText(Context context, String days) {
        String[] items = context.getResources().getStringArray(R.array.Day);
        if (days == null) {
            return "";
        }
        if (days.equals("1111111")) {
            return items[0];
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < days.length() && i + 1 < items.length; i++) {
            if (days.charAt(i) == '1') {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(items[i + 1]);
            }
        }
        return text.toString();
    }

    /**
     * Days in the month; month counts from 1.
     */
    public static int getDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The settings page for the camera at that position, chosen as SettingActivity chooses it: a
     * centre camera gets the router page, otherwise the product id decides.
     */
    public static Fragment getFragment(List<SettingCamera> cameras, int position) {
        SettingCamera camera = cameras.get(position);
        if ("1".equals(camera.getCenter())) {
            return new RouterSettingFragment();
        }
        String productId = camera.getProductid() == null ? "" : camera.getProductid();
        switch (productId) {
            case "301":
                Fragment alone = new CameraSonSettingFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("CameraSonAlone", true);
                alone.setArguments(bundle);
                return alone;
            case "302":
                return new CameraSonSettingFragment();
            case "101":
                return new CameraSettingFragment_785();
            case "102":
            case "107":
            case "108":
            case "111":
                return new CameraSettingFragment_L4E();
            case "103":
                return new CameraSettingFragment_L4D();
            case "104":
                return new CameraSettingFragment_785_4G();
            case "105":
                return new CameraSettingFragment_CONDOR_LTE();
            case "106":
                return new CameraSettingFragment_L4Plus();
            case "109":
            case "110":
                return new CameraSettingFragment_L3();
            default:
                return new CameraSettingFragment();
        }
    }

    /**
     * OpenWeatherMap weather: a condition id ("800"), an icon code ("01d") or a main group
     * ("Clear").
     */
    public static int getWeartherTypeDrawableId(String type) {
        String t = type == null ? "" : type.trim().toLowerCase();
        if (t.matches("\\d{3}")) {
            int id = Integer.parseInt(t);
            t = id == 800 ? "01" : id > 800 ? "03" : t.substring(0, 1);
        }
        if (t.startsWith("01") || t.startsWith("clear")) {
            return R.mipmap.weather_sunny;
        } else if (t.startsWith("09") || t.startsWith("10") || t.startsWith("3") || t.equals("5")
                || t.startsWith("rain") || t.startsWith("drizzle")) {
            return R.mipmap.weather_rain;
        } else if (t.startsWith("11") || t.startsWith("2") || t.startsWith("thunder")) {
            return R.mipmap.weather_thunderstorm;
        } else if (t.startsWith("13") || t.startsWith("6") || t.startsWith("snow")) {
            return R.mipmap.weather_snow;
        } else if (t.startsWith("50") || t.startsWith("7") || t.startsWith("mist") || t.startsWith("fog")
                || t.startsWith("haze") || t.startsWith("smoke") || t.startsWith("dust")) {
            return R.mipmap.weather_fog;
        }
        return R.mipmap.weather_cloudy;
    }

    // ---- input checks ----

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isPassWord(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * A password must hold at least one letter and one digit.
     */
    public static boolean checkPasswordContent(String password) {
        if (password == null) {
            return false;
        }
        boolean letter = false;
        boolean digit = false;
        for (char c : password.toCharArray()) {
            letter |= (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
            digit |= c >= '0' && c <= '9';
        }
        return letter && digit;
    }

    /**
     * 1 to 20 letters, digits, blanks, '-', '_' or '.'.
     */
    public static boolean isFormatCameraName(String name) {
        return name != null && CAMERA_NAME.matcher(name).matches();
    }

    /**
     * 1 to 20 ASCII letters, digits or '_'.
     */
    public static boolean isFormatGuestAccountName(String name) {
        return name != null && GUEST_ACCOUNT_NAME.matcher(name).matches();
    }

    public static boolean isLetterDigit(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isLetterOrDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if ((cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF)
                    || (cp >= 0x2B00 && cp <= 0x2BFF) || cp == 0x200D || cp == 0xFE0F) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    public static boolean isEditTextContentContainsEmoji(String text) {
        return containsEmoji(text);
    }

    /**
     * Keeps emoji out of the field and its text within maxLength, and reports each change.
     */
    public static void addTextChangedListener(EditText editText, final int maxLength, final TextLimit textLimit) {
        editText.addTextChangedListener(new TextWatcher() {
            private int emojiStart = -1;
            private int emojiEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0 && containsEmoji(s.subSequence(start, start + count).toString())) {
                    emojiStart = start;
                    emojiEnd = start + count;
                } else {
                    emojiStart = -1;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (emojiStart >= 0) {
                    int start = emojiStart;
                    emojiStart = -1;
                    // The removal comes back through this watcher, which reports the length.
                    s.delete(start, emojiEnd);
                    textLimit.hasemoj();
                } else if (s.length() > maxLength) {
                    s.delete(maxLength, s.length());
                    textLimit.textOver();
                } else {
                    textLimit.changetext(s.length());
                }
            }
        });
    }

    /**
     * Shows the field's status mark: green when the input is right, red when it is wrong.
     */
    public static void setStatusView(View view, boolean isRight) {
        view.setVisibility(View.VISIBLE);
        view.setBackgroundResource(isRight ? R.color.battery_green : R.color.red2);
    }

    public static void setButtonClickAble(Context context, Button button, boolean clickable) {
        setButtonStyle(context, button, clickable, R.drawable.bg_get_verif_code_shape_active, R.drawable.bg_get_verif_code_shape_default);
    }

    /**
     * The same with the login screen's button shapes.
     */
    public static void setButtonClickAble1(Context context, Button button, boolean clickable) {
        setButtonStyle(context, button, clickable, R.drawable.bg_get_verif_code_shape_active1, R.drawable.bg_get_verif_code_shape_default1);
    }

    private static void setButtonStyle(Context context, Button button, boolean clickable, int activeBg, int defaultBg) {
        button.setClickable(clickable);
        button.setBackgroundResource(clickable ? activeBg : defaultBg);
        button.setTextColor(context.getResources().getColor(clickable ? R.color.white : R.color.gray_edittext_below_explain));
    }

    /**
     * Shows typed lower-case letters as capitals (camera names are stored in capitals).
     */
    public static TransformationMethod getTransMethod() {
        return new ReplacementTransformationMethod() {
            private final char[] lower = "abcdefghijklmnopqrstuvwxyz".toCharArray();
            private final char[] upper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

            @Override
            protected char[] getOriginal() {
                return lower;
            }

            @Override
            protected char[] getReplacement() {
                return upper;
            }
        };
    }

    // ---- text and urls ----

    /**
     * Decodes %-escapes in text from the server; '+' is left as it is.
     */
    public static String formatReceive(String text) {
        return text == null ? "" : Uri.decode(text);
    }

    /**
     * True when both comma-separated id lists hold the same ids, in any order.
     */
    public static boolean compare(String first, String second) {
        return idSet(first).equals(idSet(second));
    }

    private static HashSet<String> idSet(String ids) {
        HashSet<String> set = new HashSet<>();
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) {
                    set.add(id.trim());
                }
            }
        }
        return set;
    }

    /**
     * Mends a url made by putting the API base before a path: a full url after the base is kept
     * alone, and doubled slashes after the host are made single. A path on the server
     * ("media/a.jpg") gets the API base; local files pass unchanged.
     */
    public static String checkUrl(String url) {
        if (url == null) {
            return "";
        }
        if (!url.contains("://") && !new File(url).exists()) {
            url = FirstCamproAPIConfig.getCamproApiUrl() + "/" + url;
        }
        int start = Math.max(url.lastIndexOf("http://"), url.lastIndexOf("https://"));
        if (start > 0) {
            url = url.substring(start);
        }
        int scheme = url.indexOf("://");
        if (scheme > 0) {
            String rest = url.substring(scheme + 3);
            while (rest.contains("//")) {
                rest = rest.replace("//", "/");
            }
            url = url.substring(0, scheme + 3) + rest;
        }
        return url;
    }

    /**
     * The path of a full url ("https://host/upload/a.jpg" gives "/upload/a.jpg"); other text is
     * returned as it is.
     */
    public static String getUrlPath(String url) {
        if (url == null) {
            return "";
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() != null && uri.getPath() != null) {
            return uri.getPath();
        }
        return url;
    }

    public static List<SlideItemModel> deepCopy(List<SlideItemModel> list, boolean isBlack) {
        List<SlideItemModel> copy = new ArrayList<>();
        for (SlideItemModel item : list) {
            SlideItemModel model = new SlideItemModel();
            model.setEmail(item.getEmail());
            model.setIsblack(isBlack);
            copy.add(model);
        }
        return copy;
    }
}
