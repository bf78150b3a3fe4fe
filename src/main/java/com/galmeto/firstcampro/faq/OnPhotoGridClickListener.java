/*
 * Callback for a tap on one photo, passing its image record and position.
 */
package com.galmeto.firstcampro.faq;

import com.galmeto.firstcampro.bean.Image;

public interface OnPhotoGridClickListener {
    /**
     * 点击照片
     *
     * @param image 返回单条图片信息
     */
    void onPhotoClick(Image image, int position);
}
