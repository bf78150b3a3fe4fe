/*
 * Holds one received audio or video payload with its decoded 16-byte frame header; parseInfo turns
 * the raw header filled by the receive calls into an Info.
 */
package com.galmeto.firstcampro.camera_l4plus.p2p.model.tutk;

import com.galmeto.firstcampro.camera_l4plus.utils.AppUtils;

import java.util.Arrays;

/**
 * P2P 影像框架
 */
public class TUTKP2PFrame {

    /**
     * 影像、音訊資料
     */
    public byte[] data;
    /**
     * 資訊項目，如影像、音訊編碼方式等等
     */
    public Info info;

    public TUTKP2PFrame() {

    }

    public TUTKP2PFrame(byte[] data, Info info) {
        this.data = data;
        this.info = info;
    }

    /**
     * Reads a fixed layout: bytes 0-1 codec_id, 2 flags, 3 cam_index, 4 onlineNum, 5-7 reserve1,
     * 8-11 reserve2, 12-15 timestamp, 16 bytes in all, so frameInfo must hold at least 16 bytes.
     */
    public static Info parseInfo(byte[] frameInfo) {
        Info info = new Info();
        // The cast keeps only the low 16 bits of the decoded value.
        info.codec_id = (short) AppUtils.toInt(frameInfo, 0, 2);
        info.flags = frameInfo[2];
        info.cam_index = frameInfo[3];
        info.onlineNum = frameInfo[4];
        //reserve1
        System.arraycopy(frameInfo, 5, info.reserve1, 0, 3);
        info.reserve2 = AppUtils.toInt(frameInfo, 8, 4);
        info.timestamp = AppUtils.toInt(frameInfo, 12, 4, true);
        return info;
    }

    /**
     * 影像、音訊資訊項目
     */
    public static class Info {
        public short codec_id;
        public byte flags;
        public byte cam_index;
        public byte onlineNum;
        /**
         * Allocated per Info so parseInfo copies into a fresh array and frames never share it.
         */
        public byte[] reserve1 = new byte[3];
        public int reserve2;
        public int timestamp;

        @Override
        public String toString() {
            return "Info{" +
                    "codec_id=" + codec_id +
                    ", flags=" + flags +
                    ", cam_index=" + cam_index +
                    ", onlineNum=" + onlineNum +
                    ", reserve1=" + Arrays.toString(reserve1) +
                    ", reserve2=" + reserve2 +
                    ", timestamp=" + timestamp +
                    '}';
        }
    }
}
