/*
 * Lets the user edit a camera's capture settings through SingleSelectActivity pickers and returns
 * the chosen values to the caller. onCreate injects the views, getIntentValue reads every starting
 * value from the launching Intent, and setValue renders them, showing the photo section when
 * cameraMode is "0" and the video section otherwise. Each row click starts a picker with its own
 * request code and the current index as "Position". onActivityResult stores the returned position
 * in the shared fields, refreshes that row's label and recomputes the power reminder. clickLeft
 * packs the fields and some label texts into a result Intent and finishes.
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
 * 相机模式
 */

public class CameraModeActivity_L4Plus extends BaseActivity {

    // 相机模式
    @ViewInject(R.id.rl_camera_mode)
    private RelativeLayout mRlCameraMode;
    // 相机模式 文字
    @ViewInject(R.id.tv_camera_mode_explain)
    private TextView mTvCameraMode;
    // 供电不足 提示
    @ViewInject(R.id.tv_camera_mode_power_reminder)
    private TextView mTvPowerReminder;

    // 照片大小
    @ViewInject(R.id.rl_photo_size)
    private RelativeLayout mRlPhotoSize;
    // 照片大小
    @ViewInject(R.id.tv_photo_size_text)
    private TextView mTvPhotoSize;
    // 拍照 供电不足 提示
    @ViewInject(R.id.v_photo_power_reminder)
    private View mVPhotoPowerReminder;
    // 录像大小
    @ViewInject(R.id.rl_video_size)
    private RelativeLayout mRlVideoSize;
    // 录像大小
    @ViewInject(R.id.tv_video_size_explain)
    private TextView mTvVideoSize;
    // 录像 供电不足 提示
    @ViewInject(R.id.v_video_power_reminder)
    private View mVVedioPowerReminder;
    // 连拍数
    @ViewInject(R.id.rl_photo_length)
    private RelativeLayout mRlPhotoLength;
    /**
     * Shows the burst count label, read from PhotBurst_785 at index range - 1.
     */
    @ViewInject(R.id.tv_photo_length_text)
    private TextView mTvPhotoBurst;

    // 录像长度
    @ViewInject(R.id.rl_video_length)
    private RelativeLayout mRlVideoLength;
    // 录像长度
    @ViewInject(R.id.tv_video_length_explain)
    private TextView mTvVieoLength;

    // 闪光灯
    @ViewInject(R.id.rl_flash_power)
    private RelativeLayout mRlFlashPower;
    // 闪光灯
    @ViewInject(R.id.tv_flash_power_explain)
    private TextView mTvFlashPower;
    // 闪光灯 上方线
    @ViewInject(R.id.v_flash_power_line_top)
    private View mVFlashTop;
    // 闪光灯 下方线
    @ViewInject(R.id.v_flash_power_line_bottom)
    private View mVFlashBottom;
    // 闪光灯 供电不足 提示
    @ViewInject(R.id.v_flash_power_reminder)
    private View mVFlashPowerReminder;

    // 拍摄速率
    @ViewInject(R.id.rl_photo_burst_speed)
    private RelativeLayout mRlBurstSpeed;
    // 拍摄速率
    @ViewInject(R.id.tv_photo_burst_speed_text)
    private TextView mTvBurstSpeed;
    /**
     * Title of the burst-speed row; setBurstSpeedClickable greys it out when the row is disabled.
     */
    @ViewInject(R.id.tv_photo_burst_speed)
    private TextView mTvBurst;

    // 快门速度
    @ViewInject(R.id.rl_photo_shutter)
    private RelativeLayout mRlShutter;
    // 快门速度
    @ViewInject(R.id.tv_photo_shutter_text)
    private TextView mTvShutter;

    // 拍照显示部分
    @ViewInject(R.id.ll_photo)
    private LinearLayout mLlPhoto;
    // 录影显示部分
    @ViewInject(R.id.ll_video)
    private LinearLayout mLlVideo;

    /**
     * Header text, set once in onCreate to the cameraModeL4Plus string.
     */
    @ViewInject(R.id.tv_camera_mode_text)
    private TextView mtv_camera_model;

    // 选择相机模式
    private static final int CAMERA_MODE = 1;
    // 选择照片大小
    private static final int PHOTO_SIZE = 2;
    // 选择连拍张数
    private static final int PHOTO_LENGTH = 3;
    // 录像大小
    private static final int VIDEO_SIZE = 4;
    // 录像时长
    private static final int VIDEO_LENGTH = 5;
    // 闪光灯
    private static final int FLASH_POWER = 6;
    // 拍摄速率
    private static final int BURST_SPEED = 7;
    // 快门速度
    private static final int SHUTTER = 8;
    // 发送方式
    private static final int SENDINGOPTIONS = 9;

