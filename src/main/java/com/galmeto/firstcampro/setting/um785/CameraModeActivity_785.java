/*
 * Lets the user edit a camera's capture settings: photo or video mode, photo size and burst count,
 * video size and length, flash power, burst speed, shutter, and sending options. The caller passes
 * the current values as intent extras, which getIntentValue stores in fields before setValue draws
 * every row from them. Tapping a row opens SingleSelectActivity with a string list and the current
 * index. onActivityResult writes the picked index back into the matching field and updates that
 * row. Tapping back (clickLeft) returns all fields plus display texts to the caller with
 * RESULT_OK.
 */
package com.galmeto.firstcampro.setting.um785;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.galmeto.firstcampro.setting.SingleSelectActivity;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.util.ArrayList;

/**
 * Most settings are kept as numeric strings, so Integer.valueOf/parseInt calls throughout need
 * each of them to be a valid integer, or a NumberFormatException is thrown.
 */
public class CameraModeActivity_785 extends BaseActivity {
    @ViewInject(R.id.ll_photo)
    private LinearLayout mLlPhoto;
    @ViewInject(R.id.ll_video)
    private LinearLayout mLlVideo;
    @ViewInject(R.id.rl_camera_mode)
    private RelativeLayout mRlCameraMode;
    @ViewInject(R.id.rl_flash_power)
    private RelativeLayout mRlFlashPower;
    @ViewInject(R.id.rl_photo_burst_speed)
    private RelativeLayout mRlBurstSpeed;
    @ViewInject(R.id.rl_photo_shutter)
    private RelativeLayout mRlShutter;
    @ViewInject(R.id.tv_camera_mode_explain)
    private TextView mTvCameraMode;
    @ViewInject(R.id.rl_photo_size)
    private RelativeLayout mRlPhotoSize;
    @ViewInject(R.id.tv_photo_size_text)
    private TextView mTvPhotoSize;
    @ViewInject(R.id.rl_photo_length)
    private RelativeLayout mRlPhotoLength;
    @ViewInject(R.id.tv_photo_length_text)
    private TextView mTvPhotoBurst;
    @ViewInject(R.id.tv_photo_burst_speed)
    private TextView mTvBurst;
    @ViewInject(R.id.tv_photo_burst_speed_text)
    private TextView mTvBurstSpeed;
    @ViewInject(R.id.tv_flash_power_explain)
    private TextView mTvFlashPower;
    @ViewInject(R.id.v_flash_power_reminder)
    private View mVFlashPowerReminder;
    @ViewInject(R.id.tv_photo_shutter_text)
    private TextView mTvShutter;
    @ViewInject(R.id.rl_video_size)
    private RelativeLayout mRlVideoSize;
    @ViewInject(R.id.tv_video_size_explain)
    private TextView mTvVideoSize;
    @ViewInject(R.id.rl_video_length)
    private RelativeLayout mRlVideoLength;
    @ViewInject(R.id.tv_video_length_explain)
    private TextView mTvVieoLength;
    @ViewInject(R.id.v_flash_power_line_top)
    private View mVFlashTop;
    @ViewInject(R.id.v_flash_power_line_bottom)
    private View mVFlashBottom;
    @ViewInject(R.id.rl_photo_sending_options)
    private RelativeLayout mRlSendingOptions;
    @ViewInject(R.id.tv_photo_sending_options)
    private TextView mTvSendingOptions;
    @ViewInject(R.id.tv_photo_sending_options_text)
    private TextView mTvSendingOptionsValue;
    @ViewInject(R.id.v_photo_power_reminder)
    private View mVPhotoPowerReminder;
    @ViewInject(R.id.v_video_power_reminder)
    private View mVVedioPowerReminder;
    @ViewInject(R.id.tv_camera_mode_power_reminder)
    private TextView mTvPowerReminder;
    /**
     * Set in onCreate and used by the row click handlers to load the string lists for the picker.
     */
    private Context mContext;
    /**
     * Index into sendOptionsValues; it is reset to 0 when it falls outside a newly rebuilt list.
     */
    private int sendingOptionsPosition;
    /**
     * 0：Photo 1：Video
     */
    private String cameraMode;//拍摄模式：照相/摄像
    /**
     * A numeric string used directly as the index into whichever photo-size array this product and
     * firmware select.
     */
    private String size;//照片尺寸
    /**
     * A stored value, not a list index; it is mapped to its position in
     * CameraSettingFragment_785.videoArray before display.
     */
    private String videosize;//视频尺寸
    /**
     * Length in steps of 5, turned into a list index as value / 5 - 1; for example "15" gives
     * index 2.
     */
    private String videorange;//视频长度
    /**
     * Only written from a video-length pick and returned unchanged in clickLeft; setValue works
     * out its index from videorange instead.
     */
    private int videoLengthIndex;
    /**
     * 照片张数
     */
    private String range;
    /**
     * Index into R.array.FlashPower stored as a string; value 1 turns on the flash power reminder
     * icon.
     */
    private String flashPower;//闪光
    private int burstSpeedPosition;//急速
    private int shutterPosition;//快门
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to find
     * which setting the picker result belongs to.
     */
    private static final int CAMERA_MODE = 1;
    private static final int PHOTO_SIZE = 2;
    private static final int PHOTO_LENGTH = 3;
    private static final int VIDEO_SIZE = 4;
    private static final int VIDEO_LENGTH = 5;
    private static final int FLASH_POWER = 6;
    private static final int BURST_SPEED = 7;
    private static final int SHUTTER = 8;
    private static final int SENDINGOPTIONS = 9;
    /**
     * Chooses between the generic PhotoSize array and the product-specific ones; for some products
     * the check is inverted (see setValue).
     */
    private boolean cameraL4;
    private String productid;
    private String FWVersion;
    /**
     * Filled by initSendingOptionsValue with one label per burst photo and passed as-is to the
     * picker; it stays empty until photo mode with a positive burst count has been drawn.
     */
    private ArrayList<String> sendOptionsValues = new ArrayList<>();

