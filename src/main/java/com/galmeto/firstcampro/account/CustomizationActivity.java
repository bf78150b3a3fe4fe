/*
 * A menu screen whose two rows each open another screen: TagActivity for tags and
 * AccountQuickSetupActivity for quick setup. It expects no result back from either.
 */
package com.galmeto.firstcampro.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.UovBaseUtils;

/**
 * 定制
 */
public class CustomizationActivity extends BaseActivity {

	@ViewInject(R.id.rl_tag)
	private RelativeLayout mRlTag;
	@ViewInject(R.id.rl_quick_setup)
	private RelativeLayout mRlQuickSetUp;

	@Event(R.id.rl_tag)
	private void tag(View view) {
		startActivity(new Intent(this, TagActivity.class));
	}

	@Event(R.id.rl_quick_setup)
	private void quickSetup(View view) {
		startActivity(new Intent(this, AccountQuickSetupActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customization_layout);
		// Must come after setContentView so the ViewInject fields and Event handlers can find
		// their views.
		UovBaseUtils.inject(this);
		super.init(getResources().getString(R.string.customization), R.layout.layout_back_with_icon, 0);
	}
}
