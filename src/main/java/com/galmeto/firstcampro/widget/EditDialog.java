/*
 * A full-screen dialog with a title, an editable text field and OK and cancel buttons. The title
 * string selects the layout: if it equals one of five string resources, a layout with an
 * explanation line is used and filled in. OK stores the entered text for getMsg, dismisses, then
 * notifies IDialogDismiss. Cancel closes without storing anything. The views exist only after
 * onCreate, so setMsg and cleanMsg need the dialog to have been shown once.
 */
package com.galmeto.firstcampro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galmeto.firstcampro.R;

public class EditDialog extends Dialog {
    private Context mContext;
    private String mMsg;
    private String mEditText;
    private String mHintText;
    private String mString;
    private TextView mTvDialogMsg;
    private TextView mTvTagExplain;
    private Button mBtConfirm;
    private Button mBtCancle;
    private EditTextWithDel mEtMsg;
    private IDialogDismiss iDialogDismiss;

    /**
     * msg is compared with equals in onCreate, so it must be non-null.
     */
    public EditDialog(Context context, String msg) {
        super(context, R.style.Dialog_Fullscreen);
        mContext = context;
        mMsg = msg;
    }

    public EditDialog(Context context, String msg, String editText) {
        super(context, R.style.Dialog_Fullscreen);
        mContext = context;
        mMsg = msg;
        mEditText = editText;
    }

    public EditDialog(Context context, String msg, String editText, String hintText) {
        super(context, R.style.Dialog_Fullscreen);
        mContext = context;
        mMsg = msg;
        mEditText = editText;
        mHintText = hintText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The match is an exact comparison with localized resources, so it follows the current
        // locale. Only these five titles get tv_edit_explain; for any other title, mTvTagExplain
        // stays null.
        if (mMsg.equals(mContext.getResources().getString(R.string.addTag)) ||
                mMsg.equals(mContext.getString(R.string.addQuickSetupTitle)) ||
                mMsg.equals(mContext.getString(R.string.addQuickSetup)) ||
                mMsg.equals(mContext.getString(R.string.quickSetup)) ||
                mMsg.equals(mContext.getString(R.string.modifyTagName))) {
            setContentView(R.layout.dialog_with_add_tag_layout);
            mTvTagExplain = (TextView) findViewById(R.id.tv_edit_explain);
        } else {
            setContentView(R.layout.dialog_with_edit_layout);
        }

        mTvDialogMsg = (TextView) findViewById(R.id.tv_dialog_msg);
        mEtMsg = (EditTextWithDel) findViewById(R.id.et_text);

        // Without a hint, the title itself is shown as the hint.
        mEtMsg.setHint(mHintText == null ? mMsg : mHintText);
        // Prefilled text puts the cursor at the end (for "abc", selection 3) and asks for the soft
        // keyboard to be visible.
        if (mEditText != null) {
            mEtMsg.setText(mEditText);
            mEtMsg.setSelection(mEditText.length());
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        mTvDialogMsg.setText(mMsg);

        // These branches cover exactly the five titles that loaded the explain layout. addTag and
        // modifyTagName share tagExplain, and the three quick-setup titles share
        // quickSetupExplain1.
        if (mMsg.equals(mContext.getResources().getString(R.string.addTag))) {
            mTvTagExplain.setText(mContext.getString(R.string.tagExplain));
            mTvTagExplain.setVisibility(View.VISIBLE);
        } else if (mMsg.equals(mContext.getResources().getString(R.string.addQuickSetupTitle)) ||
                mMsg.equals(mContext.getString(R.string.quickSetup)) ||
                mMsg.equals(mContext.getString(R.string.addQuickSetup))) {
            mTvTagExplain.setText(mContext.getString(R.string.quickSetupExplain1));
            mTvTagExplain.setVisibility(View.VISIBLE);
        }else if (mMsg.equals(mContext.getString(R.string.modifyTagName))){
            mTvTagExplain.setText(mContext.getString(R.string.tagExplain));
            mTvTagExplain.setVisibility(View.VISIBLE);
        }



        mBtConfirm = (Button) findViewById(R.id.bt_dialog_ok);
        mBtCancle = (Button) findViewById(R.id.bt_dialog_cancel);

        mBtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is saved before dismissing and before the field's clean() call, so a
                // listener running in onDismiss can already read it through getMsg.
                mString = mEtMsg.getText().toString();
                dismiss();
                if (iDialogDismiss != null)
                    iDialogDismiss.onDismiss();
                mEtMsg.clean();
            }
        });

        mBtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves mString untouched, so getMsg still returns the last confirmed
                // text, or null if nothing was confirmed.
                cancel();
            }
        });
    }

    public String getMsg() {
        return mString;
    }

    /**
     * This also updates mEditText, so a later onCreate prefills the same text. The cursor moves to
     * the end of the new text.
     */
    public void setMsg(String msg) {
        mEditText = msg;
        mEtMsg.setText(mEditText);
        mEtMsg.setSelection(mEditText.length());
    }

    public void cleanMsg() {
        mEtMsg.setText("");
    }

    /**
     * The listener is called only from the OK button, not on cancel or any other dismissal.
     */
    public void setDialogDismiss(IDialogDismiss dialogDismiss) {
        iDialogDismiss = dialogDismiss;
    }

    public interface IDialogDismiss {
        void onDismiss();
    }
}
