package com.galmeto.firstcampro.application.common;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galmeto.firstcampro.R;

/**
 * The app's usual Glide options for server pictures: kept in the disk cache, and the "no image"
 * picture when loading fails.
 */
public class GlideRequestOptions extends RequestOptions {

    public GlideRequestOptions() {
        diskCacheStrategy(DiskCacheStrategy.ALL);
        error(R.drawable.img_no_img);
    }
}
