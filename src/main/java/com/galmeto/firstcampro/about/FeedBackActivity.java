/*
 * Collects user feedback (a type chosen from a list, a comment, a contact email and up to four
 * photos) and submits it to the server. The submit button is only clickable while a type is
 * selected, the comment is non-empty and the email passes FormatUtils.isEmail. On submit, each
 * selected photo is uploaded first. Once every upload has succeeded, the returned URL paths are
 * joined with commas and sent with the feedBack request. Without photos, the request goes out at
 * once with an empty path string. A success response shows a dialog that clears the form and
 * closes the screen.
 */
package com.galmeto.firstcampro.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.UrlContent;
import com.galmeto.firstcampro.faq.GridSpacingItemDecoration;
import com.galmeto.firstcampro.faq.MultiImageSelectorActivity;
import com.galmeto.firstcampro.faq.PhotoUploadSelectAdapter;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.EditTextWithDel;
import com.galmeto.firstcampro.widget.SelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the photo grid's clicks and deletions. The adapter list always ends with one extra
 * non-photo entry that acts as the "add photo" slot, so the real photo count is the list size
 * minus one.
 */
public class FeedBackActivity extends BaseActivity implements PhotoUploadSelectAdapter.OnPhotoClickListener {
    @ViewInject(R.id.lv_feedback_type)
    private ListView mLvFeedBackType;

    /**
     * Adapter for the feedback-type ListView, filled from the Feed_Back_Type string array.
     */
    private SelectAdapter mSelecAdapter;

    @ViewInject(R.id.et_comment)
    private EditText mEtComment;

    @ViewInject(R.id.et_contact_email)
    private EditTextWithDel mEtContactEmail;

    /**
     * One watcher shared by the comment and email fields, so an edit in either one re-checks
     * whether submit is allowed.
     */
    private TextWatcher mTextWatcher;

    private List<String> list;

    private TextView mTvRight;

    @ViewInject(R.id.rv_select_photos)
    private RecyclerView mRySlectPhotos;

    private PhotoUploadSelectAdapter photoUploadSelectAdapter;

    /**
     * URL paths returned by successful uploads for the current submission, without duplicates;
     * cleared before each submission and after the feedback request is built.
     */
    private List<String> upLoadImages = new ArrayList<String>();

    /**
     * Count of upload responses that succeeded in the current submission; the feedback request is
     * sent when it reaches the number of real photos.
     */
    private int uploadNumber = 0;
    private Handler mHandler = new Handler();
    /**
     * Server-side type code, which is the list row plus one; -1 until a row is picked.
     */
    private int selectType = -1;//当前选择的反馈类型
    private boolean isSelectFeedbackType = false;

    /**
     * setContentView must come before injection so the annotated views can be found. initValue
     * reads mBtRight, so it runs after init has been given the right-button layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.feedback), R.layout.layout_back_with_icon, R.layout.layout_right_button_with_text, getString(R.string.submit));
        initValue();
        initListener();
    }

    private void initListener() {
        mLvFeedBackType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 becomes type 1. The success dialog subtracts one again to uncheck the same
                // row.
                selectType = position + 1;
                isSelectFeedbackType = true;
                checkSubmitClickalbe();
            }
        });
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitClickalbe();
            }
        };
        mEtComment.addTextChangedListener(mTextWatcher);
        mEtContactEmail.addTextChangedListener(mTextWatcher);
    }

    /**
     * 设置提交按钮是否可点击
     */
    private void checkSubmitClickalbe() {
        // The email is checked for emptiness and then for format, so both an empty and a malformed
        // address keep the button disabled.
        if (isSelectFeedbackType && !mEtComment.getText().toString().isEmpty() && !mEtContactEmail.getText().toString().isEmpty() && FormatUtils.isEmail(mEtContactEmail.getText().toString())) {
            mTvRight.setTextColor(getResources().getColor(R.color.black_title_text));
            mBtRight.setClickable(true);
        } else {
            mTvRight.setTextColor(getResources().getColor(R.color.bt_text_unclickable));
            mBtRight.setClickable(false);
        }
    }

    /**
     * Uploads every entry except the trailing add slot, with all requests started together. For
     * example, two photos give a list size of 3, so two uploads run. The counter and path list are
     * reset first so results from an earlier attempt are not counted. With only the add slot
     * present, the feedback is posted directly with an empty image path.
     */
    @Override
    protected void clickRight() {
        if (photoUploadSelectAdapter.getList().size() > 1) {
            int size = photoUploadSelectAdapter.getList().size();
            showProgressDialog();
            uploadNumber = 0;
            upLoadImages.clear();
            for (int i = 0; i < size - 1; i++) {
                FirstCamproRequest.uploadImage(this, photoUploadSelectAdapter.getList().get(i), successUploadImage, errorUploadImage);
            }
        } else {
            showProgressDialog();
            FirstCamproRequest.feedBack(this, selectType, mEtComment.getText().toString(), mEtContactEmail.getText().toString(), "", successListener, errorListener);
        }

    }

