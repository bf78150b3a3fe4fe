/*
 * Background thread that receives audio frames on one AV channel and passes each to the shared
 * client's listener until the client is stopped or the remote side disconnects. setAVIndex must be
 * called before start(), because run reads that field on every receive call.
 */
package com.galmeto.firstcampro.camera_l4plus.p2p.model.tutk;

import android.util.Log;

import com.tutk.IOTC.AVAPIs;
import com.galmeto.firstcampro.camera_l4plus.p2p.model.TUTKP2PClient;

/**
 * 音訊資料通道
 */
public class TUTKP2PAudioChannel extends Thread {

    protected static final  String TAG = "TUTK";
    private static final int AUDIO_BUF_SIZE = 1 << 10;
    private static final int FRAME_INFO_SIZE = 16;
    /**
     * Stays 0 until setAVIndex is called.
     */
    private int avIndex;

    public void setAVIndex(int avIndex) {
        this.avIndex = avIndex;
    }

    @Override
    public void run() {
        // 首先分配 frameInfo 信息長度的位元組內存空間
        byte[] frameInfo = new byte[FRAME_INFO_SIZE];
        // 音訊資料緩衝
        byte[] audioBuffer = new byte[AUDIO_BUF_SIZE];

        // 如果沒有斷開，開始接收音訊資料
        while (!TUTKP2PClient.getInstance().isStopped()) {
            int[] frameNumber = new int[1];
            int rc;

            // 資料尚未就緒時稍候重試，期間不重新檢查停止狀態
            while (true) {
                // 由 AV Server 主動發送到 Client
                rc = AVAPIs.avRecvAudioData(avIndex, audioBuffer, AUDIO_BUF_SIZE, frameInfo, FRAME_INFO_SIZE, frameNumber);

                Log.d(TAG, "avRecvAudioData() 返回值为:" + rc);
                if (rc != AVAPIs.AV_ER_DATA_NOREADY) {
                    break;
                }
                // An interrupt is only printed, so the retry loop keeps going.
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // A positive rc is the payload length; the bytes are copied because audioBuffer is
            // reused by the next receive, so rc = 320 yields a new 320-byte frame.
            if (rc > 0) {
                TUTKP2PClientListener listener = TUTKP2PClient.getInstance().getListener();
                if (listener != null) {
                    TUTKP2PFrame.Info info = TUTKP2PFrame.parseInfo(frameInfo);
                    TUTKP2PFrame frame = new TUTKP2PFrame(subBytes(audioBuffer, 0, rc), info);
                    listener.onReceiveAudioData(frame);
                }
            } else if (rc == AVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE || rc == AVAPIs.AV_ER_REMOTE_TIMEOUT_DISCONNECT
                    || rc == AVAPIs.AV_ER_INVALID_SID) {
                // Only these disconnect codes end the thread; rc = 0 or any other error falls
                // through and the outer loop receives again.
                if (TUTKP2PClient.getInstance().isDebug()) {
                    Log.d(TAG, "avRecvAudioData() failed:" + rc);
                }
                TUTKP2PClientListener listener = TUTKP2PClient.getInstance().getListener();
                if (listener != null) {
                    listener.onError(rc);
                }
                break;
            }
        }
    }

    /**
     * Returns a new array holding src[begin] through src[begin + count - 1]; a range past
     * src.length throws ArrayIndexOutOfBoundsException.
     */
    public static byte[] subBytes(byte[] src, int begin, int count) {
        byte[] bs = new byte[count];
        for (int i = begin; i < begin + count; i++)
            bs[i - begin] = src[i];
        return bs;
    }
}