    /**
     * "0" selects the photo section, "2" a video mode shown at camera-mode list position 4, and
     * any other value a video mode whose list position is held in videosize.
     */
    private String cameraMode;
    /**
     * Photo size as a string holding an index into whichever photo-size array the product uses.
     */
    private String size;
    /**
     * Holds a camera-mode list position after a camera-mode pick, or a
     * CameraSettingFragment_785.videoArray value after a video-size pick; setValue and
     * selectCameraMode both parse it as an int.
     */
    private String videosize;
    /**
     * Video length as a string; the result handler sets it to five times the length index, so
     * index 2 gives "10".
     */
    private String videorange;
    /**
     * Burst count as a 1-based string; it also sets how many sending options exist. A camera-mode
     * pick resets it to "1" for photo and "5" for any other mode.
     */
    private String range;
    /**
     * 0-based index into the video-length list; index 0 switches the reminder text to the
     * automatic-mode explanation.
     */
    private int videoLengthIndex;
    /**
     * Flash setting as a string index into FlashPowerL4Plus; value 1 turns on the flash power
     * marker.
     */
    private String flashPower;
    /**
     * Index into BurstSpeed; it arrives and leaves as a string extra.
     */
    private int burstSpeedPosition;
    /**
     * Index into Shutter; like the burst speed, it travels as a string extra.
     */
    private int shutterPosition;
    /**
     * Set to this activity in onCreate and passed to FormatUtils when loading picker lists.
     */
    private Context mContext;
    /**
     * From the CameraL4 extra, default false; when true, several photo-size lookups switch to the
     * generic PhotoSize array.
     */
    private boolean cameraL4;
    /**
     * Product id from the ProductID extra; it chooses the photo-size and video-length arrays and
     * hides the sending-options row for 301 and 302.
     */
    private String productid;
    private String FWVersion;
    @ViewInject(R.id.tv_photo_sending_options)
    private TextView mTvSendingOptions;
    /**
     * Shows the selected sending option, or the raw range string when the option list is not
     * rebuilt.
     */
    @ViewInject(R.id.tv_photo_sending_options_text)
    private TextView mTvSendingOptionsValue;
    @ViewInject(R.id.rl_photo_sending_options)
    private RelativeLayout mRlSendingOptions;
    /**
     * Picker entries for sending options, rebuilt by initSendingOptionsValue with one label per
     * burst photo and handed as-is to the picker.
     */
    private ArrayList<String> sendOptionsValues = new ArrayList<String>();
    /**
     * Selected index into sendOptionsValues; it is reset to 0 when the list becomes shorter than
     * this index.
     */
    private int sendingOptionsPosition;

