/*
 * Runs a live camera session by starting the shared TUTK P2P client and by keeping three worker
 * threads: a capture thread that takes pictures, a video player drawing onto a Surface, and an
 * audio player. Incoming frames come in through pushVideoData and pushAudioData. Each video frame
 * goes to both the video player and the capture thread. Recording is switched on and off on the
 * two player threads, which share one file path. startPlay must run first, because the push,
 * capture and record calls do nothing while their thread field is null.
 */
package com.galmeto.firstcampro.camera_l4plus.p2p.viewmodel;

import android.util.Log;
import android.view.Surface;

import com.galmeto.firstcampro.application.Base2ViewModel;
import com.galmeto.firstcampro.camera_l4plus.p2p.model.TUTKP2PClient;
import com.galmeto.firstcampro.camera_l4plus.p2p.model.catcher.MediaCaptureThread;
import com.galmeto.firstcampro.camera_l4plus.p2p.model.player.PlayAudioThread;
import com.galmeto.firstcampro.camera_l4plus.p2p.model.player.PlayVideoThread;
import com.galmeto.firstcampro.camera_l4plus.p2p.model.tutk.TUTKP2PClientListener;
import com.galmeto.firstcampro.camera_l4plus.p2p.model.tutk.TUTKP2PFrame;

public class P2PMainViewModel extends Base2ViewModel {
    /**
     * All three fields are null until startPlay runs. stopPlay stops the threads but leaves these
     * fields set.
     */
    private PlayVideoThread videoPlayThread;
    private PlayAudioThread audioPlayThread;
    private MediaCaptureThread captureThread;

    public P2PMainViewModel() {
        // Debug mode is set on the process-wide client singleton, so it applies to every user of
        // that client, not only to this view model.
        TUTKP2PClient.getInstance().setDebug(true);

    }

    /**
     * start takes account, password, auth key and uid, in a different order from this method's
     * parameters.
     */
    public void startReceive(String defaultUid, String defaultViewAcc, String defaultViewPwd, String authKey, TUTKP2PClientListener listener) {
        TUTKP2PClient.getInstance().registerListener(listener);
        TUTKP2PClient.getInstance().start(defaultViewAcc, defaultViewPwd, authKey, defaultUid);
    }

    public void stopReceive() {
        TUTKP2PClient.getInstance().stop();
    }

    /**
     * Each old thread is stopped before its replacement starts. Calling this again, for example
     * with a new Surface, never leaves two threads of the same kind running from this view model.
     */
    public void startPlay(Surface surface) {
        if (captureThread != null) {
            captureThread.stopCapture();
            captureThread = null;
        }
        captureThread = new MediaCaptureThread();
        captureThread.start();
        if (videoPlayThread != null) {
            videoPlayThread.stopPlay();
            videoPlayThread = null;
        }
        videoPlayThread = new PlayVideoThread(surface);
        videoPlayThread.start();
        if (audioPlayThread != null) {
            audioPlayThread.stopPlay();
            audioPlayThread = null;
        }
        audioPlayThread = new PlayAudioThread();
        audioPlayThread.start();
    }

    /**
     * The fields are not nulled here. A later startPlay stops these threads again before it
     * replaces them.
     */
    public void stopPlay() {
        if (captureThread != null) {
            Log.d("play", "stopPlay:capture ");
            captureThread.stopCapture();
        }
        if (videoPlayThread != null) {
            Log.d("play", "stopPlay: video");
            videoPlayThread.stopPlay();
        }
        if (audioPlayThread != null) {
            Log.d("play", "stopPlay:audio ");
            audioPlayThread.stopPlay();
        }

    }

    /**
     * The player gets the frame before the capture thread does. Either target is skipped while it
     * is null.
     */
    public void pushVideoData(TUTKP2PFrame frame) {
        if (videoPlayThread != null) {
            videoPlayThread.pushData(frame);
        }
        if (captureThread != null) {
            captureThread.pushData(frame);
        }

    }

    public void pushAudioData(TUTKP2PFrame data) {
        if (audioPlayThread != null) {
            audioPlayThread.pushData(data);
        }
    }

    public void capturePicture() {
        if (captureThread != null) {
            captureThread.capturePicture();
        }
    }

    /**
     * width and height are not used here. The boolean passed to startRecord is true for the video
     * thread and false for the audio thread, and both threads get the same filePath.
     */
    public void startRecording(int width, int height, String filePath) {
        if (videoPlayThread != null) {
            videoPlayThread.startRecord(true, filePath);
        }
        if (audioPlayThread != null) {
            audioPlayThread.startRecord(false, filePath);
        }

    }

    /**
     * Audio recording is stopped before video, which is the reverse of the order used to start
     * them.
     */
    public void stopRecording() {
        if (audioPlayThread != null) {
            audioPlayThread.stopRecord(false);
        }

        if (videoPlayThread != null) {
            videoPlayThread.stopRecord(true);
        }
    }


}
