/*
 * A TextView that resizes a compound drawable from XML attributes. It reads a width and a height
 * from the DrawableTextView styleable and picks the last non-null compound drawable. When both
 * sizes are given it sets that drawable's bounds, then reapplies all four drawables so the new
 * bounds take effect.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galmeto.firstcampro.R;

public class DrawableTextView extends AppCompatTextView {
	public DrawableTextView(Context context) {
		this(context, null);
	}

	public DrawableTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DrawableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
		// styleable indices: 1 = drawable width, 0 = drawable height
		int width = array.getDimensionPixelSize(1, -1);
		int height = array.getDimensionPixelSize(0, -1);

		Drawable[] drawables = getCompoundDrawables();
		Drawable drawable = null;
		// Compound drawables come in left, top, right, bottom order. Keeping the last non-null
		// means that with a left and a right drawable, only the right one is resized.
		for (Drawable _drawable : drawables) {
			if (_drawable != null) {
				drawable = _drawable;
			}
		}

		if (drawable != null) {
			if (width != -1 && height != -1) {
				drawable.setBounds(0, 0, width, height);
			}
		}

		// setCompoundDrawables uses each drawable's current bounds, unlike the WithIntrinsicBounds
		// variant, so the size set above is kept.
		setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);

		// Returns the TypedArray for reuse. It must not be read after this call.
		array.recycle();

	}
}
