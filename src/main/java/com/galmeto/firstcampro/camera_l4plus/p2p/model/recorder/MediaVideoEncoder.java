/*
 * Takes queued H.264 frames and writes them unchanged into the shared muxer as one video track.
 * Nothing is written until a frame carries both SPS and PPS; from those the thread builds the
 * track format and calls addTrack, which blocks until every encoder of the muxer has added its
 * track and the muxer has started. Each later frame becomes one sample whose time is forced to
 * rise. The loop ends when stopRecording sets the stop flag, or when adding the track, finding the
 * muxer or writing a sample fails. After the loop, releaseTrack gives back this encoder's start
 * count so that the muxer can finish the file.
 */
package com.galmeto.firstcampro.camera_l4plus.p2p.model.recorder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.galmeto.firstcampro.camera_l4plus.p2p.model.player.PlayVideoThread;
import com.galmeto.firstcampro.camera_l4plus.p2p.model.tutk.TUTKP2PFrame;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 视频编码器, 视频格式为 video/avc (h264)
 */
public class MediaVideoEncoder extends BaseMediaEncoder {
    private Surface mSurface;

    private int videoWidth;
    private int videoHeight;

    private final static int FRAME_RATE = 25;

    /**
     * Width and height are used only in the track format that createMediaFormat builds.
     */
    public MediaVideoEncoder(MuxerWrapper muxer, int width, int height) {
        super(muxer);

        this.videoWidth = width;
        this.videoHeight = height;

        this.setName("MediaVideoEncoder"); //线程名
    }

    @Override
    void prepare() throws IOException {
    }

    @Override
    MediaFormat createMediaFormat() {
        return MediaFormat.createVideoFormat("video/avc", videoWidth, videoHeight);
    }

