// Working replacement for gyf ImmersionBar (com.gyf.barlibrary:barlibrary 2.x), written from the
// app's callers.
package com.gyf.barlibrary;

/**
 * Which system bars ImmersionBar hides.
 */
public enum BarHide {
    /**
     * Hides the status bar, keeps the navigation bar.
     */
    FLAG_HIDE_STATUS_BAR,
    /**
     * Shows both bars.
     */
    FLAG_SHOW_BAR
}
