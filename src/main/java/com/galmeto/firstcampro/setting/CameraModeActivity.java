/*
 * Edits a camera's capture settings, received as string extras, and returns them with their
 * display labels. setValue shows either the photo group with the flash row or the video group,
 * depending on cameraMode, and fills each label by indexing a string array with the stored value.
 * Each row opens SingleSelectActivity with its own request code, and onActivityResult writes the
 * chosen position back into the matching field and label. A shared power reminder line is visible
 * whenever the flash, photo or video warning marker is visible. Pressing back returns every raw
 * value plus the shown texts.
 */
package com.galmeto.firstcampro.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;

/**
 * 拍摄模式界面
 */
public class CameraModeActivity extends BaseActivity {
    @ViewInject(R.id.ll_photo)
    private LinearLayout mLlPhoto;//>>>>照片参数
    @ViewInject(R.id.ll_video)
    private LinearLayout mLlVideo;//>>>>视频参数

    //>>>>>>>>>>>>照片参数
    @ViewInject(R.id.rl_photo_size)
    private RelativeLayout mRlPhotoSize;
    @ViewInject(R.id.rl_photo_length)
    private RelativeLayout mRlPhotoLength;

    //>>>>>>>>>>>>视频参数
    @ViewInject(R.id.rl_video_size)
    private RelativeLayout mRlVideoSize;
    @ViewInject(R.id.rl_video_length)
    private RelativeLayout mRlVideoLength;

    @ViewInject(R.id.rl_camera_mode)
    private RelativeLayout mRlCameraMode;//>>>>拍摄模式

    @ViewInject(R.id.tv_photo_length_text)
    private TextView mTvPhotoBurst;
    @ViewInject(R.id.tv_camera_mode_explain)
    private TextView mTvCameraMode;
    @ViewInject(R.id.tv_photo_size_text)
    private TextView mTvPhotoSize;
    @ViewInject(R.id.tv_video_size_explain)
    private TextView mTvVideoSize;
    @ViewInject(R.id.tv_video_length_explain)
    private TextView mTvVieoLength;

    @ViewInject(R.id.tv_camera_mode_power_reminder)
    private TextView mTvPowerReminder;

    @ViewInject(R.id.tv_flash_power_explain)
    private TextView mTvFlashPower;
    @ViewInject(R.id.rl_flash_power)
    private RelativeLayout mRlFlashPower;

    @ViewInject(R.id.v_flash_power_reminder)
    private View mVFlashPowerReminder;
    @ViewInject(R.id.v_photo_power_reminder)
    private View mVPhotoPowerReminder;
    @ViewInject(R.id.v_video_power_reminder)
    private View mVVedioPowerReminder;

