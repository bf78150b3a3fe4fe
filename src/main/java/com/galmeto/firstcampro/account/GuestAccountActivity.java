/*
 * Lists the user's guest accounts. Creation first fetches devices, then flattens each Device and
 * its sub-cameras into cameras and indexes them by id in cameraMap. Only after the adapter is
 * built does it fetch the guest list. Each guest's relateorderid, a comma-separated id string, is
 * resolved through cameraMap into a camera list attached to that account. Create, edit and delete
 * go to other screens or requests, and the guest list is reloaded after each succeeds.
 */
package com.galmeto.firstcampro.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.Camera;
import com.galmeto.firstcampro.bean.Camera_Son;
import com.galmeto.firstcampro.bean.Device;
import com.galmeto.firstcampro.bean.DevicesList;
import com.galmeto.firstcampro.bean.GuestAccountList;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.GuestAccountAdapter;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuestAccountActivity extends BaseActivity implements GuestAccountAdapter.OnItemClickLitener {

    @ViewInject(R.id.lv_guest_account)
    private ListView mLvGuestAccount;

    GuestAccountAdapter adapter;
    /**
     * Stays true until a delete succeeds. Before that, an empty guest list redirects to the create
     * screen; after a delete, an empty list is shown instead.
     */
    private boolean isDirectJumpToCreate = true;
    /**
     * Flat list with each device followed by its sub-cameras. The edit and device-selection
     * screens exchange positions as indexes into this list.
     */
    private List<Object> cameras = new ArrayList<Object>();
    private List<Device> mCameraList;
    private List<GuestAccountList.GuestAccount> accounts = new ArrayList<>();
    /**
     * Maps each id to its Device or Camera_Son object and is used to resolve guest relation ids.
     */
    private Map<String, Object> cameraMap = new HashMap<String, Object>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_account);
        UovBaseUtils.inject(this);
        super.init(getString(R.string.login_a_guest_login_title), R.layout.layout_back_with_icon, R.layout.layout_right_button_with_add_icon);
        getIntentValue();
    }

    private void initValue() {
        // Must run before getGuestList, whose success path calls adapter.setList.
        adapter = new GuestAccountAdapter(this, accounts);
        adapter.setOnItemClickLitener(this);
        mLvGuestAccount.setAdapter(adapter);
    }

    /**
     * A device D with sub-cameras S0 and S1 gives [D, S0, S1]. Each sub-camera is given its index
     * j and the sibling count, here 2. A null mCameraList gives an empty list.
     */
    private List<Object> parseCameraList() {
        List<Object> cameras = new ArrayList<Object>();
        if (mCameraList != null) {
            for (int i = 0; i < mCameraList.size(); i++) {
                cameras.add(mCameraList.get(i));
                if (mCameraList.get(i).getSubcamlist() != null) {
                    for (int j = 0; j < mCameraList.get(i).getSubcamlist()
                            .size(); j++) {
                        Camera_Son camera_Son = mCameraList.get(i).getSubcamlist()
                                .get(j);
                        camera_Son.setPosition(j);
                        camera_Son.setSize(mCameraList.get(i).getSubcamlist().size());
                        cameras.add(camera_Son);
                    }
                }
            }
        }
        return cameras;
    }

    public void getData() {
        showProgressDialog();
        FirstCamproRequest.getDevices(getApplicationContext(), "", "", getDeviceListAndPhotoListSuccess, errorResponseListener);
    }

    private void getIntentValue() {
        getData();
    }

    private FirstCamproCoreRequest.ErrorResponseListener errorResponseListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
            showToast(error);
        }
    };

    private List<Object> parseGuestList(List<Object> cameras) {
        List<Object> centerCameras = new ArrayList<Object>();
        for (Object camera : cameras) {
            if (camera instanceof Camera) {
                if (((Camera) camera).getCenter().equalsIgnoreCase("1")) {
                    centerCameras.add(camera);
                }
            }
        }
        cameras.removeAll(centerCameras);
        return cameras;
    }

    /**
     * Failures while loading the guest list only close the progress dialog and show no message.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorResponseListener1 = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener getGuestListSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            if (!handleBasicResponse(response)) {
                return;
            }
            Gson gson = new Gson();
            GuestAccountList list = gson.fromJson(response, GuestAccountList.class);
            if (list.isSuccess()) {
                // Replaces the account list with the server content, and each account then gets
                // its own resolved camera list.
                accounts = list.getData().getContent();
                if (accounts.size() > 0) {
                    for (int i = 0; i < accounts.size(); i++) {
                        String relationId = accounts.get(i).getRelateorderid();
                        List<Object> cameras = new ArrayList<Object>();

                        // Removes one trailing comma, so "A,B," becomes "A,B" before splitting.
                        if (!relationId.isEmpty() && String.valueOf(relationId.charAt(relationId.length() - 1)).equalsIgnoreCase(",")) {
                            relationId = relationId.substring(0, relationId.length() - 1);
                        }
                        if (relationId.contains(",")) {
                            // Ids missing from cameraMap add null entries.
                            // EditGuestAccountActivity skips these and hides its list when all
                            // entries are null.
                            String[] relationIds = relationId.split(",");
                            for (String id : relationIds) {
                                cameras.add(cameraMap.get(id));
                            }
                        } else {
                            cameras.add(cameraMap.get(relationId));
                        }

                        accounts.get(i).setCameras(cameras);
                        LogUtil.i("relationId==" + relationId);
                        LogUtil.i("cameras.size()==" + accounts.get(i).getCameras().size());
                    }
                    adapter.setList(accounts);
                    // The title shows the account count.
                    mTvTitle.setText(String.format(getString(R.string.guestAccountNumber), accounts.size()));
                } else {
                    if (isDirectJumpToCreate) {
                        Intent intent = new Intent(GuestAccountActivity.this, CreateGuestAccountActivity.class);
                        // cameras here is the activity's full flat list, because the loop-local
                        // list is out of scope at this point.
                        intent.putExtra("Cameralist", (Serializable) cameras);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    } else {
                        adapter.setList(accounts);
                        mTvTitle.setText(getString(R.string.login_a_guest_login_title));
                    }
                }

            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener getDeviceListAndPhotoListSuccess = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            if (!handleBasicResponse(response)) {
                return;
            }
            Gson gson = new Gson();
            DevicesList list = gson.fromJson(response, DevicesList.class);
            // A result code of 0 means success; any other code shows the server message as a
            // toast.
            if (list.getResultCode() == 0) {
                mCameraList = list.getData().getCamlist();
                cameras = parseCameraList();
                // With no cameras, neither the adapter setup nor the guest-list request happens.
                if (cameras != null && cameras.size() > 0) {
                    for (int i = 0; i < cameras.size(); i++) {
                        if (cameras.get(i) instanceof Device) {
                            cameraMap.put(((Device) cameras.get(i)).getId(), cameras.get(i));
                        } else if (cameras.get(i) instanceof Camera_Son) {
                            cameraMap.put(((Camera_Son) cameras.get(i)).getId(), cameras.get(i));
                        }
                    }
                    initValue();
                    getGuestList();
                }
            } else {
                errorResponseListener.onErrorResponse(list.getResultMsg());
            }
        }
    };

    private void getGuestList() {
        showProgressDialog();
        FirstCamproRequest.getGuestList(getApplicationContext(), getGuestListSuccessListener, errorResponseListener1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any successful create (request 0) or edit (request 1) reloads the guest list.
            getGuestList();
        }
    }

    @Override
    protected void clickRight() {
        // Creation is blocked only when exactly 12 accounts are listed.
        if (accounts.size() == 12) {
            showOneButtonDialog(getString(R.string.maxGuestAccount));
        } else {
            Intent intent = new Intent(this, CreateGuestAccountActivity.class);
            intent.putExtra("Cameralist", (Serializable) cameras);
            intent.putExtra("FromGuestAccount", true);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onDelete(final int position) {
        // The delete request is sent only from the confirm callback. The position is captured
        // final so the callback can use it.
        showTwoButtonDialog(String.format(getString(R.string.confirmDeleteGuestAccount), accounts.get(position).getName()), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {

            @Override
            public void onDismiss() {
                showProgressDialog();
                FirstCamproRequest.guestdelete(getApplicationContext(), accounts.get(position).getId(), deleteGuestSuccessListener, errorResponseListener);
            }
        }, null);
    }

    @Override
    public void onModify(int position) {
        LogUtil.i("需要修改的位置为：" + position);
        Intent intent = new Intent(this, EditGuestAccountActivity.class);
        // The account is passed with its resolved camera list, which the edit screen uses as its
        // initial selection.
        intent.putExtra("GuestAccount", accounts.get(position));
        intent.putExtra("Cameralist", (Serializable) cameras);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onCopy(int postion) {
        // Only shows a toast.
        showToast(getString(R.string.copySuccessful));
    }

    private FirstCamproCoreRequest.SuccessResponseListener deleteGuestSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            if (!handleBasicResponse(response)) {
                return;
            }
            Gson gson = new Gson();
            BaseResponseBean bean = gson.fromJson(response, BaseResponseBean.class);
            if (bean.isSuccess()) {
                // Turns off the redirect so deleting the last account shows an empty list, then
                // reloads the list.
                isDirectJumpToCreate = false;
                getGuestList();
            } else {
                errorResponseListener.onErrorResponse(bean.getResultMsg());
            }
        }
    };

}
