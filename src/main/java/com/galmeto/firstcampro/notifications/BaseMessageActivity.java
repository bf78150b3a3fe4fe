/*
 * Shows one category of notification messages fetched page by page from the server, with a header
 * popup to clear them or switch their reminder on or off. onCreate gets the title and then
 * messageType and enable from the subclass, loads page 1, and hooks list scrolling to load later
 * pages through the same success and error listeners. Those listeners share the list, page
 * counter, adapter and retry count, and move the progress view between its loading, content, error
 * and empty states. A "com.galmeto.receive" broadcast reloads only while that view shows an error;
 * the receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.galmeto.firstcampro.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.EnableList;
import com.galmeto.firstcampro.bean.EnableObject;
import com.galmeto.firstcampro.bean.Message;
import com.galmeto.firstcampro.bean.MessageList;
import com.galmeto.firstcampro.homepage.HomePageConfig;
import com.galmeto.firstcampro.homepage.Main2Activity;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.PopupWindowUtil;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.LoadListView;
import com.galmeto.firstcampro.widget.MessageAdapter;
import com.galmeto.firstcampro.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.widget.ProgressActivity;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.util.List;

public abstract class BaseMessageActivity extends BaseActivity {
    /**
     * Intent extra; when true, the back button only finishes instead of also opening
     * Main2Activity.
     */
    public static final String INTENT_KEY_IS_NOTIFICATION_ACTIVITY = "BaseMessageActivity.from";
    /**
     * Increased on each failed fetch, reset to 0 on success, and passed to the error view.
     */
    private int retryCount = 0;
    private boolean isNeedFresh = false;
    /**
     * "1" or "0". With "1" the popup offers the disable action and the request sends "0". It only
     * flips after the server confirms.
     */
    protected String enable = "0";
    protected String title = "";
    @ViewInject(R.id.ll_no_message)
    private LinearLayout mLlNoMessage;
    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;
    /**
     * Set by the subclass in setType. Types 1 and 4 hide the reminder toggle in the popup.
     */
    protected int messageType = 1;
    private MessageAdapter adapter;
    @ViewInject(R.id.lv_message)
    protected LoadListView mLvMessage;
    /**
     * Null until the first page arrives. Once it has items, later pages are appended in place, so
     * the adapter built on it sees them after notifyDataSetChanged.
     */
    List<Message> list;
    /**
     * 1-based page sent to the server. It is raised before each load-more and lowered again when a
     * response has no content.
     */
    private int page = 1;
    private int pageSize = 20;
    private aliyunReceiver receiver = new aliyunReceiver();

    private boolean isFromNotificationActivity = false;

    /**
     * Runs after init and before getData, so messageType and enable must be set here for the first
     * request.
     */
    abstract void setType();

    /**
     * Runs before init, which takes the title, so it must assign title.
     */
    abstract void setTitle();

    protected PopupWindow popupWindow;

    /**
     * False until the first network error dialog is dismissed. After that, errors go straight to
     * the error view without a dialog.
     */
    private boolean tempbool = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_layout);
        // Injection fills the @ViewInject fields, so it must come before any step that touches
        // them.
        UovBaseUtils.inject(this);
        setTitle();
        super.init(title, R.layout.layout_back_with_icon, R.layout.layout_right_button_with_three_point);
        setType();
        getData();
        registerBroadcast();
        mLvMessage.setInterface(new LoadListView.IloadListener() {
            @Override
            public void onLoad() {
                // The page is raised first, so the request asks for the next page. Success and
                // error handling are shared with the first load.
                page++;
                showProgressDialog();
                FirstCamproRequest.getMessage( BaseMessageActivity.this,  messageType, page, pageSize, successGetMessageListener, errorGetMessageListener);
            }
        });
        // Read only by clickLeft.
        isFromNotificationActivity = getIntent().getBooleanExtra(INTENT_KEY_IS_NOTIFICATION_ACTIVITY, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the app's pushed notifications from the tray while this list is visible, and
        // marks the home page for refresh.
        PushServiceFactory.getCloudPushService().clearNotifications();
        HomePageConfig.setShouldRefresh(true);
    }

    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galmeto.receive");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Offline with content already shown, nothing changes, so the existing list stays on screen.
     * The network error view appears only when no content is displayed.
     */
    private void getData() {
        if (FirstCamproUtils.isNetworkConnected(this)) {
            typePageProgress.showLoading();
            FirstCamproRequest.getMessage(getApplicationContext(), messageType, page, pageSize, successGetMessageListener, errorGetMessageListener);
        } else if (!typePageProgress.isContent()) {
            typePageProgress.showNetWorkError(retryListener);
        }
    }

    /**
     * Builds a new popup on every tap, so its labels reflect the current enable flag and list
     * size.
     */
    @Override
    protected void clickRight() {
        ViewGroup mContentView = findViewById(android.R.id.content);
        View view = mContentView.getChildAt(0);
        popupWindow = PopupWindowUtil.createPopupWindow3(BaseMessageActivity.this, R.layout.popupwindow_notificatio_fiflter);
        TextView textClean = popupWindow.getContentView().findViewById(R.id.tv_clean);
        LinearLayout llDisable = popupWindow.getContentView().findViewById(R.id.ll_disable);
        TextView textDisable = popupWindow.getContentView().findViewById(R.id.tv_disable);
        if (messageType == 1 || messageType == 4) {
            llDisable.setVisibility(View.GONE);
        } else {
            llDisable.setVisibility(View.VISIBLE);
            textDisable.setText(enable.equals("1") ? getResources().getString(R.string.notification_disable) : getResources().getString(R.string.notification_enable));
        }
        // Clearing is offered only when the list has items. The listener below is chosen from this
        // clickable state.
        if (list != null && list.size() > 0) {
            textClean.setTextColor(getResources().getColor(R.color.white));
            textClean.setClickable(true);
        } else {
            textClean.setTextColor(getResources().getColor(R.color.text_disable_click));
            textClean.setClickable(false);
        }
        if (textClean.isClickable()) {
            textClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    String temp = "";
                    // Picks the confirmation text for the category. An unknown type leaves it
                    // empty.
                    switch (messageType) {
                        case 1:
                            temp = getString(R.string.notification_clean_set_message);
                            break;
                        case 2:
                            temp = getString(R.string.notification_clean_picture_message);
                            break;
                        case 3:
                            temp = getString(R.string.notification_clean_reply_message);
                            break;
                        case 4:
                            temp = getString(R.string.notification_clean_system_message);
                            break;
                    }
                    showTwoButtonDialog(temp, new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                        @Override
                        public void onDismiss() {
                            // Runs through the dialog's second-argument callback. Failures are
                            // shown as a toast by the reminder-status error listener.
                            FirstCamproRequest.cleanMessage(BaseMessageActivity.this, messageType, successCleanMessageListener, errorChangeReminderStatusListener);
                        }
                    }, null);
                }
            });
        } else {
            textClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
        textDisable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                String temp = enable.equals("1") ? getResources().getString(R.string.notification_disable) : getResources().getString(R.string.notification_enable);
                String showtext = "";
                // Types 2 and 3 use fixed texts. Other types format the shared text with the
                // action word and the screen title.
                switch (messageType) {
                    default:
                        showtext = String.format(getResources().getString(R.string.notification_disable_enable_reminder_text), temp, title);
                        break;
                    case 2:
                        showtext = enable.equals("1") ? getString(R.string.notification_disable_picture) : getString(R.string.notification_enable_picture);
                        break;
                    case 3:
                        showtext = enable.equals("1") ? getString(R.string.notification_disable_reply) : getString(R.string.notification_enalbe_reply);
                        break;
                }
                showTwoButtonDialog(showtext, new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        showProgressDialog();
                        // Sends the opposite of enable; for example, enable "1" sends "0". The
                        // local flag changes only in successChangeReminderStatusListener.
                        FirstCamproRequest.changeReminderStatus(BaseMessageActivity.this, messageType, enable.equals("0") ? "1" : "0",
                                successChangeReminderStatusListener, errorChangeReminderStatusListener);

                    }
                }, null);
            }
        });
        // Anchors the popup at the top end, 20 px in from the edge. It sits below the header
        // because the y offset adds the header height and the status bar height.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.END, 20,
                findViewById(R.id.ll_part_header).getHeight() + getStatusBarHeight());
    }

    @Override
    protected void onDestroy() {
        // Dismissing the popup keeps its window from outliving the activity. Unregistering pairs
        // with the registration in onCreate.
        if (popupWindow != null)
            popupWindow.dismiss();
        if (receiver != null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }

    //获取状态栏高度
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the system status bar dimension by name; the method returns 0 if it is not
        // found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void clickLeft() {
        setResult(RESULT_OK);
        // When not opened from the notification screen, starts the home screen before finishing.
        if (!isFromNotificationActivity) {
            startActivity(new Intent(this, Main2Activity.class));
        }
        finish();
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getData();
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successGetMessageListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            // The progress dialog and the load-more footer are reset before the response is
            // checked, so they stop even when handleBasicResponse rejects it.
            dismissProgressDialog();
            mLvMessage.loadComplete();
            if (!handleBasicResponse(response)) return;
            // A plain text check on the raw response. Without "content", the page is treated as
            // having no data.
            if (response.contains("content")) {
                MessageList notReadMsgList = new Gson().fromJson(response, MessageList.class);
                if (notReadMsgList.getResultCode() == 0) {
                    isNeedFresh = true;
                    retryCount = 0;
                    typePageProgress.showContent();
                    // Appends when items already exist. For example, 20 items from page 1 plus 5
                    // from page 2 gives 25. Otherwise the parsed list replaces the field.
                    if (list != null && list.size() != 0) {
                        list.addAll(notReadMsgList.getData().getContent());
                    } else {
                        list = notReadMsgList.getData().getContent();
                    }
                    if (list == null || list.size() <= 0) {
                        mLlNoMessage.setVisibility(View.VISIBLE);
                        mLvMessage.setVisibility(View.GONE);
                    } else {
                        mLvMessage.setVisibility(View.VISIBLE);
                        mLlNoMessage.setVisibility(View.GONE);
                        if (adapter == null) {
                            adapter = new MessageAdapter(BaseMessageActivity.this, list);
                            mLvMessage.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A nonzero result code goes through the fetch error path with the server's
                    // message.
                    errorGetMessageListener.onErrorResponse(notReadMsgList.getResultMsg());
                }
            } else {
                // An empty first page shows the empty view; a later empty page only shows a toast.
                // For example, page 3 with no content drops page back to 2, so the next scroll
                // asks for page 3 again.
                if (page == 1) {
                    typePageProgress.showContent();
                    mLlNoMessage.setVisibility(View.VISIBLE);
                    mLvMessage.setVisibility(View.GONE);
                } else {
                    showToast(getString(R.string.noMoreFiles));
                }
                page--;
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorGetMessageListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
            mLvMessage.loadComplete();
            retryCount++;
            // The first failure shows a dialog and switches to the error view when it closes.
            // Later failures switch at once.
            if(!tempbool) {
                showNetErrorDialog(error, new OneButtonNetErrorDialog.INetDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        tempbool = true;
                        typePageProgress.showError(retryListener, retryCount);
                    }
                });
            }else {
                typePageProgress.showError(retryListener, retryCount);
            }
        }
    };

    /**
     * Reloads only when the progress view is in "type_net_work_error" or "type_error", so a list
     * already on screen is not refetched.
     */
    private class aliyunReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.galmeto.receive")) {
                if (typePageProgress != null && (typePageProgress.getState().equals("type_net_work_error") || typePageProgress.getState().equals("type_error"))) {
                    getData();
                }
            }
        }

    }

    private FirstCamproCoreRequest.SuccessResponseListener successChangeReminderStatusListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            if (!handleBasicResponse(response)) return;
            BaseResponseBean bean = new Gson().fromJson(response, BaseResponseBean.class);
            if (bean.isSuccess()) {
                isNeedFresh = true;
                // Flipping after success makes the next popup show the opposite action.
                enable = enable.equals("1") ? "0" : "1";
            } else {
                errorChangeReminderStatusListener.onErrorResponse(bean.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorChangeReminderStatusListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
            showToast(error);
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successCleanMessageListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            if (!handleBasicResponse(response)) return;
            BaseResponseBean bean = new Gson().fromJson(response, BaseResponseBean.class);
            if (bean.isSuccess()) {
                isNeedFresh = true;
                // Clears the shared list in place and notifies the adapter, so the list view
                // empties before the empty view is shown.
                list.clear();
                adapter.notifyDataSetChanged();
                mLlNoMessage.setVisibility(View.VISIBLE);
                mLvMessage.setVisibility(View.GONE);
            } else {
                errorChangeReminderStatusListener.onErrorResponse(bean.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successGetReminderStatusListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            EnableList data = new Gson().fromJson(response, EnableList.class);
            if (data.getStatus().getSuccess().equals("true")) {
                // Takes the enable value from the first content item. If the status is not "true",
                // the server message is shown as a toast.
                enable = data.getContent().get(0).getEnable();
            } else {
                errorChangeReminderStatusListener.onErrorResponse(data.getStatus().getMessage());
            }
        }
    };
}
