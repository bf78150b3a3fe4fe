/*
 * Thin static wrappers around the xUtils library's HTTP, view-injection, image-loading and
 * database features, so callers go through one class. init must run with the Application before
 * any other method, since every wrapper reaches the library through x. Image loads pass their
 * address through validateUrl. It turns server-relative paths into full addresses under the
 * configured API base and leaves local storage paths and plain absolute addresses as they are.
 */
package com.galmeto.firstcampro.utils;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import org.xutils.DbManager;
import org.xutils.x;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;

public class UovBaseUtils {

    public static void init(Application ctx) {
        x.Ext.init(ctx);
        x.Ext.setDebug(false); // 输出debug日志
    }

    /**
     * Returns the library's Cancelable so the caller can abort the request. Results and errors
     * arrive on the callback.
     */
    public static <T> Callback.Cancelable Get(RequestParams params, Callback.CommonCallback<T> callback) {
        return x.http().get(params, callback);
    }

    public static <T> Callback.Cancelable Post(RequestParams params, Callback.CommonCallback<T> callback) {
        return x.http().post(params, callback);
    }


    public static <T> Callback.Cancelable DownLoadFile(String url, String saveurl, Callback.CommonCallback<T> callback) {
        RequestParams params = new RequestParams(url);

        // Saves into saveurl. Auto-resume asks the library to continue a partial download, and
        // fast cancel asks it to stop quickly when cancelled.
        params.setAutoResume(true);
        params.setSaveFilePath(saveurl);
        params.setCancelFast(true);
        return x.http().get(params, callback);
    }

    /**
     * Same request as above, but without a save path or fast cancel.
     */
    public static <T> Callback.Cancelable DownLoadFile(String url, Callback.CommonCallback<T> callback) {
        RequestParams params = new RequestParams(url);
        params.setAutoResume(true);
        return  x.http().get(params, callback);
    }

    public static void inject(Activity activity) {
        x.view().inject(activity);
    }

    public static void inject(Object handle, View view) {
        x.view().inject(handle, view);
    }

    public static void loadImage(ImageView view, String url,
                                 ImageOptions options) {

        x.image().bind(view, validateUrl(url), options);
    }

    public static void loadImage(ImageView view, String url) {

        x.image().bind(view, validateUrl(url));

    }

    public static void loadImage(ImageView view, String url, ImageOptions options, Callback.CommonCallback<Drawable> cb) {
        x.image().bind(view,  validateUrl(url),  options, cb);
    }

    public static void loadDrawable(String url, ImageOptions options, Callback.CommonCallback<Drawable> callback) {
        x.image().loadDrawable(validateUrl(url), options, callback);
    }

    public static DbManager getDbManager(DbManager.DaoConfig daoConfig) {
        try {
            return x.getDb(daoConfig);
        } catch (DbException e) {
            // Null lets DbHelper.getInstance try to open the database again on its next call.
            e.printStackTrace();
            return null;
        }
    }

    public static void cleanCache(){
        // Clearing caches deletes files, so it runs on a new thread. The method returns before the
        // work finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                x.image().clearMemCache();
                x.image().clearCacheFiles();
                DataCleanManager.clearAllCache(FirstcamproApplication.getInstance());
            }
        }).start();
    }

    private static String validateUrl(String url) {

        // Addresses containing /storage/ are treated as local files and returned unchanged.
        if (!url.contains("/storage/")) {

            if (url.lastIndexOf("http") != -1) {
                // A last "http" at an index above 0 means an absolute address appears after the
                // start, as when one was appended to the API base. The base, with its slash if
                // present, is then removed, leaving the inner address. An address starting with
                // http with no second http has index 0 and is kept.
                if (url.lastIndexOf("http") > 0 && url.contains(FirstCamproAPIConfig.getCamproApiUrl())) {
                    if (url.contains(FirstCamproAPIConfig.getCamproApiUrl() + "/")) {
                        url = url.replace(FirstCamproAPIConfig.getCamproApiUrl() + "/", "");
                    } else {
                        url = url.replace(FirstCamproAPIConfig.getCamproApiUrl(), "");
                    }
                }
            } else {

                // Relative paths get the base prepended with exactly one slash: both "/a.png" and
                // "a.png" become the base followed by "/a.png".
                if (url.startsWith("/")) {
                    url = FirstCamproAPIConfig.getCamproApiUrl() + url;
                    return url;
                } else {
                    url = FirstCamproAPIConfig.getCamproApiUrl() + "/" + url;
                }
            }
        }
        return url;
    }
}
