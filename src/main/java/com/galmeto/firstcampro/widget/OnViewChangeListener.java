package com.galmeto.firstcampro.widget;

/**
 * Single-method callback; position identifies the view now shown.
 */
public interface OnViewChangeListener {
    /**
     * 视图切换时回调
     *
     * @param position 索引值
     */
    public void OnViewChange(int position);

}
