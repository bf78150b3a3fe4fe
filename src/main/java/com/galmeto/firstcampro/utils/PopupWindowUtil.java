/*
 * Factory methods that inflate a layout resource, or take a ready view, and wrap it in a
 * configured PopupWindow. Callers still have to show and dismiss the window themselves. The
 * variants differ in width (full width or wrap), background drawable, and whether the popup takes
 * focus and reacts to outside touches.
 */
package com.galmeto.firstcampro.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galmeto.firstcampro.R;

public class PopupWindowUtil
{
	/**
	 * 获取popupWindow对象
	 *
	 * @param ctx
	 *            Context
	 * @param viewId
	 *            view resource id
	 * @return PopupWindow
	 */
	public static final PopupWindow createPopupWindow(Context ctx, int viewId)
	{
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the root layout's own width and height attributes, so
		// the size passed to the PopupWindow constructor decides.
		View view = inflater.inflate(viewId, null);
		PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background, even an empty BitmapDrawable, is what lets a focusable popup
		// close on an outside touch or the back key on older platform versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		return popupWindow;
	}
	
	public static final PopupWindow createPopupWindow2(Context ctx, int viewId)
	{
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(viewId, null);
		PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Uses the orange shape drawable as background and sizes the popup to its content in both
		// directions.
		popupWindow.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.bg_bt_orange_shape));
		popupWindow.setFocusable(true);
		return popupWindow;
	}

	public static final PopupWindow createPopupWindow3(Context ctx, int viewId)
	{
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(viewId, null);
		PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		return popupWindow;
	}

	public static final PopupWindow createPopupWindow4(Context ctx, int viewId) {
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(viewId, null);
		// No background is set, and focus and outside touches are off, so back presses and outside
		// taps are not taken by the popup and it does not close by itself.
		PopupWindow popupWindow = new PopupWindow();
		popupWindow.setContentView(view);
		// The size comes from the window layout mode, filling the parent both ways, instead of
		// from constructor arguments.
		popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(false);
		return popupWindow;
	}
	
	
	/**
	 * Same setup as the first resource variant, for a view the caller has already built.
	 */
	public static final PopupWindow createPopupWindow(Context ctx, View view) {
		PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		return popupWindow;
	}
}
