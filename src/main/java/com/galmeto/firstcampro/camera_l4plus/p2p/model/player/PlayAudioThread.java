package com.galmeto.firstcampro.camera_l4plus.p2p.model.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.util.Log;

import com.galmeto.firstcampro.camera_l4plus.p2p.model.recorder.MediaAudioEncoder;
import com.galmeto.firstcampro.camera_l4plus.p2p.model.recorder.MuxerWrapper;
import com.galmeto.firstcampro.camera_l4plus.p2p.model.tutk.TUTKP2PFrame;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * Plays the received audio with an AudioTrack. G.711 (mu-law and A-law) is decoded to 16-bit PCM
 * here and PCM is played as it is; frames in other codecs are skipped. The sample rate and
 * channels come from each frame's flags.
 * <p>
 * While PlayVideoThread records, startRecord adds this audio, encoded to AAC, to the same file.
 */
public class PlayAudioThread extends Thread {
    private static final String TAG = "PlayAudioThread";

    /**
     * Codec ids of the camera's frame info.
     */
    private static final int CODEC_G711U = 0x89;
    private static final int CODEC_G711A = 0x8A;
    private static final int CODEC_PCM = 0x8C;

    /**
     * Bits 2-5 of the frame flags index this table.
     */
    private static final int[] SAMPLE_RATES = {8000, 11025, 12000, 16000, 22050, 24000, 32000, 44100, 48000};

    /**
     * The recorder's AAC encoder takes 8 kHz mono, the format of G.711.
     */
    private static final int RECORD_SAMPLE_RATE = 8000;

    private final BlockingQueue<TUTKP2PFrame> dataQueue = new LinkedBlockingDeque<>();
    private volatile boolean isStop;
    private AudioTrack audioTrack;
    private int trackSampleRate;
    private int trackChannels;
    private int lastCodec = -1;

    /**
     * The last frame played: when (SystemClock.elapsedRealtime) and in what format.
     */
    private volatile long lastFrameTime;
    private volatile int lastSampleRate;
    private volatile int lastChannels;

    private final Object recordLock = new Object();
    private MediaAudioEncoder audioEncoder;

    public PlayAudioThread() {
        setName(TAG);
    }

    public void pushData(TUTKP2PFrame frame) {
        dataQueue.offer(frame);
    }

    public void stopPlay() {
        isStop = true;
        interrupt();
    }

