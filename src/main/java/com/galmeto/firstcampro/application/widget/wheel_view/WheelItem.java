package com.galmeto.firstcampro.application.widget.wheel_view;

/**
 * Wheel item that shows a fixed label.
 */
public class WheelItem implements IWheel {
    private final String showText;

    public WheelItem(String showText) {
        this.showText = showText;
    }

    @Override
    public String getShowText() {
        return showText;
    }
}
