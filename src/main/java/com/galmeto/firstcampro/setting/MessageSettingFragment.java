/*
 * Lets the user pick one camera, edit its message reminders and send them to the server.
 * onCreateView injects the views and calls initData, which requests the camera list. The success
 * listener stores mCameras, selects the first camera and calls initDefrentTypeDeVice. That method
 * shows or hides rows for the camera, rebuilds its email list and ends in initCameraReminder,
 * which fills the reminder labels. Each row opens a picker activity whose result comes back
 * through onActivityResult by request code and updates labels, selected positions and the camera's
 * email string. applyToCamera turns the labels and fields into request values with format and, on
 * success, reloads mCameras through a second listener.
 */
package com.galmeto.firstcampro.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseFragment;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.SettingCamera;
import com.galmeto.firstcampro.bean.SettingCameraList;
import com.galmeto.firstcampro.bean.SlideItemModel;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.SlideDeleteAdapter;
import com.galmeto.firstcampro.widget.SlideItemDeleteListener;
import com.galmeto.firstcampro.widget.SlideWithDeleteRecycleView;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-camera state lives in fields that are rebuilt each time a camera is shown. Picker results
 * only change this in-memory state until applyToCamera sends it.
 */
public class MessageSettingFragment extends BaseFragment {

    @ViewInject(R.id.rl_select_camera)
    private RelativeLayout mRlSelectCamera;

    /**
     * isSelectCamera treats an empty text here as no camera chosen, and applyToCamera puts the
     * text into its confirmation message.
     */
    @ViewInject(R.id.tv_select_camera_explain)
    private TextView mTvCamerName;

    /**
     * Add-address row. It is shown only while sending is on and the list holds at most three
     * addresses, so up to four addresses can be entered.
     */
    @ViewInject(R.id.tv_add_email_sb)
    private RelativeLayout mAddEmail;

    /**
     * Tapping this row flips isSwitchOn. Its click listener is set in initDefrentTypeDeVice, not
     * by an event annotation.
     */
    @ViewInject(R.id.rl_send_mode)
    private RelativeLayout mSendModeLayout;
    /**
     * On/off icon for the email switch. Every path that changes isSwitchOn also sets this icon.
     */
    @ViewInject(R.id.v_send_mode)
    private View mSwitchBar;

    @ViewInject(R.id.rl_battery_power_reminder)
    private RelativeLayout mRlBatteryReminder;
    @ViewInject(R.id.tv_battery_power_reminder_explain)
    private TextView mTvBatteryReminder;

    @ViewInject(R.id.rl_sdcard_storage_reminder)
    private RelativeLayout mRlSdCardReminder;
    @ViewInject(R.id.tv_sdcard_storage_reminder_explain)
    private TextView mTvSDcardReminder;

    @ViewInject(R.id.rl_data_storage_reminder)
    private RelativeLayout mRlDataUsageReminder;
    @ViewInject(R.id.tv_data_storage_reminder_explain)
    private TextView mTvDataUsageReminder;

    @ViewInject(R.id.rl_package_expirtion_reminder)
    private RelativeLayout mRlPackageExpirtionReminder;
    @ViewInject(R.id.tv_package_expirtion_reminder_explain)
    private TextView mTvPackageReminder;

    @ViewInject(R.id.rl_first_cloud_reminder)
    private RelativeLayout mRlFirstCloundReminder;
    @ViewInject(R.id.tv_first_cloud_reminder_explain)
    private TextView mTvFirstCloudReminder;

    @ViewInject(R.id.rl_unread_files_reminder)
    private RelativeLayout mRlUnreadFilesReminder;
    @ViewInject(R.id.v_unread_files_reminder)
    private View mVunreadFilesReminder;

    @ViewInject(R.id.rl_temperature_alarm)
    private RelativeLayout mRlTempAlarm;
    @ViewInject(R.id.tv_temperature_alarm_explain)
    private TextView mTvTempAlarmValue;

    @ViewInject(R.id.bt_apply_to_camera)
    private Button mBtApplyToCamera;

    /**
     * Hidden together with the email rows when the camera's center value is "1".
     */
    @ViewInject(R.id.add_email_desc)
    private TextView mTvDescri;



    /**
     * Email address list. Sliding to delete or edit is enabled only while sending is on.
     */
    @ViewInject(R.id.swd_recycleview)
    private SlideWithDeleteRecycleView slideWithDeleteRecycleView;
    /**
     * Built anew over mailList for each shown camera. The listeners read this field at click time,
     * so they act on the current camera's adapter.
     */
    private SlideDeleteAdapter slideDeleteAdapter;


    @ViewInject(R.id.rl_new_picture)
    private RelativeLayout mrlnewpicture;

    /**
     * Icon flipped by the click listener set in initDefrentTypeDeVice. That listener also flips
     * isNewFileReminder, which applyToCamera sends.
     */
    @ViewInject(R.id.v_new_picture)
    private View mvnewpicture;

    /**
     * Shown in place of the first cloud storage row when the camera has a traffic reminder value.
     */
    @ViewInject(R.id.rl_data_flow_reminder)
    private RelativeLayout mrldataflowreminder;

    @ViewInject(R.id.tv_data_flow_reminder_explain)
    private TextView mtvdataflowreminderexplain;

    @ViewInject(R.id.newfiletip)
    private TextView mnewfiletip;

    /**
     * Divider lines, hidden together with the first cloud storage row for product ids 111, 109 and
     * 107.
     */
    @ViewInject(R.id.cloudline)
    private View mcloudline;

    @ViewInject(R.id.cloudline1)
    private View mcloudline1;

    private boolean isAlarm = true;// 是否打开温度告警
    private int temper_unit_type = 0;// 0 表示:摄氏度, 1 表示:华氏度
    /**
     * applyToCamera uses this directly as the index into Temper_Celsius or Temper_Fahrenheit, so
     * it must stay inside the array chosen by temper_unit_type.
     */
    private int temper_number_position = 3;// 温度告警阀值对应的position，对应的是界面显示的数字（数字一致但摄氏度和华氏度的表示不同）

