/*
 * Binds Glide's request manager to this app's GlideRequest and GlideOptions types, so callers
 * chaining off it get the typed builders. as() is where every builder is created. The as..., load
 * and download methods call the superclass and narrow its RequestBuilder result to GlideRequest.
 * Default options handed to the superclass are converted to GlideOptions by setRequestOptions
 * before they are stored.
 */
package com.galmeto.firstcampro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * 返回GlideRequest的RequestManager。
 *
 * Use the {@link GlideOptions} to apply any options to the
 * {@link com.bumptech.glide.RequestBuilder}.
 */
@SuppressWarnings("deprecation")
public class GlideRequests extends RequestManager {


    /**
     * Passes all collaborators straight to RequestManager and keeps no extra state, so lifecycle
     * handling stays entirely in the superclass.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * The casts in the methods below hold because the superclass builds its asBitmap, asDrawable,
     * load and download builders through this method. Any plain RequestBuilder reaching those
     * casts would throw ClassCastException.
     */
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * Merges the options into the existing defaults, whereas setDefaultRequestOptions replaces
     * them. Both are synchronized like the superclass, and the cast only keeps the chain typed as
     * GlideRequests.
     */
    @SuppressLint("CheckResult")
    @NonNull
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions options) {
        return (GlideRequests)super.applyDefaultRequestOptions(options);
    }

    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions options) {
        return (GlideRequests)super.setDefaultRequestOptions(options);
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        return (GlideRequests)super.addDefaultRequestListener(requestListener);
    }

    //**********start as result, 直接返回类型加载Bean(Bitmap、Drawable、File、GIF)

    /** 直接返回Bitmap类型 */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>)super.asBitmap();
    }

    /** 直接返回Gif类型 */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>)super.asGif();
    }

    /** 直接返回Drawable类型 */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>)super.asDrawable();
    }
    //*********结束加载特定类型

    //*************start load, 加载各类型

    /** 加载Bitmap */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload starts from a Drawable builder, so the result type is Drawable
        // whatever the model's type.
        return (GlideRequest<Drawable>)super.load(bitmap);
    }

    /** 加载Drawable */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>)super.load(drawable);
    }

    /** 加载String */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>)super.load(string);
    }

    /** 加载Uri */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>)super.load(uri);
    }

    /** 加载File */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>)super.load(file);
    }

    /** 加载资源ID */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>)super.load(resourceId);
    }
    /** 加载URL */
    @Deprecated
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>)super.load(url);
    }

    /** 加载byte数组 */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>)super.load(model);
    }

    /** 加载任意模型 */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // Catch-all for models without a specific overload; Glide picks the loader at load time
        // from the model's runtime class.
        return (GlideRequest<Drawable>)super.load(model);
    }

    //******************end 加载BEAN的API

    //***********start download

    /** 只下载，不解码 */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> downloadOnly() {
        // Yields File results, meaning the cached source file rather than a decoded image.
        return (GlideRequest<File>)super.downloadOnly();
    }

    /** 下载指定模型 */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> download(@Nullable Object model) {
        return (GlideRequest<File>)super.download(model);
    }

    /** 指定下載Bean類型為File */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>)super.asFile();
    }
    //***********end download


    //*********start. setRequestOptions, 设置全局选项, 使用GlideOption
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // The stored options end up as a GlideOptions in both branches. A plain RequestOptions,
        // such as one passed to setDefaultRequestOptions, is applied onto a fresh GlideOptions, so
        // code expecting the generated subclass always receives one.
        if(toSet instanceof GlideOptions) {
            // 交给父类使用
            super.setRequestOptions(toSet);
        } else {
            // 非GlideOptions，则先使用GlideOptions新建
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
    //********end. setRequestOptions

}
