/*
 * Background thread that receives video frames on the shared client's AV index and passes each
 * complete one to the client's listener until the client is stopped, the thread is interrupted
 * while waiting, or the remote side disconnects. Headers are decoded with TUTKP2PFrame.parseInfo,
 * and the payload is copied out of the reused buffer before delivery.
 */
package com.galmeto.firstcampro.camera_l4plus.p2p.model.tutk;

import android.util.Log;

import com.tutk.IOTC.AVAPIs;
import com.galmeto.firstcampro.camera_l4plus.p2p.model.TUTKP2PClient;

/**
 * 影像資料通道
 */
public class TUTKP2PVideoChannel extends Thread {
    private static final int VIDEO_BUF_SIZE = 100000;
    private static final int FRAME_INFO_SIZE = 16;

    @Override
    public void run() {
        byte[] frameInfo = new byte[FRAME_INFO_SIZE];

        byte[] videoBuffer = new byte[VIDEO_BUF_SIZE];

        // Output slots the SDK fills on each call; their values are not read here.
        int[] outBufSize = new int[1];
        int[] outFrameSize = new int[1];
        int[] outFrmInfoBufSize = new int[1];

        // 如果沒有斷開，開始接收影像資料
        while (!TUTKP2PClient.getInstance().isStopped()) {
            int[] outFrameIdx = new int[1];
            // The AV index is read from the client on every call rather than stored in this
            // thread.
            int rc = AVAPIs.avRecvFrameData2(
                    TUTKP2PClient.getInstance().getAvIndex(),
                    videoBuffer,
                    VIDEO_BUF_SIZE,
                    outBufSize,
                    outFrameSize,
                    frameInfo,
                    FRAME_INFO_SIZE,
                    outFrmInfoBufSize,
                    outFrameIdx
            );


            Log.d("video", "avRecvFrameData2() 返回值为:" + rc);

            if (rc == AVAPIs.AV_ER_DATA_NOREADY) {
                //資料尚未就緒，稍候重試
                try {

                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    System.out.println(e.getMessage());
                    // Unlike the audio channel, an interrupt during the wait ends the thread.
                    break;
                }
            } else if (rc == AVAPIs.AV_ER_INCOMPLETE_FRAME || rc == AVAPIs.AV_ER_LOSED_THIS_FRAME) {
                //不完整或遺失的影格直接略過
            } else if (rc == AVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE || rc == AVAPIs.AV_ER_REMOTE_TIMEOUT_DISCONNECT || rc == AVAPIs.AV_ER_INVALID_SID) {
                // 連線中斷，通知監聽器
                TUTKP2PClientListener listener = TUTKP2PClient.getInstance().getListener();
                if (listener != null) {
                    listener.onError(rc);
                }

                break;
            } else if (rc > 0) {
                // rc 為編碼後的資料大小
                TUTKP2PClientListener listener = TUTKP2PClient.getInstance().getListener();
                // Without a listener the frame is dropped unparsed; results of 0 or unlisted
                // errors reach no branch, and the loop receives again at once.
                if (listener != null) {
                    TUTKP2PFrame.Info info = TUTKP2PFrame.parseInfo(frameInfo);
                    TUTKP2PFrame frame = new TUTKP2PFrame(subBytes(videoBuffer, 0, rc), info);
                    listener.onReceiveVideoData(frame);
                }
            }
        }
    }

    /**
     * Same copy as the audio channel: a new count-length array taken from src starting at begin,
     * e.g. rc = 5000 gives a 5000-byte frame independent of videoBuffer.
     */
    public static byte[] subBytes(byte[] src, int begin, int count) {
        byte[] bs = new byte[count];
        for (int i = begin; i < begin + count; i++)
            bs[i - begin] = src[i];
        return bs;
    }
}
