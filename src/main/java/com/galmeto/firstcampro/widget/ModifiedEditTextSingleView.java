/*
 * Wraps an EditText with a counter TextView that shows the length as "n/256" and holds the text to
 * 256 characters. setDeValue cuts values set from code. The TextWatcher trims typed input; after
 * each change it notifies the afterChange listener first, then trims and calls the full listener
 * if needed, then refreshes the counter. Both listeners are optional and are set through
 * setafterListener and setFullL.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmeto.firstcampro.R;

public class ModifiedEditTextSingleView extends LinearLayout {
    EditText editText;
    TextView textView;
    full mFell;
    public void setDeValue(String str){
        if (editText != null) {
            String s = str;
            // A longer value is cut to its first 256 chars, so a 300-char string keeps indexes 0
            // to 255; setText also fires the watcher, which refreshes the counter.
            if (str.length() > 256) {
                s = str.substring(0, 256);

            }
            editText.setText(s);
        }
        textView.setText(editText.getText()
                .length() + "/256");
    }



    public  String getValue(){
       return  editText.getText().toString();
    }
    public void setFullL(full  f){
        mFell = f;
    }
    public void setHiden(String hiden) {
        if (editText != null) {
            editText.setHint(hiden);
        }
        textView.setText(editText.getText()
                .length() + "/256");
    }

    afterChange change;

    public ModifiedEditTextSingleView(Context context) {
        this(context, null);
    }

    public ModifiedEditTextSingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModifiedEditTextSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.address_modify_text_layout, this);
        initView();
    }

    public void setafterListener(afterChange change) {
        this.change = change;
    }
    private void initView() {
        editText = (EditText) findViewById(R.id.et_text_modify);
        textView = (TextView) findViewById(R.id.tv_limit);
        TextWatcher  o=  new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // temp holds the whole current text, not just the inserted part, so its length is
                // the new total.
                temp = s;

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is told before any trimming, so it also sees text that is over the
                // limit.
                if (change != null) {
                    change.afterchange();
                }

                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
                // Over the 256 limit: drop the last typed character and keep the cursor in place
                if (temp.length() > 256) {
                    // Removes the one char before the cursor, so typing a 257th char at the end
                    // leaves the cursor at 257 and gives delete(256, 257); setText then replaces
                    // the field and setSelection moves the cursor one step back.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    editText.setText(s);
                    editText.setSelection(tempSelection);

                    if (mFell != null) {
                        mFell.isFull();
                    }

                }
                textView.setText(editText.getText()
                        .length() + "/256");

            }
        };
         editText.addTextChangedListener(o);
    }

    public interface  afterChange{
        void afterchange();
    }
    public interface  full{
        void isFull();
    }
}
