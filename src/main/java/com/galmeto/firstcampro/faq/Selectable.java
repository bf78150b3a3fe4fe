/*
 * Tracks a set of selected images: toggling, clearing, counting and listing them, and testing
 * whether one image is selected.
 */
package com.galmeto.firstcampro.faq;

import com.galmeto.firstcampro.bean.Image;

import java.util.List;

public interface Selectable {

    void toggleSelection(Image image);

    void clearSelection();

    /**
     * 获得选择数目
     */
    int getSelectedItemCount();

    /**
     * 获得图片选择集合
     */
    List<Image> getSelectedPhotos();

    /**
     * 是否被选择
     */
    boolean isSelected(Image image);
}
