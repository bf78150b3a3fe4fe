/*
 * Each onResume asks for the unread counts, and the reply fills a map keyed by message type. The
 * four badges are redrawn from that map. A row tap looks up the same map to pass on its type's
 * item, and back sums the map for the result. The types are fixed numbers: 1 set message, 2 new
 * picture, 3 customer reply, 4 system.
 */
package com.galmeto.firstcampro.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.NotReadMsgList;
import com.galmeto.firstcampro.utils.UovBaseUtils;

/**
 * The message centre: the four message types with their unread counts (msg/list without a type).
 * A row opens that type's list, which is told it came from here and gets the type's reminder flag.
 * Back returns RESULT_OK with the total unread "count" for the home page's badge.
 */
public class SystemNotificationActivity extends BaseActivity {

    @ViewInject(R.id.tv_set_message_count)
    private TextView mTvSetMessageCount;
    @ViewInject(R.id.tv_new_picture_count)
    private TextView mTvNewPictureCount;
    @ViewInject(R.id.tv_customer_reply_count)
    private TextView mTvCustomerReplyCount;
    @ViewInject(R.id.tv_system_count)
    private TextView mTvSystemCount;

    /** The last reply's items, by message type. */
    private final SparseArray<NotReadMsgList.Item> items = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notification_layout);
        UovBaseUtils.inject(this);
        super.init(getString(R.string.notification_system), R.layout.layout_back_with_icon, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, since reading or clearing a list changes its unread count.
        FirstCamproRequest.getNotReadMessage(getApplicationContext(), notReadSuccessListener, notReadErrorListener);
    }

    @Event(value = {R.id.rl_set_message, R.id.rl_new_picture, R.id.rl_customer_reply, R.id.rl_system})
    private void openMessages(View view) {
        Class<?> cls;
        int type;
        // Any other id, meaning rl_system, falls to the default, type 4.
        switch (view.getId()) {
            case R.id.rl_set_message:
                cls = SetMessageActivity.class;
                type = 1;
                break;
            case R.id.rl_new_picture:
                cls = NewPictureActivity.class;
                type = 2;
                break;
            case R.id.rl_customer_reply:
                cls = CustomerReplyActivity.class;
                type = 3;
                break;
            default:
                cls = NocificationSystemActivity.class;
                type = 4;
                break;
        }
        Intent intent = new Intent(this, cls);
        // Tells the list screen it was opened from the message centre.
        intent.putExtra(BaseMessageActivity.INTENT_KEY_IS_NOTIFICATION_ACTIVITY, true);
        // Passed only when the last reply held this type; without a reply yet, or when the type
        // was missing, the list gets no "NotReadMsg" extra.
        if (items.get(type) != null) {
            intent.putExtra("NotReadMsg", items.get(type));
        }
        startActivity(intent);
    }

    @Override
    protected void clickLeft() {
        // Sums every item of the last reply, any type included; counts of 3, 0, 120 and 1 give
        // 124. Before any reply the sum is 0.
        int total = 0;
        for (int i = 0; i < items.size(); i++) {
            total += items.valueAt(i).getCount();
        }
        Intent data = new Intent();
        data.putExtra("count", total);
        setResult(RESULT_OK, data);
        super.clickLeft();
    }

    private void showCount(TextView view, int type) {
        // A missing type counts as 0, which hides the badge. 150 shows "99+", and 7 shows "7".
        int count = items.get(type) == null ? 0 : items.get(type).getCount();
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        view.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    // Fields, so the request (which holds listeners weakly) keeps them alive.
    private final FirstCamproCoreRequest.SuccessResponseListener notReadSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            if (!handleBasicResponse(response)) {
                return;
            }
            NotReadMsgList list = new Gson().fromJson(response, NotReadMsgList.class);
            if (!list.isSuccess()) {
                // A failure reply only toasts its message; the old counts and badges stay as they
                // were.
                notReadErrorListener.onErrorResponse(list.getResultMsg());
                return;
            }
            // Cleared first so a type missing from the new reply drops to 0. When a type appears
            // twice, the later item wins.
            items.clear();
            if (list.getData() != null && list.getData().getContent() != null) {
                for (NotReadMsgList.Item item : list.getData().getContent()) {
                    items.put(item.getType(), item);
                }
            }
            showCount(mTvSetMessageCount, 1);
            showCount(mTvNewPictureCount, 2);
            showCount(mTvCustomerReplyCount, 3);
            showCount(mTvSystemCount, 4);
        }
    };

    private final FirstCamproCoreRequest.ErrorResponseListener notReadErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            showToast(error);
        }
    };
}