    private void initValue() {
        // The null check on the title view guards only this colouring. The clickable flag below is
        // still set to false either way.
        mTvRight = (TextView) mBtRight.findViewById(R.id.tv_title);
        if (mTvRight != null) {
            mTvRight.setTextColor(getResources().getColor(R.color.bt_text_unclickable));
        }
        mBtRight.setClickable(false);//初始化提交按钮不可点击
        list = FormatUtils.getNativeStringList(this, R.array.Feed_Back_Type);
        mSelecAdapter = new SelectAdapter(this, R.layout.adapter_feedback_item, list);
        mLvFeedBackType.setAdapter(mSelecAdapter);
        //初始化选择照片的recycleview
        selectList.add("index");
        // The "index" entry added just before is the add-photo slot that stays at the end of the
        // list. The adapter and the grid both use four columns.
        photoUploadSelectAdapter = new PhotoUploadSelectAdapter(this, selectList, 4);
        photoUploadSelectAdapter.setOnPhotoClickListener(this);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mRySlectPhotos.setLayoutManager(manager);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px_18);
        mRySlectPhotos.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, false));
        mRySlectPhotos.setAdapter(photoUploadSelectAdapter);
        mRySlectPhotos.setHasFixedSize(true);
        mRySlectPhotos.setItemAnimator(new DefaultItemAnimator());
    }

    private static final int SELECT_PHOTO = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and other request codes. An empty or missing selection leaves
        // the current photos unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_PHOTO) {
            ArrayList<String> imageList = data.getStringArrayListExtra("SelectList");
            if (imageList != null && imageList.size() > 0) {
                photoUploadSelectAdapter.setData(imageList);
            }
        }
    }

    @Override
    public void onPhotoClick(int position) {
        // Only a tap on the last entry (the add slot) opens the picker. The allowed count is 5
        // minus the list size: a list of 1 (no photos) allows 4, and a list of 3 allows 2, so the
        // total stays at four.
        if (position == (photoUploadSelectAdapter.getList().size() - 1)) {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            intent.putExtra("MaxNumber", 5 - photoUploadSelectAdapter.getList().size());
            this.startActivityForResult(intent, SELECT_PHOTO);
        }
    }

    @Override
    public void onDelete(int position) {
        // Removes by adapter position and redraws the whole list.
        photoUploadSelectAdapter.getList().remove(position);
        photoUploadSelectAdapter.notifyDataSetChanged();
    }

    private ArrayList<String> selectList = new ArrayList<String>();

    private FirstCamproCoreRequest.SuccessResponseListener successUploadImage = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            if (!handleBasicResponse(response)) {
                return;
            }
            Gson gson = new Gson();
            UrlContent urlContent = gson.fromJson(response, UrlContent.class);
            // Only the path part of the returned URL is kept, and a path already seen is not added
            // twice.
            String uploadedPath = FormatUtils.getUrlPath(urlContent.getData().getContent().getUrl());
            if (!upLoadImages.contains(uploadedPath)) {
                upLoadImages.add(uploadedPath);
            }
            uploadNumber++;
            // The batch is finished once the success count equals the number of photos (list size
            // minus one). An upload that fails never raises the count, so the feedback request is
            // then not sent.
            if (uploadNumber == (photoUploadSelectAdapter.getList().size() - 1)) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String str = "";
                        for (int i = 0; i < upLoadImages.size(); i++) {
                            str += upLoadImages.get(i) + ",";
                        }
                        // Strips the trailing comma. For example, paths a and b build "a,b," and
                        // become "a,b". At least one path exists here, because this runs only
                        // after one or more successful uploads.
                        String imagePath = str.substring(0, str.length() - 1);
                        // State is reset before sending so a later submission starts counting from
                        // zero.
                        uploadNumber = 0;
                        upLoadImages.clear();
                        FirstCamproRequest.feedBack(getApplicationContext(), selectType, mEtComment.getText().toString(), mEtContactEmail.getText().toString(), imagePath, successListener, errorListener);
                    }
                }, 200);
            }
        }
    };
    private FirstCamproCoreRequest.ErrorResponseListener errorUploadImage = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String ex) {
            // Any failed upload closes the progress dialog. A toast is shown only when a message
            // is present.
            dismissProgressDialog();
            if (ex != null && !ex.equals("")) {
                showToast(ex);
            }
        }
    };
    private FirstCamproCoreRequest.ErrorResponseListener errorListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String ex) {
            dismissProgressDialog();
            if (ex != null && !ex.equals("")) {
                showToast(ex);
            }
        }
    };
    private FirstCamproCoreRequest.SuccessResponseListener successListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            // The dialog is dismissed before parsing, so it also closes when handleBasicResponse
            // rejects the response.
            dismissProgressDialog();
            if (!handleBasicResponse(response)) {
                return;
            }
            Gson gson = new Gson();
            BaseResponseBean baseResponseBean = gson.fromJson(response, BaseResponseBean.class);
            if (baseResponseBean != null) {
                // A result code of 0 means success. Any other code is passed to errorListener with
                // the server's message, so it shows as a toast.
                if (baseResponseBean.getResultCode() == 0) {
                    showOneButtonDialog(getString(R.string.commentSuccess), new AlertDialog.IDialogDismiss() {
                        @Override
                        public void onDismiss() {
                            // Clears the fields, unchecks the chosen type and empties the photo
                            // list before finishing, which runs only after the user dismisses the
                            // dialog.
                            mEtComment.setText("");
                            mEtContactEmail.setText("");
                            mLvFeedBackType.setItemChecked(selectType - 1, false);
                            photoUploadSelectAdapter.setData(null);
                            isSelectFeedbackType = false;
                            finish();
                        }
                    });

                } else {
                    errorListener.onErrorResponse(baseResponseBean.getResultMsg());
                }
            } else {
                // Reached when the JSON parses to null. A generic load-failure message is shown
                // instead.
                errorListener.onErrorResponse(getString(R.string.pageLoadFail));
            }


        }
    };
}
