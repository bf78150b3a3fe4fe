/*
 * Opens the camera once the preview surface exists and starts a single-thread decode executor.
 * Each requested frame arrives in onPreviewFrame, is turned into grey pixels and decoded on that
 * thread, and the outcome is posted back to the main thread. A failure asks for one more frame; a
 * success stops everything and returns the text. The scanning flag and the executor are shared:
 * stopScan clears both, and every callback checks them first, so work still in flight after a stop
 * is dropped.
 */
package com.galmeto.firstcampro.homepage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.camera.CameraManager;
import com.galmeto.firstcampro.camera.DecodeListener;
import com.galmeto.firstcampro.camera.LuminanceSource;
import com.galmeto.firstcampro.camera.PreviewFrameShotListener;
import com.galmeto.firstcampro.camera.RGBLuminanceSource;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.AlertDialog;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scans a QR or bar code from the camera preview (IMEI, SN, or with the "flag" extra the SIM's
 * ICCID). Frames are decoded one at a time off the main thread until one holds a code; its text
 * goes back as the "result" extra with RESULT_OK.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, PreviewFrameShotListener, DecodeListener {

    @ViewInject(R.id.sv_preview)
    private SurfaceView mSvPreview;

    private final CameraManager cameraManager = new CameraManager();
    private final MultiFormatReader reader = new MultiFormatReader();
    private ExecutorService decodeExecutor;
    private boolean scanning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_layout);
        UovBaseUtils.inject(this);
        boolean scanIccid = getIntent().getBooleanExtra("flag", false);
        super.init(scanIccid ? getString(R.string.iccid) : getString(R.string.capture_title), R.layout.layout_back_with_icon, 0);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // With this hint the reader reports candidate points to foundPossibleResultPoint, which
        // ignores them.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, this);
        reader.setHints(hints);
        cameraManager.setPreviewFrameShotListener(this);
        mSvPreview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a pause the surface can still be valid, and then surfaceCreated is not called
        // again, so the scan is restarted here; a non-null executor means a scan is already
        // running.
        if (decodeExecutor == null && mSvPreview.getHolder().getSurface().isValid()) {
            surfaceCreated(mSvPreview.getHolder());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopScan();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            cameraManager.openDriver(holder);
        } catch (IOException e) {
            // If the camera cannot be opened, the dialog closes the activity when it is dismissed;
            // the executor stays null, so frames are ignored.
            showOneButtonDialog(getString(R.string.capture_open_failed), new AlertDialog.IDialogDismiss() {
                @Override
                public void onDismiss() {
                    finish();
                }
            });
            return;
        }
        // The executor and the flag must exist before the first frame is requested, or
        // onPreviewFrame would drop that frame.
        cameraManager.startPreview();
        decodeExecutor = Executors.newSingleThreadExecutor();
        scanning = true;
        // Only one frame is requested here; the next request comes from onDecodeFailed, so frames
        // are decoded one at a time.
        cameraManager.requestPreviewFrameShot();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopScan();
    }

    private void stopScan() {
        scanning = false;
        if (decodeExecutor != null) {
            // shutdownNow interrupts a decode in progress; any result it still posts is dropped by
            // the scanning check.
            decodeExecutor.shutdownNow();
            decodeExecutor = null;
        }
        cameraManager.closeDriver();
    }

    /**
     * data is the frame's luminance plane; it is handed to the reader as grey pixels.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera.Size previewSize) {
        if (!scanning || decodeExecutor == null) {
            return;
        }
        final int[] pixels = new int[previewSize.width * previewSize.height];
        for (int i = 0; i < pixels.length; i++) {
            // Each luminance byte becomes equal red, green and blue, so 0x80 times 0x010101 gives
            // 0x808080; the & 0xff keeps a negative byte from spreading sign bits. data must hold
            // at least width times height bytes.
            pixels[i] = (data[i] & 0xff) * 0x00010101;
        }
        final RGBLuminanceSource source = new RGBLuminanceSource(pixels, previewSize);
        decodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                try {
                    result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (NotFoundException e) {
                    // no code in this frame
                } finally {
                    // The reader is shared across frames, so it is reset after every attempt,
                    // whether or not a code was found.
                    reader.reset();
                }
                final Result found = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (found != null) {
                            onDecodeSuccess(found, source, null);
                        } else {
                            onDecodeFailed(source);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDecodeSuccess(Result result, LuminanceSource source, Bitmap bitmap) {
        // This keeps a second result, or one that arrives after a pause, from finishing the
        // activity.
        if (!scanning) {
            return;
        }
        stopScan();
        Intent data = new Intent();
        data.putExtra("result", result.getText());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onDecodeFailed(LuminanceSource source) {
        if (scanning) {
            cameraManager.requestPreviewFrameShot();
        }
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
    }
}
