package com.galmeto.firstcampro.camera_l4plus.p2p.model.tutk;

import android.graphics.Bitmap;

/**
 * TUTK P2P 客戶端監聽器
 */
public interface TUTKP2PClientListener {
    /**
     * P2P 連接建立成功
     */
    void onPrepared();

    /**
     * 取得遠端視訊大小
     */
    void onGetVideoSize(int width, int height);

    /**
     * 正在接收視訊資料
     */
    void onReceiveVideoData(TUTKP2PFrame frame);

    /**
     * 正在接收音訊資料
     */
    void onReceiveAudioData(TUTKP2PFrame frame);

    /**
     * 圖片截取完成，傳回截取的圖片
     */
    void onCapture(Bitmap bitmap);

    /**
     * 發生錯誤
     */
    void onError(int errno);
}