    /**
     * Request codes for startActivityForResult, matched in onActivityResult. The email editor uses
     * 250, which must stay distinct from these.
     */
    private static final int BATTERY_POWER_REMINDER = 1;
    private static final int SD_CARD_STORAGE_REMINDER = 2;
    private static final int DATA_USAGE_REMINDER = 3;
    private static final int PACKAGE_EXPIRTION_REMINDER = 4;
    private static final int FIRST_CLOUND_STORAGE_REMINDER = 5;
    private static final int SELECT_CARMERA = 6;
    private static final int TEMP_ALARM = 7;
    private static final int DATA_FLOW_REMINDER = 8;

    /**
     * Index of the chosen camera in both mCameras and mCameraName. It is 0 after the list loads
     * and is replaced by the SingleSelectActivity result.
     */
    private int positions_camera;
    /**
     * Each position list holds the indexes of the checked options in the matching string array.
     * The list is handed to MultiSelectActivity so it can show the current choice.
     * initCameraReminder rebuilds the SD card, first cloud and data flow lists from the camera's
     * saved values.
     */
    private ArrayList<Integer> positions_battery;
    private ArrayList<Integer> positions_sd;
    private ArrayList<Integer> positions_datausage;
    private ArrayList<Integer> positions_firstcloud;
    private ArrayList<Integer> positions_dataflow;
    private ArrayList<Integer> positions_package;
    /**
     * Camera names in mCameras order, so the index returned by SingleSelectActivity picks the same
     * camera in both lists. Each successful load appends names without clearing first.
     */
    private ArrayList<String> mCameraName;
    /**
     * Cameras from the server. After a successful apply, successGetCameraListListener1 replaces
     * them without redrawing the screen.
     */
    private List<SettingCamera> mCameras;


    String[] myStringArray = { "50","20","10","0" };


    /**
     * Index in mailList of the address being edited, or -1 when the next request 250 result is a
     * new address.
     */
    private int emailtemp = -1;

    /**
     * Whether email sending is on. It is sent as "1" or "0" and set to off when the last address
     * is deleted.
     */
    private boolean isSwitchOn = false;

    /**
     * Id of the chosen camera, or empty when none. initTemperatureAlarm and initCameraReminder
     * read a camera's values only when this is non-empty and has no comma; otherwise they fall
     * back to defaults.
     */
    private String cameraIds = "";

    /**
     * Request values for applyToCamera. battery, sd and cloudstorage are recomputed there from the
     * labels. datausage and packageString are set only by picker results and stay empty otherwise.
     */
    private String battery = "";
    private String sd = "";
    private String datausage = "";
    private String packageString = "";
    private String cloudstorage = "";
    /**
     * Matches the initial value of isChoiceUnreadFilesReminder: "1" while it is true and "0" while
     * it is false.
     */
    private String unread = "1";

    /**
     * Default label texts from initDefaultReminder. After a picker result, onActivityResult
     * appends the SD card, data usage and first cloud defaults to the picked text.
     */
    private String batteryOriginal = "";
    private String sdOriginal = "";
    private String dataUsageOriginal = "";
    private String firstCloudOriginal = "";

    /**
     * Whether the 50% battery level is included. It is set from the camera's battery value or from
     * BatteryReminderActivity, and passed back to that activity.
     */
    private boolean selectFirst = false;

    private boolean isChoiceUnreadFilesReminder = true;// 是否选择未读文件提醒 1代表：选择 0 代表：没选;
    /**
     * Addresses of the current camera, cleared and refilled whenever a camera is shown. The
     * camera's receive email string is rebuilt from this list after each change.
     */
    private ArrayList<SlideItemModel> mailList=new ArrayList<>();
    private boolean isNewFileReminder=false;//true = 发送 false = 不发送
    /**
     * Injection has to come before initData, because initData writes to an injected label.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(
                R.layout.frame_message_setting_layout, container, false);
        UovBaseUtils.inject(this, contentView);

        initData();

        return contentView;
    }

    private void initData() {
        // Runs before any camera is known. cameraIds is empty, so the defaults branch is taken and
        // mCameras, still null, is not read.
        initTemperatureAlarm();

        // The progress indicator stays up until one of the list listeners dismisses it.
        showProgress();
        FirstCamproRequest.getCameraList(getActivity().getApplicationContext(),
                successGetCameraListListener,
                errorGetCameraListListener);
    }

    /**
     * Puts the reminder labels in their default state; initCameraReminder uses it when there is no
     * single camera id. Only the SD card, battery and first cloud position lists are cleared here;
     * the data usage, data flow and package lists keep their values.
     */
    private void initDefaultReminder() {

        if (positions_sd != null){
            positions_sd.clear();
        }
        if (positions_battery != null){
            positions_battery.clear();
        }
        if (positions_firstcloud != null){
            positions_firstcloud.clear();
        }

        selectFirst = false;

        String[] array1 = getResources().getStringArray(R.array.BatteryPowerReminder);
        String[] array2 = getResources().getStringArray(R.array.SDcardStorageReminder);
        String[] array3 = getResources().getStringArray(R.array.DataUsageReminder);
        String[] array4 = getResources().getStringArray(R.array.FirstCloundStorageReminder);

        // Joins entries 1 to 3 of the battery array with the "  |  " separator and skips entry 0,
        // which matches selectFirst being false. An array A, B, C, D gives "B  |  C  |  D". The
        // array needs at least four entries.
        batteryOriginal = array1[1] + "  |  " + array1[2] +
                "  |  " + array1[3];
        mTvBatteryReminder.setText(batteryOriginal);
        // The other defaults take the last entry of each array. onActivityResult appends these
        // stored strings to picker results.
        sdOriginal = array2[array2.length - 1];
        mTvSDcardReminder.setText(sdOriginal);
        dataUsageOriginal = array3[array3.length - 1];
        mTvDataUsageReminder.setText(dataUsageOriginal);
        firstCloudOriginal = array4[array4.length - 1];
        mTvFirstCloudReminder.setText(firstCloudOriginal);
    }

