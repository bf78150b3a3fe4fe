/*
 * Wraps one MediaMuxer that writes an MPEG-4 file, and holds at most one video and one audio
 * encoder. addEncoder registers the encoders and sets encoderCount. prepare, startRecording and
 * stopRecording forward to each encoder that is present. Each encoder calls start after adding its
 * track; the muxer starts only when every registered encoder has called it. stop lowers the same
 * count and stops and releases the muxer when it reaches zero. Every encoder must be added before
 * recording starts, since encoderCount at that time decides when the muxer starts.
 */
package com.galmeto.firstcampro.camera_l4plus.p2p.model.recorder;

import android.media.MediaCodec;
import android.media.MediaMuxer;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 媒体合成器
 * 封装MediaMuxer, 统一管理音频和视频编码器的启动和停止
 */
public class MuxerWrapper {

    /**
     * MediaMuxer这个是Android自带的音视频合成器
     */
    private final MediaMuxer mediaMuxer;

    /**
     * 编码器数量
     */
    private int encoderCount = 0;

    /**
     * 已经启动的编码器数量
     */
    private int startedCount = 0;


    /**
     * At most one of each; addEncoder throws on a second encoder of the same kind.
     */
    private BaseMediaEncoder videoEncoder;
    private BaseMediaEncoder audioEncoder;

    private boolean isStarted = false;
    private static final String DIR_NAME = "LinckEazi";

    /**
     * Writes to Movies/LinckEazi/MOV_<yyyyMMdd_HHmmss>.mp4, creating the folder if needed. Any
     * failure surfaces as a RuntimeException.
     */
    public MuxerWrapper() {
        try {
            //输出路径
            mediaMuxer = new MediaMuxer(getMediaStorageFile().getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

        } catch (Exception e) {
            throw new RuntimeException("创建MediaMuxer失败"); //这里抛一个异常
        }
    }

    /**
     * Writes to the given file instead of a new file under Movies/LinckEazi.
     */
    public MuxerWrapper(String path) {
        try {
            mediaMuxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (Exception e) {
            throw new RuntimeException("创建MediaMuxer失败");
        }
    }

    /**
     * 将创建好的编码器加入进来
     *
     * @param encoder
     */
    public void addEncoder(BaseMediaEncoder encoder) {

        // An encoder of neither class is not stored and not counted.
        if (encoder instanceof MediaVideoEncoder) { //视频编码器 另外一个MediaAudioEncoder音频
            if (videoEncoder != null) {
                throw new RuntimeException("视频解码器已经存在");
            }
            videoEncoder = encoder;
        }

        if (encoder instanceof MediaAudioEncoder) {
            if (audioEncoder != null) {
                throw new RuntimeException("音频解码器已经存在");
            }
            audioEncoder = encoder;
        }
        // The count is taken from the fields. With both a video and an audio encoder it is 2.
        encoderCount = (videoEncoder != null ? 1 : 0) + (audioEncoder != null ? 1 : 0); //音频和视频编码器数量

    }

    /**
     * 准备编码器
     *
     * @throws IOException
     */
    public void prepare() throws IOException {
        if (videoEncoder != null) {
            videoEncoder.prepare();
        }

        if (audioEncoder != null) {
            audioEncoder.prepare();
        }
    }

    /**
     * Each call starts the encoder's thread. A Thread can be started only once, so a second call
     * throws IllegalThreadStateException.
     */
    public void startRecording() {
        if (videoEncoder != null) {
            videoEncoder.startRecording();
        }
        if (audioEncoder != null) {
            audioEncoder.startRecording();
        }
    }

    public void stopRecording() {
        if (videoEncoder != null) {
            videoEncoder.stopRecording();
        }

        if (audioEncoder != null) {
            audioEncoder.stopRecording();
        }
    }

    /**
     * Example with encoderCount 2: the first call makes startedCount 1 and returns false; the
     * second makes it 2, starts the muxer and returns true. With no encoders added, the muxer
     * never starts.
     */
    public synchronized boolean start() {
        startedCount++;
        if ((encoderCount > 0) && (startedCount == encoderCount)) {
            mediaMuxer.start();
            isStarted = true;
        }
        return isStarted;
    }

    public synchronized void writeSampleData(final int trackIndex,
                                             final ByteBuffer byteBuf,
                                             final MediaCodec.BufferInfo bufInfo) {

        // Samples are dropped until the muxer has started, and again once it has stopped.
        if (isStarted) {
            mediaMuxer.writeSampleData(trackIndex, byteBuf, bufInfo);
        }
    }

    /**
     * Example: startedCount goes from 2 to 1 with nothing done, then to 0, when the muxer is
     * stopped and released. isStarted then turns false, so later writes are dropped.
     */
    public synchronized void stop() {
        startedCount--; //关闭一个就减一个
        if ((encoderCount > 0) && startedCount <= 0) {
            mediaMuxer.stop();
            mediaMuxer.release();
            isStarted = false;
        }
    }

    /**
     * Synchronized, so encoder threads that poll it in addTrack see the change made in start.
     */
    public synchronized boolean isStarted() {
        return isStarted;
    }

    /**
     * Encoders call addTrack on this muxer while holding this wrapper's lock.
     */
    public MediaMuxer getMediaMuxer() {
        return mediaMuxer;
    }


    private File getMediaStorageFile() {

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES), DIR_NAME);

        if (!mediaStorageDir.exists()){
            mediaStorageDir.mkdirs();
        }

        return new File(mediaStorageDir, "MOV_" + getCurrTime() + ".mp4");
    }

    /**
     * Local time to the second, used only in the default file name.
     */
    private String getCurrTime() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");

        return sdf.format(new Date());
    }

}
