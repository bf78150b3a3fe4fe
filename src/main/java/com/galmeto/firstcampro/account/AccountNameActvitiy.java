/*
 * Lets the user edit a guest account name: the current name arrives as an intent extra and fills
 * the field, and pressing back returns the edited name as the result. A name that fails the format
 * check keeps the screen open and shows a warning dialog.
 */
package com.galmeto.firstcampro.account;

import android.content.Intent;
import android.os.Bundle;

import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.EditTextWithDel;

public class AccountNameActvitiy extends BaseActivity {

    @ViewInject(R.id.et_modify_camera_name)
    private EditTextWithDel mEdCameraName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accout_name_layout);
        UovBaseUtils.inject(this);
        super.init(getString(R.string.login_a_guest_login_account_name_hint), R.layout.layout_back_with_icon, 0);
        // Must run after injection, because it writes into the injected field.
        getIntentValue();
    }

    private void getIntentValue() {
        String accountname = getIntent().getStringExtra("accountname");
        mEdCameraName.setText(accountname);
    }

    @Override
    protected void clickLeft() {
        // An empty field closes the screen without setting a result, so the caller gets a
        // cancelled result and no new name.
        if (!mEdCameraName.getText().toString().isEmpty()) {
            if (FormatUtils.isFormatGuestAccountName(mEdCameraName.getText().toString())) {
                Intent intent = new Intent();
                intent.putExtra("AccountName", mEdCameraName.getText().toString());
                // -1 is the value of RESULT_OK. The caller reads the name under "AccountName", a
                // different key from the "accountname" extra read on entry.
                setResult(-1, intent);
                finish();
            } else {
                showOneButtonDialog(getString(R.string.notValidGuestName));
            }
        } else {
            finish();
        }
    }
}
