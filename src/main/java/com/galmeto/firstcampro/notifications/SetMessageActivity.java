/*
 * Settings message screen. It sets message type 1, whose popup hides the reminder toggle, and
 * copies enable from the intent's "NotReadMsg" item only when that item is present.
 */
package com.galmeto.firstcampro.notifications;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.NotReadMsgList;

public class SetMessageActivity extends BaseMessageActivity {

    @Override
    void setType() {
        messageType = 1;
        NotReadMsgList.Item temp = (NotReadMsgList.Item) getIntent().getSerializableExtra("NotReadMsg");
        if(temp == null){
            return;
        }
        enable = String.valueOf(temp.getEnable());

    }

    @Override
    void setTitle() {
        title = getResources().getString(R.string.notification_set_message);
    }
}