    private String cameraMode;//拍摄模式 “0” 拍照  “1” 视频
    private String size;//尺寸：照片或视频尺寸的索引
    /**
     * Photo counts start at 1 and map to burst-array index count minus one. Video lengths start at
     * 5 seconds and map to index length minus five.
     */
    private String range;//范围：照片连拍数，视频长度（秒）
    /**
     * Position in the VideoLength array; it is only updated from here when a video length is
     * picked or the mode changes.
     */
    private int videoLengthIndex;
    private String flashPower;//闪光灯电源（拍摄）0：关闭，1：开启

    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell which row a
     * result belongs to.
     */
    private static final int CAMERA_MODE = 1;
    private static final int PHOTO_SIZE = 2;
    private static final int PHOTO_LENGTH = 3;
    private static final int VIDEO_SIZE = 4;
    private static final int VIDEO_LENGTH = 5;
    private static final int FLASH_POWER = 6;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_mode_layout);
        UovBaseUtils.inject(this);
        mContext = this;
        super.init(getResources().getString(R.string.cameraMode), R.layout.layout_back_with_icon, 0);
        initExplainText();
        getIntentValue();
    }

    /**
     * 获取上个界面的数据
     */
    private void getIntentValue() {
        cameraMode = getIntent().getStringExtra("CameraMode");
        size = getIntent().getStringExtra("Size");
        range = getIntent().getStringExtra("Range");
        videoLengthIndex = getIntent().getIntExtra("videoLengthIndex", 0);
        flashPower = getIntent().getStringExtra("FlashPower");
        setValue();
    }

    /**
     * 设置参数
     */
    private void setValue() {
        // Mode "0" shows the photo group and the flash row; any other value shows the video group
        // and hides the flash row.
        mLlPhoto.setVisibility(cameraMode.equals("0") ? View.VISIBLE : View.GONE);
        mLlVideo.setVisibility(cameraMode.equals("0") ? View.GONE : View.VISIBLE);
        mRlFlashPower.setVisibility(cameraMode.equals("0") ? View.VISIBLE : View.GONE);
        // The mode string is parsed as the index into the CameraMode labels, so it must be a digit
        // within that array's range.
        mTvCameraMode.setText(getResources().getStringArray(R.array.CameraMode)[Integer.valueOf(cameraMode)]);
        if (mLlPhoto.getVisibility() == View.VISIBLE) {
            mTvPhotoSize.setText(getResources().getStringArray(R.array.PhotoSize)[Integer.valueOf(size)]);
            // Burst count to array index: "3" gives 2, while "0", which is set when switching to
            // photo mode, stays 0.
            int index = Integer.valueOf(range) >= 1 ? Integer.valueOf(range) - 1 : Integer.valueOf(range);
            mTvPhotoBurst.setText(getResources().getStringArray(R.array.PhotBurst_595)[index]);
            // Bursts above three, for example "4", show the photo power marker.
            mVPhotoPowerReminder.setVisibility(Integer.parseInt(range) > 3 ? View.VISIBLE : View.GONE);
            mVVedioPowerReminder.setVisibility(View.GONE);
        } else {
            mVPhotoPowerReminder.setVisibility(View.GONE);
            mTvVideoSize.setText(getResources().getStringArray(R.array.VideoSize)[Integer.valueOf(size)]);
            // A video length of five or more seconds shifts down by five to the array index, for
            // example "12" gives 7.
            int index = Integer.valueOf(range) >= 5 ? Integer.valueOf(range) - 5 : Integer.valueOf(range);
            mTvVieoLength.setText(getResources().getStringArray(R.array.VideoLength)[index]);
            // The label is then overwritten with the raw seconds, so "12" shows as "12Sec".
            mTvVieoLength.setText(range + "Sec");
            // This test uses the shifted index, so "12" (index 7) shows the marker while "10"
            // (index 5) does not.
            mVVedioPowerReminder.setVisibility(index > 5 ? View.VISIBLE : View.GONE);
        }
        mTvFlashPower.setText(getResources().getStringArray(R.array.FlashPower)[Integer.valueOf(flashPower)]);
        // Flash power "1" shows its marker; any other value hides it.
        mVFlashPowerReminder.setVisibility(Integer.parseInt(flashPower) == 1 ? View.VISIBLE : View.GONE);

        // The shared reminder line shows if at least one marker is visible, using the visibility
        // states set just above.
        if (mVFlashPowerReminder.getVisibility() == View.VISIBLE || mVPhotoPowerReminder.getVisibility() == View.VISIBLE || mVVedioPowerReminder.getVisibility() == View.VISIBLE) {
            mTvPowerReminder.setVisibility(View.VISIBLE);
        } else {
            mTvPowerReminder.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化提示文本
     */
    private void initExplainText() {
        // Loads the explanation text and replaces the last occurrence of each five-character token
        // "warn1", "warn2" and "warn3" with a matching warning icon. The result becomes the text
        // of the shared reminder line.
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.trigger_mode_explain0));
        Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_power_warn1);
        // Each icon is inset 5 pixels from every edge, so its drawn area is 10 pixels narrower and
        // shorter than its intrinsic size.
        drawable1.setBounds(5, 5, drawable1.getIntrinsicWidth() - 5, drawable1.getIntrinsicHeight() - 5);
        Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_power_warn2);
        drawable2.setBounds(5, 5, drawable2.getIntrinsicWidth() - 5, drawable2.getIntrinsicHeight() - 5);
        Drawable drawable3 = getResources().getDrawable(R.mipmap.icon_power_warn3);
        drawable3.setBounds(5, 5, drawable3.getIntrinsicWidth() - 5, drawable3.getIntrinsicHeight() - 5);
        ImageSpan imageSpan1 = new ImageSpan(drawable1, ImageSpan.ALIGN_BASELINE);
        ImageSpan imageSpan2 = new ImageSpan(drawable2, ImageSpan.ALIGN_BASELINE);
        ImageSpan imageSpan3 = new ImageSpan(drawable3, ImageSpan.ALIGN_BASELINE);
        // The resource must contain every token: a missing one gives -1, and setSpan rejects a
        // negative start.
        int index1 = spannableString.toString().lastIndexOf("warn1");
        int index2 = spannableString.toString().lastIndexOf("warn2");
        int index3 = spannableString.toString().lastIndexOf("warn3");
        // The end is the index plus 5, the token length, so the image covers the whole token.
        spannableString.setSpan(imageSpan1, index1, index1 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(imageSpan2, index2, index2 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(imageSpan3, index3, index3 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPowerReminder.setText(spannableString);
    }


    @Event(value = R.id.rl_flash_power)
    private void selectFlashPower(View view) {//>>>>闪光灯点击事件
        // Each row handler sends a title, the label list and the current position, and the request
        // code picks the branch in onActivityResult.
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.flashPower));
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.FlashPower));
        intent.putExtra("Position", Integer.valueOf(flashPower));
        startActivityForResult(intent, FLASH_POWER);//>>>>设置闪光灯
    }

    @Event(value = R.id.rl_camera_mode)
    private void selectCameraMode(View view) {//选择拍摄模式点击事件
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.cameraMode));
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.CameraMode));
        intent.putExtra("Position", Integer.valueOf(cameraMode));
        startActivityForResult(intent, CAMERA_MODE);//>>>>拍摄模式对应的返回码
    }

    @Event(value = R.id.rl_photo_size)
    private void selectPhotoSize(View view) {//选择图片尺寸点击事件
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.photoSize));
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PhotoSize));
        intent.putExtra("Position", Integer.valueOf(size));
        startActivityForResult(intent, PHOTO_SIZE);//>>>>拍摄照片尺寸对应的返回码
    }

    @Event(value = R.id.rl_photo_length)
    private void selectPhotoLength(View view) {//选择图片连拍点击事件
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.photoBurst));
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PhotBurst_595));
        // Burst count to list position: "4" gives 3, while "1" and "0" both give 0.
        intent.putExtra("Position", Integer.valueOf(range) > 1 ? Integer.valueOf(range) - 1 : 0);
        startActivityForResult(intent, PHOTO_LENGTH);//>>>>拍摄长度对应的返回码
    }

    @Event(value = R.id.rl_video_size)
    private void selectVideoSize(View view) {//选择视频尺寸点击事件
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.videoSize));
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.VideoSize));
        intent.putExtra("Position", Integer.valueOf(size));
        startActivityForResult(intent, VIDEO_SIZE);//拍摄视频的尺寸
    }

    @Event(value = R.id.rl_video_length)
    private void selectVideoLength(View view) {//>>>>选择视频长点击事件
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.videoLenth));
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.VideoLength));
        // Seconds to list position: "8" gives 3, while "5" and anything lower give 0.
        intent.putExtra("Position", Integer.valueOf(range) > 5 ? Integer.valueOf(range) - 5 : 0);
        startActivityForResult(intent, VIDEO_LENGTH);//>>>>拍摄视频对应的返回码
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data change nothing; a missing Position extra
        // counts as 0.
        if (resultCode == RESULT_OK) {
            if (data == null)
                return;
            int position = data.getIntExtra("Position", 0);
            switch (requestCode) {
                case CAMERA_MODE://>>>>拍摄模式的返回码
                    // Only a real mode change resets the dependent values: photo gets size "1" and
                    // range "0", and video gets size "2" and range "5", with the length index set
                    // to 0. setValue then redraws both groups, because the visible group may have
                    // changed.
                    if (!cameraMode.equals(String.valueOf(position))) {
                        size = position == 0 ? "1" : "2";
                        range = position == 0 ? "0" : "5";
                        videoLengthIndex = 0;
                        cameraMode = String.valueOf(position);
                    }
                    setValue();
                    break;
                case PHOTO_SIZE://>>>>拍摄照片尺寸对应的返回码
                    size = String.valueOf(position);
                    mTvPhotoSize.setText(getResources().getStringArray(R.array.PhotoSize)[position]);
                    break;
                case PHOTO_LENGTH://>>>>拍摄长度对应的返回码
                    // List position back to burst count: position 3 stores "4" and shows the
                    // marker.
                    range = String.valueOf(position + 1);
                    mTvPhotoBurst.setText(getResources().getStringArray(R.array.PhotBurst_595)[position]);
                    mVPhotoPowerReminder.setVisibility(Integer.parseInt(range) > 3 ? View.VISIBLE : View.GONE);
                    break;
                case VIDEO_SIZE://>>>>拍摄视频的尺寸
                    size = String.valueOf(position);
                    mTvVideoSize.setText(getResources().getStringArray(R.array.VideoSize)[position]);
                    break;
                case VIDEO_LENGTH://>>>>拍摄视频对应的返回码
                    videoLengthIndex = position;
                    // List position back to seconds: position 6 stores "11", which is above ten,
                    // so the marker shows.
                    range = String.valueOf(position + 5);
                    // Here the label comes from the VideoLength array rather than the seconds text
                    // that setValue writes.
                    mTvVieoLength.setText(getResources().getStringArray(R.array.VideoLength)[videoLengthIndex]);
                    mVVedioPowerReminder.setVisibility(Integer.parseInt(range) > 10 ? View.VISIBLE : View.GONE);
                    break;
                case FLASH_POWER:
                    flashPower = String.valueOf(position);
                    mTvFlashPower.setText(getResources().getStringArray(R.array.FlashPower)[position]);
                    mVFlashPowerReminder.setVisibility(Integer.parseInt(flashPower) == 1 ? View.VISIBLE : View.GONE);//>>>>闪光灯拍摄功耗大
                    break;
            }


            // Recomputed after every result, since any branch may have changed a marker.
            if (mVFlashPowerReminder.getVisibility() == View.VISIBLE || mVPhotoPowerReminder.getVisibility() == View.VISIBLE || mVVedioPowerReminder.getVisibility() == View.VISIBLE) {
                mTvPowerReminder.setVisibility(View.VISIBLE);
            } else {
                mTvPowerReminder.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void clickLeft() {
        // Raw values go back for storage and the label texts for display; the size and length
        // texts come from whichever group matches the current mode.
        Intent intent = new Intent();
        intent.putExtra("CameraMode", cameraMode);
        intent.putExtra("Size", size);
        intent.putExtra("videoLengthIndex", videoLengthIndex);
        intent.putExtra("Range", range);
        intent.putExtra("FlashPower", flashPower);
        intent.putExtra("CameraMode_Text", mTvCameraMode.getText().toString());
        intent.putExtra("Size_Text", (cameraMode.equals("0") ? mTvPhotoSize : mTvVideoSize).getText().toString());
        intent.putExtra("Length_Text", (cameraMode.equals("0") ? mTvPhotoBurst : mTvVieoLength).getText().toString());
        intent.putExtra("FlashPower_Text", mTvFlashPower.getText().toString());//闪光灯
        setResult(RESULT_OK, intent);
        finish();
    }
}
