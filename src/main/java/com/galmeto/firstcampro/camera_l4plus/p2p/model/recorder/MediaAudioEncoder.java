package com.galmeto.firstcampro.camera_l4plus.p2p.model.recorder;

import android.media.MediaFormat;
import android.util.Log;

import com.galmeto.firstcampro.camera_l4plus.p2p.model.tutk.TUTKP2PFrame;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 音频编码器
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

    public MediaAudioEncoder(MuxerWrapper muxerWrapper) {
        super(muxerWrapper);

        this.setName("MediaAudioEncoder"); //设置线程名
    }

    @Override
    void prepare() throws IOException {

    }

    @Override
    public void run() {

        FileOutputStream f = null;
        try {
            // If the file cannot be opened, the loop still runs and only the write is skipped.
            f = new FileOutputStream("/sdcard/test.pcm");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        byte[] lastData = null;

        // takeData blocks, so a stop set while waiting is noticed only after the next frame
        // arrives.
        while (!isStop) {

            TUTKP2PFrame p2pFrame = takeData();

            if (p2pFrame == null || p2pFrame.data == null) {
                try {
                    sleep(10);
                    continue;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //查看数据是否有重复
            if (lastData == null) {
                lastData = p2pFrame.data;
            } else {
                Log.d("UOVISION", "AAA:" + (lastData[0])+(lastData[1])+(lastData[2])+(lastData[3])+(lastData[4])+(lastData[5]));
                byte[] currData = p2pFrame.data;
                // Contents are compared only when the lengths match. The first differing index is
                // logged, and the end marker is logged whether or not any difference was found.
                if (lastData.length == currData.length) {
                    for (int i = 0; i < lastData.length && i < currData.length; i++) {
                        if (lastData[i] != currData[i]) {
                            Log.d("UOVISION", "在" + i + "位置发现不一致");
                            break;
                        }
                    }
                    Log.d("UOVISION", "=======比较内容不一致结束========");
                } else {
                    Log.d("UOVISION", "数据长度不一致");
                }
                lastData = currData;
            }

            Log.d("UOVISION", "before writeAudioFrame = " + p2pFrame.info.toString()); //检查数据是否流畅
            try {
                if (f != null) {
                    f.write(p2pFrame.data);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The file is closed only after the loop exits on stop.
        try {
            if (f != null) {
                f.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    MediaFormat createMediaFormat() {
        return null;
    }
}
