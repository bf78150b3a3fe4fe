/*
 * Serves as the account menu screen: once the layout is inflated and the views are injected, one
 * click handler sends each of seven menu rows to its own screen. Most rows start a plain intent.
 * The order-info row uses that screen's own launcher, the guest-account row passes on the camera
 * list this screen was started with, and the download row adds a boolean extra to its launch.
 */
package com.galmeto.firstcampro.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.xutils.view.annotation.Event;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.order_info.OrderInfoActivityMain;
import com.galmeto.firstcampro.login.LogOffCodeActivity;
import com.galmeto.firstcampro.utils.UovBaseUtils;

public class AccountActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_layout);
        // Injection must come after setContentView, so that the annotated click handler below
        // binds to views that exist in the inflated layout.
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.account), R.layout.layout_back_with_icon, 0);
    }

    /**
     * The injection in onCreate binds this handler to exactly the seven row ids listed here, so
     * the switch only sees these ids.
     */
    @Event({R.id.rl_customization, R.id.rl_order_info, R.id.rl_personal_information, R.id.rl_my_device, R.id.rl_guest_account, R.id.rl_download, R.id.rl_deleteaccount})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_customization:
                Intent intentpassward = new Intent(this, CustomizationActivity.class);
                startActivity(intentpassward);
                break;
            case R.id.rl_order_info:
                OrderInfoActivityMain.openActivity(this);
                break;
            case R.id.rl_personal_information:
                Intent Pintent = new Intent(this, PersonalInformationActivity.class);
                startActivity(Pintent);
                break;
            case R.id.rl_my_device:
                Intent intentmydevice = new Intent(this, MyDevicesActivity.class);
                startActivity(intentmydevice);
                break;
            case R.id.rl_guest_account:
                Intent intent = new Intent(this, GuestAccountActivity.class);
                // Passes on whatever the launching intent carried under "Cameralist"; if this
                // screen got no such extra, the guest screen receives null.
                intent.putExtra("Cameralist", getIntent().getSerializableExtra("Cameralist"));
                startActivity(intent);
                break;
            case R.id.rl_download:
                Intent downloadintent = new Intent(this, DownloadActivity.class);
                // The download screen receives "IsFromAccount" set to true only when it is opened
                // from this row.
                downloadintent.putExtra("IsFromAccount", true);
                startActivity(downloadintent);
                break;
            case R.id.rl_deleteaccount:
                startActivity(new Intent(this, LogOffCodeActivity.class));
                break;
        }
    }
}
