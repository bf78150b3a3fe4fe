/*
 * Shows a video inside a WebView. The path from the intent is URL-encoded into the query string of
 * a fixed web page, along with the screen width and height in pixels. The page can read the raw
 * path back through a JavaScript bridge object registered under the name android.
 */
package com.galmeto.firstcampro.superview;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class VideoPlayH5Activity extends BaseActivity {

    public WebView webView;
    private String videoPath;

        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_h5);
        initView();

    }



    public void initView(){
        videoPath = getIntent().getStringExtra("videoPath");

        webView = (WebView) findViewById(R.id.webView);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Cache, history and form data are cleared and caching is switched off, so the page is
        // fetched fresh each time the screen opens.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JavaScriptObject(VideoPlayH5Activity.this), "android");
        webView.getSettings().setDomStorageEnabled(true);
        // A text zoom of 100 keeps the page's font size independent of the system font-scale
        // setting.
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        try {
            WindowManager wm = this.getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);

            int width = dm.widthPixels;
            int heigh = dm.heightPixels;
            // Encoding escapes reserved characters, e.g. /DCIM/a b.mp4 becomes %2FDCIM%2Fa+b.mp4.
            // The checked UnsupportedEncodingException is caught below, and in that case no page
            // is loaded.
            webView.loadUrl("https://www.videoplayer.example/html/video.html" +
                    "?url=" + URLEncoder.encode(videoPath, "UTF-8") +
                    "&heigh=" + heigh +
                    "&width=" + width);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }




    //与js交互时用到的方法，在js里直接调用的
    public class JavaScriptObject{
        Context mContxt;

        public JavaScriptObject(Context mContxt) {
            this.mContxt = mContxt;
        }

        @JavascriptInterface
        public String getVideoPath() {
            return videoPath;
        }

    }
}
