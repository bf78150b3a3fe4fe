/*
 * Edits an email address and returns it to the caller. onCreate fills the field from the email
 * extra and attaches a filter that rejects emoji-like characters as they are typed. It also makes
 * the title-bar view the confirm action, which checks the text and then either returns it with
 * RESULT_OK or shows an error dialog. Back closes the screen without a result.
 */
package com.galmeto.firstcampro.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.EditTextWithDel;

//编辑邮箱
public class EditEmailAddressActivity extends BaseActivity {

    /**
     * Clicking this view confirms the edit.
     */
    @ViewInject(R.id.tv_title)
    private TextView mRightView;
    @ViewInject(R.id.et_modify_text)
    private EditTextWithDel mEdittextView;
    private TextWatcher mTextWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_email_address);
        // inject runs after init, so the injected fields can include views that init adds to the
        // title bar.
        super.init(getIntent().getStringExtra("title"), R.layout.layout_back_with_icon, R.layout.layout_email_address_right);
        UovBaseUtils.inject(this);
        if (!getIntent().getStringExtra("email").isEmpty()) {
            mEdittextView.setText(getIntent().getStringExtra("email"));
        }
        mEdittextView.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        mRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = mEdittextView.getText().toString();
                // Empty and invalid input get different messages. Valid text passes
                // FormatUtils.isEmail, is 3 to 96 characters long and contains no emoji; for
                // example "a@b", at length 3, passes the length check.
                if (!str.isEmpty()) {
                    if (FormatUtils.isEmail(str)
                            && str.length()>=3 && str.length()<=96
                            && !FormatUtils.isEditTextContentContainsEmoji(str)){
                        Intent intent = new Intent();
                        intent.putExtra("email", str);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showOneButtonDialog(getString(R.string.add_mail_error));
                    }
                } else {
                    showOneButtonDialog(getString(R.string.add_mail_empty));
                }
            }
        });
    }

    @Override
    protected void clickLeft() {
        // No setResult is called, so the caller receives no email.
        super.clickLeft();
        finish();
    }


    /**
     * 表情过滤
     */
    public class EmojiExcludeFilter implements InputFilter {

        public EmojiExcludeFilter() {
            super();
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE ||type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }

    }

}
