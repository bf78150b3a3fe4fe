/*
 * An EditText that shows a clear icon at its right end while it has focus and holds text. A touch
 * that ends within the rightmost 120 pixels of its visible area empties the field. It also undoes
 * any insertion of two or more characters that contains an emoji. The text watcher saves the text
 * in beforeTextChanged, checks the inserted span in onTextChanged and restores the saved text.
 * resetText marks the watcher's own setText so the nested callbacks skip the filter. clean() turns
 * the filter off.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import org.xutils.common.util.LogUtil;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.FormatUtils;

/**
 * 带删除的EditText
 */
public class EditTextWithDel extends EditText {

	/**
	 * Always null here, so the empty or unfocused state removes the right-hand compound drawable
	 * entirely.
	 */
	private Drawable imgInable;
	private Drawable imgAble;

	/**
	 * The right icon currently shown; onTouchEvent clears the text only while this is non-null,
	 * i.e. focused with text.
	 */
	private Drawable drawable;
	/**
	 * True from the filter's own setText until the nested onTextChanged it triggers, so that call
	 * neither re-saves nor re-filters the text.
	 */
	private boolean resetText;
	/**
	 * A String copy of the text as it was before the current change, restored when an emoji is
	 * found.
	 */
	private String inputAfterText;
	private int cursorPos;

	private boolean isClean = false;

	public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public EditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EditTextWithDel(Context context) {
		super(context);
		init();
	}

	private void init() {
		imgInable = null;
		imgAble = getResources().getDrawable(R.mipmap.icon_edittext_clean);

		addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				LogUtil.i("onTextChanged.s:==" + s.toString());

				LogUtil.i("inputAfterText:" + inputAfterText);
				LogUtil.i("cursorPos:" + cursorPos);
				LogUtil.i("s:" + s);
				LogUtil.i("start:" + start);
				LogUtil.i("before:" + before);
				LogUtil.i("count:" + count);
				// Once clean() has run, no insertion is checked or reverted.
				if(isClean == false){
					try {
						if (!resetText) {
							if (count >= 2) {//表情符号的字符长度最小为2
								// Checks the inserted span, which starts where the change began.
								if (start + count <= s.length()) {
									if (FormatUtils.isEditTextContentContainsEmoji(s.subSequence(start
											, start + count).toString())) {
										// Must be set before setText, because setText fires this
										// watcher again synchronously and would otherwise
										// overwrite inputAfterText with the emoji text.
										resetText = true;
										//是表情符号就将文本还原为输入表情符号之前的内容
										setText(inputAfterText);

										CharSequence text = getText();
										if (text instanceof Spannable) {
											Spannable spanText = (Spannable) text;
											// The cursor goes to the end of the restored text, not
											// back to cursorPos.
											Selection.setSelection(spanText, text.length());
										}
									}
								}
							}
						} else {
							// Reached by the nested call from the filter's own setText; clearing
							// the flag re-arms the filter for the next real edit.
							resetText = false;
						}
					} catch (Exception e) {
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
				if (!resetText) {
					// cursorPos is only logged; the restore above does not use it.
					cursorPos = EditTextWithDel.this.getSelectionEnd();
					//这里用s.toString()而不直接用s是因为如果用s，
					//那么，inputAfterText和s在内存中指向的是同一个地址，s改变了，
					//inputAfterText也就改变了，那么表情过滤就失败了
					inputAfterText = s.toString();
				}
				LogUtil.i("beforeTextChanged.s:"+s);
			}

			@Override
			public void afterTextChanged(Editable s) {
				setDrawable();
			}
		});
		setDrawable();
	}

	private void setDrawable() {
		drawable = length() < 1 ? imgInable : imgAble;
		if(length() < 1){
			// Clearing with null also drops any left, top and bottom drawables, whereas the
			// non-empty branch keeps them.
			setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		}else{
			// setCompoundDrawables uses the drawable's own bounds, so they must be set first or
			// the icon may draw at zero size.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], drawable, getCompoundDrawables()[3]);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
			int x = (int) event.getRawX();
			int y = (int) event.getRawY();
			Rect rect = new Rect();
			getGlobalVisibleRect(rect);
			// Narrows the hit area to the rightmost 120 pixels at full height, e.g. right edge
			// 1000 gives x from 880 to 1000.
			rect.left = rect.right - 120;
			if (rect.contains(x, y)) {
				setText("");
			}
		}
		// The event still reaches EditText, so the normal focus and cursor handling happens after
		// a clear as well.
		return super.onTouchEvent(event);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
								  Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (!focused) {
			// Losing focus hides the icon even with text present, and with drawable null, touches
			// stop clearing.
			drawable = imgInable;
			setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		}
		else {
			setDrawable();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * 关闭表情过滤
	 */
	public void clean(){
		// Nothing sets isClean back to false, so the filter stays off for this view.
		isClean = true;
	}

}
