/*
 * About screen that shows the app version and cache size, with actions for the web pages, version
 * update, feedback, help and cache clearing. Views and click handlers are bound by injection in
 * onCreate before anything reads them. onCreate then starts a version check. The success listener
 * enables the update row only when the response contains content with result code 0, and routes
 * other result codes to the error listener, which shows a toast.
 */
package com.galmeto.firstcampro.about;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.WebActivity;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.VersionObject;
import com.galmeto.firstcampro.utils.DataCleanManager;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

public class AboutActivity extends BaseActivity {

    @ViewInject(R.id.rl_version_update)
    private RelativeLayout mRlVersionUpdate;
    @ViewInject(R.id.tv_new_version_avail)
    private TextView mTvNewVersionAvail;
    @ViewInject(R.id.v_arrow)
    private View mVArrow;
    @ViewInject(R.id.tv_cache)
    private TextView mTvCache;
    @ViewInject(R.id.tv_version)
    private TextView mTvVersion;
    @ViewInject(R.id.tv_no_version_avail)
    private TextView mTvNoVersionAvail;

    /**
     * Both links open WebActivity with Title and Url extras. The official-site id gets a fixed
     * address; any other bound id gets the terms URL from the API config.
     */
    @Event(value={R.id.tv_offical_web, R.id.tv_terms_and_conditions})
    private void showWebUrl(View view) {
        Intent mIntent = new Intent(this, WebActivity.class);
        if (view.getId() == R.id.tv_offical_web) {
            mIntent.putExtra("Title", getString(R.string.activity_about_official_web));
            mIntent.putExtra("Url", "https://www.camera-vendor.example");
        } else {
            mIntent.putExtra("Title", getString(R.string.activity_about_terms_and_conditions));
            mIntent.putExtra("Url", FirstCamproAPIConfig.getTermsUrl());
        }
        startActivity(mIntent);
    }

    @Event(value=R.id.rl_version_update)
    private void versionUpdate(View view) {
        startActivity(new Intent(this, VersionUpdateActivity.class));
    }

    @Event(value=R.id.tv_feedback)
    private void feedBack(View view) {
        startActivity(new Intent(this, FeedBackActivity.class));
    }

    /**
     * Clearing runs only from the dialog's dismiss callback. It clears the app cache and the image
     * loader's disk and memory caches, then after a fixed 2000 ms shows "0k" instead of
     * recomputing the size.
     */
    @Event(value=R.id.rl_clear_cache)
    private void clearCache(View view) {
        showTwoButtonDialog(getString(R.string.activity_about_clear_cache_remind), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                showProgressDialog();
                UovBaseUtils.cleanCache();
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        mTvCache.setText("0k");
                    }
                },2000);
            }
        }, null);
    }

    @Event(value=R.id.rl_help)
    private void help(View view) {
        startActivity(new Intent(this, HelperActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_layout);
        // Injection must come before init and initData, which read the injected fields.
        UovBaseUtils.inject(this);
        super.init(this.getResources().getString(R.string.activity_about_title),R.layout.layout_back_with_icon,0);
        initData();
        // A failure to compute the cache size is only logged, so the rest of the screen still
        // works.
        try{
            getCacheData();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void getCacheData()throws Exception{
        String cacheSize = DataCleanManager.getTotalCacheSize(this);
        mTvCache.setText(cacheSize);
    }

    private void initData() {
        // The update row stays unclickable until a version response reports an update.
        mRlVersionUpdate.setClickable(false);
        mTvVersion.setText(String.format(getResources().getString(R.string.activity_about_version_number), FirstCamproUtils.getAppVersionName(this)));
        FirstCamproRequest.getNewVersion(getApplicationContext(), successResponseListener, errorResponseCallback);
    }

    private FirstCamproCoreRequest.SuccessResponseListener successResponseListener =  new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            // 处理公共错误
            if( !handleBasicResponse(response) ) {
                return;
            }
            // Whether "content" appears anywhere in the raw text decides between parsing and the
            // no-update state. A response without it hides the arrow and shows the no-version
            // label.
            if( response.contains("content") ) {
                Gson gson = new Gson();
                VersionObject mVersionObject = gson.fromJson(response, VersionObject.class);
                if( mVersionObject.getResultCode() == 0 ) {
                    mTvNewVersionAvail.setVisibility(View.VISIBLE);
                    mVArrow.setVisibility(View.VISIBLE);
                    mTvNoVersionAvail.setVisibility(View.GONE);
                    mRlVersionUpdate.setClickable(true);
                } else {
                    // Non-zero result codes reuse the error listener, so the server's message is
                    // shown as a toast.
                    errorResponseCallback.onErrorResponse(mVersionObject.getResultMsg());
                }
            } else {
                mTvNewVersionAvail.setVisibility(View.GONE);
                mVArrow.setVisibility(View.GONE);
                mTvNoVersionAvail.setVisibility(View.VISIBLE);
                mRlVersionUpdate.setClickable(false);
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorResponseCallback = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorCode) {
            showToast(errorCode);
        }
    };
}
