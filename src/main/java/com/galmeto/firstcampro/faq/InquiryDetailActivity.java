/*
 * Shows one inquiry and its reply thread, loaded by the "Id" passed in the starting intent.
 * getData requests the detail when the network is up, or shows the progress widget's network-error
 * state otherwise. On success the first content entry fills the header views and is also turned
 * into the first thread item, followed by the server's replies, all handed to
 * InquiryDetailAdapter. Failures count retries, show a dialog the first time and the error state
 * after that, with a retry button that calls getData again. The right title button opens
 * CommentActivity with request code 0, and a RESULT_OK return reloads the detail.
 */
package com.galmeto.firstcampro.faq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.InquiryBase;
import com.galmeto.firstcampro.bean.InquiryContent;
import com.galmeto.firstcampro.bean.InquiryReply;
import com.galmeto.firstcampro.utils.DateUtils;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.InquiryDetailAdapter;
import com.galmeto.firstcampro.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.widget.ProgressActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @des:问询明细
 */

public class InquiryDetailActivity extends BaseActivity {
    @ViewInject(R.id.ry_reply)
    private RecyclerView mRecyclerView;

    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;

    @ViewInject(R.id.tv_time)
    private TextView mTvTime;

    @ViewInject(R.id.tv_status)
    private TextView mTvStatus;

    @ViewInject(R.id.tv_camera_name)
    private TextView mCameraname;

    @ViewInject(R.id.tv_desription)
    private TextView mTvDesription;

    @ViewInject(R.id.v_click_up_down)
    private View click_up_down;//上下切换的按钮（收起和展开）

    @ViewInject(R.id.tv_model)
    private TextView mTvProductName;//产品型号

    @ViewInject(R.id.tv_camera)
    private TextView mTvCamera;

    @ViewInject(R.id.tv_imei)
    private TextView mTvImei;//IMEI

    @ViewInject(R.id.bt_attachment)
    private Button mBtAttachment;

    @ViewInject(R.id.tv_inquiry_title)
    private TextView mTvInquiryTitle;//问询标题

    @ViewInject(R.id.v_line)
    private View v_line;//线

    @ViewInject(R.id.v_line2)
    private View v_lines;

    @ViewInject(R.id.v_attachment)
    private View mVAttachment;

    /**
     * Raised on each failure, reset to 0 on a successful load, and passed to the error view.
     */
    private int retryCount = 0;
    private String id;//信息的id
    private String url;//附件的链接
    /**
     * Stays false until the first error dialog is dismissed; from then on failures go straight to
     * the error state without a dialog.
     */
    private boolean tempbool = false;

    InquiryDetailAdapter mAdapter;

    /**
     * Rebuilt from scratch on every successful load so reloads never append duplicates.
     */
    private List<InquiryReply> replys = new ArrayList<>();//该问询下面的所有回复内容

