/*
 * Caches each child view of the row by id on its first lookup, so findViewById runs once per id;
 * setText and setTextColor go through that cache and assume the view is a TextView.
 */
package com.galmeto.firstcampro.widget;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the slide-to-delete list. Views are looked up by id once and then cached.
 */
public class SlideDeleteViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public SlideDeleteViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A null result reads as absent, so an unfound id is searched again.
            views.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
    }
}
