package com.galmeto.firstcampro;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.utils.UovBaseUtils;

/**
 * Shows the page of the "Url" extra under the "Title" extra (terms, privacy, official site).
 */
public class WebActivity extends BaseActivity {

    @ViewInject(R.id.web_view)
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        UovBaseUtils.inject(this);
        String title = getIntent().getStringExtra("Title");
        super.init(title == null ? "" : title, R.layout.layout_back_with_icon, 0);

        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgressDialog();
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("Url"));
    }

    /**
     * Back steps through the pages opened here before it closes the screen.
     */
    @Override
    protected void clickLeft() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.clickLeft();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
