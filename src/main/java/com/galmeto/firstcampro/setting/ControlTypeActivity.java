/*
 * Lets the user pick a remote-control type from a single-choice list and returns the chosen row
 * index to the caller. onCreate copies many camera, device, phone and time-zone extras from the
 * launching intent into fields, and most of them are read here only so TextClick can pass them on.
 * Row 1 is the only row that shows the SMS reminder, whether it is chosen on arrival or by a tap,
 * and tapping the colored part of that reminder opens SelectDeviceMiddleActivity. clickLeft
 * returns lastInvalidPostion and adds the country and phone extras only when row 1 is chosen.
 */
package com.galmeto.firstcampro.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.PhoneArea;
import com.galmeto.firstcampro.bean.SettingCamera;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.SelectAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ControlTypeActivity extends BaseActivity {

    /**
     * Bound by xUtils injection in onCreate; its rows come from the StringArrayList extra.
     */
    @ViewInject(R.id.lv_select)
    private ListView mLvSelectContent;
    private SelectAdapter mSelecAdapter;
    private ArrayList<String> list;
    /**
     * Row last tapped, or the Position extra on arrival; -1 means no row, and then onCreate checks
     * nothing.
     */
    private int position = -1;

    @ViewInject(R.id.tv_sms_remind)
    private TextView mTvSmsRemind;
    @ViewInject(R.id.bt_edit)
    private Button mBtEdit;

    /**
     * xUtils registers this as the list's item-click listener from the annotation, so it runs on
     * every row tap once injection has happened.
     */
    @Event(value = R.id.lv_select, type = ListView.OnItemClickListener.class)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.position = position;
        // Only row 1 carries the SMS reminder; every other row hides it.
        if (position == 1) {
            lastInvalidPostion = position;
            mTvSmsRemind.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getResources().getString(R.string.remote_control_sms_remind));
            // The stored language choice picks which character range of the reminder becomes the
            // colored, clickable link. Every index except 2 uses 13 to 26, and index 2 uses 54 to
            // 68. The end is exclusive, and setSpan throws if the range runs past the text's
            // length.
            int index = (Integer) SharedPreferencUitls.getSetting("language_choice", "id", Integer.class);
            int start = 13;
            int end = 26;
            switch (index) {
                case 0:
                case 1:
                    start = 13;
                    end = 26;
                    break;
                case 2:
                    start = 54;
                    end = 68;
                    break;
            }
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_light)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Both spans cover the same range, so the colored text is exactly the tappable text.
            spannableStringBuilder.setSpan(new TextClick(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);        //设置点击事件
            mTvSmsRemind.setText(spannableStringBuilder);
        } else {
            // Both branches store the tapped row, so lastInvalidPostion always equals the last row
            // tapped.
            mTvSmsRemind.setVisibility(View.GONE);
            lastInvalidPostion = position;
        }
    }

    /**
     * Row reported back by clickLeft; it starts from the same Position extra as position.
     */
    private int lastInvalidPostion = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_select_layout);
        // Injection must run after setContentView so the annotated views exist, and before
        // mTvSmsRemind and mLvSelectContent are used below.
        UovBaseUtils.inject(this);
        getIntent();
        super.init(getString(R.string.remoteControl), R.layout.layout_back_with_icon, 0);
        // These extras are kept only to be forwarded when TextClick is tapped.
        selectCamerID = getIntent().getStringExtra("selectCamerID");
        object = getIntent().getSerializableExtra("SelectCamera");
        selectPosition = getIntent().getIntExtra("SelectPosition", -1);
        settingCameras = (List<SettingCamera>) getIntent().getSerializableExtra("SettingCameras");
        select_camera_position = getIntent().getIntExtra("select_camera_position", -1);
        mCameraNameList = getIntent().getStringArrayListExtra("mCameraNameList");
        mCameras = (List<SettingCamera>) getIntent().getSerializableExtra("mCameras");
        DeviceObjects = (List<Object>) getIntent().getSerializableExtra("DeviceObjects");

        list = getIntent().getStringArrayListExtra("StringArrayList");
        position = getIntent().getIntExtra("Position", -1);
        // Both fields start from the same extra, so leaving without a tap returns the incoming
        // choice unchanged.
        lastInvalidPostion = getIntent().getIntExtra("Position", -1);
        // Repeats the click-time reminder setup so a screen opened with row 1 already chosen shows
        // the link at once.
        if (lastInvalidPostion == 1) {
            mTvSmsRemind.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getResources().getString(R.string.remote_control_sms_remind));
            int index = (Integer) SharedPreferencUitls.getSetting("language_choice", "id", Integer.class);
            int start = 13;
            int end = 26;
            switch (index) {
                case 0:
                case 1:
                    start = 13;
                    end = 26;
                    break;
                case 2:
                    start = 54;
                    end = 68;
                    break;
            }
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_light)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new TextClick(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);        //设置点击事件
            mTvSmsRemind.setText(spannableStringBuilder);
        }

        phoneNumber = getIntent().getStringExtra("PhoneNumber");
        countryId = getIntent().getStringExtra("CountryId");
        summertime = getIntent().getStringExtra("summertime");
        tzid = getIntent().getStringExtra("Tzid");
        timeZoneList = (ArrayList<String>) getIntent().getSerializableExtra("TimeZoneList");
        timeZoneListid = (ArrayList<String>) getIntent().getSerializableExtra("TimeZoneListid");
        // Single choice mode keeps at most one row checked, and the setItemChecked call below
        // restores it.
        mLvSelectContent.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mSelecAdapter = new SelectAdapter(this, list);
        mLvSelectContent.setAdapter(mSelecAdapter);
        if (position != -1) {
            mLvSelectContent.setItemChecked(position, true);
        }
    }

    @Override
    protected void clickLeft() {
        // Back always reports RESULT_OK with the current row, so the caller cannot tell a cancel
        // from a choice.
        Intent intent = new Intent();
        intent.putExtra("Position", lastInvalidPostion);
        // Phone data belongs only to the SMS row, so it is returned only when that row is chosen.
        if (lastInvalidPostion == 1) {
            intent.putExtra("CountryId", countryId);
            intent.putExtra("PhoneNumber", phoneNumber);
        }

        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * 内部类，不是静态内部类
     */
    private class TextClick extends ClickableSpan {
        /**
         * Opens SelectDeviceMiddleActivity with the stored extras and always sets
         * returnSettingActivity to true. Some extras are renamed on the way: the camera name list
         * goes out as StringArrayList and select_camera_position as Position, which are keys this
         * activity reads with other meanings.
         */
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(ControlTypeActivity.this, SelectDeviceMiddleActivity.class);
            intent.putExtra("SelectCamera", (Serializable) object);
            intent.putExtra("SelectPosition", selectPosition);
            intent.putExtra("SettingCameras", (Serializable) settingCameras);
            intent.putExtra("returnSettingActivity", true);
            intent.putExtra("DeviceObjects", (Serializable) DeviceObjects);
            intent.putExtra("selectCamerID", selectCamerID);

            intent.putExtra("mCameras", (Serializable) mCameras);
            intent.putStringArrayListExtra("StringArrayList", mCameraNameList);
            intent.putExtra("Position", select_camera_position);
            intent.putExtra("CountryId", countryId);
            intent.putExtra("PhoneNumber", phoneNumber);
            intent.putExtra("Tzid", tzid);
            intent.putExtra("summertime", summertime);

            intent.putStringArrayListExtra("TimeZoneList", timeZoneList);
            intent.putStringArrayListExtra("TimeZoneListid", timeZoneListid);
            startActivity(intent);
        }

        /**
         * Replaces the default link paint without calling super, so the range is drawn light blue
         * and not underlined.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.blue_light));
        }
    }

    private Object object;
    private int selectPosition;
    private List<SettingCamera> settingCameras;// 设置摄像机
    private ArrayList<String> mCameraNameList;
    private List<SettingCamera> mCameras;
    private String selectCamerID = null;
    private int select_camera_position = -1;
    private List<Object> DeviceObjects;
    private String phoneNumber;
    private String countryId;
    private List<PhoneArea> areaList;
    private PhoneArea selectArea;
    private int selecCountryPosition;

    private String tzid;
    private ArrayList<String> timeZoneList;
    private ArrayList<String> timeZoneListid;
    private String summertime = "0";
}