    /**
     * 选择相机模式
     * 
     * @param view
     */
    @Event(R.id.rl_camera_mode)
    private void selectCameraMode(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        // 标题
        intent.putExtra("Title", getResources().getString(R.string.cameraModeL4Plus));
        // 内容
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.CameraModePlusNew));
        // 选中项
        if (cameraMode.equals("0")) {
            // Photo mode sits at list position 5 and mode "2" at position 4; the CAMERA_MODE case
            // and setValue use the same positions, so all three must change together.
            intent.putExtra("Position", 5);
        } else if (cameraMode.equals("2")) {
            intent.putExtra("Position", 4);
        } else {
            // For other modes videosize is used as the position, so videosize "2" preselects entry
            // 2.
            intent.putExtra("Position", Integer.valueOf(videosize));
        }
        startActivityForResult(intent, CAMERA_MODE);
    }

    /**
     * 选择录像大小
     */
    @Event(R.id.rl_video_size)
    private void selectVideoSize(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        // 标题
        intent.putExtra("Title", getResources().getString(R.string.videoSize));
        // 内容
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.VideoSize_785));
        // 选中项
        int index = -1;
        // Reverse lookup: after a video-size pick videosize holds a videoArray value, so the loop
        // finds its index. The last match wins, and -1 is sent if nothing matches.
        for (int i = 0; i < CameraSettingFragment_785.videoArray.length; i++) {
            if (CameraSettingFragment_785.videoArray[i] == Integer.valueOf(videosize)) {
                index = i;
            }
        }
        intent.putExtra("Position", index);
        startActivityForResult(intent, VIDEO_SIZE);
    }

    /**
     * 录像时长
     */
    @Event(R.id.rl_video_length)
    private void selectVideoLength(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        // 标题
        intent.putExtra("Title", getResources().getString(R.string.videoLenth));
        // 內容
        if (productid.equalsIgnoreCase("106")) {
            // Product 106 gets the L4Plus length list and every other product gets the 785 list,
            // while the VIDEO_LENGTH result always reads its label from the L4Plus array at the
            // chosen index.
            intent.putStringArrayListExtra("StringArrayList",
                    FormatUtils.getNativeStringList(mContext, R.array.VideoLength_785_L4Plus));
        } else {
            intent.putStringArrayListExtra("StringArrayList",
                    FormatUtils.getNativeStringList(mContext, R.array.VideoLength_785));
        }
        // 选中项
        intent.putExtra("Position", videoLengthIndex);
        startActivityForResult(intent, VIDEO_LENGTH);
    }

    /**
     * 选择照片大小
     */
    @Event(R.id.rl_photo_size)
    private void selectPhotoSize(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        // 标题
        intent.putExtra("Title", getResources().getString(R.string.photoSize));
        // 内容
        if (productid.equalsIgnoreCase("302")) {
            // Picks the photo-size list by product id; for 101 and 104 it also checks whether the
            // firmware version ends in .H or .S (in any case), and cameraL4 then swaps in the
            // generic PhotoSize array. The stored size is sent directly as the preselected
            // position.
            intent.putStringArrayListExtra("StringArrayList",
                    FormatUtils.getNativeStringList(mContext, R.array.PhotoSize_302));
        } else if (productid.equalsIgnoreCase("301")) {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PhotoSize));
        } else if (productid.equalsIgnoreCase("103")) {
            intent.putStringArrayListExtra("StringArrayList",
                    FormatUtils.getNativeStringList(mContext, R.array.PhotoSize_L4D));
        } else if ("102".equalsIgnoreCase(productid)
                || "111".equalsIgnoreCase(productid)
                || "107".equalsIgnoreCase(productid) || "108".equalsIgnoreCase(productid)) {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PhotoSize_L4E));
        } else if (productid.equalsIgnoreCase("105")) {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PhotoSize_LTE));
        } else if (productid.equalsIgnoreCase("106")) {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PhotoSize_L4Plus));
        } else if (productid.equalsIgnoreCase("101") || productid.equalsIgnoreCase("104")) {
            // Each firmware check tests FWVersion for emptiness first, so a null or empty version
            // goes to the else branch.
            if ((!TextUtils.isEmpty(FWVersion) && FWVersion.toUpperCase().endsWith(".H"))
                    || (!TextUtils.isEmpty(FWVersion) && FWVersion.toUpperCase().endsWith(".S"))) {
                intent.putStringArrayListExtra(
                        "StringArrayList",
                        FormatUtils.getNativeStringList(mContext,
                                cameraL4 ? R.array.PhotoSize : R.array.PhotoSize_785_for_dot_h));
            } else {
                intent.putStringArrayListExtra("StringArrayList",
                        FormatUtils.getNativeStringList(mContext, cameraL4 ? R.array.PhotoSize : R.array.PhotoSize_785));
            }
        } else {
            intent.putStringArrayListExtra("StringArrayList",
                    FormatUtils.getNativeStringList(mContext, cameraL4 ? R.array.PhotoSize : R.array.PhotoSize_785));
        }
        // 选中项
        intent.putExtra("Position", Integer.valueOf(size));
        startActivityForResult(intent, PHOTO_SIZE);
    }

    /**
     * 选择连拍张数
     */
    @Event(R.id.rl_photo_length)
    private void selectPhotoLength(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        // 标题
        intent.putExtra("Title", getResources().getString(R.string.photoBurst));
        // 内容
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PhotBurst_785));
        // 选中项 列表索引从0开始，range从1开始
        intent.putExtra("Position", Integer.valueOf(range) > 1 ? Integer.valueOf(range) - 1 : 0);
        // The position above maps range "3" to entry 2 and clamps a range of "1" or lower to 0.
        startActivityForResult(intent, PHOTO_LENGTH);
    }

    /**
     * 闪光灯
     */
    @Event(R.id.rl_flash_power)
    private void selectFlashPower(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        // 标题
        intent.putExtra("Title", getResources().getString(R.string.flashPower));
        // 内容
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.FlashPowerL4Plus));
        // 选中项
        intent.putExtra("Position", Integer.valueOf(flashPower));
        startActivityForResult(intent, FLASH_POWER);
    }

    /**
     * 拍摄速率
     */
    @Event(R.id.rl_photo_burst_speed)
    private void selectBurstSpeed(View view) {
        // A negative stored speed is clamped to 0 before it is sent as the preselected position.
        Intent intent = new Intent(this, SingleSelectActivity.class);
        // 标题
        intent.putExtra("Title", getResources().getString(R.string.burstSpeed));
        // 内容
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.BurstSpeed));
        // 选中项
        intent.putExtra("Position", burstSpeedPosition < 0 ? 0 : burstSpeedPosition);
        startActivityForResult(intent, BURST_SPEED);
    }

    /**
     * 快门速度
     */
    @Event(R.id.rl_photo_shutter)
    private void selectShutter(View view) {
        // A negative stored shutter index is clamped to 0 in the same way.
        Intent intent = new Intent(this, SingleSelectActivity.class);
        // 标题
        intent.putExtra("Title", getResources().getString(R.string.shutterSpeed));
        // 内容
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.Shutter));
        // 选中项
        intent.putExtra("Position", shutterPosition < 0 ? 0 : shutterPosition);
        startActivityForResult(intent, SHUTTER);
    }

    /**
     * 发送方式
     */
    @Event(R.id.rl_photo_sending_options)
    private void selectSendingOptions(View view) {
        // The entries come from sendOptionsValues, so they match the burst count from the last
        // initSendingOptionsValue call; a negative position is clamped to 0.
        Intent intent = new Intent(this, SingleSelectActivity.class);
        // 标题
        intent.putExtra("Title", getResources().getString(R.string.sendingOptions));
        // 内容
        intent.putStringArrayListExtra("StringArrayList", sendOptionsValues);
        // 选中项
        intent.putExtra("Position", sendingOptionsPosition < 0 ? 0 : sendingOptionsPosition);
        startActivityForResult(intent, SENDINGOPTIONS);
    }

    /**
     * 对返回的结果进行解析
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result changes state; a cancelled picker leaves every field and label as it
        // was.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // A missing Position reads as 0, the first entry of whichever list was shown.
            int position = data.getIntExtra("Position", 0);

            switch (requestCode) {
            // 相机模式
            case CAMERA_MODE:
                // A camera-mode change also resets the burst count: position 5 (photo) gives range
                // "1", and any other position gives "5".
                range = (position == 5) ? "1" : "5";
                if (position == 5) {
                    cameraMode = "0";
                    // Switching to photo resets size to index 1.
                    size = "1";
                } else if (position == 4) {
                    cameraMode = "2";
                    // Mode "2" fixes videosize at "3".
                    videosize = "3";
                } else {
                    cameraMode = "1";
                    // Any other position is kept in videosize as the camera-mode list position, so
                    // position 2 gives "2", which setValue reads back as the mode label index.
                    videosize = String.valueOf(position);
                }

                // setValue redraws both sections because the mode can switch between the photo and
                // video layouts.
                setValue();
                break;
            // 照片大小
            case PHOTO_SIZE:
                // The label array is chosen by a product chain much like the one in
                // selectPhotoSize; the stored index must be valid in the array chosen here.
                size = String.valueOf(position);
                if (productid.equalsIgnoreCase("302")) {
                    mTvPhotoSize.setText(getResources().getStringArray(
                            cameraL4 ? R.array.PhotoSize : R.array.PhotoSize_302)[Integer.valueOf(size)]);
                } else if (productid.equalsIgnoreCase("103")) {
                    mTvPhotoSize.setText(getResources().getStringArray(cameraL4 ? R.array.PhotoSize_L4D : R.array.PhotoSize)[Integer
                            .valueOf(size)]);
                } else if ("102".equalsIgnoreCase(productid)
                        || "111".equalsIgnoreCase(productid)
                        || "107".equalsIgnoreCase(productid) || "108".equalsIgnoreCase(productid)) {
                    mTvPhotoSize.setText(getResources().getStringArray(cameraL4 ? R.array.PhotoSize_L4E : R.array.PhotoSize)[Integer
                            .valueOf(size)]);
                } else if (productid.equalsIgnoreCase("105")) {
                    mTvPhotoSize.setText(getResources().getStringArray(R.array.PhotoSize_LTE)[Integer.valueOf(size)]);
                } else if (productid.equalsIgnoreCase("106")) {
                    mTvPhotoSize.setText(getResources().getStringArray(R.array.PhotoSize_L4Plus)[Integer.valueOf(size)]);
                } else if (productid.equalsIgnoreCase("101") || productid.equalsIgnoreCase("104")) {
                    if ((!TextUtils.isEmpty(FWVersion) && FWVersion.toUpperCase().endsWith(".H"))
                            || (!TextUtils.isEmpty(FWVersion) && FWVersion.toUpperCase().endsWith(".S"))) {
                        mTvPhotoSize.setText(getResources().getStringArray(
                                cameraL4 ? R.array.PhotoSize : R.array.PhotoSize_785_for_dot_h)[Integer
                                .valueOf(size)]);
                    } else {
                        mTvPhotoSize.setText(getResources().getStringArray(cameraL4 ? R.array.PhotoSize : R.array.PhotoSize_785)[Integer
                                .valueOf(size)]);
                    }
                } else {
                    mTvPhotoSize.setText(getResources().getStringArray(cameraL4 ? R.array.PhotoSize : R.array.PhotoSize_785)[Integer
                            .valueOf(size)]);
                }
                break;
            // 连拍张数
            case PHOTO_LENGTH:
                // Entry 3 gives range "4", which is above 3 and shows the photo power marker.
                range = String.valueOf(position + 1);
                mTvPhotoBurst.setText(getResources().getStringArray(R.array.PhotBurst_785)[position]);
                mVPhotoPowerReminder.setVisibility(Integer.parseInt(range) > 3 ? View.VISIBLE : View.GONE);
                // The burst count controls both the burst-speed row and the sending-options list,
                // so both are refreshed.
                setBurstSpeedClickable();
                setSendingOptionsClickable();
                break;
            // 视频分辨率
            case VIDEO_SIZE:
                // Stores the videoArray value at the chosen position, not the position itself;
                // selectVideoSize searches for it again.
                videosize = String.valueOf(CameraSettingFragment_785.videoArray[position]);
                mTvVideoSize.setText(getResources().getStringArray(R.array.VideoSize_785)[position]);
                break;
            // 录像长度
            case VIDEO_LENGTH:
                videoLengthIndex = position;
                // Length is five times the index: index 3 gives "15", which is above 10, so the
                // video marker shows.
                videorange = String.valueOf(position * 5);
                mTvVieoLength.setText(getResources().getStringArray(R.array.VideoLength_785_L4Plus)[videoLengthIndex]);
                mVVedioPowerReminder.setVisibility(Integer.parseInt(videorange) > 10 ? View.VISIBLE : View.GONE);
                // Index 0 swaps the reminder text for the automatic-mode explanation. Indexes
                // above 2 force the marker on and restore the icon text. Indexes 1 and 2 hide the
                // marker; they give "5" and "10", neither above 10.
                if (videoLengthIndex == 0) {
                    mTvPowerReminder.setText(getResources().getString(R.string.trigger_mode_explain_auto));
                } else if (videoLengthIndex > 2) {
                    mVVedioPowerReminder.setVisibility(View.VISIBLE);
                    initExplainText();
                } else {
                    mVVedioPowerReminder.setVisibility(View.GONE);
                }
                break;
            // 闪光灯
            case FLASH_POWER:
                flashPower = String.valueOf(position);
                mTvFlashPower.setText(getResources().getStringArray(R.array.FlashPowerL4Plus)[position]);
                // Flash index 1 shows the flash power marker.
                mVFlashPowerReminder.setVisibility(Integer.parseInt(flashPower) == 1 ? View.VISIBLE : View.GONE);
                break;
            // 拍摄速率
            case BURST_SPEED:
                burstSpeedPosition = position;
                mTvBurstSpeed.setText(getResources().getStringArray(R.array.BurstSpeed)[position]);
                break;
            // 快门速度
            case SHUTTER:
                shutterPosition = position;
                mTvShutter.setText(getResources().getStringArray(R.array.Shutter)[position]);
                break;
            // 发送方式
            case SENDINGOPTIONS:
                sendingOptionsPosition = position;
                // Reads the label from the current sendOptionsValues list, which must still match
                // the list the picker showed.
                mTvSendingOptionsValue.setText(sendOptionsValues.get(position));
                break;
            }
            // The reminder text shows when any of the three markers is visible. Otherwise it is
            // hidden, except when videoLengthIndex is 0, where it stays visible to show the
            // automatic-mode explanation.
            if (mVFlashPowerReminder.getVisibility() == View.VISIBLE || mVPhotoPowerReminder.getVisibility() == View.VISIBLE
                    || mVVedioPowerReminder.getVisibility() == View.VISIBLE) {
                mTvPowerReminder.setVisibility(View.VISIBLE);
            } else {
                mTvPowerReminder.setVisibility(View.GONE);
                if (videoLengthIndex == 0) {
                    mTvPowerReminder.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void clickLeft() {

        // Packs every setting into the result. BurstSpeed and Shutter go out as strings, matching
        // how getIntentValue parses them, while videoLengthIndex and SendingOptions go out as
        // ints.
        Intent intent = new Intent();
        intent.putExtra("CameraMode", cameraMode);
        intent.putExtra("Size", size);
        intent.putExtra("videoLengthIndex", videoLengthIndex);
        intent.putExtra("videosize", videosize);
        intent.putExtra("videorange", videorange);
        intent.putExtra("Range", range);
        LogUtil.i("Range========:" + range);
        intent.putExtra("FlashPower", flashPower);
        intent.putExtra("BurstSpeed", String.valueOf(burstSpeedPosition));
        intent.putExtra("Shutter", String.valueOf(shutterPosition));

        intent.putExtra("CameraMode_Text", mTvCameraMode.getText().toString());
        // The label texts follow the mode: photo mode reports the photo size and burst count, and
        // other modes report the video size and video length.
        intent.putExtra("Size_Text", cameraMode.equals("0") ? mTvPhotoSize.getText().toString() : mTvVideoSize.getText()
                .toString());
        if (cameraMode.equals("0")) {
            intent.putExtra("Length_Text", mTvPhotoBurst.getText().toString());
        } else {
            intent.putExtra("Length_Text", mTvVieoLength.getText().toString());
        }
        intent.putExtra("FlashPower_Text", mTvFlashPower.getText().toString());
        intent.putExtra("SendingOptions", sendingOptionsPosition);
        // The result is set before finish so the caller receives these values.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_mode_layout_785);
        // Views must be injected before init, initExplainText and setValue touch them.
        UovBaseUtils.inject(this);
        mContext = this;
        super.init(getResources().getString(R.string.cameraModeL4Plus), R.layout.layout_back_with_icon, 0);
        // Sets the icon reminder text first; setValue may then replace it with the automatic-mode
        // text when videoLengthIndex is 0.
        initExplainText();
        // Loads state and renders it; the click handlers read these fields, so this must run
        // before any row is tapped.
        getIntentValue();
        mtv_camera_model.setText(getString(R.string.cameraModeL4Plus));
    }

    private void getIntentValue() {
        Intent intent = getIntent();
        // The caller must supply CameraMode, Range, FlashPower and the size and video extras used
        // by setValue; BurstSpeed and Shutter must be numeric strings because they are parsed
        // below.
        cameraMode = intent.getStringExtra("CameraMode");
        size = intent.getStringExtra("Size");
        videosize = intent.getStringExtra("videosize");
        LogUtil.i("videosize:" + videosize);
        videorange = intent.getStringExtra("videorange");
        range = intent.getStringExtra("Range");
        // Int extras read as 0 when absent, and CameraL4 reads as false.
        videoLengthIndex = intent.getIntExtra("videoLengthIndex", 0);
        flashPower = intent.getStringExtra("FlashPower");
        burstSpeedPosition = Integer.parseInt(intent.getStringExtra("BurstSpeed"));
        shutterPosition = Integer.parseInt(intent.getStringExtra("Shutter"));
        sendingOptionsPosition = intent.getIntExtra("SendingOptions", 0);
        cameraL4 = intent.getBooleanExtra("CameraL4", false);
        productid = intent.getStringExtra("ProductID");
        FWVersion = intent.getStringExtra("FWVersion");
        // Rendering needs productid, FWVersion and cameraL4, so it runs only after they are read.
        setValue();
    }

    /**
     * 显示内容
     */
    private void setValue() {
        // 隐藏部分
        mRlShutter.setVisibility(View.GONE);
        // Shutter, flash, video-size and photo-size rows are hidden on every render, whatever the
        // mode.
        mRlFlashPower.setVisibility(View.GONE);
        mVFlashBottom.setVisibility(View.GONE);
        mVFlashTop.setVisibility(View.GONE);
        mRlVideoSize.setVisibility(View.GONE);
        mRlPhotoSize.setVisibility(View.GONE);

        // 显示隐藏
        mLlPhoto.setVisibility(cameraMode.equals("0") ? View.VISIBLE : View.GONE);
        // Exactly one of the photo and video sections is visible, depending on whether cameraMode
        // is "0".
        mLlVideo.setVisibility(cameraMode.equals("0") ? View.GONE : View.VISIBLE);

        // 设置文字
        // 相机模式
        if (cameraMode.equals("0")) {
            // The mode label uses the same positions as selectCameraMode: 5 for photo, 4 for mode
            // "2", and videosize otherwise.
            mTvCameraMode.setText(getResources().getStringArray(R.array.CameraModePlusNew)[5]);
        } else if (cameraMode.equals("2")) {
            mTvCameraMode.setText(getResources().getStringArray(R.array.CameraModePlusNew)[4]);
        } else {
            mTvCameraMode.setText(getResources().getStringArray(R.array.CameraModePlusNew)[Integer.parseInt(videosize)]);
        }

        // This photo-size label chain resembles the one in onActivityResult; product 106 sets no
        // text here, so the label keeps its previous value.
        if (mLlPhoto.getVisibility() == View.VISIBLE) {
            // 照片大小
            if (productid.equalsIgnoreCase("302")) {
                mTvPhotoSize.setText(getResources().getStringArray(!cameraL4 ? R.array.PhotoSize_302 : R.array.PhotoSize)[Integer
                        .valueOf(size)]);
            } else if (productid.equalsIgnoreCase("103")) {
                mTvPhotoSize.setText(getResources().getStringArray(cameraL4 ? R.array.PhotoSize_L4D : R.array.PhotoSize)[Integer
                        .valueOf(size)]);
            } else if ("102".equals(productid)
                    || "111".equalsIgnoreCase(productid)
                    || ("107".equals(productid) | "108".equals(productid))) {
                mTvPhotoSize.setText(getResources().getStringArray(cameraL4 ? R.array.PhotoSize_L4E : R.array.PhotoSize)[Integer
                        .valueOf(size)]);
            } else if (productid.equalsIgnoreCase("105")) {
                mTvPhotoSize.setText(getResources().getStringArray(R.array.PhotoSize_LTE)[Integer.valueOf(size)]);
            } else if (productid.equalsIgnoreCase("101") || productid.equalsIgnoreCase("104")) {
                if ((!TextUtils.isEmpty(FWVersion) && FWVersion.toUpperCase().endsWith(".H"))
                        || (!TextUtils.isEmpty(FWVersion) && FWVersion.toUpperCase().endsWith(".S"))) {
                    mTvPhotoSize.setText(getResources().getStringArray(
                            cameraL4 ? R.array.PhotoSize : R.array.PhotoSize_785_for_dot_h)[Integer
                            .valueOf(size)]);
                } else {
                    mTvPhotoSize.setText(getResources().getStringArray(cameraL4 ? R.array.PhotoSize : R.array.PhotoSize_785)[Integer
                            .valueOf(size)]);
                }
            } else if (!productid.equalsIgnoreCase("106")) {
                mTvPhotoSize.setText(getResources().getStringArray(cameraL4 ? R.array.PhotoSize : R.array.PhotoSize_785)[Integer
                        .valueOf(size)]);
            }

            // 连拍张数
            int index = Integer.valueOf(range) >= 1 ? Integer.valueOf(range) - 1 : Integer.valueOf(range);
            // The burst index is range minus one, floored at 0 for a range of 0: range "4" reads
            // entry 3, and range "0" reads entry 0.
            mTvPhotoBurst.setText(getResources().getStringArray(R.array.PhotBurst_785)[index]);
            // More than 3 burst photos shows the photo marker; the video marker is cleared because
            // that section is hidden.
            mVPhotoPowerReminder.setVisibility(Integer.parseInt(range) > 3 ? View.VISIBLE : View.GONE);

            mVVedioPowerReminder.setVisibility(View.GONE);

        } else {
            mVPhotoPowerReminder.setVisibility(View.GONE);

            LogUtil.i("videosize:" + videosize);
            int index = 0;
            for (int i = 0; i < CameraSettingFragment_785.videoArray.length; i++) {
                if (Integer.valueOf(videosize) == CameraSettingFragment_785.videoArray[i]) {
                    index = i;
                }
            }

            // videolength divides videorange by five when it is at least 5, so "15" gives 3, which
            // is above 1 and shows the video marker; the index checks below then decide the final
            // state.
            int videolength = Integer.valueOf(videorange) >= 5 ? Integer.valueOf(videorange) / 5 : Integer.valueOf(videorange);
            // 录像长度
            mTvVieoLength.setText(getResources().getStringArray(R.array.VideoLength_785_L4Plus)[videoLengthIndex]);
            mVVedioPowerReminder.setVisibility(videolength > 1 ? View.VISIBLE : View.GONE);
            // The index rules match the VIDEO_LENGTH result: 0 hides the marker and shows the
            // automatic explanation, above 2 forces the marker and icon text, and 1 and 2 hide it.
            if (videoLengthIndex == 0) {
                mVVedioPowerReminder.setVisibility(View.GONE);
                mTvPowerReminder.setText(getResources().getString(R.string.trigger_mode_explain_auto));
            } else if (videoLengthIndex > 2) {
                mVVedioPowerReminder.setVisibility(View.VISIBLE);
                initExplainText();
            } else {
                mVVedioPowerReminder.setVisibility(View.GONE);
            }
        }
        // 闪光灯
        if (mRlFlashPower.getVisibility() == View.VISIBLE) {
            mTvFlashPower.setText(getResources().getStringArray(R.array.FlashPowerL4Plus)[Integer.valueOf(flashPower)]);
            mVFlashPowerReminder.setVisibility(Integer.parseInt(flashPower) == 1 ? View.VISIBLE : View.GONE);
        } else {
            mVFlashPowerReminder.setVisibility(View.GONE);
        }
        // 供电不足提示
        if (mVFlashPowerReminder.getVisibility() == View.VISIBLE || mVPhotoPowerReminder.getVisibility() == View.VISIBLE
                || mVVedioPowerReminder.getVisibility() == View.VISIBLE) {
            mTvPowerReminder.setVisibility(View.VISIBLE);
        } else {
            mTvPowerReminder.setVisibility(View.GONE);
            // As in onActivityResult, video length index 0 keeps the text visible for the
            // automatic explanation.
            if (videoLengthIndex == 0) {
                mTvPowerReminder.setVisibility(View.VISIBLE);
            }
        }
        // 拍摄速率
        mTvBurstSpeed.setText(getResources().getStringArray(R.array.BurstSpeed)[burstSpeedPosition]);
        // 快门速度
        mTvShutter.setText(getResources().getStringArray(R.array.Shutter)[shutterPosition]);

        // Both row states depend on range and cameraMode, so they are recomputed on every render.
        setBurstSpeedClickable();
        setSendingOptionsClickable();
    }

    private void setBurstSpeedClickable() {
        // In photo mode the burst-speed row is enabled only when range is 2 or more (index at
        // least 1); in other modes its clickable state and colour are left as they were.
        int index = Integer.valueOf(range) >= 1 ? Integer.valueOf(range) - 1 : Integer.valueOf(range);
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

    private void setSendingOptionsClickable() {
        // Products 302 and 301 hide the sending-options row, but the rest of the method still runs
        // for them.
        if (productid != null && productid.equalsIgnoreCase("302")) {
            mRlSendingOptions.setVisibility(View.GONE);
        } else if (productid != null && productid.equalsIgnoreCase("301")) {
            mRlSendingOptions.setVisibility(View.GONE);
        }
        // The raw range string is shown first; in photo mode initSendingOptionsValue replaces it
        // with the selected option label, so in video mode the row shows the number.
        mTvSendingOptionsValue.setText(range);
        int index = Integer.valueOf(range) >= 1 ? Integer.valueOf(range) - 1 : Integer.valueOf(range);
        if (cameraMode.equals("0")) {
            // Uses the same threshold as burst speed: a single-photo burst greys the row and makes
            // it unclickable.
            if (index < 1) {
                mTvSendingOptions.setTextColor(getResources().getColor(R.color.gray_text_explain));
                mRlSendingOptions.setClickable(false);
            } else {
                mTvSendingOptions.setTextColor(getResources().getColor(R.color.black_title_text));
                mRlSendingOptions.setClickable(true);
            }
            // The list is rebuilt even when the row is disabled, so the value text follows the
            // current burst count.
            initSendingOptionsValue();
        }
    }

    private void initSendingOptionsValue() {
        // A count of 0 or less rebuilds nothing and leaves the previous list and text.
        int photocount = Integer.valueOf(range);
        if (photocount > 0) {
            sendOptionsValues.clear();
            // One label per photo: range "3" yields the photo1 to photo3 strings, and counts above
            // 10 add empty strings.
            for (int i = 1; i <= photocount; i++) {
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
            // Clamps a stale selection: with 2 entries, a saved position of 4 becomes 0.
            if (sendingOptionsPosition >= sendOptionsValues.size()) {
                sendingOptionsPosition = 0;
            }
            mTvSendingOptionsValue.setText(sendOptionsValues.get(sendingOptionsPosition));
        }
    }

    private void initExplainText() {
        // Builds the reminder text from trigger_mode_explain0 and replaces the last occurrence of
        // each 5-character marker warn1, warn2 and warn3 with its icon. Each marker must be
        // present, because lastIndexOf returns -1 otherwise.
        SpannableString spManyWords = new SpannableString(getResources().getString(R.string.trigger_mode_explain0));
        Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_power_warn1);
        // Bounds are inset by 5 pixels on each side, so each icon shrinks by 10 pixels in width
        // and height.
        drawable1.setBounds(5, 5, drawable1.getIntrinsicWidth() - 5, drawable1.getIntrinsicHeight() - 5);
        Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_power_warn2);
        drawable2.setBounds(5, 5, drawable2.getIntrinsicWidth() - 5, drawable2.getIntrinsicHeight() - 5);
        Drawable drawable3 = getResources().getDrawable(R.mipmap.icon_power_warn3);
        drawable3.setBounds(5, 5, drawable3.getIntrinsicWidth() - 5, drawable3.getIntrinsicHeight() - 5);
        // Baseline alignment keeps the icons in line with the surrounding text.
        ImageSpan span1 = new ImageSpan(drawable1, ImageSpan.ALIGN_BASELINE);
        ImageSpan span2 = new ImageSpan(drawable2, ImageSpan.ALIGN_BASELINE);
        ImageSpan span3 = new ImageSpan(drawable3, ImageSpan.ALIGN_BASELINE);
        int waen1_place = spManyWords.toString().lastIndexOf("warn1");
        int warn2_place = spManyWords.toString().lastIndexOf("warn2");
        int warn3_place = spManyWords.toString().lastIndexOf("warn3");
        spManyWords.setSpan(span1, waen1_place, waen1_place + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spManyWords.setSpan(span2, warn2_place, warn2_place + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spManyWords.setSpan(span3, warn3_place, warn3_place + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPowerReminder.setText(spManyWords);
    }
}
