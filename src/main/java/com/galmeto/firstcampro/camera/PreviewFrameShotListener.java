/*
 * Receives raw camera preview bytes together with the preview size they were captured at.
 */
package com.galmeto.firstcampro.camera;

import android.hardware.Camera.Size;

public interface PreviewFrameShotListener {
	
	public abstract void onPreviewFrame(byte[] data, Size previewSize);
	
}