    /**
     * Shows the camera at positions_camera: row visibility, the new-file switch, the email section
     * and, last, the reminder labels. mCameras must be loaded and positions_camera must be a valid
     * index. cameraIds should already hold this camera's id, because initTemperatureAlarm and
     * initCameraReminder look the camera up by it.
     */
    private void initDefrentTypeDeVice(){


        // The switch starts from the camera's stored value. The click listener only flips this
        // local flag and the icon; the flag is sent on apply.
        isNewFileReminder = mCameras.get(positions_camera).isNewFileReminder();

        if(mCameras.get(positions_camera).isNewFileReminder()){
            mvnewpicture.setBackgroundResource(R.mipmap.icon_on);
        }else{
            mvnewpicture.setBackgroundResource(R.mipmap.icon_off);
        }
        mvnewpicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isNewFileReminder){
                    mvnewpicture.setBackgroundResource(R.mipmap.icon_off);
                    isNewFileReminder = false;
                }else{
                    mvnewpicture.setBackgroundResource(R.mipmap.icon_on);
                    isNewFileReminder = true;
                }

            }
        });

        // A camera with a traffic reminder value shows the data flow row in place of the first
        // cloud storage row. The later checks can only hide the cloud row again. It therefore ends
        // visible only when there is no traffic value, the product id is not 111, 109 or 107, and
        // center is not "1".
        mrldataflowreminder.setVisibility(View.GONE);

        if (mCameras.get(positions_camera).getTrafficReminder()!=null){
            mrldataflowreminder.setVisibility(View.VISIBLE);
            mRlFirstCloundReminder.setVisibility(View.GONE);
        }else{
            mrldataflowreminder.setVisibility(View.GONE);
            mRlFirstCloundReminder.setVisibility(View.VISIBLE);
        }

        if(!mCameras.get(positions_camera).getProductid().equals("111")&&!mCameras.get(positions_camera).getProductid().equals("109")&&!mCameras.get(positions_camera).getProductid().equals("107")){
            mcloudline.setVisibility(View.VISIBLE);
            mcloudline1.setVisibility(View.VISIBLE);
        }else{
            mRlFirstCloundReminder.setVisibility(View.GONE);
            mcloudline.setVisibility(View.GONE);
            mcloudline1.setVisibility(View.GONE);
        }


        // A camera whose center value is "1" gets no temperature alarm, cloud row or email
        // section. Otherwise those rows are shown and the temperature alarm is re-read for this
        // camera through cameraIds.
        if (mCameras.get(positions_camera).getCenter().equals("1")){
            mRlFirstCloundReminder.setVisibility(View.GONE);
            mRlTempAlarm.setVisibility(View.GONE);

            mTvDescri.setVisibility(View.GONE);
            mSendModeLayout.setVisibility(View.GONE);
            slideWithDeleteRecycleView.setVisibility(View.GONE);
            mAddEmail.setVisibility(View.GONE);
        }else{
            mRlTempAlarm.setVisibility(View.VISIBLE);

            initTemperatureAlarm();

            mTvDescri.setVisibility(View.VISIBLE);
            mSendModeLayout.setVisibility(View.VISIBLE);
            slideWithDeleteRecycleView.setVisibility(View.VISIBLE);
            mAddEmail.setVisibility(View.VISIBLE);
        }

        // The email section is rebuilt for every camera. One without an email setting shows no
        // addresses, not the list, adapter and listeners of the previously selected camera.
        if (mCameras.get(positions_camera).getReceiveemail() == null) {
            // Null becomes an empty string, so the block below always runs and the list, adapter
            // and listeners are always rebuilt.
            mCameras.get(positions_camera).setReceiveemail("");
        }
        if(mCameras.get(positions_camera).getReceiveemail() != null){
            SettingCamera settingCameraInfo = mCameras.get(positions_camera);
            String   receiveemailarray = settingCameraInfo.getReceiveemail();
            mailList.clear();
            // A comma-separated value becomes one item per part: "p,q" gives two items, and "p,"
            // gives one because split drops trailing empty parts. A single non-empty value gives
            // one item; an empty value gives none.
            if (receiveemailarray != null && !receiveemailarray.isEmpty() && receiveemailarray.contains(",")) {
                for (int i = 0 ;i < receiveemailarray.split(",").length; i++){
                    SlideItemModel model = new SlideItemModel();
                    model.setEmail(receiveemailarray.split(",")[i]);
                    model.setIsblack(true);
                    mailList.add(model);
                }
            }else if (receiveemailarray != null && !receiveemailarray.isEmpty()){
                SlideItemModel model = new SlideItemModel();
                model.setEmail(receiveemailarray);
                model.setIsblack(true);
                mailList.add(model);
            }


            // A new layout manager and adapter are made for each camera, so the list never shows a
            // previous camera's addresses.
            slideWithDeleteRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

            slideDeleteAdapter = new SlideDeleteAdapter(getActivity() , mailList);

            slideWithDeleteRecycleView.setAdapter(slideDeleteAdapter);

            // A receive switch of "1", compared ignoring case, turns sending on. The add row is
            // shown for up to three addresses. An empty list gets the account email, read from the
            // stored "Email" setting when the in-memory one is empty, and the camera's email
            // string is rebuilt from mailList.
            if ("1".equalsIgnoreCase(settingCameraInfo.getReceiveswitch())){
                mSwitchBar.setBackgroundResource(R.mipmap.icon_on);
                if (slideDeleteAdapter.getItemCount()<=3){
                    mAddEmail.setVisibility(View.VISIBLE);
                }else{
                    mAddEmail.setVisibility(View.GONE);
                }
                if(slideDeleteAdapter != null && slideDeleteAdapter.getItemCount() < 1){
                    if (FirstCamproAPIConfig.EMAIL.isEmpty()){
                        FirstCamproAPIConfig.EMAIL = SharedPreferencUitls.getSetting("Email");
                    }
                    SlideItemModel model = new SlideItemModel();
                    model.setEmail(FirstCamproAPIConfig.EMAIL);
                    model.setIsblack(true);
                    slideDeleteAdapter.addItem(model);
                    settingCameraInfo.setReceiveemail(ArrayToString(mailList));
                }
                isSwitchOn = true;

                slideDeleteAdapter.changeTextColor(true);

                slideWithDeleteRecycleView.setSlideAble(true);
            }else{
                mSwitchBar.setBackgroundResource(R.mipmap.icon_off);
                mAddEmail.setVisibility(View.GONE);
                isSwitchOn = false;
                slideDeleteAdapter.changeTextColor(false);
                slideWithDeleteRecycleView.setSlideAble(false);
            }

            // Turning sending off keeps the addresses. Turning it on with an empty list inserts
            // the account email, just as the initial on state does.
            mSendModeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSwitchOn){
                        slideWithDeleteRecycleView.setSlideAble(false);
                        mSwitchBar.setBackgroundResource(R.mipmap.icon_off);
                        isSwitchOn = false;
                        mAddEmail.setVisibility(View.GONE);
                        slideDeleteAdapter.changeTextColor(false);
                    }else{
                        slideWithDeleteRecycleView.setSlideAble(true);
                        mSwitchBar.setBackgroundResource(R.mipmap.icon_on);
                        isSwitchOn = true;
                        LogUtil.e("on_count:"+slideDeleteAdapter.getItemCount());
                        if (slideDeleteAdapter.getItemCount()<=3) {
                            mAddEmail.setVisibility(View.VISIBLE);
                        }
                        if(slideDeleteAdapter != null && slideDeleteAdapter.getItemCount() < 1){
                            if (FirstCamproAPIConfig.EMAIL.isEmpty()){
                                FirstCamproAPIConfig.EMAIL = SharedPreferencUitls.getSetting("Email");
                            }
                            SlideItemModel model = new SlideItemModel();
                            model.setEmail(FirstCamproAPIConfig.EMAIL);
                            model.setIsblack(true);
                            slideDeleteAdapter.addItem(model);
                            mCameras.get(positions_camera).setReceiveemail(ArrayToString(mailList));
                        }
                        slideDeleteAdapter.changeTextColor(true);
                    }
                }
            });

            mAddEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), EditEmailAddressActivity.class);
                    i.putExtra("title", getString(R.string.add_mail_string));
                    i.putExtra("email","");
                    // Request code 250 serves both adding and editing an address. onActivityResult
                    // treats the result as an add only when emailtemp is -1, so it is reset here
                    // in case an edit was cancelled.
                    emailtemp = -1;
                    startActivityForResult(i,250);
                }
            });

            // Tapping an item does nothing; only the slide actions delete or edit.
            slideWithDeleteRecycleView.setOnItemClickListener(new SlideItemDeleteListener() {
                @Override
                public void onItemClick(View view, int postion) {

                }

                // Asks before deleting. The removal runs in the dialog's dismiss callback; the
                // cancel callback leaves the list untouched.
                @Override
                public void onDeleteClick(final int position) {
                    TwoButtonAlertDialog.createTwoButton(getActivity())
                            .setMsg(getResources().getString(R.string.delete_email))
                            .setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                                @Override
                                public void onDismiss() {
                                    slideDeleteAdapter.removeItem(position);
                                    // With no addresses left, sending turns off. With one to three
                                    // left, the add row is shown again: deleting one of four
                                    // leaves three and re-enables adding.
                                    if (slideDeleteAdapter.getItemCount()<1){
                                        mSwitchBar.setBackgroundResource(R.mipmap.icon_off);
                                        isSwitchOn = false;
                                        mAddEmail.setVisibility(View.GONE);
                                    }
                                    if (slideDeleteAdapter.getItemCount()>=1&&slideDeleteAdapter.getItemCount()<4) {
                                        mAddEmail.setVisibility(View.VISIBLE);
                                    }
                                    // Keeps the camera's email string in step with mailList, so
                                    // applyToCamera sends the current addresses.
                                    mCameras.get(positions_camera).setReceiveemail(ArrayToString(mailList));
                                }
                            })
                            .setOnCancle(new TwoButtonAlertDialog.ITwoButtonDialogCancle() {

                                @Override
                                public void onCancle() {

                                }
                            })
                            .show();
                }

                // Stores the index so the request 250 result replaces this address instead of
                // adding one. The editor opens prefilled with the address.
                @Override
                public void onEditClick(final int pos) {
                    emailtemp = pos;
                    Intent i = new Intent(getActivity(), EditEmailAddressActivity.class);
                    i.putExtra("title", getString(R.string.mail_address));
                    i.putExtra("email",mailList.get(pos).getEmail());
                    startActivityForResult(i,250);
                }
            });
        }

        // Runs last so the labels reflect the camera just shown.
        initCameraReminder();
    }

    /**
     * Only RESULT_OK results are handled. Each request code updates its label and the state that
     * applyToCamera or the next picker reads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            String msg = data.getStringExtra("Msg");

            // Normalizes the picker text. Null or empty becomes "". A text longer than one
            // character that does not end in a comma gets the "  |  " separator, so a fixed last
            // level can follow: "20%" becomes "20%  |  ".
            if (msg == null || msg.equals("")) {
                msg = "";
            }else{
                if (msg.length() > 1 && !msg.substring(msg.length() - 1,msg.length()).equals(",")){
                    msg += "  |  ";
                }
            }

            switch (requestCode) {
                // Uses the raw Msg extra, not the normalized text, and reads from SelectFirst
                // whether the 50% level was picked.
                case BATTERY_POWER_REMINDER:
                    mTvBatteryReminder.setText(data.getStringExtra("Msg"));
                    selectFirst = data.getBooleanExtra("SelectFirst", false);
                    break;

                // Only the positions and label change here; applyToCamera derives the sd value
                // from the label.
                case SD_CARD_STORAGE_REMINDER:
                    positions_sd = (ArrayList<Integer>) data.getSerializableExtra("Position");
                    for (int i = 0;i < positions_sd.size(); i++){
                        LogUtil.i(i+"="+positions_sd.get(i));
                    }
                    // The label is the picked levels, then the default SD card text, then "0%".
                    mTvSDcardReminder.setText(msg + sdOriginal+"0%");
                    break;

                case DATA_USAGE_REMINDER:
                    positions_datausage = (ArrayList<Integer>) data.getSerializableExtra("Position");
                    mTvDataUsageReminder.setText(msg + dataUsageOriginal);
                    // Strips "%" and turns each separator into a comma: a label "80%  |  90%"
                    // gives "80,90".
                    datausage = mTvDataUsageReminder.getText().toString()
                            .replaceAll("%", "").replaceAll("  \\|  ", ",");
                    break;

                case PACKAGE_EXPIRTION_REMINDER:
                    positions_package = (ArrayList<Integer>) data.getSerializableExtra("Position");
                    // An empty choice hides the label and clears the value.
                    if (msg.equals("")) {
                        mTvPackageReminder.setVisibility(View.GONE);
                        packageString = "";
                    } else {
                        mTvPackageReminder.setVisibility(View.VISIBLE);
                        // Drops the final character of the normalized text for display.
                        mTvPackageReminder.setText(msg.substring(0, msg.length() - 1));
                        // Removes "Days" and turns separators into commas: "7Days" is normalized
                        // to "7Days  |  " and ends as "7,".
                        packageString = msg.replaceAll("Days", "")
                                .replaceAll("  \\|  ", ",");
                    }
                    break;

                case FIRST_CLOUND_STORAGE_REMINDER:
                    positions_firstcloud = (ArrayList<Integer>) data.getSerializableExtra("Position");
                    mTvFirstCloudReminder.setText(msg + firstCloudOriginal+"0%");
                    // Derived from the picked text alone; applyToCamera recomputes cloudstorage
                    // from the label before sending.
                    cloudstorage = msg.replaceAll("%", "").replaceAll("  \\|  ", ",");
                    break;

                case SELECT_CARMERA:
                    positions_camera = data.getIntExtra("Position", -1);
                    // A returned -1 hides the name and clears cameraIds. In both cases the screen
                    // is rebuilt for positions_camera.
                    if (positions_camera != -1) {
                        cameraIds = mCameras.get(positions_camera).getId();
                        mTvCamerName.setVisibility(View.VISIBLE);
                        mTvCamerName.setText(mCameras.get(positions_camera).getCamera());
                    } else {
                        mTvCamerName.setVisibility(View.GONE);
                        mTvCamerName.setText("");
                        cameraIds = "";
                    }
                    initDefrentTypeDeVice();


                break;

                // When an extra is missing, the defaults match the fields' initial values.
                case TEMP_ALARM:
                    isAlarm = data.getBooleanExtra("IsAlarm", true);
                    temper_unit_type = data.getIntExtra("TemperUnitType", 0);
                    temper_number_position = data.getIntExtra("TemperNumberPosition", 3);
                    mTvTempAlarmValue.setText(getString(isAlarm ? R.string.on : R.string.off));
                    break;

                // Only the label changes; applyToCamera derives the sent data flow value from it
                // with format.
                case DATA_FLOW_REMINDER:
                    positions_dataflow = (ArrayList<Integer>) data.getSerializableExtra("Position");
                    mtvdataflowreminderexplain.setText(msg+"0%");
                    break;

                case 250:
                    // emailtemp decides between edit and add. An edit replaces the item in place
                    // and resets emailtemp to -1; an add appends.
                    if (emailtemp != -1){
                        String changeString = data.getStringExtra("email");
                        SlideItemModel model = new SlideItemModel();
                        model.setEmail(changeString);
                        model.setIsblack(true);
                        mailList.set(emailtemp,model);
                        slideDeleteAdapter.notifyItemChanged(emailtemp);
                        emailtemp = -1;
                    }else{
                        SlideItemModel model = new SlideItemModel();
                        model.setEmail(data.getStringExtra("email"));
                        model.setIsblack(true);
                        mailList.add(model);
                        slideDeleteAdapter.notifyDataSetChanged();
                    }
                    // A fourth address hides the add row.
                    if (slideDeleteAdapter.getItemCount()>3) {
                        mAddEmail.setVisibility(View.GONE);
                    }
                    // Mirrors the list into the camera's email string for the next apply.
                    mCameras.get(positions_camera).setReceiveemail(ArrayToString(mailList));
                    break;
            }
        }
    }

    /**
     * 初始化温度告警
     */
    private void initTemperatureAlarm() {
        // Reads the chosen camera's temperature alarm, or restores the defaults when cameraIds is
        // empty or holds more than one id. Either way, the label then shows on or off.
        String temperaturelowerlimit = "";
        LogUtil.i("cameraIds=="+cameraIds);
        if (cameraIds.length() > 0 && !cameraIds.contains(",")) {
            for (int i = 0;i < mCameras.size(); i++){
                if (mCameras.get(i).getId().equalsIgnoreCase(cameraIds)){
                    temperaturelowerlimit = mCameras.get(i).getTemperaturelowerlimit();
                    // Any value other than "0" means the alarm is on.
                    isAlarm = !mCameras.get(i).getTemperaturealarm().equals("0");
                    // Unit 0 selects the Celsius array and any other value the Fahrenheit one. The
                    // stored unit must parse as an integer.
                    temper_unit_type = Integer.valueOf(mCameras.get(i).getTemperaturelowerlimitunit());
                    LogUtil.i("temper_unit_type=="+temper_unit_type);
                    List<String> array = new ArrayList<String>();
                    array.addAll(FormatUtils.getNativeStringList(getActivity(), temper_unit_type == 0 ? R.array.Temper_Celsius
                            : R.array.Temper_Fahrenheit));
                    if (array.size() > 0){
                        for (int j = 0;j < array.size(); j++){
                            // The position becomes the last index whose entry equals the stored
                            // limit, ignoring case; with no match it keeps its previous value.
                            // With unit 1 and a limit equal to entry 2, the position becomes 2.
                            if (array.get(j).equalsIgnoreCase(temperaturelowerlimit)){
                                temper_number_position = j;
                            }
                        }
                    }
                }
            }
        } else {
            // Same values as the field initializers and the defaults for TempAlarmActivity
            // results.
            isAlarm = true;
            temper_unit_type = 0;
            temper_number_position = 3;
        }
        mTvTempAlarmValue.setText(getString(isAlarm ? R.string.on : R.string.off));


    }


    /**
     * Fills the battery, SD card, first cloud and data flow labels and position lists from the
     * camera whose id equals cameraIds. When there is no single id, it falls back to
     * initDefaultReminder.
     */
    private void initCameraReminder(){

        String   batteryreminder,sdreminder,trafficReminder,cloudstoragereminder;

        if (cameraIds.length() > 0 && !cameraIds.contains(",")) {
            for (int i = 0;i < mCameras.size(); i++){
                if (mCameras.get(i).getId().equalsIgnoreCase(cameraIds)){
                    batteryreminder = mCameras.get(i).getBatteryreminder();
                    sdreminder = mCameras.get(i).getSdreminder();
                    cloudstoragereminder = mCameras.get(i).getCloudstoragereminder();
                    // Any battery value containing "50" means the 50% level is on and gives the
                    // four-level label; otherwise the three-level label is used.
                    if (batteryreminder.contains("50")){
                        selectFirst = true;
                        mTvBatteryReminder.setText("50%  |  30%  |  20%  |  10%");
                    }else{
                        selectFirst = false;
                        mTvBatteryReminder.setText("30%  |  20%  |  10%");
                    }
                    // Each listed value 50, 20 or 10 adds index 0, 1 or 2 and a label part, in the
                    // order the values appear; other values are skipped. "50,10" gives positions 0
                    // and 2 and the label "50%  |  10%  |  0%". A value without a comma leaves
                    // only "0%" and no positions.
                    if (sdreminder.contains(",")){
                        String[] sdreminderarray = sdreminder.split(",");
                        if (positions_sd == null){
                            positions_sd = new ArrayList<Integer>();
                        }else{
                            positions_sd.clear();
                        }
                        String string = "";
                        for (int z = 0; z < sdreminderarray.length; z++){
                            if (sdreminderarray[z].equalsIgnoreCase("50")){
                                positions_sd.add(0);
                                string += "50%  |  ";
                            }if (sdreminderarray[z].equalsIgnoreCase("20")){
                                positions_sd.add(1);
                                string += "20%  |  ";
                            }if (sdreminderarray[z].equalsIgnoreCase("10")){
                                positions_sd.add(2);
                                string += "10%  |  ";
                            }
                            mTvSDcardReminder.setText(
                                    string+"0%");

                        }

                    }else{
                        if (positions_sd != null){
                            positions_sd.clear();
                        }
                        mTvSDcardReminder.setText("0%");
                    }


                    // Same mapping as the SD card: 50, 20 and 10 go to indexes 0, 1 and 2.
                    if (cloudstoragereminder.contains(",")){
                        String[] cloudstoragearray = cloudstoragereminder.split(",");
                        if (positions_firstcloud == null){
                            positions_firstcloud = new ArrayList<Integer>();
                        }else{
                            positions_firstcloud.clear();
                        }
                        String string = "";
                        for (int z = 0; z < cloudstoragearray.length; z++){
                            if (cloudstoragearray[z].equalsIgnoreCase("50")){
                                positions_firstcloud.add(0);
                                string += "50%  |  ";

                            }if (cloudstoragearray[z].equalsIgnoreCase("20")){
                                positions_firstcloud.add(1);
                                string += "20%  |  ";

                            }if (cloudstoragearray[z].equalsIgnoreCase("10")){
                                positions_firstcloud.add(2);
                                string += "10%  |  ";

                            }
                            mTvFirstCloudReminder.setText(
                                    string+"0%");

                        }

                    }else{
                        mTvFirstCloudReminder.setText("0%");
                        if (positions_firstcloud == null){
                            positions_firstcloud = new ArrayList<Integer>();
                        }else{
                            positions_firstcloud.clear();
                        }
                    }

                    // Data flow uses the levels 20, 10 and 5 for indexes 0, 1 and 2: "20,5" gives
                    // positions 0 and 2 and the label "20%  |  5%  |  0%". A null value or one
                    // without a comma shows "0%".
                    trafficReminder = mCameras.get(i).getTrafficReminder();
                    if (trafficReminder != null && trafficReminder.contains(",")){
                        String[] trafficReminderarray = trafficReminder.split(",");
                        if (positions_dataflow == null){
                            positions_dataflow = new ArrayList<Integer>();
                        }else{
                            positions_dataflow.clear();
                        }
                        String string = "";
                        for (int z = 0; z < trafficReminderarray.length; z++){
                            if (trafficReminderarray[z].equalsIgnoreCase("20")){
                                positions_dataflow.add(0);
                                string += "20%  |  ";
                            }if (trafficReminderarray[z].equalsIgnoreCase("10")){
                                positions_dataflow.add(1);
                                string += "10%  |  ";
                            }if (trafficReminderarray[z].equalsIgnoreCase("5")){
                                positions_dataflow.add(2);
                                string += "5%  |  ";
                            }
                            mtvdataflowreminderexplain.setText(
                                    string+"0%");

                        }

                    }else{
                        mtvdataflowreminderexplain.setText( "0%");
                        if (positions_dataflow == null){
                            positions_dataflow = new ArrayList<Integer>();
                        }else{
                            positions_dataflow.clear();
                        }
                    }
                }
            }
        } else {
            // Without a single camera id, the labels take their defaults.
            initDefaultReminder();
        }
    }

    /**
     * Opens the single-choice list of camera names at the current position. mCameraName is null
     * until the list has loaded.
     */
    @Event(R.id.rl_select_camera)
    private void selectCamera(View v) {
        Intent i = new Intent(getActivity(), SingleSelectActivity.class);
        i.putExtra("Title", getActivity().getResources().getString(R.string.selectCamera));
        i.putStringArrayListExtra("StringArrayList", mCameraName);
        i.putExtra("Position", positions_camera);
        startActivityForResult(i, SELECT_CARMERA);
    }

    /**
     * The battery picker starts from the current selectFirst. Its result comes back as text plus a
     * SelectFirst flag.
     */
    @Event(R.id.rl_battery_power_reminder)
    private void selectBatteryReminder(View v) {
        Intent i = new Intent(getActivity(), BatteryReminderActivity.class);
        i.putExtra("SelectFirst", selectFirst);
        startActivityForResult(i, BATTERY_POWER_REMINDER);
    }

    @Event(R.id.rl_sdcard_storage_reminder)
    private void selectSdCardReminder(View v) {
        // Each multi-choice picker gets a title, the options from a string array and the current
        // positions. Its result comes back under the same request code. Only the package picker is
        // started without the Fix extra.
        Intent i = new Intent(getActivity(), MultiSelectActivity.class);
        i.putExtra("Title", getActivity().getResources().getString(R.string.sdcardStorageReminder));
        i.putStringArrayListExtra("StringArrayList",FormatUtils.getNativeStringList(getActivity(), R.array.SDcardStorageReminder));
        i.putExtra("Positions", positions_sd);
        i.putExtra("Fix", true);
        startActivityForResult(i, SD_CARD_STORAGE_REMINDER);
    }

    @Event(R.id.rl_data_flow_reminder)
    private void selectDataFlowReminder(View v){
        Intent i = new Intent(getActivity(), MultiSelectActivity.class);
        i.putExtra("Title", getActivity().getResources().getString(R.string.dataflowremind));
        i.putStringArrayListExtra("StringArrayList",FormatUtils.getNativeStringList(getActivity(), R.array.DataFlowReminder));
        i.putExtra("Positions", positions_dataflow);
        i.putExtra("Fix", true);
        startActivityForResult(i, DATA_FLOW_REMINDER);
    }

    @Event(R.id.rl_data_storage_reminder)
    private void selectDataUsageReminder(View v) {
        Intent i = new Intent(getActivity(), MultiSelectActivity.class);
        i.putExtra("Title", getActivity().getResources().getString(R.string.dataUsageReminder));
        i.putStringArrayListExtra("StringArrayList",FormatUtils.getNativeStringList(getActivity(), R.array.DataUsageReminder));
        i.putExtra("Positions", positions_datausage);
        i.putExtra("Fix", true);
        startActivityForResult(i, DATA_USAGE_REMINDER);
    }

    @Event(R.id.rl_package_expirtion_reminder)
    private void selectPackExpritionReminder(View v) {
        Intent i = new Intent(getActivity(), MultiSelectActivity.class);
        i.putExtra("Title", getActivity().getResources().getString(R.string.packageExpirtionReminder));
        i.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(getActivity(),R.array.PackageExpirtionReminder));
        i.putExtra("Positions", positions_package);
        startActivityForResult(i, PACKAGE_EXPIRTION_REMINDER);
    }

    @Event(R.id.rl_first_cloud_reminder)
    private void selectFirstCloudReminder(View v) {
        Intent i = new Intent(getActivity(), MultiSelectActivity.class);
        i.putExtra("Title", getActivity().getResources().getString(R.string.cloudStorageReminder));
        i.putStringArrayListExtra("StringArrayList",FormatUtils.getNativeStringList(getActivity(), R.array.FirstCloundStorageReminder));
        i.putExtra("Positions", positions_firstcloud);
        i.putExtra("Fix", true);
        startActivityForResult(i, FIRST_CLOUND_STORAGE_REMINDER);
    }

    /**
     * Flips the unread-files reminder and keeps its icon and its "1"/"0" request value in step.
     */
    @Event(R.id.rl_unread_files_reminder)
    private void isChoiceUnreadFilesReminder(View v) {
        if (isChoiceUnreadFilesReminder) {
            isChoiceUnreadFilesReminder = false;
            mVunreadFilesReminder.setBackgroundResource(R.mipmap.icon_off);
            unread = "0";
        } else {
            isChoiceUnreadFilesReminder = true;
            mVunreadFilesReminder.setBackgroundResource(R.mipmap.icon_on);
            unread = "1";
        }
    }

    /**
     * Passes the current alarm, unit and position so the picker starts from them.
     */
    @Event(R.id.rl_temperature_alarm)
    private void selectTempAlarm(View v) {
        Intent i = new Intent(getActivity(), TempAlarmActivity.class);
        i.putExtra("IsAlarm", isAlarm);
        i.putExtra("TemperUnitType", temper_unit_type);
        i.putExtra("TemperNumberPosition", temper_number_position);
        startActivityForResult(i, TEMP_ALARM);
    }

    /**
     * Requires a chosen camera, then asks for confirmation with the camera name filled into the
     * message.
     */
    @Event(R.id.bt_apply_to_camera)
    private void applyToCamera(View v) {

        if (!isSelectCamera()) {
            return;
        }

        String msg = String.format(getResources().getString(R.string.confirmApplySettings),mTvCamerName.getText().toString());
        TwoButtonAlertDialog.createTwoButton(getActivity())
                .setMsg(msg)
                .setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        showProgress();
                        // The label texts become comma lists through format. datausage and
                        // packageString come from their fields as the pickers set them.
                        sd = format(mTvSDcardReminder.getText().toString());
                        battery = format(mTvBatteryReminder.getText().toString());
                        cloudstorage = format(mTvFirstCloudReminder.getText().toString());
                        // The temperature value is the entry at temper_number_position in the
                        // Celsius or Fahrenheit array, chosen by temper_unit_type.
                        String temp_value = getResources().getStringArray(
                                temper_unit_type == 0 ? R.array.Temper_Celsius : R.array.Temper_Fahrenheit
                        )[temper_number_position];
                        // Switches go as "1" or "0", except the new-file reminder, which is passed
                        // as a boolean. The addresses come from the chosen camera's stored email
                        // string.
                        FirstCamproRequest.msgReminder(getActivity(),
                                cameraIds,
                                battery, sd,
                                datausage, packageString,
                                cloudstorage, unread,
                                isAlarm ? "1" : "0", temp_value, String.valueOf(temper_unit_type),
                                isSwitchOn ? "1" : "0",
                                mCameras.get(positions_camera).getReceiveemail(),
                                isNewFileReminder,format(mtvdataflowreminderexplain.getText().toString()),
                                successApplayToCameraListListener, errorApplayToCameraListener);
                    }
                })
                .setOnCancle(null)
                .show();
    }

    /**
     * Turns a label into a comma list: "50%  |  20%  |  0%" becomes "50%  ,  20%  ,  0%", then "50
     * ,  20  ,  0", then "50,20,0". Only double spaces are removed, so a lone space would remain.
     */
    private String format(String str) {
        return str.replaceAll("\\|", ",")
                .replaceAll("%", "").replaceAll("  ", "");
    }

    /**
     * An empty camera name label means no camera is chosen, and a prompt is shown.
     */
    private boolean isSelectCamera() {
        if (mTvCamerName.getText().toString().length() == 0) {
            showToast(getString(R.string.pleaseSelectCamera));
            return false;
        }
        return true;
    }

    /**
     * ****************获取摄像机列表begin****************
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetCameraListListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        // Loads the camera list at start. On success the names are appended, the first camera is
        // chosen and the screen is built for it. An unsuccessful reply goes to the error listener
        // with its message. Any exception inside, including one from building the screen, is only
        // printed.
        @Override
        public void onResponse(String response) {
            dissmissProgress();

            if (!handleBasicResponse(response)) {
                return;
            }

            SettingCameraList cameraListData = new Gson().fromJson(response,
                    SettingCameraList.class);
            try {
                if (cameraListData.isSuccess()) {
                    mCameras = cameraListData.getData().getContent();
                    if (mCameraName == null){
                        mCameraName = new ArrayList<String>();
                    }
                    for (int i = 0; i < mCameras.size(); i++){
                        mCameraName.add(mCameras.get(i).getCamera());
                    }

                    // An empty list leaves no camera chosen, so applyToCamera stops at
                    // isSelectCamera.
                    if (mCameras != null && mCameras.size() > 0) {
                        cameraIds = mCameras.get(0).getId();

                        positions_camera = 0;
                        mTvCamerName.setVisibility(View.VISIBLE);
                        mTvCamerName.setText(mCameras.get(positions_camera).getCamera());

                        initDefrentTypeDeVice();
                    }
                } else {
                    String errorMsg = cameraListData.getResultMsg();
                    errorGetCameraListListener
                            .onErrorResponse(errorMsg);
                }
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
        }
    };

    /**
     * Used after a successful apply: replaces mCameras with fresh data but leaves the labels,
     * names and position as they are.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetCameraListListener1 = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            dissmissProgress();

            if (!handleBasicResponse(response)) {
                return;
            }

            SettingCameraList cameraListData = new Gson().fromJson(response,
                    SettingCameraList.class);
            try {
                if (cameraListData.isSuccess()) {
                    mCameras = cameraListData.getData().getContent();
                } else {
                    String errorMsg = cameraListData.getResultMsg();
                    errorGetCameraListListener
                            .onErrorResponse(errorMsg);
                }
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
        }
    };

    /**
     * A null or empty message closes the progress silently; otherwise the message is shown as a
     * toast.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetCameraListListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String errorMsg) {
            dissmissProgress();

            if (errorMsg == null || errorMsg.equals("")) {
                return;
            }

            showToast(errorMsg);

        }
    };
    /**
     * ****************获取摄像机列表end****************
     */

    /**
     * ****************应用到摄像机列表 begin****************
     */
    private FirstCamproCoreRequest.SuccessResponseListener successApplayToCameraListListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        // Handles the apply result and returns early if the fragment has left its activity. On
        // success it reloads the camera list and shows the success text through the error
        // listener's one-button dialog; on failure it shows the server message the same way.
        @Override
        public void onResponse(String response) {
            dissmissProgress();
            // The screen may have been left before the reply came.
            if (getActivity() == null || isDetached()) {
                return;
            }

            if (!handleBasicResponse(response)) {
                return;
            }

            BaseResponseBean basedata = new Gson().fromJson(response,
                    BaseResponseBean.class);
            if (basedata.isSuccess()) {
                FirstCamproRequest.getCameraList(getActivity().getApplicationContext(),
                        successGetCameraListListener1,
                        errorGetCameraListListener);
                errorApplayToCameraListener.onErrorResponse(getString(R.string.applySettingSuccess));

            } else {
                String errorMsg = basedata.getResultMsg();
                errorApplayToCameraListener
                        .onErrorResponse(errorMsg);
            }
        }
    };

    /**
     * Shows any message, success or failure, in a one-button dialog after closing the progress,
     * unless the fragment has left its activity.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorApplayToCameraListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String errorMsg) {
            dissmissProgress();
            if (getActivity() == null || isDetached()) {
                return;
            }

            AlertDialog dialog = AlertDialog.createOneButton(getActivity());
            dialog.setMsg(errorMsg);
            dialog.setOnDissmiss(null);
            dialog.show();
        }
    };
    /**
     * ****************应用到摄像机列表 end****************
     */

    private void showProgress(){
        // The host must be a SettingActivity; nothing happens while the fragment is detached.
        if (getActivity() != null && !isDetached()){
            ((SettingActivity)getActivity()).showProgress();
        }
    }

    private void dissmissProgress(){
        if (getActivity() != null && !isDetached()){
            ((SettingActivity)getActivity()).dismissPorgress();
        }
    }

    /**
     * Joins the addresses with commas and drops the trailing one. ["p", "q"] gives "p,q" and an
     * empty list gives an empty string, the same format initDefrentTypeDeVice splits.
     */
    private String ArrayToString(List<SlideItemModel> list){
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {

            stringBuilder.append(list.get(i).getEmail()).append(",");
        }
        String cmdId = stringBuilder.toString();
        if(!cmdId.isEmpty()){
            cmdId = cmdId.substring(0,cmdId.length()-1);
        }else{
            cmdId = "";
        }
        return cmdId;
    }
}
