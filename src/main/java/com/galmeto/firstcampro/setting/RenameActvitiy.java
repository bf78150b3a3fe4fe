/*
 * Edits a camera name: the field is pre-filled from the "CameraName" extra, or from the
 * camera_default string when that extra is absent. On back, the text is returned under the same
 * key.
 */
package com.galmeto.firstcampro.setting;

import android.content.Intent;
import android.os.Bundle;

import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.EditTextWithDel;

public class RenameActvitiy extends BaseActivity {

	private String originalName;

	@ViewInject(R.id.et_modify_camera_name)
	private EditTextWithDel mEdCameraName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rename_camera_layout);
		UovBaseUtils.inject(this);
		super.init(getString(R.string.re_name), R.layout.layout_back_with_icon,
				0);
		getIntentValue();
	}

	/*
	 * 获取传递过来的原始名字
	 */
	private void getIntentValue() {
		originalName = getIntent().getStringExtra("CameraName");
		mEdCameraName
				.setText(originalName == null ? getString(R.string.camera_default)
						: originalName);
		// The display transformation from FormatUtils.getTransMethod changes how the text is
		// shown, not the text that is returned.
		mEdCameraName.setTransformationMethod(FormatUtils.getTransMethod());
	}

	@Override
	protected void clickLeft() {
		Intent intent = new Intent();
		intent.putExtra(
				"CameraName",
				mEdCameraName.getText().toString().trim().length() == 0 ? getString(R.string.camera_default)
						: mEdCameraName.getText().toString());
		setResult(RESULT_OK, intent);
		finish();
	}
}
