/*
 * Callbacks carrying an adapter position for delete, edit and whole-item taps.
 */
package com.galmeto.firstcampro.widget;

import android.view.View;

public interface SlideItemDeleteListener {
    void onDeleteClick(int position);

    void onEditClick(int position);

    void onItemClick(View view, int position);
}
