/*
 * Settings screen for camera mode and its photo and video options. It reads the current values
 * from the launching Intent, shows them as labels, and lets the user change each one through a
 * MultiSelectActivity or SingleSelectActivity picker. onCreate injects the views, builds the power
 * reminder text and calls getIntentValue, which stores the extras and then calls setValue to pick
 * which rows show and what they read. Each row click starts a picker under its own request code,
 * and onActivityResult writes the chosen index back into the matching field and refreshes that
 * label and its warning icons. clickLeft returns every value to the caller under the same keys it
 * was read from.
 */
package com.galmeto.firstcampro.setting.um785;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.setting.MultiSelectActivity;
import com.galmeto.firstcampro.setting.SingleSelectActivity;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.util.ArrayList;

/**
 * Most selection state is kept as strings of digits and parsed again with Integer.valueOf or
 * Integer.parseInt each time it is used, so every numeric extra must hold a plain integer string.
 */
public class CameraModeActivity_L3 extends BaseActivity {

    /**
     * Set to this in onCreate and used when loading the string arrays shown in the pickers.
     */
    private Context mContext;

    @ViewInject(R.id.rl_camera_mode)
    private RelativeLayout mRlCameraMode;

    @ViewInject(R.id.rl_photo_size)
    private RelativeLayout mRlPhotoSize;

    @ViewInject(R.id.rl_photo_length)
    private RelativeLayout mRlPhotoLength;

    @ViewInject(R.id.rl_flash_power)
    private RelativeLayout mRlFlashPower;

    @ViewInject(R.id.rl_photo_burst_speed)
    private RelativeLayout mRlBurstSpeed;

    @ViewInject(R.id.rl_photo_shutter)
    private RelativeLayout mRlShutter;

    @ViewInject(R.id.rl_video_length)
    private RelativeLayout mRlVideoLength;

    @ViewInject(R.id.rl_video_size)
    private RelativeLayout mRlVideoSize;


    @ViewInject(R.id.tv_camera_mode_explain)
    private TextView mTvCameraMode;

    @ViewInject(R.id.tv_photo_size_text)
    private TextView mTvPhotoSize;

    @ViewInject(R.id.tv_photo_length_text)
    private TextView mTvPhotoBurst;

    @ViewInject(R.id.tv_flash_power_explain)
    private TextView mTvFlashPower;

    @ViewInject(R.id.tv_photo_burst_speed)
    private TextView mTvBurst;

    @ViewInject(R.id.tv_photo_burst_speed_text)
    private TextView mTvBurstSpeed;

    @ViewInject(R.id.tv_photo_shutter_text)
    private TextView mTvShutter;

    @ViewInject(R.id.tv_video_length_explain)
    private TextView mTvVieoLength;

    @ViewInject(R.id.tv_video_size_explain)
    private TextView mTvVideoSize;

    @ViewInject(R.id.ll_photo)
    private LinearLayout mLlPhoto;

    @ViewInject(R.id.ll_video)
    private LinearLayout mLlVideo;

    @ViewInject(R.id.v_photo_power_reminder)
    private View mVPhotoPowerReminder;

    @ViewInject(R.id.v_video_power_reminder)
    private View mVVedioPowerReminder;

    @ViewInject(R.id.v_flash_power_reminder)
    private View mVFlashPowerReminder;

    @ViewInject(R.id.v_flash_power_line_top)
    private View mVFlashTop;

    @ViewInject(R.id.v_flash_power_line_bottom)
    private View mVFlashBottom;

    @ViewInject(R.id.v_flash_power_line_bottom1)
    private View mVFlashBottom1;

    @ViewInject(R.id.tv_camera_mode_power_reminder)
    private TextView mTvPowerReminder;


    @ViewInject(R.id.photoflashlayout)
    private LinearLayout mphotoflashLayout;

    @ViewInject(R.id.rl_video_flash_power)
    private RelativeLayout mRlVideoFlashPower;


    @ViewInject(R.id.v_video_flash_power_line_top)
    private View mVideoFlashTop;