    @Override
    public void run() {
        while (!isStop) {
            TUTKP2PFrame frame;
            try {
                frame = dataQueue.poll(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                break;
            }
            if (frame == null || frame.data == null || frame.info == null) {
                continue;
            }
            byte[] pcm = decode(frame);
            if (pcm == null) {
                continue;
            }
            int sampleRateIndex = (frame.info.flags >> 2) & 0x0F;
            int sampleRate = sampleRateIndex < SAMPLE_RATES.length ? SAMPLE_RATES[sampleRateIndex] : RECORD_SAMPLE_RATE;
            int channels = (frame.info.flags & 0x01) != 0 ? 2 : 1;
            lastSampleRate = sampleRate;
            lastChannels = channels;
            lastFrameTime = SystemClock.elapsedRealtime();
            play(pcm, sampleRate, channels);
            synchronized (recordLock) {
                if (audioEncoder != null) {
                    audioEncoder.pushData(PlayVideoThread.stampFrame(pcm, frame.info));
                }
            }
        }
        releaseTrack();
    }

    /**
     * Returns 16-bit little-endian PCM, or null for a codec this player does not decode.
     */
    private byte[] decode(TUTKP2PFrame frame) {
        // parseInfo reads the two codec id bytes high byte first, while cameras write them low
        // byte first, so 0x89 may arrive as 0x8900; both orders are accepted.
        int codec = frame.info.codec_id & 0xFFFF;
        if (codec > 0xFF) {
            codec >>= 8;
        }
        byte[] data = frame.data;
        switch (codec) {
            case CODEC_G711U:
            case CODEC_G711A:
                byte[] pcm = new byte[data.length * 2];
                for (int i = 0; i < data.length; i++) {
                    int sample = codec == CODEC_G711U ? ulawToLinear(data[i]) : alawToLinear(data[i]);
                    pcm[2 * i] = (byte) sample;
                    pcm[2 * i + 1] = (byte) (sample >> 8);
                }
                return pcm;
            case CODEC_PCM:
                return data;
            default:
                if (codec != lastCodec) {
                    Log.d(TAG, "audio codec 0x" + Integer.toHexString(codec) + " is not played");
                }
                lastCodec = codec;
                return null;
        }
    }

    /**
     * G.711 mu-law byte to a 16-bit sample.
     */
    private static int ulawToLinear(byte ulaw) {
        int u = ~ulaw & 0xFF;
        int t = ((u & 0x0F) << 3) + 0x84;
        t <<= (u & 0x70) >> 4;
        return (u & 0x80) != 0 ? 0x84 - t : t - 0x84;
    }

    /**
     * G.711 A-law byte to a 16-bit sample.
     */
    private static int alawToLinear(byte alaw) {
        int a = (alaw ^ 0x55) & 0xFF;
        int t = (a & 0x0F) << 4;
        int segment = (a & 0x70) >> 4;
        if (segment == 0) {
            t += 8;
        } else {
            t += 0x108;
            if (segment > 1) {
                t <<= segment - 1;
            }
        }
        return (a & 0x80) != 0 ? t : -t;
    }

    @SuppressWarnings("deprecation")
    private void play(byte[] pcm, int sampleRate, int channels) {
        try {
            if (audioTrack == null || sampleRate != trackSampleRate || channels != trackChannels) {
                releaseTrack();
                int channelConfig = channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
                int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
                // At least a fifth of a second of sound.
                int bufferSize = Math.max(minBufferSize, sampleRate / 5 * 2 * channels);
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                        AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
                audioTrack.play();
                trackSampleRate = sampleRate;
                trackChannels = channels;
            }
            audioTrack.write(pcm, 0, pcm.length);
        } catch (Exception e) {
            Log.d(TAG, "play failed: " + e.getMessage());
            e.printStackTrace();
            releaseTrack();
        }
    }

    private void releaseTrack() {
        if (audioTrack != null) {
            try {
                audioTrack.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            audioTrack.release();
            audioTrack = null;
        }
    }

    /**
     * With createFile true, opens the file at filePath; otherwise joins the file PlayVideoThread
     * has open. Audio is recorded only when 8 kHz mono audio has been playing within the last
     * second and the device has an AAC encoder; otherwise the file gets video alone.
     */
    public void startRecord(boolean createFile, String filePath) {
        MuxerWrapper muxer = PlayVideoThread.openRecord(createFile, filePath);
        if (muxer == null) {
            return;
        }
        if (SystemClock.elapsedRealtime() - lastFrameTime > 1000
                || lastSampleRate != RECORD_SAMPLE_RATE || lastChannels != 1) {
            Log.d(TAG, "no 8 kHz mono audio playing, recording video only");
            return;
        }
        MediaAudioEncoder encoder = new MediaAudioEncoder(muxer);
        try {
            // Prepared before it is added, so a missing encoder never holds up the file.
            encoder.prepare();
        } catch (Exception e) {
            Log.d(TAG, "no AAC encoder, recording video only: " + e.getMessage());
            return;
        }
        muxer.addEncoder(encoder);
        encoder.startRecording();
        synchronized (recordLock) {
            audioEncoder = encoder;
        }
    }

    /**
     * Stops adding audio and waits for the encoder to finish. With closeFile true the file is
     * closed too.
     */
    public void stopRecord(boolean closeFile) {
        MediaAudioEncoder encoder;
        synchronized (recordLock) {
            encoder = audioEncoder;
            audioEncoder = null;
        }
        PlayVideoThread.finishEncoder(encoder);
        PlayVideoThread.closeRecord(closeFile);
    }
}
