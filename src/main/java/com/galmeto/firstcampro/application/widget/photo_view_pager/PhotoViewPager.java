package com.galmeto.firstcampro.application.widget.photo_view_pager;

import android.content.Context;
import android.util.AttributeSet;

import com.galmeto.firstcampro.widget.HackyViewPager;

/**
 * The order-info screen's pager. It is the same pager as HackyViewPager, which drops the touch
 * events that make ViewPager throw.
 */
public class PhotoViewPager extends HackyViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
