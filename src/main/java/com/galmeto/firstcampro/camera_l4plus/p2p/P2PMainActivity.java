/*
 * Shows a camera's live stream over a P2P session and lets the user capture stills and record mp4
 * files from it. onResume sends an open-P2P command to the server. When that succeeds, the view
 * model starts receiving with tutkp2PClientListener, and the command status is polled once a
 * second until it reports success. Listener callbacks drive the screen: onPrepared starts playback
 * on the surface, onGetVideoSize enables the controls, frames go to the view model unless playback
 * is paused, and onError resets to a refresh state. onStop ends any recording, stops receive and
 * play, and tells the server to quit streaming. Capture and recording first pass through the
 * storage-permission check in enableStorage.
 */
package com.galmeto.firstcampro.camera_l4plus.p2p;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;

import com.gyf.barlibrary.BarHide;
import org.xutils.common.util.DensityUtil;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.device_details.MyDeviceDetailsActivity;
import com.galmeto.firstcampro.api.FirstCamproConfig;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.application.Base2Activity;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.Device;
import com.galmeto.firstcampro.camera_l4plus.p2p.model.tutk.TUTKP2PClientListener;
import com.galmeto.firstcampro.camera_l4plus.p2p.model.tutk.TUTKP2PFrame;
import com.galmeto.firstcampro.camera_l4plus.p2p.viewmodel.P2PMainViewModel;
import com.galmeto.firstcampro.databinding.ActivityP2pMainBinding;
import com.galmeto.firstcampro.utils.PermissionUtils;
import com.galmeto.firstcampro.utils.ToastUtil;
import com.galmeto.firstcampro.utils.VideoUtils;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class P2PMainActivity extends Base2Activity<ActivityP2pMainBinding, P2PMainViewModel>{

    /**
     * Intent extra key for the Device, built from MyDeviceDetailsActivity's simple name rather
     * than this class's name. It is public, while the other three keys are private.
     */
    public static final String ARGS_KEY_DEVICE = MyDeviceDetailsActivity.class.getSimpleName() + "_args_key_device";
    /**
     * The extra keys are prefixed with the class's simple name. openActivity writes them and
     * initData reads them back.
     */
    private static final String ARGS_KEY_UID = P2PMainActivity.class.getSimpleName() + "_UID";
    private static final String ARGS_KEY_USERNAME = P2PMainActivity.class.getSimpleName() + "_USERNAME";
    private static final String ARGS_KEY_PASSWORD = P2PMainActivity.class.getSimpleName() + "_PASSWORD";

    /**
     * Subfolder under the public Movies directory, used by both saveVideo and getMediaStorageFile.
     */
    private static final String DIR_NAME = "Vistacam";

    private String uid;
    private Device device;
    private SurfaceHolder surfaceHolder;

    private String muserName;
    private String mpassword;

    /**
     * Filled by onGetVideoSize; used for the capture thumbnail's aspect ratio and passed to
     * viewModel.startRecording.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;

    /**
     * Built anew when each recording starts, so a second recording does not overwrite the first.
     * onStopRecording reads the path of the recording it ends.
     */
    private String outputpath = FirstCamproConfig.PHOTO_PATH + getCurrTime() + ".mp4";

    /**
     * True from startRecording until onStopRecording. onStopPlay, onStop, onError and the P2P
     * timeout check it to end a recording before tearing down, and onConfigurationChanged checks
     * it to restore the recording controls.
     */
    private boolean isRecording = false;
    private Handler mhander;
    /**
     * Makes sure the controls are enabled only on the first video-size report of a session;
     * onError and the P2P timeout reset it.
     */
    private boolean isvideoStart = false;
    /**
     * Set by onStopPlay: incoming frames are dropped instead of pushed to the view model, while
     * the P2P session stays open.
     */
    private boolean isStop = false;

    /**
     * Start of the two-minute retry window checked in getp2pStatusSuccessListener.
     */
    private long startgetP2PStatusTime;

    /**
     * Formats elapsed milliseconds as a clock. Because it is set to GMT in initData, an elapsed
     * time of 65000 ms prints as 00:01:05. Durations past 24 hours wrap back to 00.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    private Date mrecordStartTime;
    /**
     * Message code for the one-second recording-timer tick handled by mhander.
     */
    private final int RECORDEND = 1;
    /**
     * True while the layout is in its landscape form. It picks which set of recording controls
     * startRecording, onStopRecording and onConfigurationChanged show.
     */
    private boolean ishp = false;

    /**
     * Packs the credentials and device into the intent that initData unpacks. The Device must be
     * Serializable, because it is read back with getSerializableExtra.
     */
    public static void openActivity(Activity activity, String uid, String username, String password, Device device) {
        Intent intent = new Intent(activity, P2PMainActivity.class);
        intent.putExtra(ARGS_KEY_UID, uid);
        intent.putExtra(ARGS_KEY_DEVICE, device);
        intent.putExtra(ARGS_KEY_USERNAME, username);
        intent.putExtra(ARGS_KEY_PASSWORD, password);
        activity.startActivity(intent);
    }

    @Override
    protected P2PMainViewModel generateViewModel() {
        return ViewModelProviders.of(this).get(P2PMainViewModel.class);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_p2p_main;
    }

    @Override
    protected void initView() {
        // The bar settings are reset first so the portrait styling starts clean;
        // onConfigurationChanged later reapplies or hides the bars per orientation.
        immersionBar.reset();
        immersionBar.statusBarColor(R.color.p2p_status_bar_bg_color)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(false)
                .init();
        binding.setHandler(this);
        surfaceHolder = binding.surfaceView.getHolder();
        // Applies the current orientation's layout at startup, because the system calls
        // onConfigurationChanged only on later changes.
        onConfigurationChanged(getResources().getConfiguration());
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A device without a mobile radio has no mobile network info.
        if ((gprs == null || !gprs.isConnected()) && !wifi.isConnected()) {

        }
        // The controls stay disabled until onGetVideoSize reports the first frame size.
        setBtnStatus(false);
    }

    /**
     * Enables or disables the pause, capture and record buttons in both the portrait and landscape
     * control sets together, so the two sets never disagree.
     */
    public void setBtnStatus(boolean status) {
        binding.pausebtn.setEnabled(status);
        binding.capurebtn.setEnabled(status);
        binding.startRecord.setEnabled(status);

        binding.spausebtn.setEnabled(status);
        binding.scapturebtn.setEnabled(status);
        binding.srecordbtn.setEnabled(status);

    }

    public void onStartPlay() {
        // Clearing isStop lets the listener resume pushing frames to the view model.
        isStop = false;
        binding.pausebtn.setVisibility(View.VISIBLE);
        binding.playbtn.setVisibility(View.GONE);
        binding.spausebtn.setVisibility(View.VISIBLE);
        binding.splaybtn.setVisibility(View.GONE);
    }

    public void onStopPlay() {
        isStop = true;
        // A paused stream delivers no frames to the view model, so any running recording is ended
        // first.
        if (isRecording) {
            onStopRecording();
        }
        binding.pausebtn.setVisibility(View.GONE);
        binding.playbtn.setVisibility(View.VISIBLE);
        binding.spausebtn.setVisibility(View.GONE);
        binding.splaybtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        uid = getIntent().getStringExtra(ARGS_KEY_UID);
        muserName = getIntent().getStringExtra(ARGS_KEY_USERNAME);
        mpassword = getIntent().getStringExtra(ARGS_KEY_PASSWORD);
        device = (Device) getIntent().getSerializableExtra(ARGS_KEY_DEVICE);
        // The elapsed-time formatter needs GMT. In any other zone, formatting a duration as a Date
        // would add the zone offset to the hours.
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Created here on the thread that runs initData, so its messages and posted runnables run
        // on that thread's looper. The poll in sendGetCmdStatusDelay and the thumbnail timeout
        // also post through it.
        mhander = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each tick toggles videoPoint so it blinks once a second, shows the time since
                // mrecordStartTime, and schedules the next tick. The loop ends only when
                // onStopRecording removes the pending RECORDEND message.
                if (msg.what == RECORDEND) {
                    if (mrecordStartTime != null) {
                        Date currdate = new Date();
                        long delaytime = currdate.getTime() - mrecordStartTime.getTime();
                        if (binding.videoPoint.getVisibility() == View.VISIBLE)
                            binding.videoPoint.setVisibility(View.INVISIBLE);
                        else
                            binding.videoPoint.setVisibility(View.VISIBLE);
                        binding.videoTime.setText(timeFormat.format(delaytime));
                        sendEmptyMessageDelayed(RECORDEND, 1000);
                    }
                }
            }
        };
    }

    /**
     * Handles the reply to sendOpenP2PCommand. On success it starts receiving and begins polling
     * the command status. A failure that carries a message hides the waiting view, shows the
     * refresh button and toasts the message. A failure with no message only toasts, so the waiting
     * view stays up.
     */
    private FirstCamproCoreRequest.SuccessResponseListener sendCommandSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                BaseResponseBean baseResponseBean = JsonUtils.fromJson(response, BaseResponseBean.class);
                if (baseResponseBean.isSuccess()) {
                    viewModel.startReceive(device.getImei(), uid, muserName, mpassword, tutkp2PClientListener);
                    showP2PStatus();
                } else {
                    if (!TextUtils.isEmpty(baseResponseBean.getResultMsg())) {
                        binding.rlayoutWaitingWrapper.setVisibility(View.GONE);
                        binding.refreshbtn.setVisibility(View.VISIBLE);
                        showToast(baseResponseBean.getResultMsg());
                    } else {
                        showToast(getString(R.string.pageLoadFail));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil toastshow = new ToastUtil(P2PMainActivity.this, getString(R.string.pageLoadFail));
                toastshow.show();
            }
        }
    };

    /**
     * Sets the status text and makes the first command-status request. Later requests come from
     * sendGetCmdStatusDelay.
     */
    public void showP2PStatus() {
        binding.fourts.setText(getString(R.string.p2psending));
        FirstCamproRequest.getCmdStatus(this, device.getId(), getcmdStatusSuccessListener, getcmdStatusErrorResponseListener);
    }

    /**
     * Each failure or non-success reply schedules another poll one second later. Polling continues
     * until a success reply arrives or the screen is finishing.
     */
    public void sendGetCmdStatusDelay() {
        mhander.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                FirstCamproRequest.getCmdStatus(P2PMainActivity.this, device.getId(), getcmdStatusSuccessListener, getcmdStatusErrorResponseListener);

            }
        }, 1000);
    }

    /**
     * On a success reply it only updates the status text: first the camera-init message, then the
     * connecting message five seconds later. The sleep runs on a separate thread, and the text
     * changes are posted back with runOnUiThread. Any other reply schedules another poll.
     */
    private FirstCamproCoreRequest.SuccessResponseListener getcmdStatusSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                BaseResponseBean baseResponseBean = JsonUtils.fromJson(response, BaseResponseBean.class);
                if (baseResponseBean.isSuccess()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.fourts.setText(getString(R.string.camerainit));
                                    }
                                });
                                Thread.sleep(5000);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.fourts.setText(getString(R.string.p2pconnecting));
                                    }
                                });

                            } catch (Exception e) {
                            }
                        }
                    }).start();

                } else {
                    sendGetCmdStatusDelay();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil toastshow = new ToastUtil(P2PMainActivity.this, getString(R.string.pageLoadFail));
                toastshow.show();
            }
        }
    };


    /**
     * Polls the P2P status by IMEI. A reply of exactly "0" starts receiving. Any other reply
     * retries after one second while fewer than 2 * 60 * 1000 = 120000 ms have passed since
     * startgetP2PStatusTime. After that, it ends any recording, resets the screen to the refresh
     * state and toasts a network failure.
     */
    private FirstCamproCoreRequest.SuccessResponseListener getp2pStatusSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.equals("0")) {
                    viewModel.startReceive(device.getImei(), uid, muserName, mpassword, tutkp2PClientListener);
                } else {
                    if (new Date().getTime() - startgetP2PStatusTime <= 2 * 60 * 1000) {
                        Thread.sleep(1000);
                        FirstCamproRequest.getP2PStatus(P2PMainActivity.this, device.getImei(), getp2pStatusSuccessListener, getp2pStatusErrorResponseListener);
                    } else {
                        if (isRecording) {
                            onStopRecording();
                        }
                        binding.rlayoutWaitingWrapper.setVisibility(View.GONE);
                        binding.refreshbtn.setVisibility(View.VISIBLE);
                        isvideoStart = false;
                        setBtnStatus(false);
                        binding.fblayout.setVisibility(View.GONE);
                        binding.videosize.setVisibility(View.GONE);
                        showToast(getString(R.string.l4plus_p2p_network_request_failed));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil toastshow = new ToastUtil(P2PMainActivity.this, getString(R.string.pageLoadFail));
                toastshow.show();
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener getp2pStatusErrorResponseListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String resultMsg) {
            if (!TextUtils.isEmpty(resultMsg)) {
                showToast(resultMsg);
            } else {
                showToast(getString(R.string.pageLoadFail));
            }

        }
    };

    /**
     * Network errors on the command-status poll are not shown; they just schedule the next poll,
     * the same as a non-success reply.
     */
    private FirstCamproCoreRequest.ErrorResponseListener getcmdStatusErrorResponseListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String resultMsg) {
            sendGetCmdStatusDelay();
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener commonErrorResponseListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String resultMsg) {
            if (!TextUtils.isEmpty(resultMsg)) {
                showToast(resultMsg);
            } else {
                showToast(getString(R.string.pageLoadFail));
            }

        }
    };

    /**
     * Uses both the IMEI and the device id. Success and failure go to sendCommandSuccessListener
     * and commonErrorResponseListener.
     */
    public void sendOpenP2PCommand() {
        FirstCamproRequest.sendOpenP2PCommand(this, device.getImei(), device.getId(), sendCommandSuccessListener, commonErrorResponseListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so coming back to the screen after onStop tore the session down
        // opens it again.
        sendOpenP2PCommand();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The recording is ended before the view model stops receiving and playing, so it is
        // closed while the player still exists.
        if (isRecording) {
            onStopRecording();
        }
        viewModel.stopReceive();
        viewModel.stopPlay();
        // Tells the server to quit streaming for this device. Null listeners mean the result is
        // ignored.
        FirstCamproRequest.equitStreaming(this, device.getId(), null, null);
    }

    /**
     * Its callbacks may arrive off the main thread, so every view change inside them goes through
     * runOnUiThread. Field assignments such as videoWidth happen on the calling thread.
     */
    private TUTKP2PClientListener tutkp2PClientListener = new TUTKP2PClientListener() {

        @Override
        public void onError(final int errorCode) {
            Log.d("TUTK", "TUTKP2PClientListener->onError = " + errorCode);
            // The view model is stopped before the UI reset is posted. Only error code 1 shows a
            // network toast; other codes reset the screen without a message.
            viewModel.stopReceive();
            viewModel.stopPlay();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isRecording) {
                        onStopRecording();
                    }
                    binding.rlayoutWaitingWrapper.setVisibility(View.GONE);
                    binding.refreshbtn.setVisibility(View.VISIBLE);
                    isvideoStart = false;
                    setBtnStatus(false);
                    binding.fblayout.setVisibility(View.GONE);
                    binding.videosize.setVisibility(View.GONE);
                    if (errorCode == 1) {
                        showToast(getString(R.string.l4plus_p2p_network_request_failed));
                    }
                }
            });
        }

        @Override
        public void onPrepared() {
            Log.d("TUTK", "TUTKP2PClientListener->onPrepared");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.rlayoutWaitingWrapper.setVisibility(View.GONE);
                    // Playback needs the surface from the holder taken in initView; this runs once
                    // the session reports it is prepared.
                    viewModel.startPlay(surfaceHolder.getSurface());
                }
            });
        }

        @Override
        public void onGetVideoSize(int width, int height) {
            videoWidth = width;
            videoHeight = height;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the first size report of a session enables the controls. Later reports
                    // just refresh the frame overlay and the live label.
                    if (!isvideoStart) {
                        isvideoStart = true;
                        setBtnStatus(true);
                    }
                    binding.fblayout.setVisibility(View.VISIBLE);
                    binding.videosize.setVisibility(View.VISIBLE);
                    binding.videosize.setText(getString(R.string.living));
                }
            });

        }

        @Override
        public void onReceiveVideoData(TUTKP2PFrame frame) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any incoming frame means the stream is alive, so the refresh button is
                    // hidden.
                    binding.refreshbtn.setVisibility(View.GONE);
                }
            });
            // While paused, the frame is dropped here rather than buffered.
            if (!isStop) {
                viewModel.pushVideoData(frame);
            }
        }

        @Override
        public void onReceiveAudioData(TUTKP2PFrame frame) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.refreshbtn.setVisibility(View.GONE);
                }
            });
            if (!isStop) {
                viewModel.pushAudioData(frame);
            }
        }

        @Override
        public void onCapture(Bitmap bitmap) {
            Log.d("Mira", "onCapture");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.ivCaptureThumbnail.getLayoutParams();
                    layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_120);
                    // Keeps the video's aspect ratio using integer math. With a 360 px thumbnail
                    // width and a 1280x720 stream, the height is 360 * 720 / 1280 = 202 px.
                    layoutParams.height = layoutParams.width * videoHeight / videoWidth;
                    binding.ivCaptureThumbnail.setLayoutParams(layoutParams);
                    binding.ivCaptureThumbnail.setImageBitmap(bitmap);
                    binding.ivCaptureThumbnail.setVisibility(View.VISIBLE);
                    // The bitmap is saved under a name from getCurrTime. Two captures within the
                    // same second therefore get the same name.
                    VideoUtils.saveImage(P2PMainActivity.this, getCurrTime(), bitmap);
                    // The thumbnail stays on screen for two seconds, then hides, and the saved
                    // toast appears.
                    mhander.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.ivCaptureThumbnail.setVisibility(View.GONE);
                            showToast(getString(R.string.successfullySave));
                        }
                    }, 2000);
                }
            });
        }
    };


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape lets the surface fill the screen, hides the status bar and marks ishp. Any
        // other orientation, including a null config, takes the portrait branch.
        if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.llayoutHorizontalControlWrapper.setVisibility(View.VISIBLE);
            binding.llayoutVerticalControlWrapper.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.surfaceView.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            binding.surfaceView.setLayoutParams(layoutParams);
            binding.fblayout.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.videoShowvideo.getLayoutParams();
            // Fresh layout params are built so that rules from the other orientation do not carry
            // over; only the width and height are kept.
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(layoutParams1.width, layoutParams1.height);
            layoutParams2.topMargin = DensityUtil.dip2px(10.0f);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            binding.videoShowvideo.setLayoutParams(layoutParams2);
            immersionBar.reset().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
            ishp = true;
        } else {

            binding.llayoutHorizontalControlWrapper.setVisibility(View.GONE);
            binding.llayoutVerticalControlWrapper.setVisibility(View.VISIBLE);
            int screenwidth = DensityUtil.getScreenWidth();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.surfaceView.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // Gives the surface a 16:9 box under the full screen width. A 1080 px wide screen gets
            // 9 * 1080 / 16 = 607 px of height.
            layoutParams.height = 9 * screenwidth / 16;
            binding.surfaceView.setLayoutParams(layoutParams);
            binding.fblayout.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.videoShowvideo.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(layoutParams1.width, layoutParams1.height);
            layoutParams2.bottomMargin = DensityUtil.dip2px(170.0f);
            layoutParams2.alignWithParent = true;

            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            binding.videoShowvideo.setLayoutParams(layoutParams2);
            immersionBar.statusBarColor(R.color.p2p_status_bar_bg_color)
                    .statusBarDarkFont(false)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .navigationBarColor(R.color.black)
                    .fitsSystemWindows(false)
                    .init();
            ishp = false;
        }

        // Both orientation branches above show the normal control wrapper. While recording, this
        // block swaps in the recording controls that match the new orientation.
        if (isRecording) {
            binding.stopRecord.setVisibility(View.VISIBLE);
            binding.startRecord.setVisibility(View.GONE);
            binding.sstoprecordbtn.setVisibility(View.VISIBLE);
            binding.srecordbtn.setVisibility(View.GONE);
            if (!ishp) {
                binding.llayoutVerticalControlWrapper.setVisibility(View.GONE);
                binding.llayoutVerticalControlWrapperRecord.setVisibility(View.VISIBLE);
                binding.screenbtnRecord.setVisibility(View.VISIBLE);
                binding.llayoutHorizontalControlWrapper.setVisibility(View.GONE);
                binding.llayoutHorizontalControlWrapperRecord.setVisibility(View.GONE);
                binding.sexitbtnRecord.setVisibility(View.GONE);
                binding.sstoprecordbtnRecord.setVisibility(View.GONE);
            } else {
                binding.llayoutVerticalControlWrapper.setVisibility(View.GONE);
                binding.llayoutVerticalControlWrapperRecord.setVisibility(View.GONE);
                binding.screenbtnRecord.setVisibility(View.GONE);
                binding.llayoutHorizontalControlWrapper.setVisibility(View.GONE);
                binding.llayoutHorizontalControlWrapperRecord.setVisibility(View.VISIBLE);
                binding.sexitbtnRecord.setVisibility(View.VISIBLE);
                binding.sstoprecordbtnRecord.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onCloseClicked() {
        clickLeft();
    }

    public void onFullScreenClicked() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏
        // The second request keeps the screen fixed in its current orientation instead of
        // following the sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    public void onExitFullScreenClicked() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
        // Releases the portrait request so the system chooses the orientation again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The request code is the type given to enableStorage: 0 captures a picture, and any other
        // value starts recording. If permission is still not granted, nothing happens.
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (requestCode == 0) {
                viewModel.capturePicture();
            } else {
                startRecording();
            }
        }
    }

    public void onCapturePicture() {
        Log.d("Mira", "onCapturePicture");
        enableStorage(0);
    }

    /**
     * Runs the action at once when storage write permission is held. Otherwise, if the platform
     * says a rationale should be shown, it requests the permission and passes the type along. In
     * all other cases it shows a dialog that opens the system settings when dismissed.
     */
    private void enableStorage(int type) {
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (type == 0) {
                viewModel.capturePicture();
            } else {
                startRecording();
            }
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionUtils.requestPermission(this, type, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                showTwoButtonDialog(getResources().getString(R.string.l4plus_p2p_permission_forbidden),
                        new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                            @Override
                            public void onDismiss() {
                                openSystemSettings();
                            }
                        }, null);
            }
        }
    }

    /**
     * Shows the waiting view again and restarts from the open-P2P command.
     */
    public void onRestartP2P() {
        binding.rlayoutWaitingWrapper.setVisibility(View.VISIBLE);
        binding.refreshbtn.setVisibility(View.GONE);
        sendOpenP2PCommand();
    }

    /**
     * Shows the recording controls for the current orientation. It sets a new output path before
     * handing it to the view model, so onStopRecording scans and copies this recording's file. The
     * first RECORDEND tick is sent at once to start the timer. The video size comes from the last
     * onGetVideoSize call.
     */
    public void startRecording() {
        isRecording = true;
        binding.stopRecord.setVisibility(View.VISIBLE);
        binding.startRecord.setVisibility(View.GONE);
        binding.sstoprecordbtn.setVisibility(View.VISIBLE);
        binding.srecordbtn.setVisibility(View.GONE);
        binding.videoShowvideo.setVisibility(View.VISIBLE);
        if (!ishp) {
            binding.llayoutVerticalControlWrapper.setVisibility(View.GONE);
            binding.llayoutVerticalControlWrapperRecord.setVisibility(View.VISIBLE);
            binding.screenbtnRecord.setVisibility(View.VISIBLE);
        } else {
            binding.llayoutHorizontalControlWrapper.setVisibility(View.GONE);
            binding.llayoutHorizontalControlWrapperRecord.setVisibility(View.VISIBLE);
            binding.sexitbtnRecord.setVisibility(View.VISIBLE);
            binding.sstoprecordbtnRecord.setVisibility(View.VISIBLE);
        }
        mrecordStartTime = new Date();
        outputpath = FirstCamproConfig.PHOTO_PATH + getCurrTime() + ".mp4";
        mhander.sendEmptyMessage(RECORDEND);
        viewModel.startRecording(videoWidth, videoHeight, outputpath);
    }

    public void onStartRecoding() {
        enableStorage(1);
    }

    /**
     * Restores the normal controls, stops the view model's recording and the timer loop, and
     * resets the timer text. It then asks the media scanner to index outputpath. The saved toast
     * is shown even when the copy fails.
     */
    public void onStopRecording() {
        binding.stopRecord.setVisibility(View.GONE);
        binding.startRecord.setVisibility(View.VISIBLE);
        binding.sstoprecordbtn.setVisibility(View.GONE);
        binding.srecordbtn.setVisibility(View.VISIBLE);
        binding.videoShowvideo.setVisibility(View.GONE);
        if (!ishp) {
            binding.llayoutVerticalControlWrapper.setVisibility(View.VISIBLE);
            binding.llayoutVerticalControlWrapperRecord.setVisibility(View.GONE);
            binding.screenbtnRecord.setVisibility(View.GONE);
        } else {
            binding.llayoutHorizontalControlWrapper.setVisibility(View.VISIBLE);
            binding.llayoutHorizontalControlWrapperRecord.setVisibility(View.GONE);
            binding.sexitbtnRecord.setVisibility(View.GONE);
        }
        viewModel.stopRecording();
        mhander.removeMessages(RECORDEND);
        binding.videoTime.setText(getString(R.string.zerotime));
        isRecording = false;
        MediaScannerConnection.scanFile(this, new String[]{outputpath}, null, null);
        // saveVideo uses MediaStore's RELATIVE_PATH and IS_PENDING columns, which need API 29.
        // There it copies the file into the shared Movies folder and deletes the original.
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                saveVideo(this, new File(outputpath));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        showToast(getString(R.string.successfullySave));
    }

    /**
     * Builds a Movies/Vistacam/MOV_<time>.mp4 path and creates the folder first if it is missing.
     */
    private File getMediaStorageFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES), DIR_NAME);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        return new File(mediaStorageDir.getPath() + File.separator +
                "MOV_" + getCurrTime() + ".mp4");
    }

    private String getCurrTime() {
        // Local time to the second. A call at 09:05:03 yields a string ending in _090503, so the
        // names sort in time order.
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return timeFormat.format(new Date());
    }

    /**
     * Inserts a pending video entry, copies the file into it in 1 KB chunks, then publishes the
     * entry and deletes the source file. The caller must be on API 29 or higher.
     */
    public static void saveVideo(Context context, File videoFile) throws IOException {

        Long current = System.currentTimeMillis();

        String DATE_FORMAT = "yyyyMMdd-HHmmss";
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT);
        String curTime = df.format(new Date(current));

        String title = String.format("vistacam_%s.mp4", curTime);
        ContentResolver resolver = context.getContentResolver();

        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + DIR_NAME);
        values.put(MediaStore.Video.Media.DISPLAY_NAME, title);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");

        values.put(MediaStore.Video.Media.DATE_ADDED, current / 1000);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, current / 1000);
        // A pending entry gets an expiry one day out, so the platform can clean it up if the copy
        // never completes. The expiry is cleared once publishing succeeds.
        values.put(MediaStore.Video.Media.DATE_EXPIRES, (current + DateUtils.DAY_IN_MILLIS) / 1000);
        // While IS_PENDING is 1, other apps do not see the half-written file.
        values.put(MediaStore.Video.Media.IS_PENDING, 1);

        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        try {
            try (FileInputStream fis = new FileInputStream(videoFile);
                 OutputStream os = resolver.openOutputStream(uri)) {
                byte[] buffer = new byte[1024];
                int count;
                while ((count = fis.read(buffer)) != -1) {
                    os.write(buffer, 0, count);
                }
            }
            // The same ContentValues object is reused. Clearing it makes the update change only
            // the pending flag and the expiry.
            values.clear();
            values.put(MediaStore.Video.Media.IS_PENDING, 0);
            values.putNull(MediaStore.Audio.Media.DATE_EXPIRES);
            resolver.update(uri, values, null, null);

            // Reached only after a successful copy and update; if an IOException is thrown, the
            // source file is kept.
            videoFile.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Asks for the new content URI to be scanned. This runs even when the copy failed.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

}
