package com.galmeto.firstcampro.superview;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;

/**
 * Plays the "videoPath" extra (a URL or a local file) with the platform player. The "thuml"
 * thumbnail covers the player until the video is ready; the progress dialog shown meanwhile can be
 * cancelled on this screen (see BaseActivity).
 */
public class AliVcMediaPlayerActivity extends BaseActivity {

    @ViewInject(R.id.vv_player)
    private VideoView mVideoView;
    @ViewInject(R.id.iv_cover)
    private ImageView mIvCover;

    /**
     * RGB_565 uses 2 bytes a pixel against ARGB_8888's 4, and drops alpha, for the cover picture.
     */
    private ImageOptions options = new ImageOptions.Builder().setConfig(Bitmap.Config.RGB_565)
            .setUseMemCache(true).setImageScaleType(ImageView.ScaleType.FIT_CENTER).build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alivc_media_player_layout);
        UovBaseUtils.inject(this);

        // checkUrl prefixes a server path with the API base and leaves an existing local file as
        // it is; the video path below is handled the same way.
        UovBaseUtils.loadImage(mIvCover, FormatUtils.checkUrl(getIntent().getStringExtra("thuml")), options);
        mVideoView.setMediaController(new MediaController(this));
        // The listeners are set before setVideoPath, so preparation or an early error cannot be
        // reported before they exist.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts on its own once prepared, and the cover is then hidden.
                dismissProgressDialog();
                mIvCover.setVisibility(View.GONE);
                mVideoView.start();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                dismissProgressDialog();
                // The cover is shown again so the failed player area is not left blank.
                mIvCover.setVisibility(View.VISIBLE);
                showToast(getString(R.string.pageLoadFail));
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own.
                return true;
            }
        });
        showProgressDialog();
        mVideoView.setVideoPath(FormatUtils.checkUrl(getIntent().getStringExtra("videoPath")));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses; returning to the screen does not resume by itself, and the media controller
        // can restart playback.
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity is torn down.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