    @ViewInject(R.id.v_video_flash_power_line_bottom)
    private View mVideoFlashBottom;

    @ViewInject(R.id.videoflashlayout)
    private LinearLayout mvideoflashLayout;

    @ViewInject(R.id.tv_video_flash_power_explain)
    private TextView mTvVideoFlashPower;

    @ViewInject(R.id.v_video_flash_power_reminder)
    private View mVideoFlashPowerReminder;

    @ViewInject(R.id.rl_photo_sending_options)
    private RelativeLayout mRlSendingOptions;


    @ViewInject(R.id.tv_photo_sending_options)
    private TextView mTvSendingOptions;

    @ViewInject(R.id.tv_photo_sending_options_text)
    private TextView mTvSendingOptionsValue;

    /**
     * Request codes for startActivityForResult; the switch in onActivityResult routes each picker
     * result by them, so no two may share a value.
     */
    private static final int CAMERA_MODE = 1;

    private static final int PHOTO_SIZE = 2;

    private static final int PHOTO_LENGTH = 3;

    private static final int VIDEO_SIZE = 4;
    private static final int VIDEO_LENGTH = 5;
    private static final int FLASH_POWER = 6;

    private static final int Video_FLASH_POWER = 7;

    private static final int SENDINGOPTIONS = 9;

    /**
     * Holds "0", "1" or "2": setValue hides the video section for "0", hides the photo section for
     * "1" and shows both for "2".
     */
    private String cameraMode;
    /**
     * Index into the PhotoSize_l3 array.
     */
    private String size;
    /**
     * Picker position for video length, set from the extras or from the VIDEO_LENGTH result and
     * passed back in clickLeft.
     */
    private int videoLengthIndex;
    /**
     * Holds a value taken from CameraSettingFragment_L3.videoArray, not an index; its position is
     * found by searching that array.
     */
    private String videosize;
    /**
     * A multiple of 5 once the picker has set it, computed as (position + 1) * 5.
     */
    private String videorange;
    /**
     * One-based photo count; pickers and label arrays use range - 1 as their index.
     */
    private String range;
    /**
     * Index into L3FlashPower; the video flash value below indexes the separate FlashPower array.
     */
    private String flashPower;
    private String videoflashpower;

    private boolean cameraL4;

    /**
     * Chooses the video length list in selectVideoLength and may hide the sending options row.
     */
    private String productid;

    private String FWVersion;
    private int burstSpeedPosition;

    private int shutterPosition;

    /**
     * Index into sendOptionsValues; initSendingOptionsValue resets it to 0 when it falls outside
     * the list.
     */
    private int sendingOptionsPosition;

    /**
     * Rebuilt by initSendingOptionsValue from the photo count and shared by selectSendingOptions
     * and the SENDINGOPTIONS result.
     */
    private ArrayList<String> sendOptionsValues = new ArrayList<>();

