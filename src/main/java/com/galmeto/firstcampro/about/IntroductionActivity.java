/*
 * Shows a fixed introduction screen, with its title and a back button, that loads a static layout
 * and has no logic of its own.
 */
package com.galmeto.firstcampro.about;

import android.os.Bundle;

import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.UovBaseUtils;

/**
 * 关于First Campro
 */

public class IntroductionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.activity_about_introduction), R.layout.layout_back_with_icon, 0);
    }
}
