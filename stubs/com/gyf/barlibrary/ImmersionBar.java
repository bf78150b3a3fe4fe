// Working replacement for gyf ImmersionBar (com.gyf.barlibrary:barlibrary 2.x), written from the
// app's callers.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Sets the colour and visibility of an activity's status and navigation bars. The setters only
 * record what is wanted; init() applies it to the window.
 */
public class ImmersionBar {
    private final Activity mActivity;
    private final Window mWindow;

    private int mStatusBarColor;
    private int mNavigationBarColor;
    private boolean mStatusBarDarkFont;
    private boolean mFitsSystemWindows;
    private BarHide mBarHide;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
        reset();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * Back to a transparent status bar, a black navigation bar, light icons, both bars shown and
     * the content drawn under the status bar.
     */
    public ImmersionBar reset() {
        mStatusBarColor = Color.TRANSPARENT;
        mNavigationBarColor = Color.BLACK;
        mStatusBarDarkFont = false;
        mFitsSystemWindows = false;
        mBarHide = BarHide.FLAG_SHOW_BAR;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColorRes);
        return this;
    }

    /**
     * Dark status bar icons, for a light status bar colour (Android 6 and later).
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mStatusBarDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColorRes) {
        mNavigationBarColor = ContextCompat.getColor(mActivity, navigationBarColorRes);
        return this;
    }

    /**
     * True keeps the content below the status bar, false lets it run under it.
     */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        mBarHide = barHide;
        return this;
    }

    /**
     * Applies the recorded settings to the window.
     */
    public void init() {
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mWindow.setStatusBarColor(mStatusBarColor);
        mWindow.setNavigationBarColor(mNavigationBarColor);

        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (mStatusBarDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (mBarHide == BarHide.FLAG_HIDE_STATUS_BAR) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mWindow.getDecorView().setSystemUiVisibility(flags);

        ViewGroup content = (ViewGroup) mWindow.getDecorView().findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(mFitsSystemWindows);
            root.requestApplyInsets();
        }
    }
}
