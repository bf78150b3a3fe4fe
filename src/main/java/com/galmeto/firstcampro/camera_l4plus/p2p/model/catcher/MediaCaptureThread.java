/*
 * Two threads meet on one lock: whichever thread calls pushData buffers frames and parameter sets,
 * while this thread sleeps until capturePicture or stopCapture wakes it. On a capture it copies
 * the buffered group and the newest SPS and PPS under the lock, then decodes outside it, so
 * pushData never waits on decoding. start must have been called for a capture to be served.
 * Requests made while a decode runs merge into one further capture.
 */
package com.galmeto.firstcampro.camera_l4plus.p2p.model.catcher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import com.galmeto.firstcampro.camera_l4plus.p2p.model.TUTKP2PClient;
import com.galmeto.firstcampro.camera_l4plus.p2p.model.player.PlayVideoThread;
import com.galmeto.firstcampro.camera_l4plus.p2p.model.tutk.TUTKP2PClientListener;
import com.galmeto.firstcampro.camera_l4plus.p2p.model.tutk.TUTKP2PFrame;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes snapshots of the live video. It keeps the frames received since the latest key frame;
 * capturePicture has this thread decode them with MediaCodec and hand the last picture, as a
 * Bitmap, to the client listener's onCapture. Nothing is reported when no key frame has arrived yet
 * or the frames cannot be decoded.
 */
public class MediaCaptureThread extends Thread {
    private static final String TAG = "MediaCaptureThread";
    private static final String MIME_TYPE = "video/avc";
    /**
     * Wait for each input or output buffer asked of the decoder; MediaCodec takes its timeouts in
     * microseconds.
     */
    private static final int TIMEOUT_USEC = 10000;
    /**
     * 10 s at 25 frames a second. With a longer key-frame interval the snapshot shows the last kept
     * frame.
     */
    private static final int MAX_FRAMES = 250;
    /**
     * Cap on one whole decode, in elapsed real time, so a decoder that never signals end of stream
     * cannot stall this thread.
     */
    private static final long DECODE_TIMEOUT_MS = 5000;

    /**
     * Guards frames, lastSps, lastPps and both flags, and is the monitor run waits on.
     */
    private final Object lock = new Object();
    /**
     * Frames from the latest key frame on, in arrival order; empty until a first key frame
     * arrives.
     */
    private final List<TUTKP2PFrame> frames = new ArrayList<>();
    /**
     * Newest parameter sets; they are only replaced as a pair, so both always come from the same
     * frame.
     */
    private byte[] lastSps;
    private byte[] lastPps;
    private boolean captureRequested;
    private boolean isStop;

    public MediaCaptureThread() {
        setName(TAG);
    }

    /**
     * Buffers one frame for later snapshots; the caller waits only for the short list update,
     * never for decoding.
     */
    public void pushData(TUTKP2PFrame frame) {
        if (frame == null || frame.data == null) {
            return;
        }
        // The NAL searches and the key-frame test run before taking the lock, so the lock covers
        // only the field and list updates.
        byte[] sps = PlayVideoThread.findNal(frame.data, PlayVideoThread.NAL_SPS);
        byte[] pps = PlayVideoThread.findNal(frame.data, PlayVideoThread.NAL_PPS);
        boolean keyFrame = PlayVideoThread.isKeyFrame(frame);
        synchronized (lock) {
            // A frame carrying just one of SPS or PPS leaves both kept values as they were.
            if (sps != null && pps != null) {
                lastSps = sps;
                lastPps = pps;
            }
            // A key frame starts a new group, dropping the frames kept so far.
            if (keyFrame) {
                frames.clear();
            }
            // Frames before the first key frame are skipped, as nothing could decode them; a full
            // group drops later frames until the next key frame. Example: with key frames 300
            // frames apart, frames 251 to 300 of each group are not kept.
            if ((keyFrame || !frames.isEmpty()) && frames.size() < MAX_FRAMES) {
                frames.add(frame);
            }
        }
    }

    /**
     * Only sets a flag and wakes run, so it returns at once; the picture arrives later, on this
     * thread, through onCapture.
     */
    public void capturePicture() {
        synchronized (lock) {
            captureRequested = true;
            lock.notifyAll();
        }
    }

