/*
 * Help entry screen: each of three taps starts a new activity, for the common problems list, the
 * user's own inquiries or uploading a new inquiry, and none of the intents carries extras.
 */
package com.galmeto.firstcampro.faq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.xutils.view.annotation.Event;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.UovBaseUtils;

public class FAQuestionActivity extends BaseActivity {

    @Event(R.id.tv_common_problems)
    private void problems(View view) {
        Intent intent = new Intent(this, CommonProblemsActivity.class);
        startActivity(intent);
    }

    @Event(R.id.tv_myQuestionSearch)
    private void myInquiry(View view) {
        Intent intent = new Intent(this, MyInquiryActivity.class);
        startActivity(intent);
    }

    @Event(R.id.tv_inquiry_upload)
    private void inquiryUpload(View view) {
        Intent intent = new Intent(this, InquiryUploadActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_layout);
        // The click handlers are bound from the layout set just above, and init then sets the
        // title.
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.activity_faq_title), R.layout.layout_back_with_icon, 0);
    }
}
