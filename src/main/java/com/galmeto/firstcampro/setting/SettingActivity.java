/*
 * Hosts a settings screen with two tabs, camera and message, each shown as a fragment inside
 * R.id.fl_content. onCreate reads the device list, selected index and flags from the Intent, opens
 * a progress dialog and requests the camera list. The success listener refills settingCameras,
 * builds every fragment, picks the camera fragment from the selected device's type and product id,
 * then opens the camera tab. setFragment and the two switchContent methods hide one fragment and
 * add or show the other, passing the selected camera, its index and the whole list as arguments.
 * Back navigation either finishes normally or, when the returnToMainPageFromSettingPage extra is
 * set, starts Main2Activity.
 */
package com.galmeto.firstcampro.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.Camera;
import com.galmeto.firstcampro.bean.Camera_Son;
import com.galmeto.firstcampro.bean.SettingCamera;
import com.galmeto.firstcampro.bean.SettingCameraList;
import com.galmeto.firstcampro.homepage.Main2Activity;
import com.galmeto.firstcampro.setting.router.CameraSonSettingFragment;
import com.galmeto.firstcampro.setting.router.RouterSettingFragment;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_785;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_785_4G;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_CONDOR_LTE;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_L3;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_L4D;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_L4E;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_L4Plus;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class SettingActivity extends BaseActivity {

    /**
     * Selected device, taken from DeviceObjects or the SelectCamera extra in the success listener;
     * it stays null until the camera list has loaded.
     */
    private Object object;
    /**
     * Tab type codes: camera is 1, message 2, router 3 and camera son 4; setFragment treats any
     * value other than CAMERA_SETTING_TYPE as the message tab.
     */
    public static int CAMERA_SETTING_TYPE = 0x01;
    public static int MESSAGE_SETTING_TYPE = CAMERA_SETTING_TYPE + 0x01;
    public static int ROUTER_SETTING_TYPE = CAMERA_SETTING_TYPE + 0x02;
    public static int CAMERA_SON_SETTING_TYPE = CAMERA_SETTING_TYPE + 0x03;

    /**
     * When true, clickLeft reports RESULT_OK to the caller before leaving; it starts false and
     * nothing in this class sets it.
     */
    public boolean isNeedFresh = false;

    @ViewInject(R.id.bt_camera_setting)
    private Button mBtCameraSetting;
    @ViewInject(R.id.bt_message_setting)
    private Button mBtMessageSetting;
    /**
     * The camera tab shows whichever fragment cameraSetting points to, which the success listener
     * sets to one of the model fragments declared below.
     */
    private Fragment cameraSetting, messageSetting, routerSetting, cameraSonSetting;
    private Fragment cameraSetting_595;
    private FragmentManager fragmentManager;

    private Fragment cameraSetting_785;
    private Fragment cameraSetting_785_4G;
    private Fragment cameraSetting_CONDOR_LTE;
    private Fragment cameraSetting_L4D;
    private Fragment cameraSetting_L4E;
    private Fragment cameraSetting_L4Plus;
    private Fragment cameraSetting_L3;
    /**
     * Device list from the DeviceObjects extra; it is indexed only when
     * returnToMainPageFromSettingPage is set.
     */
    private List<Object> DeviceObjects;
    public Object getObjectData(){
        return object;
    }
    public List<Object> getDeviceObjects(){
        return DeviceObjects;
    }


    /**
     * Index into both DeviceObjects and settingCameras; -1 when the SelectPosition extra is
     * missing, and switchContent2 can replace it.
     */
    private int selectPosition;
    public int getselectPosition(){
        return selectPosition;
    }


    /** cache settingcamera list **/
    private List<SettingCamera> settingCameras = new ArrayList<SettingCamera>();

    public List<SettingCamera> getSettingCameras() {
        return settingCameras;
    }

    /** click openCameraSetting button. **/
    @Event(R.id.bt_camera_setting)
    private void openCameraSetting(View view) {
        setFragment(CAMERA_SETTING_TYPE);
    }

    /** click openMessageSetting button. **/
    @Event(R.id.bt_message_setting)
    private void openMessageSetting(View view) {
        setFragment(MESSAGE_SETTING_TYPE);
    }

    /**
     * isPhoneNumberChanged and newPhoneNumber_595 are copied from launch extras in onCreate and
     * only exposed through their getters.
     */
    private boolean isPhoneNumberChanged;
    public boolean getPhoneNumberChangeStatus_595(){
        return isPhoneNumberChanged;
    }

    private String newPhoneNumber_595;
    public String getNewPhoneNumber_595(){
        return newPhoneNumber_595;
    }

    /**
     * Launch flag: when true the device comes from DeviceObjects at selectPosition, and back
     * navigation starts Main2Activity instead of finishing normally.
     */
    private boolean returnToMainPageFromSettingPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_layout);
        // Binds the @ViewInject buttons and @Event handlers, so it has to follow setContentView,
        // which creates those views.
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.setting), R.layout.layout_back_with_icon, 0);
        DeviceObjects = (List<Object>) getIntent().getSerializableExtra("DeviceObjects");
        selectPosition = getIntent().getIntExtra("SelectPosition", -1);

        //Get the Phone Change Status (isPhoneNumberChanged)
        isPhoneNumberChanged = getIntent().getBooleanExtra("isPhoneNumberChanged", false);
        newPhoneNumber_595  = getIntent().getStringExtra("newPhoneNumber_595");
        returnToMainPageFromSettingPage = getIntent().getBooleanExtra("returnToMainPageFromSettingPage", false);
        // The SettingCameras extra may be absent; the success listener creates an empty list in
        // that case before filling it.
        settingCameras = (List<SettingCamera>) getIntent().getSerializableExtra("SettingCameras");
        // The dialog opened here is closed by the error listener; which fragment appears depends
        // entirely on the list request's reply.
        showProgress();
        FirstCamproRequest.getCameraList(getApplicationContext(), successGetCameraListListener, errorGetCameraListListener);
    }

    /**
     * Set only for product id 105 in the success listener, so getProductid returns null for every
     * other device.
     */
    private String productid;
    public String getProductid(){
        return productid;
    }
    public void setProductid(String prodictid){
        this.productid = prodictid;
    }
    /**
     * Closes the progress dialog and shows the message as a toast unless it is null or empty; the
     * success listener also routes replies that report failure here.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetCameraListListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMsg) {
            dismissPorgress();
            if (errorMsg != null && !errorMsg.equals("")) {
                showToast(errorMsg);
            }
        }
    };
    /**
     * Parses the reply into SettingCameraList, refreshes the cached cameras, creates the
     * fragments, chooses the device and its fragment, and opens the camera tab; any exception is
     * printed and the screen stays empty.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetCameraListListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            // Stops when handleBasicResponse rejects the raw reply, before any parsing or fragment
            // creation.
            if (!handleBasicResponse(response)) {
                return;
            }
            SettingCameraList settingList = new Gson().fromJson(response, SettingCameraList.class);
            try {
                if (!settingList.isSuccess()) {
                    errorGetCameraListListener.onErrorResponse(settingList.getResultMsg());
                    return;
                }
                // Clearing and refilling reuses the same list object that getSettingCameras hands
                // out.
                if (settingCameras == null) {
                    settingCameras = new ArrayList<>();
                }
                settingCameras.clear();
                settingCameras.addAll(settingList.getData().getContent());

                // The manager and all fragments are created on each successful reply, before a
                // device is chosen; switchContent does nothing until this has happened.
                fragmentManager = getSupportFragmentManager();
                routerSetting = new RouterSettingFragment();
                cameraSonSetting = new CameraSonSettingFragment();
                cameraSetting_595 = new CameraSettingFragment();
                cameraSetting_785 = new CameraSettingFragment_785();
                cameraSetting_785_4G = new CameraSettingFragment_785_4G();
                cameraSetting_L4D = new CameraSettingFragment_L4D();
                cameraSetting_L4E = new CameraSettingFragment_L4E();
                cameraSetting_L3 = new CameraSettingFragment_L3();
                cameraSetting_L4Plus= new CameraSettingFragment_L4Plus();
                cameraSetting_CONDOR_LTE = new CameraSettingFragment_CONDOR_LTE();
                messageSetting = new MessageSettingFragment();
                // Chooses the device: with the launch flag, DeviceObjects at selectPosition,
                // otherwise the SelectCamera extra. If the first lookup throws, for example on a
                // null list or an index of -1, it falls back to SelectCamera.
                try{
                    if(returnToMainPageFromSettingPage){
                        object=DeviceObjects.get(selectPosition);
                    }else {
                        object = getIntent().getSerializableExtra("SelectCamera");
                    }
                }catch (Exception e){
                    try {
                        object = getIntent().getSerializableExtra("SelectCamera");
                    }catch(Exception ex){
                        System.out.println(ex.getMessage());
                        return;
                    }
                }
                // Center value "1" selects the router fragment whatever the product id; otherwise
                // the product id, compared ignoring case, picks the fragment and any unmatched id
                // gets cameraSetting_595. For example "109" and "110" map to cameraSetting_L3,
                // while "107", "108" and "111" share cameraSetting_L4E with "102".
                try{
                    if(object instanceof Camera) {
                        Camera findCamera = (Camera) object;
                        if (findCamera.getCenter().equals("1")) {
                            cameraSetting = routerSetting;
                        }
                        else {
                            if (findCamera.getProductid().equalsIgnoreCase("301")) {
                                cameraSetting = cameraSonSetting;
                                // Only "301" marks the shared camera son fragment with
                                // CameraSonAlone set to true; "302" uses the same fragment without
                                // it. switchContent keeps this bundle and adds to it.
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("CameraSonAlone", true);
                                cameraSetting.setArguments(bundle);
                            } else if (findCamera.getProductid().equalsIgnoreCase("302")) {
                                cameraSetting = cameraSonSetting;
                            } else if (findCamera.getProductid().equalsIgnoreCase("102")) {
                                cameraSetting = cameraSetting_L4E;
                            } else if (findCamera.getProductid().equalsIgnoreCase("101")) {
                                cameraSetting = cameraSetting_785;
                            } else if (findCamera.getProductid().equalsIgnoreCase("100")) {
                                cameraSetting = cameraSetting_595;
                            }else if (findCamera.getProductid().equalsIgnoreCase("103")) {
                                cameraSetting = cameraSetting_L4D;
                            }else if (findCamera.getProductid().equalsIgnoreCase("104")) {
                                cameraSetting = cameraSetting_785_4G;
                            }else if (findCamera.getProductid().equalsIgnoreCase("105")) {
                                cameraSetting = cameraSetting_CONDOR_LTE;
                                setProductid(findCamera.getProductid());
                            }else if (findCamera.getProductid().equalsIgnoreCase("106")) {
                                cameraSetting = cameraSetting_L4Plus;
                            }else if (findCamera.getProductid().equalsIgnoreCase("107")||findCamera.getProductid().equalsIgnoreCase("111")||findCamera.getProductid().equalsIgnoreCase("108")){
                                cameraSetting = cameraSetting_L4E;
                            }
                            else if(findCamera.getProductid().equalsIgnoreCase("109")||findCamera.getProductid().equalsIgnoreCase("110")){
                                cameraSetting = cameraSetting_L3;
                            }
                            else {
                                cameraSetting = cameraSetting_595;
                            }
                        }
                    }else if (object instanceof Camera_Son) {
                        cameraSetting = cameraSonSetting;
                    }

                    setFragment(CAMERA_SETTING_TYPE);
                }catch(Exception e){
                    System.out.println(e.getMessage());
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
                return;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // With the launch flag, back opens Main2Activity on top rather than finishing this screen.
        if (returnToMainPageFromSettingPage){
            Intent intent =new Intent(SettingActivity.this,Main2Activity.class);
            startActivity(intent);
        }else {
            super.onBackPressed();
        }

    }

    /**
     * Updates the tab buttons, then hides the other tab's fragment and shows the requested one.
     * Type 1 switches from messageSetting to cameraSetting; any other type switches from
     * cameraSetting to messageSetting.
     */
    private void setFragment(int type) {
        changeTitleStyle(type);
        Fragment fragment = cameraSetting;
        if (type == CAMERA_SETTING_TYPE) {
            fragment = cameraSetting;
        } else {
            fragment = messageSetting;
        }
        switchContent(type == CAMERA_SETTING_TYPE ? messageSetting : cameraSetting, fragment);
    }


    /**
     * Returns early until the success listener has set fragmentManager and both fragments exist.
     * Arguments are written only when a fragment is first added; afterwards it is just shown, so
     * its SelectCamera and SelectPosition keep their first values.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (fragmentManager == null || from == null || to == null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (from.isAdded()) {
            ft.hide(from);
        }

        if (!to.isAdded()) {
            Bundle bundleArgs;
            // Reusing the fragment's existing bundle keeps flags set earlier, such as
            // CameraSonAlone.
            if (to.getArguments() != null) {
                bundleArgs = to.getArguments();
            } else {
                bundleArgs = new Bundle();
            }

            // SelectCamera comes from settingCameras at selectPosition, not from the object chosen
            // in the success listener.
            bundleArgs.putSerializable("SelectCamera", settingCameras.get(selectPosition));
            bundleArgs.putInt("SelectPosition", selectPosition);
            bundleArgs.putSerializable("SettingCameras", (Serializable) settingCameras);
            to.setArguments(bundleArgs);
            ft.add(R.id.fl_content, to).commit();
        } else {
            ft.show(to).commit();
        }
    }

    /**
     * Makes to the camera tab's fragment for the given index, so later setFragment calls use it.
     * Unlike switchContent it rewrites the arguments even when to is already added, and it has no
     * null checks, so it relies on the camera list having loaded.
     */
    public void switchContent2(Fragment from, Fragment to, int selectPosition) {
        this.selectPosition = selectPosition;
        this.cameraSetting = to;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (from.isAdded()) {
            ft.hide(from);
        }
        Bundle bundleArgs;
        if (to.getArguments() != null) {
            bundleArgs = to.getArguments();
        } else {
            bundleArgs = new Bundle();
        }

        bundleArgs.putSerializable("SelectCamera", settingCameras.get(selectPosition));
        bundleArgs.putInt("SelectPosition", selectPosition);
        bundleArgs.putSerializable("SettingCameras", (Serializable) settingCameras);
        to.setArguments(bundleArgs);
        if (!to.isAdded()) {
            ft.add(R.id.fl_content, to).commit();
        } else {
            ft.show(to).commit();
        }
    }

    /** change button style **/
    private void changeTitleStyle(int type) {
        // The active tab gets an orange background and white text; the other gets bg_setting_shape
        // and the black title text color.
        if (type == CAMERA_SETTING_TYPE) {
            mBtCameraSetting.setBackgroundColor(getResources().getColor(R.color.orange));
            mBtCameraSetting.setTextColor(getResources().getColor(R.color.white));
            mBtMessageSetting.setBackgroundResource(R.drawable.bg_setting_shape);
            mBtMessageSetting.setTextColor(getResources().getColor(R.color.black_title_text));
        } else {
            mBtMessageSetting.setBackgroundColor(getResources().getColor(R.color.orange));
            mBtMessageSetting.setTextColor(getResources().getColor(R.color.white));
            mBtCameraSetting.setBackgroundResource(R.drawable.bg_setting_shape);
            mBtCameraSetting.setTextColor(getResources().getColor(R.color.black_title_text));
        }
    }

    public void showProgress(){
        this.showProgressDialog();
    }

    public void dismissPorgress(){
        this.dismissProgressDialog();
    }

    @Override
    protected void clickLeft() {
        // The result code is set before leaving by either route, so the caller receives RESULT_OK
        // whenever isNeedFresh is true.
        if (isNeedFresh) {
            setResult(RESULT_OK);
        }
        if (returnToMainPageFromSettingPage){
            onBackPressed();
        }else {
            super.clickLeft();
        }
    }
}
