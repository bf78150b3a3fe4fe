package com.galmeto.firstcampro.camera_l4plus.p2p.model.recorder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.galmeto.firstcampro.camera_l4plus.p2p.model.tutk.TUTKP2PFrame;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 音频编码器, 输出 AAC (audio/mp4a-latm)
 */
public class MediaAudioEncoder extends BaseMediaEncoder {

    /**
     * 音频采样率
     */
    private static final int SAMPLE_RATE = 8000;

    /**
     * 音频比特率
     */
    private static final int BIT_RATE = 64000;

    private static final String MIME_TYPE = "audio/mp4a-latm";

    public MediaAudioEncoder(MuxerWrapper muxerWrapper) {
        super(muxerWrapper);

        this.setName("MediaAudioEncoder"); //设置线程名
    }

    /**
     * Creates and starts the AAC encoder. It is public so that the player can find out before
     * adding this encoder to the muxer whether the device can encode at all. A second call does
     * nothing.
     */
    @Override
    public void prepare() throws IOException {
        if (mediaEncoder != null) {
            return;
        }
        mediaEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
        try {
            mediaEncoder.configure(createMediaFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mediaEncoder.start();
        } catch (Exception e) {
            mediaEncoder.release();
            mediaEncoder = null;
            throw new IOException(e);
        }
    }

    /**
     * Takes 16-bit mono PCM at SAMPLE_RATE, encodes it to AAC and writes it to the muxer. The
     * first frame's timestamp (milliseconds since the recording started) places the track; after
     * that the times follow from the number of samples.
     */
    @Override
    public void run() {
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        boolean started = false;
        long startTimeUs = -1;
        long samples = 0;
        try {
            // takeData blocks until the next frame arrives or stopRecording interrupts the thread.
            while (!isStop) {
                TUTKP2PFrame p2pFrame = takeData();
                if (p2pFrame == null || p2pFrame.data == null) {
                    try {
                        sleep(10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                if (startTimeUs < 0) {
                    startTimeUs = p2pFrame.info.timestamp * 1000L;
                }
                byte[] data = p2pFrame.data;
                int offset = 0;
                while (offset < data.length) {
                    int inputIndex = mediaEncoder.dequeueInputBuffer(TIMEOUT_USEC);
                    if (inputIndex < 0) {
                        // No free input buffer in time: the rest of this frame is dropped.
                        break;
                    }
                    ByteBuffer inputBuffer = mediaEncoder.getInputBuffer(inputIndex);
                    inputBuffer.clear();
                    int size = Math.min(inputBuffer.remaining(), data.length - offset);
                    inputBuffer.put(data, offset, size);
                    mediaEncoder.queueInputBuffer(inputIndex, 0, size, startTimeUs + samples * 1000000L / SAMPLE_RATE, 0);
                    samples += size / 2;
                    offset += size;
                }

                int outIndex;
                while ((outIndex = mediaEncoder.dequeueOutputBuffer(bufferInfo, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        // The output format carries the AAC codec data that the track needs.
                        started = addTrack(mediaEncoder.getOutputFormat());
                    } else if (outIndex >= 0) {
                        MuxerWrapper muxerWrapper = weakMuxer.get();
                        if (started && muxerWrapper != null && bufferInfo.size > 0
                                && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                            muxerWrapper.writeSampleData(trackIndex, mediaEncoder.getOutputBuffer(outIndex), bufferInfo);
                        }
                        mediaEncoder.releaseOutputBuffer(outIndex, false);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("UOVISION", "audio encode failed: " + e.getMessage());
            e.printStackTrace();
        }
        releaseTrack();
        try {
            mediaEncoder.stop();
            mediaEncoder.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    MediaFormat createMediaFormat() {
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(MIME_TYPE, SAMPLE_RATE, 1);
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384);
        return mediaFormat;
    }
}
