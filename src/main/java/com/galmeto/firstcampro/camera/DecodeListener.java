/*
 * Callback for a barcode decode attempt: success delivers the ZXing result with its source and
 * bitmap, failure only the source, and as a ResultPointCallback it also receives found points.
 */
package com.galmeto.firstcampro.camera;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;

public interface DecodeListener extends ResultPointCallback {

	public void onDecodeSuccess(Result result, LuminanceSource source, Bitmap bitmap);
	
	public void onDecodeFailed(LuminanceSource source);
	
}
