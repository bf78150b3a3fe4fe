/*
 * Plays one video in a JZVideo player. The path from the intent is first normalised by
 * FormatUtils.checkUrl. A remote http(s) address is then routed through the application's proxy,
 * while a local path gets its file name as the title. A thumbnail from a second extra is shown
 * until playback starts. While the screen is up, the player's global orientation fields force
 * landscape fullscreen, and onPause stops all playback and hands fullscreen orientation back to
 * the sensor.
 */
package com.galmeto.firstcampro.superview;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;

public class VideoPlayActivity extends BaseActivity {
    @ViewInject(R.id.vv)
    private JZVideoPlayerStandard mVideo;

    /**
     * RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, which halves thumbnail
     * memory at the cost of having no alpha.
     */
    ImageOptions options=new ImageOptions.Builder().setConfig(Bitmap.Config.RGB_565).setCrop(true).setUseMemCache(true)
            .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
            .build();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_layout);
        UovBaseUtils.inject(this);


        String videoPath = getIntent().getStringExtra("videoPath");
        System.out.println("videoString" + videoPath);
        String thumb_hd = getIntent().getStringExtra("thuml");
        String thum = FormatUtils.checkUrl(videoPath);
        JZVideoPlayer.setMediaInterface(new JZMediaSystem());
        System.out.println(thum);
        String title = "";
        if (thum.startsWith("http")) {
            thum = FirstcamproApplication.getProxy(VideoPlayActivity.this).getProxyUrl(thum);
        }else {
            // For a local path the last '/' segment becomes the title, e.g. /storage/DCIM/clip.mp4
            // gives clip.mp4.
            String[] videoN = thum.split("/");
            title = videoN[videoN.length - 1];
            System.out.println(title);
        }
        mVideo.setUp(thum, 0, !title.isEmpty() ? title : "");
        UovBaseUtils.loadImage(mVideo.thumbImageView,thumb_hd,options);
        JZVideoPlayer.FULLSCREEN_ORIENTATION=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        mVideo.startVideo();
    }

    @Override
    public void onBackPressed() {
        // backPress() returns true when the player consumed the press itself, e.g. by leaving
        // fullscreen, and in that case the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayer.FULLSCREEN_ORIENTATION=ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        JZVideoPlayer.NORMAL_ORIENTATION=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

}
