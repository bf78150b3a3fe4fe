// Working replacement for the androidx data-binding adapters (androidx.databinding:databinding-adapters),
// written from the app's callers.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * The android:text adapter of TextView.
 */
public class TextViewBindingAdapter {

    /**
     * Sets the text unless the view already shows it, so a rebind does not move the cursor or
     * restart text watchers for nothing. Null counts as the empty text.
     */
    public static void setText(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return;
            }
        } else if (TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