    /**
     * The received H.264 frames are written to the file as they are, without decoding. The track
     * starts at the first key frame that carries SPS and PPS. Each frame's timestamp is taken as
     * milliseconds since the recording started.
     */
    @Override
    public void run() {
        // started turns true once the track is added and stays true. lastTimeUs starts at -1, so
        // the first frame's time is at least 0.
        boolean started = false;
        long lastTimeUs = -1;

        while (!isStop) {

            TUTKP2PFrame p2pFrame = takeData();
            // takeData returns null before the first pushData creates the queue, or when
            // stopRecording interrupts the wait. The short sleep and continue send control back to
            // the isStop check.
            if (p2pFrame == null || p2pFrame.data == null) {
                try {
                    sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                continue;
            }
            // Frames that come before one carrying both SPS and PPS are dropped, since the track
            // format cannot be built without them.
            if (!started) {
                byte[] sps = PlayVideoThread.findNal(p2pFrame.data, PlayVideoThread.NAL_SPS);
                byte[] pps = PlayVideoThread.findNal(p2pFrame.data, PlayVideoThread.NAL_PPS);
                if (sps == null || pps == null) {
                    continue;
                }
                MediaFormat mediaFormat = createMediaFormat();
                // For video/avc the muxer takes the SPS as csd-0 and the PPS as csd-1.
                mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(sps));
                mediaFormat.setByteBuffer("csd-1", ByteBuffer.wrap(pps));
                // addTrack counts this encoder towards the muxer's start and waits until the muxer
                // runs. On false (muxer gone, track refused, or stopped while waiting) the thread
                // ends without writing a sample.
                if (!addTrack(mediaFormat)) {
                    break;
                }
                started = true;
            }
            // The muxer is held only weakly, so it can be gone between frames; the thread then
            // stops.
            MuxerWrapper muxerWrapper = weakMuxer.get();
            if (muxerWrapper == null) {
                break;
            }
            // The muxer needs rising times within a track.
            long timeUs = Math.max(p2pFrame.info.timestamp * 1000L, lastTimeUs + 1);
            // Worked example: frames stamped 40 ms and then 40 ms again get 40000 µs and then
            // max(40000, 40001) = 40001 µs.
            lastTimeUs = timeUs;
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            // The whole frame is written as one sample. The key-frame flag lets the muxer mark
            // sync samples.
            bufferInfo.set(0, p2pFrame.data.length, timeUs,
                    PlayVideoThread.isKeyFrame(p2pFrame) ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
            try {
                // The frame's array is wrapped, not copied. MuxerWrapper drops the sample if the
                // muxer has not started or has already stopped.
                muxerWrapper.writeSampleData(trackIndex, ByteBuffer.wrap(p2pFrame.data), bufferInfo);
            } catch (Exception e) {
                Log.d("Adam", "ex C :" + e.getMessage());
                // A failed write ends the thread, and the track is then released below.
                break;
            }
        }
        // This is reached on every way out of the loop. releaseTrack counts down only if addTrack
        // succeeded. When the last encoder that counted itself gets here, the muxer is stopped and
        // released.
        releaseTrack();
    }

    private void test1(TUTKP2PFrame p2pFrame) {

        //是否为I帧
        if (p2pFrame.info.flags== 1) {
            Log.d("Adam", "视频I帧");
        } else {
            Log.d("Adam", "视频同步帧");
        }
    }

    /**
     * 解码H264数据
     *
     * @param data
     * @param info
     * @return
     */
    private ByteBuffer decode(byte[] data, MediaCodec.BufferInfo info) {

        ByteBuffer yuvBuffer = null;

        try {

            //1. 将p2p帧数据送入 mediaCodec 的缓冲区
            int inputIndex = mediaDecoder.dequeueInputBuffer(TIMEOUT_USEC);
            if (inputIndex >= 0) {
                ByteBuffer inputBuffer = mediaDecoder.getInputBuffer(inputIndex);
                inputBuffer.clear();
                inputBuffer.put(data, 0, data.length); //拷贝 data 到 inputBuffer
                mediaDecoder.queueInputBuffer(inputIndex, 0, data.length,0,0);
            }

            //2. 获取解码后的数据 将解码后的帧数据从缓冲区取出到bytebuffer中
            int outIndex = mediaDecoder.dequeueOutputBuffer(info, TIMEOUT_USEC);
            if (outIndex >= 0) {
                yuvBuffer = mediaDecoder.getOutputBuffer(outIndex);
                mediaDecoder.releaseOutputBuffer(outIndex, true); //true 将数据渲染到 surface
            }
        } catch (Exception e) {
            Log.d("Adam", "ex A :" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        return yuvBuffer;
    }

    /**
     * 编码为 H264
     */
    private boolean encode(ByteBuffer yuvBuffer, MediaCodec.BufferInfo decodeInfo) {
        try {
            int inputIndex = mediaEncoder.dequeueInputBuffer(TIMEOUT_USEC);
            if (inputIndex >= 0) {
                ByteBuffer inputBuffer = mediaEncoder.getInputBuffer(inputIndex);
                inputBuffer.clear();
                inputBuffer.put(yuvBuffer); //数据被拷贝到缓冲区
                mediaEncoder.queueInputBuffer(inputIndex, 0, decodeInfo.size,
                        decodeInfo.presentationTimeUs, 0); //通知MediaCodec队列有数据提交了
            }

            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            int outIndex = mediaEncoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);
            if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {

                //添加视频轨道
                MediaFormat mediaFormat = mediaEncoder.getOutputFormat();
                Log.d("Adam", "Mime = " + mediaFormat.getString(MediaFormat.KEY_MIME));
                addTrack(mediaFormat);
            } else if (outIndex >= 0) {
                ByteBuffer byteBuffer = mediaEncoder.getOutputBuffer(outIndex);
                MuxerWrapper muxerWrapper = weakMuxer.get();
                if (muxerWrapper != null) {
                    Log.d("Adam", "写入视频数据");
                    muxerWrapper.writeSampleData(trackIndex, byteBuffer, bufferInfo);
                }
                mediaEncoder.releaseOutputBuffer(outIndex, false);
            }
        } catch (Exception e) {
            Log.d("Adam", "ex B :" + e.getMessage());
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void stopRecording() {
        super.stopRecording();

        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }
}