    private aliyunReceiver receiver = new aliyunReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inquiry_detail_layout);
        UovBaseUtils.inject(this);
        // Sets the title, a back icon layout and a right-side text button labelled with the
        // comment string.
        super.init(getString(R.string.activity_faq_my_inquiry),
                R.layout.layout_back_with_icon, R.layout.layout_right_button_with_text,
                getString(R.string.comment));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);


        // Used both for the detail request and as the "Id" extra for CommentActivity; without the
        // extra it is null.
        id = getIntent().getStringExtra("Id");

        getData();

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerBroadcast();
    }

    /**
     * 注册推送服务
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galmeto.receive");
        registerReceiver(receiver, intentFilter);
    }

    //绑定BtAttachme
    @Event(value = R.id.bt_attachment)
    private void attachment(View v) {
        Intent intent = new Intent(this, AttachMentActivity.class);
        // url is filled by bindBase, so before the first successful load the extra is null.
        intent.putExtra("Url", url);
        startActivity(intent);
    }

    /**
     * 展开显示隐藏问询
     */
    @Event(R.id.v_click_up_down)
    private void clickShowAndHiden(View v) {
        // The status line serves as the marker of the expanded state, since every header view is
        // shown or hidden together; the arrow icon flips to match.
        if (mTvStatus.getVisibility() == View.VISIBLE) {
            mTvDesription.setVisibility(View.GONE);
            mBtAttachment.setVisibility(View.GONE);
            mVAttachment.setVisibility(View.GONE);
            v_lines.setVisibility(View.GONE);
            mTvImei.setVisibility(View.GONE);
            mTvProductName.setVisibility(View.GONE);
            mTvCamera.setVisibility(View.GONE);
            mTvStatus.setVisibility(View.GONE);
            mTvTime.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
            mCameraname.setVisibility(View.GONE);
            mTvInquiryTitle.setVisibility(View.GONE);
            click_up_down.setBackgroundResource(R.mipmap.icon_swipe_down);
        } else {
            mTvDesription.setVisibility(View.VISIBLE);
            mBtAttachment.setVisibility(View.VISIBLE);
            mVAttachment.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.VISIBLE);
            v_lines.setVisibility(View.VISIBLE);
            mTvImei.setVisibility(View.VISIBLE);
            mTvProductName.setVisibility(View.VISIBLE);
            mTvCamera.setVisibility(View.VISIBLE);
            mTvStatus.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
            mCameraname.setVisibility(View.VISIBLE);
            mTvInquiryTitle.setVisibility(View.VISIBLE);
            click_up_down.setBackgroundResource(R.mipmap.icon_swipe_up);
        }
    }

    @Override
    protected void onDestroy() {
        //注销广播接收者
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * 获取问询的详情
     */
    private void getData() {
        if (FirstCamproUtils.isNetworkConnected(this)) {
            typePageProgress.showLoading();
            FirstCamproRequest.getInquiryDetail(getApplicationContext(), id, successResponseListener, errorResponseCallback);
        } else {
            // When content is already on screen, an offline reload leaves it visible instead of
            // replacing it with the error page.
            if (!typePageProgress.isContent()) {
                typePageProgress.showNetWorkError(retryListener);
            }
        }
    }

    /**
     * 绑定
     */
    private void bindBase(InquiryBase base) {
        url = base.getUrl();
        String str = String.format(getResources().getString(R.string.inquiryDesription), base.getContent());
        SpannableString spannableString = new SpannableString(FormatUtils.formatReceive(str));
        int loginLength;
        // The style covers at most the first 10 characters: a 25-character text styles characters
        // 0 to 9, a 6-character text styles all 6, and the clamp keeps setSpan inside the string.
        if (spannableString.length() > 10) {
            loginLength = 10;
        } else {
            loginLength = spannableString.length();
        }
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.text_style0), 0, loginLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDesription.setText(spannableString);
        mTvTime.setText(DateUtils.date2String(base.getCreationdate(), "yyyy-MM-dd HH:mm"));
        mTvStatus.setText(String.format(getString(R.string.inquiryStatus), base.getStatustext()));
        mTvProductName.setText(String.format(getString(R.string.inquirymodel), base.getProductname()));
        mTvImei.setText(String.format(getString(R.string.inquiryImei1), base.getCameracode()));
        mTvInquiryTitle.setText(FormatUtils.formatReceive(base.getTitle()));

        mCameraname.setText(base.getCameraname());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the one used in clickRight, so a comment posted successfully
        // triggers a reload.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            getData();
        }
    }

    @Override
    protected void clickRight() {
        Intent intent = new Intent(InquiryDetailActivity.this, CommentActivity.class);
        intent.putExtra("Id", id);
        startActivityForResult(intent, 0);
    }

    private FirstCamproCoreRequest.SuccessResponseListener successResponseListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            //token验证
            if (!handleBasicResponse(response)) {
                return;
            }
            InquiryContent c = new Gson().fromJson(response, InquiryContent.class);
            if (c.isSuccess()) {
                retryCount = 0;
                typePageProgress.showContent();
                // The adapter is emptied and redrawn before the new list is built, so stale
                // replies vanish even if binding later fails.
                replys = new ArrayList<>();
                if (mAdapter != null) {
                    mAdapter.clearData();
                    mAdapter.notifyDataSetChanged();
                }
                // Only the first content entry is read, and at least one entry is expected.
                InquiryBase base = c.getData().getContent().get(0);
                bindBase(base);
                // The original inquiry is copied into a reply object so it appears as the first
                // item in the thread with its text, attachment URL, owner flag and date.
                InquiryReply baseReply = new InquiryReply();
                baseReply.setContent(base.getContent());
                baseReply.setImgurl(base.getUrl());
                baseReply.setOwn(base.getOwn());
                baseReply.setCreationdate(base.getCreationdate());
                replys.add(baseReply);
                if (c.getData().getReply() != null) {
                    replys.addAll(c.getData().getReply());
                }
                if (replys != null && replys.size() > 0) {
                    // The first successful load creates and attaches the adapter; later loads
                    // reuse it through setData.
                    if (mAdapter == null) {
                        mAdapter = new InquiryDetailAdapter(InquiryDetailActivity.this, replys);
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setData(replys);
                    }
                }
            } else {
                // A parsed but unsuccessful result takes the same path as a transport error,
                // carrying the server's message.
                errorResponseCallback.onErrorResponse(c.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorResponseCallback = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMsg) {
            retryCount++;
            if (!tempbool) {
                // The error state appears only after the dialog is dismissed, so the user sees the
                // message before the retry button.
                showNetErrorDialog(errorMsg, new OneButtonNetErrorDialog.INetDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        tempbool = true;
                        typePageProgress.showError(retryListener, retryCount);
                    }
                });
            } else {
                typePageProgress.showError(retryListener, retryCount);
            }
        }
    };

    /**
     * Shared by the network-error and generic error states; each tap reruns getData, which shows
     * loading again.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getData();
        }
    };

    /**
     * Listens for the same action string registered in registerBroadcast and checks the progress
     * widget's state by its string name.
     */
    private class aliyunReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("com.galmeto.receive")) {
                if (typePageProgress != null && !typePageProgress.getState().equals("type_net_work_error") && !typePageProgress.getState().equals("type_error")){
                    // 收到推送时不刷新页面
                }
            }
        }
    }
}
