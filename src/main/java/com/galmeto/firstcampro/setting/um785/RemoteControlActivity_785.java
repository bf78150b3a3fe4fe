/*
 * A settings screen for a camera's remote-control command response. It shows the selected response
 * from the RemoteControl array, with a warning icon in place of a trailing period for the first
 * three entries. The stored position is 1-based, so every lookup subtracts one. One row opens
 * PhoneNumberActivity_785 (request 0) with the camera ID, and the other opens
 * CommandRespondActivity (request 1) to change the response. The back button returns the position
 * and the label wrapped in parentheses.
 */
package com.galmeto.firstcampro.setting.um785;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.setting.CommandRespondActivity;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;

// CHECKSTYLE:OFF
public class RemoteControlActivity_785 extends BaseActivity {

    @ViewInject(R.id.rl_remote_control)
    private RelativeLayout mRlRemoteControl;
    @ViewInject(R.id.rl_command_respond)
    private RelativeLayout mRlCommandRespond;
    @ViewInject(R.id.tv_command_respond)
    private TextView mTvCommandRespond;
    @ViewInject(R.id.tv_command_respond_text)
    private TextView mTvCommandText;

    /**
     * 1-based position in the RemoteControl array; the array index is always commandPositon - 1.
     */
    private int commandPositon = -1;
    private String selectCamerID = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_control_785_layout);

        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.remoteControl), R.layout.layout_back_with_icon, 0);
        getIntentValue();
    }

    private void getIntentValue() {
        commandPositon = getIntent().getIntExtra("CommandPosition", 0);
        // Shows the entry for the incoming position, e.g. position 2 shows array element 1.
        mTvCommandRespond.setText(getResources().getStringArray(R.array.RemoteControl)[commandPositon - 1]);
        mRlCommandRespond.setClickable(true);
        mTvCommandText.setTextColor(getResources().getColor(R.color.black_title_text));
        // Adds the warning icon that matches the entry's 0-based index.
        setCommandRespondText(mTvCommandRespond.getText().toString(), commandPositon -1, false);

        selectCamerID = getIntent().getStringExtra("selectCamerID");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            int position = data.getIntExtra("Position", -1);
            switch (requestCode) {
                // Returning from the phone-number screen only redraws the current label; the
                // position does not change.
                case 0:
                    mRlCommandRespond.setClickable(true);
                    mTvCommandText.setTextColor(getResources().getColor(R.color.black_title_text));
                    setCommandRespondText(mTvCommandRespond.getText().toString(), commandPositon -1, false);
                    break;
                case 1:
                    // A missing "Position" extra yields -1, which keeps the current choice. Any
                    // other value is treated as 1-based when indexing the array.
                    if (-1!=position) {
                        commandPositon = position;
                        setCommandRespondText(getResources().getStringArray(R.array.RemoteControl)[position - 1], commandPositon -1, false);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Ensures the text ends with "." so the final character can be covered by an ImageSpan. Index
     * 0 gets the warn3 icon and indexes 1–2 get warn2, or their grey versions when isGray is set.
     * Any other index shows the text with every period removed. Example: "Beep" becomes "Beep."
     * with the icon drawn over the ".".
     */
    private void setCommandRespondText(String original, int index, boolean isGray) {
        LogUtil.i("original0=" + original);
        if(!original.endsWith(".")) {
            original += ".";
        }
        LogUtil.i("original1=" + original);
        if(0==index) {
            SpannableString spanString = new SpannableString(original);
            Drawable drawableLeft = getResources().getDrawable(isGray?R.mipmap.icon_power_warn3_g:R.mipmap.icon_power_warn3);
            drawableLeft.setBounds(5, 5, drawableLeft.getIntrinsicWidth() - 5, drawableLeft.getIntrinsicHeight() - 5);
            ImageSpan idSpan = new ImageSpan(drawableLeft, ImageSpan.ALIGN_BASELINE);
            // The span covers only the last character, the period, so the icon appears in its
            // place.
            spanString.setSpan(idSpan, spanString.length() - 1, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvCommandRespond.setText(spanString);
        } else if (1<=index && 2>=index){
            SpannableString spanString = new SpannableString(original);
            Drawable drawableLeft = getResources().getDrawable(isGray?R.mipmap.icon_power_warn2_g:R.mipmap.icon_power_warn2);
            drawableLeft.setBounds(5, 5, drawableLeft.getIntrinsicWidth() - 5, drawableLeft.getIntrinsicHeight() - 5);
            ImageSpan idSpan = new ImageSpan(drawableLeft, ImageSpan.ALIGN_BASELINE);
            spanString.setSpan(idSpan, spanString.length() - 1, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvCommandRespond.setText(spanString);
        } else {
            mTvCommandRespond.setText(original.replace(".", ""));
        }
    }

    @Override
    protected void clickLeft() {
        Intent intent = new Intent();
        intent.putExtra("CommandPosition", commandPositon);
        String commandStr = mTvCommandRespond.getText().toString();
        // The span leaves the period in the underlying text, so toString still ends with "." for
        // iconed entries. Example: "Beep." becomes "(  Beep  )." and "Beep" becomes "(  Beep  )".
        String remoteControl = mTvCommandRespond.getText().toString().endsWith(".")?
                "(  " + commandStr.substring(0, commandStr.length()-1) + "  )." : "(  " + commandStr + "  )";
        intent.putExtra("RemoteControl", remoteControl);
        setResult(RESULT_OK, intent);
        finish();
    }

    // @formatter:off
    @Event(R.id.rl_remote_control)
    private void remoteControl(View view) {
        // @formatter:on
        Intent intent = new Intent(this, PhoneNumberActivity_785.class);
        intent.putExtra("selectCamerID", selectCamerID);
        startActivityForResult(intent, 0);
    }

    // @formatter:off
    @Event(R.id.rl_command_respond)
    private void commandRespond(View view) {
        // @formatter:on
        Intent intent = new Intent(this, CommandRespondActivity.class);
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(this, R.array.RemoteControl));
        // The picker receives a 0-based index, one less than the stored position.
        intent.putExtra("Position", commandPositon -1);
        startActivityForResult(intent, 1);
    }
}
// CHECKSTYLE:ON
