/*
 * Sends the user to the app's Google Play listing when the update view is tapped. It checks
 * whether the Play Store package is installed and shows a toast if it is not.
 */
package com.galmeto.firstcampro.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import org.xutils.view.annotation.Event;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;

public class VersionUpdateActivity extends BaseActivity {
    /**
     * Bound to the tv_update view through the xUtils event annotation.
     */
    @Event(value = R.id.tv_update)
    private void update(View view) {
        if (FirstCamproUtils.packageExits("com.android.vending")) {
            launchAppDetail();
        } else {
            showToast(getResources().getString(R.string.common_uninstalled_google_play));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_update_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.activity_about_version_update), R.layout.layout_back_with_icon, 0);
    }

    public void launchAppDetail() {
        try {
            // setPackage limits the intent to the Play Store app. Any exception from starting it
            // is printed and swallowed, so no message is shown.
            Uri uri = Uri.parse("market://details?id=com.galmeto.firstcampro");
            Intent googleMarket = new Intent(Intent.ACTION_VIEW, uri);
            googleMarket.setPackage("com.android.vending");
            googleMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(googleMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
