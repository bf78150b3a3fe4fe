package com.galmeto.firstcampro.camera_l4plus.p2p.model.recorder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.galmeto.firstcampro.camera_l4plus.p2p.model.tutk.TUTKP2PFrame;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 编码器基类
 */
public abstract class BaseMediaEncoder extends Thread {

    /**
     * 编码器超时时间
     */
    protected final static int TIMEOUT_USEC = 10000;

    protected final Object mSync = new Object();

    protected volatile boolean isStop = false;

    protected MediaCodec mediaDecoder;
    protected MediaCodec mediaEncoder;

    protected WeakReference<MuxerWrapper> weakMuxer;

    /**
     * 轨道索引
     * 该索引用于音频和视频混合时有用
     */
    protected int trackIndex;

    /**
     * Set once addTrack has added the track and counted this encoder in the muxer's start.
     */
    private boolean trackAdded;

    private BlockingQueue<TUTKP2PFrame> dataQueue;

    /**
     * The muxer is held weakly, so the caller must keep its own reference for the whole recording.
     * Otherwise get() may return null and samples are skipped.
     */
    public BaseMediaEncoder(MuxerWrapper muxer) {
        if (muxer == null)
            throw new RuntimeException("MediaMuxerWrapper不能为null");

        weakMuxer = new WeakReference<>(muxer);
    }

    /**
     * The queue is created on the first push and has no capacity limit, so offer always accepts
     * the frame.
     */
    public boolean pushData(TUTKP2PFrame frame) {
        if (dataQueue == null) {
            dataQueue = new LinkedBlockingDeque<>();
        }
        return dataQueue.offer(frame);
    }

    /**
     * Blocks until a frame arrives. Returns null if nothing was ever pushed or the wait fails.
     */
    protected TUTKP2PFrame takeData() {
        try {
            if (dataQueue != null)
                return dataQueue.take();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 开始录制
     */
    public void startRecording() {
        isStop = false;
        // A Thread can start only once, so an encoder cannot be restarted after stopRecording.
        start(); //启动线程
    }

    /**
     * 停止录制
     * The thread is interrupted as well, so that one waiting in takeData for a frame that will not
     * come ends and finishes its track.
     */
    public void stopRecording() {
        isStop = true;
        interrupt();
    }

    /**
     * Adds this encoder's track to the muxer and counts it towards the muxer's start, then waits
     * until every encoder of the muxer has done the same and the muxer runs. Returns false if the
     * track could not be added, the muxer is gone, or recording stopped first.
     */
    protected boolean addTrack(MediaFormat mediaFormat) {
        MuxerWrapper muxerWrapper = weakMuxer.get();
        if (muxerWrapper == null) {
            return false;
        }
        try {
            // MediaMuxer accepts addTrack only before start; the wrapper's lock keeps it apart
            // from the other encoder's calls.
            synchronized (muxerWrapper) {
                trackIndex = muxerWrapper.getMediaMuxer().addTrack(mediaFormat);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        trackAdded = true;
        muxerWrapper.start();
        while (!muxerWrapper.isStarted() && !isStop) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        return muxerWrapper.isStarted();
    }

    /**
     * Takes back this encoder's start count; the muxer finishes the file once every encoder that
     * counted itself has done so.
     */
    protected void releaseTrack() {
        MuxerWrapper muxerWrapper = weakMuxer.get();
        if (trackAdded && muxerWrapper != null) {
            trackAdded = false;
            try {
                muxerWrapper.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 准备编码器
     * @throws IOException
     */
    abstract void prepare() throws IOException;

    /**
     * 创建媒体格式
     */
    abstract MediaFormat createMediaFormat();

}