    /**
     * run ends at its next check of isStop; a decode already under way finishes first and may
     * still report its picture.
     */
    public void stopCapture() {
        synchronized (lock) {
            isStop = true;
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        while (true) {
            List<TUTKP2PFrame> gop;
            byte[] sps;
            byte[] pps;
            synchronized (lock) {
                try {
                    // The loop guards against spurious wakeups; an interrupt ends the thread just
                    // as stopCapture does.
                    while (!isStop && !captureRequested) {
                        lock.wait();
                    }
                } catch (InterruptedException e) {
                    return;
                }
                // A stop wins over a pending capture request.
                if (isStop) {
                    return;
                }
                captureRequested = false;
                // A copy, so pushData can clear or grow frames while this thread decodes without
                // holding the lock.
                gop = new ArrayList<>(frames);
                sps = lastSps;
                pps = lastPps;
            }
            Bitmap bitmap = decodeLastPicture(gop, sps, pps);
            // The listener is looked up at each capture, so one set after the thread started still
            // gets the picture; with no listener the picture is dropped.
            TUTKP2PClientListener listener = TUTKP2PClient.getInstance().getListener();
            if (bitmap != null && listener != null) {
                listener.onCapture(bitmap);
            }
        }
    }

    /**
     * Decodes the frames from a key frame on and returns the last picture, or null.
     */
    private Bitmap decodeLastPicture(List<TUTKP2PFrame> gop, byte[] sps, byte[] pps) {
        // gop is non-empty only after a key frame, yet the parameter sets may still be missing if
        // no frame has carried both.
        if (gop.isEmpty() || sps == null || pps == null) {
            Log.d(TAG, "no key frame to capture yet");
            return null;
        }
        // Width and height come from the SPS; when it cannot be parsed nothing is decoded.
        int[] size = PlayVideoThread.parseSpsSize(sps);
        if (size == null) {
            return null;
        }
        MediaCodec decoder = null;
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, size[0], size[1]);
            // csd-0 and csd-1 hand the decoder the parameter sets before any frame is fed.
            format.setByteBuffer("csd-0", ByteBuffer.wrap(sps));
            format.setByteBuffer("csd-1", ByteBuffer.wrap(pps));
            // Flexible YUV 4:2:0 output lets getOutputImage return an Image with planes that
            // toBitmap can read.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            // Each frame is put into a single input buffer; a put past the buffer's capacity
            // throws, and the catch below turns that into a null result.
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 100000);
            decoder = MediaCodec.createDecoderByType(MIME_TYPE);
            decoder.configure(format, null, null, 0);
            decoder.start();

            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int fed = 0;
            boolean inputDone = false;
            // The newest decoded picture is held until a newer one replaces it.
            int held = -1;
            long deadline = SystemClock.elapsedRealtime() + DECODE_TIMEOUT_MS;
            // Each pass feeds at most one input buffer and takes at most one output buffer.
            while (SystemClock.elapsedRealtime() < deadline) {
                if (!inputDone) {
                    int inputIndex = decoder.dequeueInputBuffer(TIMEOUT_USEC);
                    if (inputIndex >= 0) {
                        // Times 40 ms apart only keep the frames in order.
                        if (fed < gop.size()) {
                            byte[] data = gop.get(fed).data;
                            ByteBuffer inputBuffer = decoder.getInputBuffer(inputIndex);
                            inputBuffer.clear();
                            inputBuffer.put(data, 0, data.length);
                            decoder.queueInputBuffer(inputIndex, 0, data.length, fed * 40000L, 0);
                            fed++;
                        } else {
                            // An empty buffer flagged end of stream, after the last frame, makes
                            // the decoder flush its pending pictures, so the newest frame comes
                            // out rather than staying buffered.
                            decoder.queueInputBuffer(inputIndex, 0, 0, fed * 40000L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        }
                    }
                }
                int outIndex = decoder.dequeueOutputBuffer(info, TIMEOUT_USEC);
                if (outIndex >= 0) {
                    boolean end = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    // Empty buffers, such as one carrying only the end-of-stream flag, are
                    // released at once so they never replace a held picture; negative indexes,
                    // such as try-again or format-changed, are passed over.
                    if (info.size > 0) {
                        if (held >= 0) {
                            // Releasing the older buffer returns it to the codec, which needs
                            // buffers back to go on decoding.
                            decoder.releaseOutputBuffer(held, false);
                        }
                        held = outIndex;
                    } else {
                        decoder.releaseOutputBuffer(outIndex, false);
                    }
                    if (end) {
                        break;
                    }
                }
            }
            // Past the deadline the newest picture decoded so far is used; with none, the result
            // is null.
            if (held < 0) {
                return null;
            }
            // The Image is read and closed before its buffer goes back to the codec, since that
            // buffer backs the Image.
            Image image = decoder.getOutputImage(held);
            Bitmap bitmap = null;
            if (image != null) {
                bitmap = toBitmap(image);
                image.close();
            }
            decoder.releaseOutputBuffer(held, false);
            return bitmap;
        } catch (Exception e) {
            Log.d(TAG, "capture failed: " + e.getMessage());
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, the early returns inside try included; stop is caught on its own
            // so release still runs.
            if (decoder != null) {
                try {
                    decoder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                decoder.release();
            }
        }
    }

    /**
     * Converts a decoded YUV 4:2:0 picture (its crop area) to a Bitmap by way of NV21 and JPEG.
     */
    private static Bitmap toBitmap(Image image) {
        Rect crop = image.getCropRect();
        int width = crop.width();
        int height = crop.height();
        // A full Y plane plus one V and one U byte per 2x2 block. Example: a 1280x720 crop gives
        // 921600 + 2 * 640 * 360 = 1382400 bytes.
        byte[] nv21 = new byte[width * height + 2 * (width / 2) * (height / 2)];
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer yBuffer = planes[0].getBuffer();
        int yRowStride = planes[0].getRowStride();
        int yPixelStride = planes[0].getPixelStride();
        int pos = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Row and pixel strides locate each luma sample, so row padding and interleaved
                // layouts both work and only the crop area is copied.
                nv21[pos++] = yBuffer.get((crop.top + row) * yRowStride + (crop.left + col) * yPixelStride);
            }
        }
        // The U and V planes share their strides; NV21 interleaves them V first.
        ByteBuffer uBuffer = planes[1].getBuffer();
        ByteBuffer vBuffer = planes[2].getBuffer();
        int uvRowStride = planes[1].getRowStride();
        int uvPixelStride = planes[1].getPixelStride();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                // Chroma is halved in both directions, so the crop offset halves too. Example:
                // crop.left 16, col 3 and pixel stride 2 give (8 + 3) * 2 = 22 within the row.
                int index = (crop.top / 2 + row) * uvRowStride + (crop.left / 2 + col) * uvPixelStride;
                nv21[pos++] = vBuffer.get(index);
                nv21[pos++] = uBuffer.get(index);
            }
        }
        YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The JPEG round trip at quality 90 lets platform code do the YUV to RGB conversion, at
        // the cost of some loss.
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 90, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }
}
