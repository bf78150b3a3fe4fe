/*
 * Collects a support inquiry (a camera, a subject, details and optional photos) and submits it to
 * the server. On creation it fetches the user's camera list; the camera names feed a single-choice
 * picker, and the same index picks the camera id sent with the inquiry. Photos come from
 * MultiImageSelectorActivity after a storage-permission check. The adapter list starts with one
 * placeholder entry, and this code treats the list's last entry as the add slot rather than as a
 * photo. Submitting validates the fields, then uploads photos one at a time through a queue and
 * sends the inquiry with the collected URLs once the queue is empty.
 */
package com.galmeto.firstcampro.faq;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.SettingCamera;
import com.galmeto.firstcampro.bean.SettingCameraList;
import com.galmeto.firstcampro.bean.UrlContent;
import com.galmeto.firstcampro.setting.SingleSelectActivity;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.PermissionUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class InquiryUploadActivity extends BaseActivity implements PhotoUploadSelectAdapter.OnPhotoClickListener {
    @ViewInject(R.id.rl_select_camera)
    private RelativeLayout mRlSelectCamera;
    @ViewInject(R.id.tv_camera)
    private TextView mTvCamera;
    @ViewInject(R.id.et_subject)
    private EditText mEtSubject;
    @ViewInject(R.id.et_details)
    private EditText mEtDetails;
    @ViewInject(R.id.tv_upload_explain)
    private TextView mTvUploadExplain;
    @ViewInject(R.id.rv_select_photos)
    private RecyclerView mRySlectPhotos;
    private Handler mHandler = new Handler();

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell the camera
     * picker's result from the photo picker's.
     */
    private static final int SELECT_CAMERA = 0;
    private static final int SELECT_PHOTO = 1;
    /**
     * Parallel lists filled by the camera-list callback: index i of mCameraName is the name of
     * mCameras entry i, so one picker position selects both the label and the id.
     */
    private List<SettingCamera> mCameras;
    private ArrayList<String> mCameraName;
    /**
     * URL paths of photos already uploaded for the current submission; cleared at each submit and
     * joined by getUploadedImageUrls.
     */
    private List<String> upLoadImages = new ArrayList<>();
    /**
     * Id of the chosen camera sent with the inquiry; it stays empty until a camera is picked, and
     * checkUploadContent checks the camera label rather than this field.
     */
    private String cameraid = "";
    /**
     * Photo paths still waiting to upload; uploadImage polls one per round trip, so only one image
     * request is in flight at a time.
     */
    private Queue<String> filePathQueue;
    private int uploadNumber = 0;
    /**
     * Picker position of the chosen camera, -1 while none is chosen; it is passed back to
     * SingleSelectActivity so the picker can show the current choice.
     */
    private int seleck_camera_position = -1;
    private ArrayList<String> selectList = new ArrayList<>();
    private PhotoUploadSelectAdapter photoUploadSelectAdapter;
    @ViewInject(R.id.tv_text_two)
    private TextView tv_two;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_upload_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.activity_faq_inquiry_upload),
                R.layout.layout_back_with_icon, R.layout.layout_right_button_with_text,
                getString(R.string.confirm));
        // Placeholder entry: with no photos the list holds only this, so the size checks in
        // clickRight, enableStorage and onDelete each count photos as size minus one.
        selectList.add("index");
        photoUploadSelectAdapter = new PhotoUploadSelectAdapter(this, selectList, 4);
        photoUploadSelectAdapter.setOnPhotoClickListener(this);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4,
                StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mRySlectPhotos.setLayoutManager(staggeredGridLayoutManager);
        int spacingInPixels = this.getResources().getDimensionPixelSize(R.dimen.px_18);
        mRySlectPhotos.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, false));
        mRySlectPhotos.setAdapter(photoUploadSelectAdapter);
        mRySlectPhotos.setHasFixedSize(true);
        mRySlectPhotos.setItemAnimator(new DefaultItemAnimator());
        getCameraList();
        mTvUploadExplain.setText(Html.fromHtml(getString(R.string.uploadExplain)));

        // The subject uses a limit of 256 and does nothing on textOver; the change count feeds the
        // counter, so 12 shows "12/256". Emoji input brings up a warning dialog.
        FormatUtils.addTextChangedListener(mEtSubject, 256, new FormatUtils.TextLimit() {
            @Override
            public void textOver() {
            }

            @Override
            public void hasemoj() {
                showOneButtonDialog(InquiryUploadActivity.this.getString(R.string.noemoji));
            }

            @Override
            public void changetext(final int change) {
                // The counter update is posted through runOnUiThread so the TextView is touched on
                // the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_two.setText(change + "/256");
                    }
                });
            }
        });
        // The details field uses a limit of 2500; going over shows a dialog instead of updating a
        // counter, and emoji input gets the same warning as the subject.
        FormatUtils.addTextChangedListener(mEtDetails, 2500, new FormatUtils.TextLimit() {
            @Override
            public void textOver() {
                showOneButtonDialog(InquiryUploadActivity.this.getString(R.string.textlimit));
            }

            @Override
            public void hasemoj() {
                showOneButtonDialog(InquiryUploadActivity.this.getString(R.string.noemoji));

            }

            @Override
            public void changetext(int change) {

            }
        });


    }


    /**
     * Shows the progress dialog that both camera-list listeners dismiss.
     */
    private void getCameraList() {
        showProgressDialog();
        FirstCamproRequest.getCameraList(getApplicationContext(), successGetCameraListListener, errorGetCameraListListener);
    }

    private FirstCamproCoreRequest.SuccessResponseListener successGetCameraListListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String strResponse) {
            dismissProgressDialog();
            // When handleBasicResponse returns false, the response is dropped without touching the
            // camera lists.
            if (!handleBasicResponse(strResponse)) {
                return;
            }
            SettingCameraList settingCameraList = new Gson().fromJson(strResponse, SettingCameraList.class);
            if (settingCameraList.isSuccess()) {
                if (settingCameraList.getData() != null) {
                    mCameras = settingCameraList.getData().getContent();
                    // The name list is cleared and refilled rather than replaced, so a reload
                    // keeps it index-aligned with the new mCameras. If data is null, both lists
                    // keep their previous content.
                    if (mCameraName == null) {
                        mCameraName = new ArrayList<>();
                    } else {
                        mCameraName.clear();
                    }
                    if (mCameras != null && mCameras.size() > 0) {

                        for (int i = 0; i < mCameras.size(); i++) {
                            mCameraName.add(mCameras.get(i).getCamera());
                        }

                    }
                }
            } else {
                // A parsed response without success goes down the same path as a request failure,
                // so the server's message appears as a toast.
                errorGetCameraListListener.onErrorResponse(settingCameraList.getResultMsg());
            }
        }
    };
    /**
     * Shared failure handler: closes the progress dialog and toasts the message only when it is
     * non-empty.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetCameraListListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String strErrorMsg) {
            dismissProgressDialog();
            if (strErrorMsg != null && !strErrorMsg.equals("")) {
                showToast(strErrorMsg);
            }
        }
    };

    /**
     * Opens the single-choice picker with the camera names and the current position; mCameraName
     * is still null here if the list request has not yet succeeded.
     */
    @Event(value = R.id.rl_select_camera, type = View.OnClickListener.class)
    private void selectCamera(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getString(R.string.selectCamera));
        intent.putStringArrayListExtra("StringArrayList", mCameraName);
        intent.putExtra("Position", seleck_camera_position);
        startActivityForResult(intent, SELECT_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_CAMERA) {

                // A returned position of -1 leaves the current camera as it is. Any other value
                // indexes both mCameras and mCameraName; for example, 2 takes the third camera's
                // id and name.
                int position = data.getIntExtra("Position", -1);
                if (position != -1) {
                    seleck_camera_position = position;
                    cameraid = mCameras.get(position).getId();
                    mTvCamera.setText(mCameraName.get(seleck_camera_position));
                }
            }

            if (requestCode == SELECT_PHOTO) {
                ArrayList<String> list = data.getStringArrayListExtra("SelectList");
                if (list != null && list.size() > 0) {
                    // On a non-empty path list from the picker, the adapter gets the list and the
                    // upload explanation is hidden.
                    photoUploadSelectAdapter.setData(list);
                    if (list.size() >= 1) {
                        mTvUploadExplain.setVisibility(View.GONE);
                    } else {
                        mTvUploadExplain.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    @Override
    protected void clickRight() {
        // Validation runs first, so no photo is uploaded for an inquiry that would be rejected.
        if (!checkUploadContent()) {
            return;
        }
        // URLs from an earlier attempt are discarded, so every submit uploads its photos again.
        upLoadImages.clear();
        // More than one entry means at least one photo besides the add slot. The loop queues
        // entries 0 to size-2; for example, size 3 queues two paths and leaves the last entry out.
        if (photoUploadSelectAdapter.getList().size() > 1) {
            int number = photoUploadSelectAdapter.getList().size();
            showProgressDialog();
            if (filePathQueue == null) {
                filePathQueue = new LinkedList<>();
            }
            filePathQueue.clear();
            // 第一次上传图片
            for (int i = 0; i < number - 1; i++) {
                String path = photoUploadSelectAdapter.getList().get(i);
                filePathQueue.offer(path);
            }
            uploadImage();
        } else {
            // Without photos, the inquiry goes straight out with an empty image string.
            showProgressDialog();
            FirstCamproRequest.uploadInquiry(getApplicationContext(), cameraid
                    , mEtSubject.getText().toString(),
                    mEtDetails.getText().toString(),
                    getUploadedImageUrls(),
                    successUploadInquiry, errorUploadInquiry);
        }
    }

    /**
     * Drives the sequential upload: each successful image callback calls this again. When the
     * queue is empty or was never created, it sends the inquiry with the URLs gathered so far.
     */
    private void uploadImage() {
        if (filePathQueue == null || filePathQueue.isEmpty()) {
            FirstCamproRequest.uploadInquiry(getApplicationContext(), cameraid
                    , mEtSubject.getText().toString(),
                    mEtDetails.getText().toString(),
                    getUploadedImageUrls(),
                    successUploadInquiry, errorUploadInquiry);
            return;
        }

        String path = filePathQueue.poll();
        FirstCamproRequest.uploadImage(getApplicationContext(),
                path, successUploadImage, errorUploadImage);
    }

    /**
     * Appends a comma after each uploaded path, so ["a","b"] becomes "a,b," with a trailing comma,
     * and an empty list becomes "".
     */
    private String getUploadedImageUrls() {
        StringBuilder stringBuilder = new StringBuilder();
        if (upLoadImages == null || upLoadImages.isEmpty()) {
            return stringBuilder.toString();
        }
        for (int i = 0; i < upLoadImages.size(); i++) {
            stringBuilder.append(upLoadImages.get(i));
            stringBuilder.append(",");
        }
        return stringBuilder.toString();
    }

    /**
     * Shows a dialog for the first empty field and returns false, checking the camera label, then
     * the subject, then the details. Only an exactly empty string counts as missing, so
     * whitespace-only text passes.
     */
    private boolean checkUploadContent() {
        String messgae = "";
        if (mTvCamera.getText().toString().equals("")) {
            messgae = getString(R.string.pleaseSelectDevice);
        } else if (mEtSubject.getText().toString().equals("")) {
            messgae = getString(R.string.pleaseFillInSubject);
        } else if (mEtDetails.getText().toString().equals("")) {
            messgae = getString(R.string.pleaseFillInDetail);
        }
        if (!messgae.isEmpty()) {
            showOneButtonDialog(messgae);
            return false;
        }
        return true;
    }

    /**
     * Per-image success: the progress dialog stays open because the chain continues with the next
     * queued path.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successUploadImage = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String strResponse) {
            if (!handleBasicResponse(strResponse)) {
                return;
            }

            UrlContent bean = new Gson().fromJson(strResponse, UrlContent.class);
            // The server URL is reduced by FormatUtils.getUrlPath before it is stored. A path
            // already stored is not added again, so duplicates collapse into one entry in the
            // inquiry.
            String urlPath = FormatUtils.getUrlPath(bean.getData().getContent().getUrl());
            if (!upLoadImages.contains(urlPath)) {
                upLoadImages.add(urlPath);
            }

            // Calling back into uploadImage keeps the uploads strictly one after another; the last
            // call finds the queue empty and submits the inquiry.
            uploadImage();
        }
    };

    /**
     * An image failure closes the dialog and ends the chain. Paths still queued are not sent, and
     * the inquiry goes out only after the user confirms again, which rebuilds the queue.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorUploadImage = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String strErrorMsg) {
            dismissProgressDialog();
            if (strErrorMsg != null && !strErrorMsg.equals("")) {
                showToast(strErrorMsg);
            }
        }
    };

    /**
     * On success the server message is shown, and the activity closes only when that dialog is
     * dismissed.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successUploadInquiry = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String strResponse) {
            dismissProgressDialog();
            if (!handleBasicResponse(strResponse)) {
                return;
            }
            BaseResponseBean responseBean = new Gson().fromJson(strResponse, BaseResponseBean.class);
            if (responseBean.isSuccess()) {
                showOneButtonDialog(responseBean.getResultMsg(), new AlertDialog.IDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
            } else {
                // A non-success result is handed to errorUploadInquiry, so the message appears as
                // a toast and the screen stays open for another try.
                errorUploadInquiry.onErrorResponse(responseBean.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorUploadInquiry = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String strErrorMsg) {
            dismissProgressDialog();
            if (strErrorMsg != null && !strErrorMsg.equals("")) {
                showToast(strErrorMsg);
            }
        }
    };

    @Override
    public void onPhotoClick(int position) {

        // Only the last grid position, the add slot, opens the photo picker; taps on other
        // positions do nothing here.
        if (position == photoUploadSelectAdapter.getList().size() - 1) {
            enableStorage();
        }
    }

    /**
     * Opens the picker if storage write permission is granted. Otherwise it asks for the
     * permission with request code 0, or, when no rationale is due, shows a dialog that can lead
     * to the system settings.
     */
    private void enableStorage() {
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            // The limit is 6 minus the list size, which is 5 minus the photo count: with only the
            // placeholder the picker allows 5, and with two photos it allows 3.
            intent.putExtra("MaxNumber", 6 - photoUploadSelectAdapter.getList().size());
            startActivityForResult(intent, SELECT_PHOTO);
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionUtils.requestPermission(this, 0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                // Confirming this dialog calls openSystemSettings; the other listener argument is
                // null.
                showTwoButtonDialog(getResources()
                                .getString(R.string.l4plus_p2p_permission_forbidden),
                        new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                            @Override
                            public void onDismiss() {
                                openSystemSettings();
                            }
                        }, null);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 matches the request made in enableStorage; after a grant, that method runs again
        // and now opens the picker.
        switch (requestCode) {
            case 0: {
                if (PermissionUtils.isPermissionGranted(permissions, grantResults,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    enableStorage();
                }
                break;
            }
        }
    }

    @Override
    public void onDelete(int position) {
        // Removal edits the adapter's own list in place, and then the grid is refreshed.
        photoUploadSelectAdapter.getList().remove(position);
        // Size 1 means only the placeholder is left, so the upload explanation is shown again.
        if (photoUploadSelectAdapter.getList().size() == 1) {
            mTvUploadExplain.setVisibility(View.VISIBLE);
        }
        photoUploadSelectAdapter.notifyDataSetChanged();
    }

}
