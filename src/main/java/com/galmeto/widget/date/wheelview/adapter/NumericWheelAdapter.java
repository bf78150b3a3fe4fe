package com.galmeto.widget.date.wheelview.adapter;

import android.content.Context;

/**
 * The numbers minValue..maxValue as wheel items, each formatted with the given String.format
 * pattern (plain decimal when none) and followed by the label, if any. Item 0 is minValue.
 */
public class NumericWheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    /**
     * The context is taken for the callers' sake only: the wheel draws the texts itself.
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * For example 1..12 gives 12 items; a max below the min gives none.
     */
    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    /**
     * Returns null outside 0..getItemsCount()-1.
     */
    public String getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        String text = format != null ? String.format(format, value) : Integer.toString(value);
        return label != null && label.length() > 0 ? text + label : text;
    }
}
