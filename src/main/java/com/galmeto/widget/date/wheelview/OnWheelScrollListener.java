package com.galmeto.widget.date.wheelview;

/**
 * Told when a wheel starts moving (by touch or by an animated setCurrentItem) and when it has come
 * to rest on an item.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
