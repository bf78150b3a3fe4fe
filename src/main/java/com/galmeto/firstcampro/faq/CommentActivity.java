/*
 * Lets the user write a comment for the item whose id arrives in the "Id" extra, attach photos and
 * submit it. On confirm, every adapter entry except the last is queued and uploaded one at a time.
 * Each successful upload records the returned server path and starts the next one, and once the
 * queue is empty the comment is posted with those paths joined by commas. A text watcher blocks
 * emoji by restoring the text saved before the edit, trims input over 25000 characters, and
 * enables the confirm button only for non-empty text. Picking photos goes through a storage
 * permission check before MultiImageSelectorActivity opens.
 */
package com.galmeto.firstcampro.faq;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.UrlContent;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.PermissionUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class CommentActivity extends BaseActivity implements PhotoUploadSelectAdapter.OnPhotoClickListener {

    @ViewInject(R.id.bt_confirm)
    private Button mBtConfirm;
    @ViewInject(R.id.et_comment)
    private EditText mEtComment;

    private boolean commitimg = false;
    private Handler mHandler = new Handler();
    /**
     * Id of the item being commented on, read from the "Id" intent extra in onCreate and sent with
     * every comment request.
     */
    private String id;
    /**
     * Set once the server accepts the comment, so that leaving through the back icon in clickLeft
     * still reports RESULT_OK.
     */
    private boolean commentSuccess = false;
    private int uploadNumber = 0;
    private boolean uploadImageError = false;

    /**
     * Request code used when asking for the storage permission; onRequestPermissionsResult does
     * not compare it.
     */
    private static final int SELECT_CAMERA = 0;
    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    private static final int SELECT_PHOTO = 1;

    private PhotoUploadSelectAdapter photoUploadSelectAdapter;
    /**
     * Starting list handed to the adapter; onCreate seeds it with one entry.
     */
    private ArrayList<String> selectList = new ArrayList<>();
    /**
     * Server paths of the photos uploaded during the current submit, in upload order and without
     * duplicates; cleared at the start of each comment().
     */
    private List<String> upLoadImages = new ArrayList<>();
    @ViewInject(R.id.rv_com_select_photos)
    private RecyclerView selectRe;

    @Event(R.id.bt_confirm)
    private void confirm(View view) {
        comment();
    }

    /**
     * Resets the upload results, then picks a path. With more than one adapter entry there is at
     * least one photo, so every entry but the last is queued and the upload chain starts.
     * Otherwise the comment is posted at once with an empty image string. The progress dialog
     * shown here stays up across the whole chain and is closed only by the final comment callbacks
     * or by an upload error.
     */
    private void comment() {
        uploadImageError = false;
        upLoadImages.clear();
        LogUtil.e("SIze:"+photoUploadSelectAdapter.getList().size());
        if (photoUploadSelectAdapter.getList().size() > 1) {
            int size = photoUploadSelectAdapter.getList().size();
            showProgressDialog();
            // The queue is created on the first submit with photos and cleared on each later one,
            // so paths left over from a chain that stopped part way are dropped.
            if (filePathQueue == null)
                filePathQueue = new LinkedList<>();
            filePathQueue.clear();
            // Example: two photos plus the add entry give size 3, so i runs over 0 and 1 and the
            // last entry is left out.
            for (int i = 0; i < size - 1; i++) {
                String localPath = photoUploadSelectAdapter.getList().get(i);
                filePathQueue.offer(localPath);
            }
            uploadImage();
        } else {
            showProgressDialog();
            FirstCamproRequest.comment(getApplicationContext(), id, mEtComment.getText().toString(), getUploadedImageUrls(), successResponseListener, errorResponseCallback);
        }

    }

    /**
     * One step of the upload chain: it takes the next path and uploads it, and successUploadImage
     * calls back here, so uploads run strictly one after another. When the queue is empty,
     * including when it was never filled, the comment is posted with the collected paths.
     */
    private void uploadImage() {
        if (filePathQueue != null && !filePathQueue.isEmpty()) {
            String filePath = filePathQueue.poll();
            FirstCamproRequest.uploadImage(getApplicationContext(), filePath, successUploadImage, errorUploadImage);
        } else {
            FirstCamproRequest.comment(getApplicationContext(), id, mEtComment.getText().toString(), getUploadedImageUrls(), successResponseListener, errorResponseCallback);
        }
    }

    /**
     * Appends a comma after each path, so ["a","b"] becomes "a,b," and an empty list gives an
     * empty string.
     */
    private String getUploadedImageUrls() {
        StringBuilder stringBuilder = new StringBuilder();
        if (null == upLoadImages || upLoadImages.isEmpty())
            return stringBuilder.toString();
        for (int i = 0; i < upLoadImages.size(); i++) {
            stringBuilder.append(upLoadImages.get(i));
            stringBuilder.append(",");
        }
        return stringBuilder.toString();
    }


    private boolean resetText;// 重置文本时跳过一次检测

    /**
     * Text of the field before the latest edit, captured in beforeTextChanged and put back when
     * emoji are found.
     */
    private String inputAfterText;

    private int cursorPos;

    @ViewInject(R.id.tv_com_upload_explain)//上传提示
    private TextView upExplain;

    // 上传队列
    private Queue<String> filePathQueue;

    private FirstCamproCoreRequest.SuccessResponseListener successUploadInquiry = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String responseString) {
            dismissProgressDialog();
            if (!handleBasicResponse(responseString))
                return;

            BaseResponseBean baseResponseBean = new Gson().fromJson(responseString, BaseResponseBean.class);

            if (false == baseResponseBean.isSuccess()) {
                errorUploadInquiry.onErrorResponse(baseResponseBean.getResultMsg());
                return;
            }

            showOneButtonDialog(baseResponseBean.getResultMsg(), new AlertDialog.IDialogDismiss() {
                @Override
                public void onDismiss() {
                    mEtComment.setText("");
                    setResult(RESULT_OK);
                    CommentActivity.this.finish();
                }
            });
        }
    };

    /**
     * Runs after each image upload. The url in the response is reduced by FormatUtils.getUrlPath
     * and added only if not already present, then the chain moves on. If handleBasicResponse
     * rejects the response, the method returns without calling uploadImage, so the comment is not
     * posted.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successUploadImage = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String responseString) {
            if (!handleBasicResponse(responseString))
                return;

            UrlContent inquiryUploadImgBean = new Gson().fromJson(responseString, UrlContent.class);

            String uploadedPath = FormatUtils.getUrlPath(inquiryUploadImgBean.getData().getContent().getUrl());
            if (!upLoadImages.contains(uploadedPath)) {
                upLoadImages.add(uploadedPath);
            }
            uploadImage();
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorUploadInquiry = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorString) {
            dismissProgressDialog();
            if (errorString == null || errorString.equals(""))
                return;
            showToast(errorString);
        }
    };

    /**
     * An upload failure ends the chain: the dialog closes, a toast appears only for a non-empty
     * message, and no comment is sent. Paths not yet uploaded stay queued until the next comment()
     * clears them.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorUploadImage = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorString) {
            dismissProgressDialog();
            if (errorString == null || errorString.equals(""))
                return;
            showToast(errorString);
        }
    };

    /**
     * Handles both request failures and server replies that report failure, showing the message in
     * a two-button dialog.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorResponseCallback = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorString) {
            dismissProgressDialog();
            showTwoButtonDialog(errorString);
        }
    };

    /**
     * Final callback of a submit. On success the flag read by clickLeft is set before the dialog
     * opens, and dismissing the dialog clears the field, returns RESULT_OK and closes the screen.
     * A failed result is routed to errorResponseCallback.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successResponseListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String responseString) {
            dismissProgressDialog();
            if (!handleBasicResponse(responseString))
                return;

            BaseResponseBean baseResponseBean = new Gson().fromJson(responseString, BaseResponseBean.class);
            if (baseResponseBean.isSuccess()) {
                commentSuccess = true;
                showOneButtonDialog(baseResponseBean.getResultMsg(), new AlertDialog.IDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        mEtComment.setText("");
                        setResult(RESULT_OK);
                        CommentActivity.this.finish();
                    }
                });
            } else {
                errorResponseCallback.onErrorResponse(baseResponseBean.getResultMsg());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_layout);
        UovBaseUtils.inject(this);
        super.init(getString(R.string.comment), R.layout.layout_back_with_icon, 0);

        getIntentValue();
        FormatUtils.setButtonClickAble(this, mBtConfirm, false);
        initTextWatcher();
        mEtComment.addTextChangedListener(mTextWatcher);

        // This seeded entry is the last position of the list, the one comment() skips and
        // onPhotoClick treats as the picker slot.
        selectList.add("index");

        photoUploadSelectAdapter = new PhotoUploadSelectAdapter(this, selectList, 4);
        photoUploadSelectAdapter.setOnPhotoClickListener(this);
        // Four columns, matching the count given to the spacing decoration below.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        selectRe.setLayoutManager(gridLayoutManager);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px_18);
        selectRe.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, false));
        selectRe.setAdapter(photoUploadSelectAdapter);
        selectRe.setHasFixedSize(true);
        selectRe.setItemAnimator(new DefaultItemAnimator());
        upExplain.setText(Html.fromHtml(getString(R.string.uploadExplain)));
    }

    private void getIntentValue() {
        id = getIntent().getStringExtra("Id");
    }

    private TextWatcher mTextWatcher;

    /**
     * Builds the watcher attached in onCreate. Its callbacks run before, on and after each edit
     * and share resetText and inputAfterText, so that order matters.
     */
    private void initTextWatcher() {
        mTextWatcher = new TextWatcher() {

            private CharSequence temp;

            private int selectionStart;

            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kept for afterTextChanged, which checks the length of this same text.
                temp = s;
                try {
                    if (!resetText) {

                        if (count >= 2) {//表情符号的字符长度最小为2

                            // The inserted slice starts at the position where the change began.
                            // An out-of-range slice throws, and the catch below prints it and
                            // ignores it.
                            CharSequence input = s.subSequence(start, start + count);

                            // When emoji are found, resetText is raised before setText, so the
                            // callbacks that setText sets off skip both the save in
                            // beforeTextChanged and this check. The text restored is the one from
                            // before the paste or key press, and the cursor moves to its end.
                            if (FormatUtils.containsEmoji(input.toString())) {
                                resetText = true;
                                showOneButtonDialog(CommentActivity.this.getString(R.string.noemoji));
                                mEtComment.setText(inputAfterText);
                                CharSequence text = mEtComment.getText();
                                if (text instanceof Spannable) {
                                    Spannable spanText = (Spannable) text;
                                    Selection.setSelection(spanText, text.length());
                                }
                            }

                        }
                    } else {

                        // The pass set off by the restoring setText lands here and lowers the
                        // flag, so the next real edit is checked again.
                        resetText = false;



                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Skipped during a reset, so inputAfterText keeps the text from before the emoji
                // edit.
                if (!resetText) {
                    cursorPos = mEtComment.getSelectionEnd();

                    inputAfterText = s.toString();///////保留原始数据
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                selectionStart = mEtComment.getSelectionStart();
                selectionEnd = mEtComment.getSelectionEnd();
                // Over 25000 characters, removes the excess characters before the cursor in one
                // step. setText re-enters the watcher with the shortened text.
                if (temp.length() > 25000) {

                    // Example: 25010 characters with the cursor at the end give excess 10 and end
                    // 25010, so 25000..25010 is deleted and the cursor sits at 25000. With the
                    // cursor at 3, end becomes 10 and the first 10 characters go, so the start
                    // index never drops below zero.
                    int excess = s.length() - 25000;
                    int end = Math.max(selectionEnd, excess);
                    s.delete(end - excess, end);
                    int tempSelection = end - excess;
                    mEtComment.setText(s);
                    mEtComment.setSelection(tempSelection);
                    showOneButtonDialog(CommentActivity.this.getString(R.string.commentlimit));
                }

                // Runs on every edit, including reset passes and the clear after a successful
                // comment, so the button state follows the current text.
                FormatUtils.setButtonClickAble(CommentActivity.this, mBtConfirm, !mEtComment.getText().toString().isEmpty());
            }
        };
    }

    @Override
    protected void clickLeft() {
        // Returns RESULT_OK when the comment was accepted, even if the user leaves without
        // dismissing the success dialog.
        if (commentSuccess)
            setResult(RESULT_OK);
        super.clickLeft();
    }

    @Override
    public void onPhotoClick(int position) {
        // Only the last position opens the picker; taps on other entries do nothing here.
        if (position == photoUploadSelectAdapter.getList().size() - 1) {
            enableStorage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            intent.putExtra("MaxNumber", 6 - photoUploadSelectAdapter.getList().size());
            startActivityForResult(intent, SELECT_PHOTO);
        }
    }

    /**
     * Opens the picker if the permission is held. Otherwise it requests the permission when
     * Android says a rationale should be shown, or else shows a dialog whose dismiss opens the
     * system settings.
     */
    private void enableStorage() {

        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(CommentActivity.this, MultiImageSelectorActivity.class);
            // MaxNumber drops by one for each adapter entry, so a size of 3 allows 3 more photos.
            intent.putExtra("MaxNumber", 6 - photoUploadSelectAdapter.getList().size());
            startActivityForResult(intent, SELECT_PHOTO);
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionUtils.requestPermission(this, SELECT_CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                showTwoButtonDialog(getResources().getString(R.string.l4plus_p2p_permission_forbidden), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        openSystemSettings();
                    }
                }, null);
            }
        }

    }

    @Override
    public void onDelete(int position) {
        photoUploadSelectAdapter.getList().remove(position);
        if (photoUploadSelectAdapter.getList().size() == 1) {
            upExplain.setVisibility(View.VISIBLE);
        }
        photoUploadSelectAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            if (requestCode == SELECT_PHOTO) {
                ArrayList<String> newList = data.getStringArrayListExtra("SelectList");
                if (newList != null && newList.size() > 0) {
                    photoUploadSelectAdapter.setData(newList);
                    if (newList.size() >= 1) {
                        upExplain.setVisibility(View.GONE);
                    } else {
                        upExplain.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }


    private static boolean isEmojiCharacter(char codePoint) {
        return !(codePoint == 0x0 ||
                codePoint == 0x9 ||
                codePoint == 0xA ||
                codePoint == 0xD ||
                (codePoint >= 0x20 && codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000 && codePoint <= 0xFFFD) ||
                        (codePoint >= 0x10000 && codePoint <= 0x10FFFF));
    }


}