    @Event(R.id.rl_camera_mode)
    private void selectCameraMode(View view) {
        // Each picker gets a title, a string list and a starting Position; the result comes back
        // under the same request code.
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.cameraMode));
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.CameraMode));
        // cameraMode is used directly as the list index, so "0" selects the first entry and "1"
        // the second.
        intent.putExtra("Position", Integer.valueOf(cameraMode));
        startActivityForResult(intent, CAMERA_MODE);
    }

    @Event(R.id.rl_photo_size)
    private void selectPhotoSize(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.photoSize));
        // The photo-size list depends on productid and, for 302, 101 and 104, on whether FWVersion
        // ends with ".H" (or ".S" for 101/104); the same branch order has to pick the same array
        // as the display code, or the passed Position will point at a different label.
        if (productid.equalsIgnoreCase("302")) {
            if (!TextUtils.isEmpty(FWVersion) && FWVersion.toUpperCase().endsWith(".H")) {
                intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PhotoSize_302_H));
            } else {
                intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PhotoSize_302));
            }
        } else if (productid.equalsIgnoreCase("301")) {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PhotoSize));
        } else if (productid.equalsIgnoreCase("103")) {
            intent.putStringArrayListExtra("StringArrayList",
                    FormatUtils.getNativeStringList(mContext, R.array.PhotoSize_L4D));
        } else if (productid.equalsIgnoreCase("102") || productid.equalsIgnoreCase("107") || productid.equalsIgnoreCase("111") ||
                productid.equalsIgnoreCase("108")) {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PhotoSize_L4E));
        } else if (productid.equalsIgnoreCase("105")) {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PhotoSize_LTE));
        } else if (productid.equalsIgnoreCase("106")) {
            intent.putStringArrayListExtra("StringArrayList",
                    FormatUtils.getNativeStringList(mContext, R.array.PhotoSize_L4Plus));
        } else if (productid.equalsIgnoreCase("101") || productid.equalsIgnoreCase("104")) {
            if ((!TextUtils.isEmpty(FWVersion) && FWVersion.toUpperCase().endsWith(".H"))
                    || (!TextUtils.isEmpty(FWVersion) && FWVersion.toUpperCase().endsWith(".S"))) {
                intent.putStringArrayListExtra("StringArrayList",
                        FormatUtils.getNativeStringList(mContext, !cameraL4 ? R.array.PhotoSize_785_for_dot_h : R.array.PhotoSize));
            } else {
                intent.putStringArrayListExtra("StringArrayList",
                        FormatUtils.getNativeStringList(mContext, !cameraL4 ? R.array.PhotoSize_785 : R.array.PhotoSize));
            }
        } else {
            intent.putStringArrayListExtra("StringArrayList",
                    FormatUtils.getNativeStringList(mContext, !cameraL4 ? R.array.PhotoSize_785 : R.array.PhotoSize));
        }
        // size is an index string, so it becomes the starting Position unchanged.
        intent.putExtra("Position", Integer.valueOf(size));
        startActivityForResult(intent, PHOTO_SIZE);
    }

    @Event(R.id.rl_photo_length)
    private void selectPhotoLength(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.photoBurst));
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PhotBurst_785));
        // Converts the 1-based burst count to a 0-based index, clamping 0 or 1 to index 0; for
        // example range "4" gives Position 3.
        intent.putExtra("Position", Integer.valueOf(range) > 1 ? Integer.valueOf(range) - 1 : 0);
        startActivityForResult(intent, PHOTO_LENGTH);
    }

    @Event(R.id.rl_video_size)
    private void selectVideoSize(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.videoSize));
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.VideoSize_785));
        // map the stored video size value to its list index
        int index=-1;
        for(int i=0;i<CameraSettingFragment_785.videoArray.length;i++){
            if(CameraSettingFragment_785.videoArray[i]==Integer.valueOf(videosize)){
                index=i;
            }
        }
        intent.putExtra("Position", index);
        startActivityForResult(intent, VIDEO_SIZE);
    }

    @Event(R.id.rl_video_length)
    private void selectVideoLength(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.videoLenth));
        // Only product 106 gets its own video-length list; all others share VideoLength_785.
        if (productid.equalsIgnoreCase("106")) {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.VideoLength_785_L4Plus));
        } else {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.VideoLength_785));
        }
        // Turns a length in steps of 5 into an index: "10" gives 10 / 5 - 1 = 1, and "5" or
        // smaller gives 0.
        intent.putExtra("Position", Integer.valueOf(videorange) > 5 ? Integer.valueOf(videorange) / 5 - 1 : 0);
        startActivityForResult(intent, VIDEO_LENGTH);
    }

    @Event(R.id.rl_flash_power)
    private void selectFlashPower(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.flashPower));
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.FlashPower));
        intent.putExtra("Position", Integer.valueOf(flashPower));
        startActivityForResult(intent, FLASH_POWER);
    }

    @Event(R.id.rl_photo_burst_speed)
    private void selectBurstSpeed(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.burstSpeed));
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.BurstSpeed));
        // Negative stored positions are shown as the first entry rather than passed on to the
        // picker.
        intent.putExtra("Position", burstSpeedPosition < 0 ? 0 : burstSpeedPosition);
        startActivityForResult(intent, BURST_SPEED);
    }

    @Event(R.id.rl_photo_shutter)
    private void selectShutter(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.shutterSpeed));
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.Shutter));
        intent.putExtra("Position", shutterPosition < 0 ? 0 : shutterPosition);
        startActivityForResult(intent, SHUTTER);
    }

    @Event(R.id.rl_photo_sending_options)
    private void selectSendingOptions(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.sendingOptions));
        // The list is built in initSendingOptionsValue, so its length follows the current burst
        // count.
        intent.putStringArrayListExtra("StringArrayList", sendOptionsValues);
        intent.putExtra("Position", sendingOptionsPosition < 0 ? 0 : sendingOptionsPosition);
        startActivityForResult(intent, SENDINGOPTIONS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_mode_layout_785);
        // Fills the @ViewInject fields and wires the @Event handlers, so it must run after
        // setContentView has inflated the layout that holds those ids.
        UovBaseUtils.inject(this);
        mContext = this;
        super.init(getResources().getString(R.string.cameraMode), R.layout.layout_back_with_icon, 0);
        // Builds the power reminder text once; setValue and onActivityResult later only toggle its
        // visibility.
        initExplainText();
        // Must come last because setValue reads the injected views and the fields loaded here.
        getIntentValue();
    }

    private void getIntentValue() {
        // CameraMode, Size, Range, videosize, videorange and FlashPower are later parsed as
        // integers, and productid is compared with equalsIgnoreCase, so the caller has to supply
        // all of them.
        cameraMode = getIntent().getStringExtra("CameraMode");
        size = getIntent().getStringExtra("Size");
        videosize = getIntent().getStringExtra("videosize");
        LogUtil.i("videosize:" + videosize);
        videorange = getIntent().getStringExtra("videorange");
        range = getIntent().getStringExtra("Range");
        // Has a default of 0, unlike the string extras read around it.
        videoLengthIndex = getIntent().getIntExtra("videoLengthIndex", 0);
        flashPower = getIntent().getStringExtra("FlashPower");
        // BurstSpeed and Shutter come in as strings and are parsed right away, so a missing extra
        // fails here rather than at display time.
        burstSpeedPosition = Integer.parseInt(getIntent().getStringExtra("BurstSpeed"));
        shutterPosition = Integer.parseInt(getIntent().getStringExtra("Shutter"));
        sendingOptionsPosition = getIntent().getIntExtra("SendingOptions", 0);
        cameraL4 = getIntent().getBooleanExtra("CameraL4", false);
        productid = getIntent().getStringExtra("ProductID");
        FWVersion = getIntent().getStringExtra("FWVersion");
        setValue();
    }

    /**
     * Redraws every row from the fields; it also runs after a camera mode change, so it must not
     * depend on earlier visibility.
     */
    private void setValue() {
        // Flash rows, their divider lines and the photo block are shown only in photo mode ("0");
        // the video block gets the opposite visibility.
        mRlFlashPower.setVisibility(cameraMode.equals("0") ? View.VISIBLE : View.GONE);
        mVFlashBottom.setVisibility(cameraMode.equals("0") ? View.VISIBLE : View.GONE);
        mVFlashTop.setVisibility(cameraMode.equals("0") ? View.VISIBLE : View.GONE);
        mLlPhoto.setVisibility(cameraMode.equals("0") ? View.VISIBLE : View.GONE);
        mLlVideo.setVisibility(cameraMode.equals("0") ? View.GONE : View.VISIBLE);
        //相机模式
        mTvCameraMode.setText(getResources().getStringArray(R.array.CameraMode)[Integer.valueOf(cameraMode)]);
        //拍摄尺寸和长度（照片）
        if (mLlPhoto.getVisibility() == View.VISIBLE) {//照片
            // For 302 this chooses the array by cameraL4 alone, while selectPhotoSize chooses by
            // FWVersion; for 103 and 102/111/107/108 a true cameraL4 picks the product array, but
            // for 302, 106, 101/104 and the fallback a false cameraL4 does.
            if (productid.equalsIgnoreCase("302")) {
                mTvPhotoSize.setText(getResources().getStringArray(
                        !cameraL4 ? R.array.PhotoSize_302_H : R.array.PhotoSize)[Integer.valueOf(size)]);
            } else if (productid.equalsIgnoreCase("103")) {
                mTvPhotoSize.setText(getResources().getStringArray(
                        cameraL4 ? R.array.PhotoSize_L4D : R.array.PhotoSize)[Integer.valueOf(size)]);
            } else if ("102".equals(productid) || productid.equalsIgnoreCase("111") ||
                    "107".equals(productid) || "108".equals(productid)) {
                mTvPhotoSize.setText(getResources().getStringArray(
                        cameraL4 ? R.array.PhotoSize_L4E : R.array.PhotoSize)[Integer.valueOf(size)]);
            } else if (productid.equalsIgnoreCase("105")) {
                mTvPhotoSize.setText(getResources().getStringArray(R.array.PhotoSize_LTE)[Integer.valueOf(size)]);
            } else if (productid.equalsIgnoreCase("101") || productid.equalsIgnoreCase("104")) {
                if ((!TextUtils.isEmpty(FWVersion) && FWVersion.toUpperCase().endsWith(".H"))
                        || (!TextUtils.isEmpty(FWVersion) && FWVersion.toUpperCase().endsWith(".S"))) {
                    mTvPhotoSize.setText(getResources().getStringArray(
                            !cameraL4 ? R.array.PhotoSize_785_for_dot_h : R.array.PhotoSize)[Integer.valueOf(size)]);
                } else {
                    mTvPhotoSize.setText(getResources().getStringArray(
                            !cameraL4 ? R.array.PhotoSize_785 : R.array.PhotoSize)[Integer.valueOf(size)]);
                }
            } else if (productid.equalsIgnoreCase("106")) {
                mTvPhotoSize.setText(getResources().getStringArray(
                        !cameraL4 ? R.array.PhotoSize_L4Plus : R.array.PhotoSize)[Integer.valueOf(size)]);
            } else {
                mTvPhotoSize.setText(getResources().getStringArray(
                        !cameraL4 ? R.array.PhotoSize_785 : R.array.PhotoSize)[Integer.valueOf(size)]);
            }
            // Burst count to list index: "3" gives 2, "1" gives 0, and "0" stays 0.
            int index = Integer.valueOf(range) >= 1 ?
                    Integer.valueOf(range) - 1 : Integer.valueOf(range);
            mTvPhotoBurst.setText(getResources().getStringArray(R.array.PhotBurst_785)[index]);
            // The photo power reminder icon appears for more than 3 burst photos.
            mVPhotoPowerReminder.setVisibility(Integer.parseInt(range) > 3 ? View.VISIBLE : View.GONE);
            mVVedioPowerReminder.setVisibility(View.GONE);
        } else {
            mVPhotoPowerReminder.setVisibility(View.GONE);
            // Defaults to the first entry when videosize matches no value in videoArray.
            int index1 = 0;
            LogUtil.i("videosize:"+videosize);
            // map the stored video size value to its list index
            for(int i=0;i<CameraSettingFragment_785.videoArray.length;i++){
                if(Integer.valueOf(videosize)==CameraSettingFragment_785.videoArray[i]){
                    index1=i;
                }
            }
            mTvVideoSize.setText(getResources().getStringArray(R.array.VideoSize_785)[index1]);
            // For example videorange "15" gives 15 / 5 - 1 = 2; values under 5 are used as the
            // index unchanged.
            int index2 = Integer.valueOf(videorange) >= 5 ?
                    Integer.valueOf(videorange) / 5 - 1 : Integer.valueOf(videorange);
            // Always reads from VideoLength_785, even for product 106, whose picker list is
            // VideoLength_785_L4Plus.
            mTvVieoLength.setText(getResources().getStringArray(R.array.VideoLength_785)[index2]);
            // Index 2 or above (15 or more) shows the video power reminder, the same threshold as
            // videorange > 10 in onActivityResult.
            mVVedioPowerReminder.setVisibility(index2 > 1 ? View.VISIBLE : View.GONE);
        }
        // Relies on the visibility set at the top of this method, so in video mode the flash
        // reminder is always hidden.
        if (mRlFlashPower.getVisibility() == View.VISIBLE) {
            //闪光灯（照片）
            mTvFlashPower.setText(getResources().getStringArray(R.array.FlashPower)[Integer.valueOf(flashPower)]);
            if (Integer.parseInt(flashPower) == 1) {
                mVFlashPowerReminder.setVisibility(View.VISIBLE);
            } else {
                mVFlashPowerReminder.setVisibility(View.GONE);
            }
        } else {
            mVFlashPowerReminder.setVisibility(View.GONE);
        }
        // The shared power reminder text is shown when at least one of the three reminder icons is
        // visible.
        if (mVFlashPowerReminder.getVisibility() == View.VISIBLE || mVPhotoPowerReminder.getVisibility() == View.VISIBLE
                || mVVedioPowerReminder.getVisibility() == View.VISIBLE) {//电源提醒
            mTvPowerReminder.setVisibility(View.VISIBLE);
        } else {
            mTvPowerReminder.setVisibility(View.GONE);
        }
        //急速
        mTvBurstSpeed.setText(getResources().getStringArray(R.array.BurstSpeed)[burstSpeedPosition < 0 ? 0 : burstSpeedPosition]);
        //快门
        mTvShutter.setText(getResources().getStringArray(R.array.Shutter)[shutterPosition < 0 ? 0 : shutterPosition]);
        // Both helpers depend on range and cameraMode, so they run after those fields are final
        // for this redraw.
        setBurstSpeedClickable();
        setSendingOptionsClickable();
    }

    /**
     * 根据连拍张数设置急速是否可点击
     */
    private void setBurstSpeedClickable() {
        // Uses the same count-to-index mapping as setValue, so a burst count of 0 or 1 disables
        // burst speed.
        int index = Integer.valueOf(range) >= 1 ?
                Integer.valueOf(range) - 1 : Integer.valueOf(range);
        // Only photo mode changes the row state; in video mode the colour and clickability from
        // the last photo-mode call (or the layout) are kept.
        if (cameraMode.equals("0")) {
            if (index < 1) {
                mTvBurst.setTextColor(getResources().getColor(R.color.gray_text_explain));
                mRlBurstSpeed.setClickable(false);
            } else {
                mTvBurst.setTextColor(getResources().getColor(R.color.black_title_text));
                mRlBurstSpeed.setClickable(true);
            }
        }
    }

    /**
     * 根据连拍张数设置发送选项是否可点击
     */
    private void setSendingOptionsClickable() {
        // For products 302 and 301 the row is hidden; nothing here makes it visible again.
        if (productid != null && productid.equalsIgnoreCase("302")) {
            mRlSendingOptions.setVisibility(View.GONE);
        } else if (productid != null && productid.equalsIgnoreCase("301")) {
            mRlSendingOptions.setVisibility(View.GONE);
        }
        // Shows the raw count first; in photo mode with a positive count, initSendingOptionsValue
        // replaces it with the chosen label.
        mTvSendingOptionsValue.setText(range);
        int index = Integer.valueOf(range) >= 1 ?
                Integer.valueOf(range) - 1 : Integer.valueOf(range);
        if (cameraMode.equals("0")) {
            // Like burst speed, sending options need at least 2 burst photos before the row can be
            // tapped.
            if (index < 1) {
                mTvSendingOptions.setTextColor(getResources().getColor(R.color.gray_text_explain));
                mRlSendingOptions.setClickable(false);
            } else {
                mTvSendingOptions.setTextColor(getResources().getColor(R.color.black_title_text));
                mRlSendingOptions.setClickable(true);
            }
            // Rebuilds the option list each time the burst count may have changed.
            initSendingOptionsValue();
        }
    }

    private void initSendingOptionsValue() {
        int count = Integer.valueOf(range);
        // A count of 0 or less leaves the previous list and label in place.
        if (count > 0) {
            sendOptionsValues.clear();
            // Builds one entry per burst photo: a count of 3 gives the labels for photo 1 to 3;
            // counts above 10 add empty strings for the extra entries.
            for (int i = 1; i <= count; i++) {
                String value = "";
                if (i == 1) {
                    value = getResources().getString(R.string.send_option_photo1);
                } else if (i == 2) {
                    value = getResources().getString(R.string.send_option_photo2);
                } else if (i == 3) {
                    value = getResources().getString(R.string.send_option_photo3);
                } else if (i == 4) {
                    value = getResources().getString(R.string.send_option_photo4);
                } else if (i == 5) {
                    value = getResources().getString(R.string.send_option_photo5);
                } else if (i == 6) {
                    value = getResources().getString(R.string.send_option_photo6);
                } else if (i == 7) {
                    value = getResources().getString(R.string.send_option_photo7);
                } else if (i == 8) {
                    value = getResources().getString(R.string.send_option_photo8);
                } else if (i == 9) {
                    value = getResources().getString(R.string.send_option_photo9);
                } else if (i == 10) {
                    value = getResources().getString(R.string.send_option_photo10);
                }
                sendOptionsValues.add(value);
            }
            // Clamps a position left over from a larger burst count; for example position 4 with a
            // new count of 3 goes back to 0.
            if (sendingOptionsPosition >= sendOptionsValues.size()) {
                sendingOptionsPosition = 0;
            }
            mTvSendingOptionsValue.setText(sendOptionsValues.get(sendingOptionsPosition));
        }
    }

    private void initExplainText() {
        // Puts icons into the reminder text: each "warn1", "warn2", "warn3" token in the string is
        // covered by its drawable, so the string resource must contain all three or setSpan
        // rejects the -1 start.
        SpannableString ss = new SpannableString(getResources().getString(R.string.trigger_mode_explain0));
        Drawable d1 = getResources().getDrawable(R.mipmap.icon_power_warn1);
        // Insets each icon's bounds by 5 pixels on the left and top edges from its intrinsic size.
        d1.setBounds(5, 5, d1.getIntrinsicWidth() - 5, d1.getIntrinsicHeight() - 5);
        Drawable d2 = getResources().getDrawable(R.mipmap.icon_power_warn2);
        d2.setBounds(5, 5, d2.getIntrinsicWidth() - 5, d2.getIntrinsicHeight() - 5);
        Drawable d3 = getResources().getDrawable(R.mipmap.icon_power_warn3);
        d3.setBounds(5, 5, d3.getIntrinsicWidth() - 5, d3.getIntrinsicHeight() - 5);
        ImageSpan span1 = new ImageSpan(d1, ImageSpan.ALIGN_BASELINE);
        ImageSpan span2 = new ImageSpan(d2, ImageSpan.ALIGN_BASELINE);
        ImageSpan span3 = new ImageSpan(d3, ImageSpan.ALIGN_BASELINE);
        int start1 = ss.toString().lastIndexOf("warn1");
        int start2 = ss.toString().lastIndexOf("warn2");
        int start3 = ss.toString().lastIndexOf("warn3");
        // The span length 5 matches the length of each "warnN" token, so the token text is
        // replaced by the image.
        ss.setSpan(span1, start1, start1 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(span2, start2, start2 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(span3, start3, start3 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPowerReminder.setText(ss);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data leave every field unchanged.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // A result without Position counts as the first entry.
            int position = data.getIntExtra("Position", 0);
            switch (requestCode) {
                case CAMERA_MODE:
                    // Only a real mode change resets values: photo gets burst "1", video gets "5",
                    // and size becomes "0" or "2" except for product 111, which keeps its size.
                    if (!cameraMode.equals(String.valueOf(position))) {
                        if (!productid.equals("111")) {
                            size = position == 0 ? "0" : "2";
                        }
                        range = position == 0 ? "1" : "5";
                        cameraMode = String.valueOf(position);
                    }
                    // A mode change switches whole row groups, so the screen is fully redrawn
                    // instead of one label.
                    setValue();
                    break;
                case PHOTO_SIZE:
                    size = String.valueOf(position);
                    // Repeats the array selection from setValue, except for 302, where FWVersion
                    // ending with ".H" forces PhotoSize_302_H, and 106, which ignores cameraL4.
                    if (productid.equalsIgnoreCase("302")) {
                        if (!TextUtils.isEmpty(FWVersion) && FWVersion.toUpperCase().endsWith(".H")) {
                            mTvPhotoSize.setText(getResources().getStringArray(R.array.PhotoSize_302_H)[Integer.valueOf(size)]);
                        } else {
                            mTvPhotoSize.setText(getResources().getStringArray(
                                    !cameraL4 ? R.array.PhotoSize_302_H : R.array.PhotoSize)[Integer.valueOf(size)]);
                        }
                    } else if (productid.equalsIgnoreCase("103")) {
                        mTvPhotoSize.setText(getResources().getStringArray(
                                cameraL4 ? R.array.PhotoSize_L4D : R.array.PhotoSize)[Integer.valueOf(size)]);
                    } else if ("102".equals(productid) || productid.equalsIgnoreCase("111") || productid.equalsIgnoreCase("107") || productid.equalsIgnoreCase("108")) {
                        mTvPhotoSize.setText(getResources().getStringArray(
                                cameraL4 ? R.array.PhotoSize_L4E : R.array.PhotoSize)[Integer.valueOf(size)]);
                    } else if (productid.equalsIgnoreCase("105")) {
                        mTvPhotoSize.setText(getResources().getStringArray(R.array.PhotoSize_LTE)[Integer.valueOf(size)]);
                    } else if (productid.equalsIgnoreCase("106")) {
                        mTvPhotoSize.setText(getResources().getStringArray(R.array.PhotoSize_L4Plus)[Integer.valueOf(size)]);
                    } else if (productid.equalsIgnoreCase("101") || productid.equalsIgnoreCase("104")) {
                        if ((!TextUtils.isEmpty(FWVersion) && FWVersion.toUpperCase().endsWith(".H"))
                                || (!TextUtils.isEmpty(FWVersion) && FWVersion.toUpperCase().endsWith(".S"))) {
                            mTvPhotoSize.setText(getResources().getStringArray(
                                    !cameraL4 ? R.array.PhotoSize_785_for_dot_h : R.array.PhotoSize)[Integer.valueOf(size)]);
                        } else {
                            mTvPhotoSize.setText(getResources().getStringArray(
                                    !cameraL4 ? R.array.PhotoSize_785 : R.array.PhotoSize)[Integer.valueOf(size)]);
                        }
                    } else {
                        mTvPhotoSize.setText(getResources().getStringArray(
                                !cameraL4 ? R.array.PhotoSize_785 : R.array.PhotoSize)[Integer.valueOf(size)]);
                    }
                    break;
                case PHOTO_LENGTH:
                    // Stores the 1-based count; picking index 3 gives range "4", which also turns
                    // on the photo power reminder.
                    range = String.valueOf(position+1);
                    mTvPhotoBurst.setText(getResources().getStringArray(R.array.PhotBurst_785)[position]);
                    mVPhotoPowerReminder.setVisibility(Integer.parseInt(range) > 3 ?
                            View.VISIBLE : View.GONE);
                    // Burst speed and sending options depend on the new count, so their state and
                    // option list are refreshed.
                    setBurstSpeedClickable();
                    setSendingOptionsClickable();
                    break;
                case VIDEO_SIZE:
                    // store the video size value for the selected list index
                    videosize=String.valueOf(CameraSettingFragment_785.videoArray[position]);
                    mTvVideoSize.setText(getResources().getStringArray(R.array.VideoSize_785)[position]);
                    break;
                case VIDEO_LENGTH:
                    videoLengthIndex = position;
                    // Index to length: position 0 gives "5", position 2 gives "15".
                    videorange = String.valueOf((position + 1) * 5);
                    mTvVieoLength.setText(getResources().getStringArray(R.array.VideoLength_785)[videoLengthIndex]);
                    // Shown from 15 upward, the same as index2 > 1 in setValue.
                    mVVedioPowerReminder.setVisibility(Integer.parseInt(videorange) > 10 ?
                            View.VISIBLE : View.GONE);
                    break;
                case FLASH_POWER:
                    flashPower = String.valueOf(position);
                    mTvFlashPower.setText(getResources().getStringArray(R.array.FlashPower)[position]);
                    mVFlashPowerReminder.setVisibility(Integer.parseInt(flashPower) == 1 ?
                            View.VISIBLE : View.GONE);
                    break;
                case BURST_SPEED:
                    burstSpeedPosition = position;
                    mTvBurstSpeed.setText(getResources().getStringArray(R.array.BurstSpeed)[position]);
                    break;
                case SHUTTER:
                    shutterPosition = position;
                    mTvShutter.setText(getResources().getStringArray(R.array.Shutter)[position]);
                    break;
                case SENDINGOPTIONS:
                    sendingOptionsPosition = position;
                    // position indexes the list built for the current burst count, the same list
                    // the picker was given.
                    mTvSendingOptionsValue.setText(sendOptionsValues.get(position));
                    break;
            }
            // Recomputed after every result because any case may have toggled one of the three
            // reminder icons.
            if (mVFlashPowerReminder.getVisibility() == View.VISIBLE || mVPhotoPowerReminder.getVisibility() == View.VISIBLE
                    || mVVedioPowerReminder.getVisibility() == View.VISIBLE) {//电源提醒
                mTvPowerReminder.setVisibility(View.VISIBLE);
            } else {
                mTvPowerReminder.setVisibility(View.GONE);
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
        LogUtil.i("Range========:"+range);
        intent.putExtra("FlashPower", flashPower);
        // BurstSpeed and Shutter go back as strings, matching how getIntentValue reads them.
        intent.putExtra("BurstSpeed", String.valueOf(burstSpeedPosition));
        intent.putExtra("Shutter", String.valueOf(shutterPosition));
        intent.putExtra("CameraMode_Text", mTvCameraMode.getText().toString());
        // Size and length texts come from the photo or video rows according to the current mode.
        intent.putExtra("Size_Text", cameraMode.equals("0") ?
                mTvPhotoSize.getText().toString() : mTvVideoSize.getText().toString());
        intent.putExtra("Length_Text", cameraMode.equals("0") ?
                mTvPhotoBurst.getText().toString() : mTvVieoLength.getText().toString());
        // Taken from the flash row even in video mode, where it keeps the last text drawn in photo
        // mode.
        intent.putExtra("FlashPower_Text", mTvFlashPower.getText().toString());
        intent.putExtra("SendingOptions", sendingOptionsPosition);
        setResult(RESULT_OK, intent);
        finish();
    }
}
