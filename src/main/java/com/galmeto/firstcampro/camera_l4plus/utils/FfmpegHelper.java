/*
 * JNI bridge to the native library "ffmpeg-helper". It writes video and audio frames into an MP4
 * file whose path is given to init, and it decodes and encodes audio frames, including AAC and
 * G.711. Callers share a single instance created through the holder idiom.
 */
package com.galmeto.firstcampro.camera_l4plus.utils;

import com.galmeto.firstcampro.camera_l4plus.p2p.model.tutk.TUTKP2PFrame;

public class FfmpegHelper {
    public boolean isvideoStart = false;

    public static FfmpegHelper getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        public static  FfmpegHelper INSTANCE = new FfmpegHelper();
    }

    static {
        // Runs once, when the class is first initialized. If the native library cannot be found,
        // an UnsatisfiedLinkError is thrown at that point.
        System.loadLibrary("ffmpeg-helper");
    }

    public native String getVersion();

    public native void init(String mp4Path);

    public native void writeVideoFrame(TUTKP2PFrame tutkp2PFrame,int streamIndex);

    public native void writeAudioFrame(TUTKP2PFrame tutkp2PFrame,int streamIndex);

    public native void writeCloseData();
    //初始化 解码器
    public native void initaudioDecode();
    //音频解码
    public native byte[] audiodecode(TUTKP2PFrame audio_data);
    //释放解码
    public native void endaudioDecode();
    //初始化aac编码
    public native void initAACEncode();
    public native byte[] aacEncode(TUTKP2PFrame audioData);

    public native void endAACEncode();
    //g711解码
    public native byte[] G711Decode(TUTKP2PFrame audio_data);


    public native byte[] aacDecode(TUTKP2PFrame audio_data);
}