    @Event(R.id.rl_camera_mode)
    private void selectCameraMode(View view) {
        Intent intent = new Intent(this, MultiSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.cameraMode));
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.CameraMode));

        ArrayList<Integer> indexList = new ArrayList<>();
        // Mode "2" pre-checks indexes 0 and 1; modes "0" and "1" pre-check only their own index,
        // so "1" checks entry 1.
        if (cameraMode.equals("2")) {
            indexList.add(0);
            indexList.add(1);

        } else {

            indexList.add(Integer.parseInt(cameraMode));
        }
        intent.putExtra("Positions", indexList);
        intent.putExtra("Fix", false);
        startActivityForResult(intent, CAMERA_MODE);
    }

    @Event(R.id.rl_photo_size)
    private void selectPhotoSize(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.photoSize));
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PhotoSize_l3));
        intent.putExtra("Position", Integer.valueOf(size));
        startActivityForResult(intent, PHOTO_SIZE);
    }


    @Event(R.id.rl_photo_length)
    private void selectPhotoLength(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.photoBurst));
        if (cameraMode.equals("2")) {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PhotBurst_l3_pv));
        } else {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PhotBurst_785));
        }
        // Converts the one-based count to a picker index, e.g. range "4" selects position 3, while
        // "1" or "0" both select position 0.
        if (Integer.parseInt(range) > 1) {
            intent.putExtra("Position", Integer.parseInt(range) - 1);
        } else {
            intent.putExtra("Position", 0);
        }
        startActivityForResult(intent, PHOTO_LENGTH);
    }

    @Event(R.id.rl_flash_power)
    private void selectFlashPower(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.flashPower));
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.L3FlashPower));
        intent.putExtra("Position", Integer.valueOf(flashPower));
        startActivityForResult(intent, FLASH_POWER);
    }


    @Event(R.id.rl_video_flash_power)
    private void selectVideoFlashPower(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.flashPower));
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.FlashPower));
        intent.putExtra("Position", Integer.valueOf(videoflashpower));
        startActivityForResult(intent, Video_FLASH_POWER);
    }

    @Event(R.id.rl_video_size)
    private void selectVideoSize(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.videoSize));

        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.VideoSize_l3));
        int idx = -1;
        // Linear search of videoArray for the stored value; idx stays -1 when nothing matches, and
        // the last match wins if a value repeats.
        for (int i = 0; i < CameraSettingFragment_L3.videoArray.length; i++) {
            if (CameraSettingFragment_L3.videoArray[i] == Integer.valueOf(videosize))
                idx = i;
        }
        intent.putExtra("Position", idx);

        // Tells the picker it serves this screen's video size list.
        intent.putExtra("IsUML3", true);
        startActivityForResult(intent, VIDEO_SIZE);
    }

    @Event(R.id.rl_video_length)
    private void selectVideoLength(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.videoLenth));
        if (productid.equalsIgnoreCase("106")) {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.VideoLength_785_L4Plus));
        } else {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.VideoLength_785));
        }
        // Maps videorange back to a position, e.g. "15" gives 15 / 5 - 1 = 2, and any value of 5
        // or less gives 0.
        int selectedIndex = 0;
        if (Integer.valueOf(videorange) > 5) {
            selectedIndex = Integer.valueOf(videorange) / 5;
            selectedIndex--;
        }
        intent.putExtra("Position", selectedIndex);
        startActivityForResult(intent, VIDEO_LENGTH);
    }

    @Event(R.id.rl_photo_sending_options)
    private void selectSendingOptions(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.sendingOptions));
        intent.putStringArrayListExtra("StringArrayList", sendOptionsValues);
        // A negative stored position is clamped to 0 so the picker always gets a valid start.
        int seletedIndex = sendingOptionsPosition < 0 ? 0 : sendingOptionsPosition;
        intent.putExtra("Position", seletedIndex);
        startActivityForResult(intent, SENDINGOPTIONS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_mode_layout_l3);
        UovBaseUtils.inject(this);
        mContext = this;
        init(getResources().getString(R.string.cameraMode), R.layout.layout_back_with_icon, 0);

        // The burst speed and shutter rows start hidden, and nothing in this class makes them
        // visible again.
        mRlBurstSpeed.setVisibility(View.GONE);
        mRlShutter.setVisibility(View.GONE);
        initExplainText();

        getIntentValue();
    }

    /**
     * Copies the caller's extras into fields, then renders them; the string extras are later
     * parsed as integers, and Integer.valueOf throws NumberFormatException on null or non-numeric
     * text.
     */
    private void getIntentValue() {
        cameraMode = getIntent().getStringExtra("CameraMode");
        size = getIntent().getStringExtra("Size");
        videosize = getIntent().getStringExtra("videosize");
        LogUtil.i("videosize:" + videosize);
        videorange = getIntent().getStringExtra("videorange");
        range = getIntent().getStringExtra("Range");
        videoLengthIndex = getIntent().getIntExtra("videoLengthIndex", 0);

        flashPower = getIntent().getStringExtra("FlashPower");
        videoflashpower = getIntent().getStringExtra("VideoFlashPower");
        // Defaults to the first sending option when the caller omits it.
        sendingOptionsPosition = getIntent().getIntExtra("SendingOptions", 0);

        cameraL4 = getIntent().getBooleanExtra("CameraL4", false);

        productid = getIntent().getStringExtra("ProductID");
        FWVersion = getIntent().getStringExtra("FWVersion");


        // Runs last because setValue reads every field assigned above.
        setValue();
    }

    /**
     * Sets section visibility from cameraMode, fills every label from the current indexes, then
     * sets the warning icons and the reminder text; onActivityResult calls it again after a mode
     * change.
     */
    private void setValue() {
        // Photo flash rows hide for mode "1" and video flash rows hide for mode "0", so mode "2"
        // shows both.
        mphotoflashLayout.setVisibility(cameraMode.equals("1") ? View.GONE : View.VISIBLE);
        mvideoflashLayout.setVisibility(cameraMode.equals("0") ? View.GONE : View.VISIBLE);
        mRlFlashPower.setVisibility( cameraMode.equals("1") ? View.GONE : View.VISIBLE);
        mVFlashBottom.setVisibility(cameraMode.equals("1") ? View.GONE : View.VISIBLE);
        // This divider shows only when both sections are on.
        mVFlashBottom1.setVisibility(cameraMode.equals("2") ? View.VISIBLE : View.GONE);
        mVFlashTop.setVisibility(cameraMode.equals("1") ? View.GONE : View.VISIBLE);

        mRlVideoFlashPower.setVisibility(cameraMode.equals("0") ? View.GONE : View.VISIBLE);
        mVideoFlashBottom.setVisibility(cameraMode.equals("0") ? View.GONE : View.VISIBLE);
        mVideoFlashTop.setVisibility(cameraMode.equals("0") ? View.GONE : View.VISIBLE);

        mLlPhoto.setVisibility((cameraMode.equals("1")) ? View.GONE : View.VISIBLE);
        mLlVideo.setVisibility((cameraMode.equals("0")) ? View.GONE : View.VISIBLE);


        // CameraModePlus is indexed directly by the mode number.
        mTvCameraMode.setText(getResources().getStringArray(R.array.CameraModePlus)[Integer.valueOf(cameraMode)]);
        // The photo section is visible only in modes "0" and "2".
        if (mLlPhoto.getVisibility() == View.VISIBLE) {
            mTvPhotoSize.setText(getResources().getStringArray(R.array.PhotoSize_l3)[Integer.valueOf(size)]);

            // Converts the one-based count to an array index, e.g. range "3" gives 2, and "0"
            // stays 0.
            int rangeIndex = Integer.valueOf(range) >= 1 ? Integer.valueOf(range) - 1 : (Integer.valueOf(range));
            mTvPhotoBurst.setText(getResources().getStringArray(R.array.PhotBurst_785)[rangeIndex]);
            // Shows the photo warning only for counts above 3, e.g. range "4".
            mVPhotoPowerReminder.setVisibility(Integer.parseInt(range) > 3 ? View.VISIBLE : View.GONE);
            // Cleared here and set again only in the mode "2" branch below.
            mVVedioPowerReminder.setVisibility(View.GONE);
            if (cameraMode.equals("2")) {
                LogUtil.i("videosize:" + videosize);
                int idx = 0;
                for (int i = 0; i < CameraSettingFragment_L3.videoArray.length; i++) {
                    if (Integer.valueOf(videosize) == CameraSettingFragment_L3.videoArray[i])
                        idx = i;
                }

                mTvVideoSize.setText(getResources().getStringArray(R.array.VideoSize_l3)[idx]);

                // Values of 5 or more map to videorange / 5 - 1, e.g. "10" gives 1; smaller values
                // are used as the index directly.
                int indexVedio = Integer.valueOf(videorange) >= 5 ? (Integer.valueOf(videorange) / 5 - 1) : (Integer.valueOf(videorange));
                mTvVieoLength.setText(getResources().getStringArray(R.array.VideoLength_785)[indexVedio]);
                // Shows the video warning from index 2 upward, i.e. videorange of 15 or more.
                mVVedioPowerReminder.setVisibility(indexVedio > 1 ? View.VISIBLE : View.GONE);
            }


        } else {
            mVPhotoPowerReminder.setVisibility(View.GONE);
            LogUtil.i("videosize:" + videosize);
            int idx = 0;
            for (int i = 0; i < CameraSettingFragment_L3.videoArray.length; i++) {
                if (Integer.valueOf(videosize) == CameraSettingFragment_L3.videoArray[i])
                    idx = i;
            }
            mTvVideoSize.setText(getResources().getStringArray(R.array.VideoSize_l3)[idx]);

            int indexVedio = Integer.valueOf(videorange) >= 5 ? (Integer.valueOf(videorange) / 5 - 1) : (Integer.valueOf(videorange));
            mTvVieoLength.setText(getResources().getStringArray(R.array.VideoLength_785)[indexVedio]);
            mVVedioPowerReminder.setVisibility(indexVedio > 1 ? View.VISIBLE : View.GONE);
        }

        // The flash row is visible in modes "0" and "2"; a hidden row also hides its warning icon.
        if (mRlFlashPower.getVisibility() == View.VISIBLE) {
            mTvFlashPower.setText(getResources().getStringArray(R.array.L3FlashPower)[Integer.valueOf(flashPower)]);
            // Value 2 is the only photo flash setting that raises a warning, and it then gets the
            // icon_power_warn2 background.
            mVFlashPowerReminder.setVisibility(Integer.parseInt(flashPower) == 2 ? View.VISIBLE : View.GONE);
            if(flashPower.equals("2")){
                mVFlashPowerReminder.setBackground(getResources().getDrawable(R.mipmap.icon_power_warn2));
            }
        } else {
            mVFlashPowerReminder.setVisibility(View.GONE);
        }

        if(mRlVideoFlashPower.getVisibility() == View.VISIBLE){
            mTvVideoFlashPower.setText(getResources().getStringArray(R.array.FlashPower)[Integer.valueOf(videoflashpower)]);
            // For video flash the warning is raised by value 1 instead.
            mVideoFlashPowerReminder.setVisibility(Integer.parseInt(videoflashpower) == 1 ? View.VISIBLE : View.GONE);
        }else{
            mVideoFlashPowerReminder.setVisibility(View.GONE);
        }

        // Together with the next check, the reminder text ends up visible exactly when at least
        // one of the four warning icons is visible; this test covers three, and the second adds
        // the video flash icon.
        if (mVFlashPowerReminder.getVisibility() != View.VISIBLE &&
                mVPhotoPowerReminder.getVisibility() != View.VISIBLE &&
                mVVedioPowerReminder.getVisibility() != View.VISIBLE) {
            mTvPowerReminder.setVisibility(View.GONE);
        } else {
            mTvPowerReminder.setVisibility(View.VISIBLE);
        }
        if(mVideoFlashPowerReminder.getVisibility() == View.VISIBLE||mVPhotoPowerReminder.getVisibility() == View.VISIBLE||mVVedioPowerReminder.getVisibility() == View.VISIBLE){
            mTvPowerReminder.setVisibility(View.VISIBLE);
        }

        // Labels come from burstSpeedPosition and shutterPosition, which this class leaves at 0.
        String burstSpeedText = getResources().getStringArray(R.array.BurstSpeed)[burstSpeedPosition];
        mTvBurstSpeed.setText(burstSpeedText);
        String texts = getResources().getStringArray(R.array.Shutter)[shutterPosition];
        mTvShutter.setText(texts);

        // Both helpers read range and cameraMode, so they must run after those fields are set.
        setBurstSpeedClickable();

        setSendingOptionsClickable();
    }

    /**
     * Greys out and disables the burst speed row in mode "0" when there is at most one photo; in
     * other modes the row is left as it was.
     */
    private void setBurstSpeedClickable() {
        int burstSpeed = Integer.valueOf(range) >= 1 ? Integer.valueOf(range) - 1 : (Integer.valueOf(range));
        if (cameraMode.equals("0")) {
            // range "1" gives burstSpeed 0, so a single photo disables the row, while "2" gives 1
            // and enables it.
            if (burstSpeed < 1) {
                mTvBurst.setTextColor(getResources().getColor(R.color.gray_text_explain));
                mRlBurstSpeed.setClickable(false);
            } else {
                mTvBurst.setTextColor(getResources().getColor(R.color.black_title_text));
                mRlBurstSpeed.setClickable(true);
            }
        }
    }


    /**
     * Updates the sending options row: hides it for product ids 301 and 302, and in modes "0" and
     * "2" enables it only for more than one photo and rebuilds its choices.
     */
    private void setSendingOptionsClickable() {

        if (productid != null && productid.equalsIgnoreCase("302")) {
            mRlSendingOptions.setVisibility(View.GONE);
        } else if (productid != null && productid.equalsIgnoreCase("301")) {
            mRlSendingOptions.setVisibility(View.GONE);
        }

        // Shows the raw count first; in modes "0" and "2" initSendingOptionsValue then replaces it
        // with a label.
        mTvSendingOptionsValue.setText(range);
        int burstSpeed = Integer.valueOf(range) >= 1 ? Integer.valueOf(range) - 1 : (Integer.valueOf(range));
        if (cameraMode.equals("0") || cameraMode.equals("2")) {
            if (burstSpeed < 1) {
                mTvSendingOptions.setTextColor(getResources().getColor(R.color.gray_text_explain));
                mRlSendingOptions.setClickable(false);
            } else {
                mTvSendingOptions.setTextColor(getResources().getColor(R.color.black_title_text));
                mRlSendingOptions.setClickable(true);
            }

            initSendingOptionsValue();
        }

    }


    /**
     * Builds one label per photo from 1 up to range, e.g. range "3" yields the photo1 to photo3
     * labels; counts above 10 add empty labels, and a count of 0 or less leaves list and text
     * untouched.
     */
    private void initSendingOptionsValue() {

        int count = Integer.valueOf(range);

        if (count > 0) {
            // Cleared so repeated calls after each burst change do not append duplicate labels.
            sendOptionsValues.clear();

            for (int i = 1; i <= count; i++) {
                String photo = "";

                if (i == 1) {
                    photo = getResources().getString(R.string.send_option_photo1);

                } else if (i == 2) {
                    photo = getResources().getString(R.string.send_option_photo2);
                } else if (i == 3) {
                    photo = getResources().getString(R.string.send_option_photo3);
                } else if (i == 4) {
                    photo = getResources().getString(R.string.send_option_photo4);
                } else if (i == 5) {
                    photo = getResources().getString(R.string.send_option_photo5);
                } else if (i == 6) {
                    photo = getResources().getString(R.string.send_option_photo6);
                } else if (i == 7) {
                    photo = getResources().getString(R.string.send_option_photo7);
                } else if (i == 8) {
                    photo = getResources().getString(R.string.send_option_photo8);
                } else if (i == 9) {
                    photo = getResources().getString(R.string.send_option_photo9);
                } else if (i == 10) {
                    photo = getResources().getString(R.string.send_option_photo10);
                }

                sendOptionsValues.add(photo);
            }

            // Keeps the stored choice inside the new list, e.g. position 3 with range "2" falls
            // back to 0.
            if (sendingOptionsPosition >= sendOptionsValues.size()) {
                sendingOptionsPosition = 0;
            }
            mTvSendingOptionsValue.setText(sendOptionsValues.get(sendingOptionsPosition));
        }
    }


    /**
     * Builds the power reminder text by swapping the warn1, warn2 and warn3 placeholders for their
     * icons; lastIndexOf means only the final occurrence of each is replaced.
     */
    private void initExplainText() {

        String text = getResources().getString(R.string.trigger_mode_explain0);
        SpannableString spannableString = new SpannableString(text);

        Drawable warnLow = getResources().getDrawable(R.mipmap.icon_power_warn1);
        // Insets each icon by 5 pixels on every side so it renders smaller than its intrinsic
        // size.
        warnLow.setBounds(5, 5, warnLow.getIntrinsicWidth() - 5, warnLow.getIntrinsicHeight() - 5);
        Drawable warnlow_power = getResources().getDrawable(R.mipmap.icon_power_warn2);
        warnlow_power.setBounds(5, 5, warnlow_power.getIntrinsicWidth() - 5, warnlow_power.getIntrinsicHeight() - 5);
        Drawable warnlow_Space = getResources().getDrawable(R.mipmap.icon_power_warn3);
        warnlow_Space.setBounds(5, 5, warnlow_Space.getIntrinsicWidth() - 5, warnlow_Space.getIntrinsicHeight() - 5);
        ImageSpan span1;
        ImageSpan span2;
        ImageSpan span3;
        // Baseline alignment keeps the icons level with the surrounding text.
        span1 = new ImageSpan(warnLow, DynamicDrawableSpan.ALIGN_BASELINE);
        span2 = new ImageSpan(warnlow_power, DynamicDrawableSpan.ALIGN_BASELINE);
        span3 = new ImageSpan(warnlow_Space, DynamicDrawableSpan.ALIGN_BASELINE);

        // the "warnN" placeholders in the text are replaced by the matching icons
        int index1 = spannableString.toString().lastIndexOf("warn1");
        int index2 = spannableString.toString().lastIndexOf("warn2");
        int index3 = spannableString.toString().lastIndexOf("warn3");

        spannableString.setSpan(span1, index1, index1 + "warn1".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span2, index2, index2 + "warn2".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span3, index3, index3 + "warn3".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPowerReminder.setText(spannableString);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }

            // Single-select pickers return an int position, defaulting to 0; the camera mode
            // picker instead returns a list under the same key.
            int position = data.getIntExtra("Position", 0);

            int num;
            switch (requestCode) {
                case CAMERA_MODE:
                    ArrayList<Integer> indexList = (ArrayList<Integer>) data.getSerializableExtra("Position");
                    // both photo and video selected means mode 2
                    num = 2;
                    // One checked entry gives that entry's index as the mode, e.g. [1] gives mode
                    // 1, while two entries keep mode 2.
                    if (indexList.size() <= 1) {
                        num = indexList.get(0);
                    }
                    // A real mode change resets the photo count to "1", then setValue redraws
                    // everything, since visibility depends on the mode.
                    if (!cameraMode.equals(String.valueOf(num))) {
                        range = "1";
                        cameraMode = String.valueOf(num);
                    }
                    setValue();
                    break;
                case PHOTO_SIZE:
                    size = String.valueOf(position);
                    mTvPhotoSize.setText(getResources().getStringArray(R.array.PhotoSize_l3)[Integer.valueOf(size)]);
                    break;
                case PHOTO_LENGTH:
                    // Stores the one-based count, e.g. position 3 gives range "4", which also
                    // raises the photo warning.
                    range = String.valueOf(position + 1);
                    mTvPhotoBurst.setText(getResources().getStringArray(R.array.PhotBurst_785)[position]);

                    mVPhotoPowerReminder.setVisibility(Integer.parseInt(range) > 3 ? View.VISIBLE : View.GONE);
                    // Both helpers must rerun because row enablement and the sending option list
                    // depend on range.
                    setBurstSpeedClickable();
                    setSendingOptionsClickable();
                    break;

                case VIDEO_SIZE:
                    // Converts the list position back into the actual videoArray value kept in
                    // videosize.
                    videosize = String.valueOf(CameraSettingFragment_L3.videoArray[position]);
                    mTvVideoSize.setText(getResources().getStringArray(R.array.VideoSize_l3)[position]);
                    break;
                case VIDEO_LENGTH:
                    videoLengthIndex = position;
                    // Stores a multiple of 5, e.g. position 2 gives "15"; the over-10 test matches
                    // setValue's index-above-1 rule for these values.
                    videorange = String.valueOf((position + 1) * 5);
                    mTvVieoLength.setText(getResources().getStringArray(R.array.VideoLength_785)[videoLengthIndex]);
                    mVVedioPowerReminder.setVisibility(Integer.parseInt(videorange) > 10 ? View.VISIBLE : View.GONE);
                    break;
                case FLASH_POWER:
                    flashPower = String.valueOf(position);
                    mTvFlashPower.setText(getResources().getStringArray(R.array.L3FlashPower)[position]);
                    mVFlashPowerReminder.setVisibility(Integer.parseInt(flashPower) == 2 ? View.VISIBLE : View.GONE);
                    if(flashPower.equals("2")){
                        mVFlashPowerReminder.setBackground(getResources().getDrawable(R.mipmap.icon_power_warn2));
                    }
                    break;

                case Video_FLASH_POWER:
                    videoflashpower = String.valueOf(position);
                    mTvVideoFlashPower.setText(getResources().getStringArray(R.array.FlashPower)[position]);
                    mVideoFlashPowerReminder.setVisibility(Integer.parseInt(videoflashpower) == 1 ? View.VISIBLE : View.GONE);
                    break;

                case SENDINGOPTIONS:
                    // Position indexes the sendOptionsValues list that was passed to the picker.
                    sendingOptionsPosition = position;
                    mTvSendingOptionsValue.setText(sendOptionsValues.get(position));
                    break;
                default:
                    break;

            }

            // Same reminder rule as setValue: the text shows if any of the four warning icons is
            // visible.
            if (mVFlashPowerReminder.getVisibility() != View.VISIBLE &&
                    mVPhotoPowerReminder.getVisibility() != View.VISIBLE &&
                    mVVedioPowerReminder.getVisibility() != View.VISIBLE) {
                mTvPowerReminder.setVisibility(View.GONE);
            } else {
                mTvPowerReminder.setVisibility(View.VISIBLE);
            }
            if(mVideoFlashPowerReminder.getVisibility() == View.VISIBLE||mVPhotoPowerReminder.getVisibility() == View.VISIBLE||mVVedioPowerReminder.getVisibility() == View.VISIBLE){
                mTvPowerReminder.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void clickLeft() {
        Intent intent = new Intent();
        intent.putExtra("CameraMode", cameraMode);
        intent.putExtra("Size", size);
        intent.putExtra("videoLengthIndex", videoLengthIndex);
        intent.putExtra("videosize", videosize);
        intent.putExtra("videorange", videorange);
        intent.putExtra("Range", range);

        LogUtil.i("Range========:" + range);
        intent.putExtra("FlashPower", flashPower);
        intent.putExtra("VideoFlashPower", videoflashpower);
        intent.putExtra("CameraMode_Text", mTvCameraMode.getText().toString());

        String photosize = mTvPhotoSize.getText().toString();
        String videotext = mTvVideoSize.getText().toString();
        // In video-only mode "1" the generic size and length texts report the video labels;
        // otherwise they report the photo labels.
        String sizetext = cameraMode.equals("1") ? videotext : photosize;
        intent.putExtra("Size_Text", sizetext);

        String photolen = mTvPhotoBurst.getText().toString();
        String videolen = mTvVieoLength.getText().toString();
        String lengthtext = cameraMode.equals("1") ? videolen : photolen;
        intent.putExtra("Length_Text", lengthtext);
        intent.putExtra("VideoSize_Text", mTvVideoSize.getText().toString());
        intent.putExtra("VideoLength_Text", mTvVieoLength.getText().toString());
        intent.putExtra("FlashPower_Text", mTvFlashPower.getText().toString());
        intent.putExtra("VideoFlashPower_Text", mTvVideoFlashPower.getText().toString());
        intent.putExtra("SendingOptions", sendingOptionsPosition);

        setResult(RESULT_OK, intent);
        finish();
    }

}
