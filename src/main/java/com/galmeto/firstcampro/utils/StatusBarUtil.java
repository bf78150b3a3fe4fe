/*
 * Colours the status bar and picks light or dark icons on it by editing the window flags and the
 * decor view's system UI flags.
 */
package com.galmeto.firstcampro.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Paints the status bar with the colour resource; textDark asks for dark icons and text on it.
     */
    public static void setStatusBarMode(Activity activity, boolean textDark, int colorId) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared and the bar-background flag set, or the colour set
        // next is not drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(colorId));
        View decor = window.getDecorView();
        // The other system UI flags are read first and kept; only the light-status-bar bit
        // changes.
        int flags = decor.getSystemUiVisibility();
        if (textDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
