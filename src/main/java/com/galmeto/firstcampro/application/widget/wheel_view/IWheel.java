/*
 * Supplies the text a wheel item shows.
 */
package com.galmeto.firstcampro.application.widget.wheel_view;

public interface IWheel {
    String getShowText();
}
