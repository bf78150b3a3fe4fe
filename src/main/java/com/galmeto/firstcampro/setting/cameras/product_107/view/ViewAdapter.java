/*
 * Declares an empty public class with no fields or methods.
 */
package com.galmeto.firstcampro.setting.cameras.product_107.view;

public class ViewAdapter {
}
