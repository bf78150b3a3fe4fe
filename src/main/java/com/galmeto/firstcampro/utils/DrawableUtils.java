/*
 * Picks status icons from mipmap resources by building their names at run time and looking them up
 * with getIdentifier. A lookup that finds nothing yields id 0, and getDrawable throws for that id.
 * Three of the four drawable methods catch this and fall back to a fixed icon.
 */
package com.galmeto.firstcampro.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.xutils.common.util.LogUtil;
import com.galmeto.firstcampro.R;

public class DrawableUtils {

    public static final Drawable getSdBitmap(Context context, String sd) {
        // Keeps the text before the first '%', e.g. "35%" gives 35, which falls in the 21 to 50
        // band and selects icon_sd_2. A non-integer throws NumberFormatException here, outside the
        // try.
        String number=sd.split("%")[0];
        LogUtil.i("sdCard number------>>>"+number);
        String imagevalue = "";
        if(Integer.valueOf(number)<=20){
            imagevalue = "1";
        }else if(Integer.valueOf(number)<=50){
            imagevalue = "2";
        }else {
            imagevalue = "3";
        }
        try {
            //通过drawable的名字获取到drawable
            return context.getResources().getDrawable(context.getResources().getIdentifier("icon_sd_" + imagevalue, "mipmap", context.getPackageName()));
        } catch (Exception ex) {
            return context.getResources().getDrawable(R.mipmap.icon_sd_2);
        }
    }

    public static final Drawable getSignalBitmap(Context context, String signal) {
        try {
            //通过drawable的名字获取到drawable
            return context.getResources().getDrawable(context.getResources().getIdentifier("icon_signal_" + signal, "mipmap", context.getPackageName()));
        } catch (Exception ex) {
            return context.getResources().getDrawable(R.mipmap.icon_signal_5);
        }
    }

    public static final Drawable getWifiBitmap(Context context, String wifi) {
        int num=0;
        // Null or empty input means level 0.
        if(wifi!=null&&!wifi.equalsIgnoreCase("")){
            num= Integer.valueOf(wifi).intValue();
        }
        try {
            //通过drawable的名字获取到drawable
            return context.getResources().getDrawable(context.getResources().getIdentifier("icon_index_wifi_" + num, "mipmap", context.getPackageName()));
        } catch (Exception ex) {
            return context.getResources().getDrawable(R.mipmap.icon_index_wifi_0);
        }
    }


    public static String levelTranster(String level) {
        int value = Integer.valueOf(level);
        if (value <= 1) {
            return "1";
        }
        // value is an int, so this band is exactly 2. Values up to 1, including negatives, give 1,
        // and values of 3 or more give 3.
        if (value <= 2.5) {
            return "2";
        }
        return "3";
    }

    public static Drawable getNativeDrawable(Context context,int num){
        String name="image_"+num;
        return context.getResources().getDrawable(context.getResources().getIdentifier(name, "mipmap", context.getPackageName()));

    }
}
