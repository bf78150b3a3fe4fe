package com.galmeto.firstcampro.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Drives the back camera for code scanning: shows the preview on a SurfaceHolder in portrait and,
 * on each request, hands one preview frame to the PreviewFrameShotListener. The frame passed on is
 * the luminance (Y) plane turned the way the preview is shown, with its size.
 */
public class CameraManager {

    private Camera camera;
    private PreviewFrameShotListener previewFrameShotListener;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera cam) {
            if (previewFrameShotListener == null || data == null) {
                return;
            }
            Camera.Size size = cam.getParameters().getPreviewSize();
            int width = size.width;
            int height = size.height;
            // A quarter turn clockwise, as setDisplayOrientation(90) shows it: the row y of the
            // sensor frame becomes the column height - 1 - y.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            previewFrameShotListener.onPreviewFrame(rotated, cam.new Size(height, width));
        }
    };

    /**
     * Opens the first back-facing camera and attaches the preview to holder.
     *
     * @throws IOException when there is no camera or it cannot be used.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
        if (camera == null) {
            throw new IOException("No back-facing camera");
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void setPreviewFrameShotListener(PreviewFrameShotListener listener) {
        this.previewFrameShotListener = listener;
    }

    /**
     * The next preview frame goes to the listener, once.
     */
    public void requestPreviewFrameShot() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
