/*
 * Runs one process-wide P2P session to a camera through the TUTK IOTC and AV libraries. start()
 * launches a background thread that calls initTUTKP2P, which repeats session creation, connection
 * by UID, AV client start and three stream requests until an attempt succeeds, the client is
 * stopped or 60 attempts pass. On success the thread notifies the listener, starts the video and
 * audio channels, then blocks in startCtrlRead. sessionId and avIndex are the shared handles: the
 * connect thread writes them and stop() releases them, both under the instance lock. The stopped
 * flag, cleared by start() and set by stop(), is polled by every loop to end work.
 */
package com.galmeto.firstcampro.camera_l4plus.p2p.model;

import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.St_AVClientStartInConfig;
import com.tutk.IOTC.St_AVClientStartOutConfig;
import com.tutk.IOTC.St_IOTCConnectInput;
import com.galmeto.firstcampro.camera_l4plus.p2p.model.tutk.TUTKP2PAudioChannel;
import com.galmeto.firstcampro.camera_l4plus.p2p.model.tutk.TUTKP2PClientListener;
import com.galmeto.firstcampro.camera_l4plus.p2p.model.tutk.TUTKP2PVideoChannel;
import com.galmeto.firstcampro.utils.LogUtils;
import com.galmeto.firstcampro.utils.exception.LogCollector;

import java.lang.ref.WeakReference;

/**
 * Singleton: the constructor is private and the only instance comes from getInstance().
 */
public class TUTKP2PClient {
    /**
     * -1 means no session; set from IOTC_Get_SessionID on each attempt and reset to -1 by stop()
     * and at the start of each retry.
     */
    private volatile int sessionId = -1;                                 //会话句柄
    /**
     * -1 until avClientStartEx succeeds; stop() uses avIndex >= 0 to decide whether to stop the AV
     * client and deinitialize both libraries.
     */
    private volatile int avIndex = -1;                                  //链接句柄
    private static final int MAX_BUF_SIZE = 1024;               //消息buf最大长度为1024
    private static final String USER_NAME = "admin";    //账户
    private static final String PASSWORD = "<password>";           //密码

    // 关闭命令
    public final static int STEAM_CLOSE_TYPE = 0x214; //  532

    protected static final String TAG = "TUTK";

    private boolean isDebug;                                    //是否开启调试开关
    private TUTKP2PVideoChannel videoChannel;                   //视频通道
    private TUTKP2PAudioChannel audioChannel;                   //音频通道

    /**
     * Only stored and returned here.
     */
    private int timestamp;                                      //时间戳

    /**
     * Weak so this singleton does not keep the listener alive; once it is collected getListener()
     * returns null and callbacks are skipped.
     */
    private WeakReference<TUTKP2PClientListener> listener;         //监听器弱引用

    /**
     * Volatile because stop() writes it on the caller's thread while the connect and control-read
     * loops read it on the background thread.
     */
    private volatile boolean stopped; //是否已经停止播放

    /**
     * Set just before IOTC_Connect_ByUIDEx and cleared only after it returns success; teardown
     * then calls IOTC_Connect_Stop_BySID instead of IOTC_Session_Close for the current session.
     */
    private volatile boolean isConnecting = false;

    private TUTKP2PClient() {
    }

    //静态内部类实现单例模式
    private static class Holder {
        /**
         * Holder is initialized on the first getInstance() call, and class initialization runs
         * once, so every caller gets the same instance.
         */
        private static final TUTKP2PClient INSTANCE = new TUTKP2PClient();
    }

    public static TUTKP2PClient getInstance() {
        return Holder.INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.isDebug = debug;
    }

    public void registerListener(TUTKP2PClientListener listener) {
        // Replaces any earlier listener.
        this.listener = new WeakReference<>(listener);
    }

    public TUTKP2PClientListener getListener() {
        if (listener != null) {
            return listener.get();
        }
        return null;
    }
    /**
     * Device UID and the value passed as mimei, kept only to tag log entries.
     */
    private String muid;
    private String mimei;

    /**
     * P2P启动
     */
    public void start(String uid, String account, String password,String mimei) {

        this.mimei = mimei;
        this.muid = uid;

        LogUtils.d(TAG, "start: start uid is " + uid);
        try {
            // Cleared before the thread starts so a previous stop() does not make the new retry
            // loop end at once.
            stopped = false; //设置标志位为未停止

            new Thread(new Runnable() {
                @Override
                public void run() {
                    //初始化p2p连接
                    if (!initTUTKP2P(uid, account, password) || isStopped()) {
                        // Reached when the connect loop gave up or stop() was called meanwhile;
                        // stop() releases whatever handles were left.
                        stop(); //停止
                    } else {
                        if (getListener() != null) {
                            getListener().onPrepared();
                        }
                        // startCtrlRead runs last because it blocks this background thread until a
                        // close command or a receive error.
                        startVideo(); //开启视频通道
                        startAudio(); //开启音频通道
                        startCtrlRead();
                    }
                }
            }).start();


        } catch (Exception e) {
        }
    }

    /**
     * 等待控制命令消息返回*/
    public void startCtrlRead(){
        // Receives the payload of each control message; its content is not read, only the type in
        // ioType[0] matters.
        byte[] ioCtrlBuf = new byte[MAX_BUF_SIZE];
        int[] ioType = new int[1];

        // Exits when stopped is set, a STEAM_CLOSE_TYPE message arrives or a receive error other
        // than AV_ER_TIMEOUT occurs; every other type keeps waiting.
        while (true) {

            // Checked before each receive, so a stop() is noticed at the latest after one receive
            // timeout.
            if (stopped) {
                break;
            }

            // Waits on the current avIndex connection for the next IO control message, writing its
            // type into ioType[0]; a negative rc is an error code.
            int rc = AVAPIs.avRecvIOCtrl(avIndex, ioType, ioCtrlBuf, ioCtrlBuf.length, 200000);
            LogUtils.d("ctrl", "avRecvIOCtrl(), rc=[" + rc + "]");

            if (rc >= 0) {
                switch (ioType[0]) {
                    case STEAM_CLOSE_TYPE:
                        LogUtils.d(TAG, "收到关闭命令(), rc=[" + rc + "]");
                        LogCollector.p2plogd("p2p", mimei, muid,"收到关闭命令()成功 success " + rc);
                        // The singleton is this same instance.
                        TUTKP2PClientListener listener = TUTKP2PClient.getInstance().getListener();
                        if (listener != null) {
                            // The close command is reported through onError with the non-negative
                            // rc.
                            listener.onError(rc);
                        }
                        // 收到关闭命令, 退出接收
                        return;
                    default:
                        LogUtils.d(TAG, "avRecvIOCtrl(), rc=[" + rc + "]");
                        break;
                }
            } else {
                // AV_ER_TIMEOUT is not logged and the loop waits again; every other negative rc is
                // logged and reported to the listener, ending the loop unless stopped.
                if (rc != AVAPIs.AV_ER_TIMEOUT) {
                    LogCollector.p2plogd("p2p", mimei, muid,"读取关闭命令或者 AVAPIs.avRecvIOCtrl failure 超时 " + rc);

                    LogUtils.d(TAG, "avRecvIOCtrl_timeout(), rc=[" + rc + "]");
                    if (stopped) {
                        break;
                    }
                    TUTKP2PClientListener lostListener = getListener();
                    if (lostListener != null) {
                        lostListener.onError(rc);
                    }
                    return;
                }
            }

        }
    }

    /**
     * 初始化p2p连接
     *
     * @param uid          设备id
     * @param accountOrIdentity 账户名
     * @param passwordOrToken   密码
     */
    private boolean initTUTKP2P(String uid, String accountOrIdentity, String passwordOrToken) {

        // Set only after all of session, connection, AV client and stream requests succeed; it
        // ends the do-while.
        boolean newConnect = false;

        //1.初始化参数
        int ret;
        // 初始化SDK
         ret = IOTCAPIs.IOTC_Initialize2(0);

        // 初始化AV
        AVAPIs.avInitialize(3);

        // Checked before incrementing: attempts run with times 0 to 59, and the pass that finds
        // times == 60 reports ERROR_CODE_CONNECT_FAILED and returns false.
        int times = 0;
        // 尝试次数
        do {
            try {
                // 链接状态回调
                if (times >= 60) { //如果重试60次没有成功，回调失败
                    if (getListener() != null) {
                        getListener().onError(ERROR_CODE_CONNECT_FAILED);
                    }
                    return false;
                }

                // 等待两秒
                if (times != 0){ // 第一次就去连接
                    // Together with the fixed 2-second wait before connecting, every attempt after
                    // the first waits at least 4 seconds.
                    Thread.sleep(2000);
                }

                times++;

                // Releases handles left by a failed earlier attempt, under the same lock as
                // stop(), so the two teardowns cannot interleave on one handle.
                synchronized (this) {
                if (avIndex >= 0) {
                    AVAPIs.avClientStop(avIndex);
                    if (sessionId >= 0) {
                        IOTCAPIs.IOTC_Session_Close(sessionId);
                        LogUtils.d(TAG, "session close");
                    }
                } else {
                    if (sessionId >= 0) {
                        if (isConnecting) {
                            IOTCAPIs.IOTC_Connect_Stop_BySID(sessionId);
                        }else{
                            IOTCAPIs.IOTC_Session_Close(sessionId);
                        }
                    }
                }

                sessionId = -1;
                avIndex = -1;
                }

                // While stopped the failure check is skipped and the attempt goes on; the loop
                // condition ends it after the pass.
                if (!isStopped()) {
                    if (ret != 0
                            && ret != -3) {
                        if (isDebug) {
                            LogUtils.d(TAG, "初始化失败(IOTC_Initialize2)");
                        }
                        LogCollector.p2plogd("p2p", mimei, uid, " IOTC_Initialize2 : failure " + ret);
                        continue;
                    } else {
                        LogCollector.p2plogd("p2p", mimei, uid, " IOTC_Initialize2 : success " + ret);
                    }
                }else{
                    LogCollector.p2plogd("p2p", mimei, uid, " IOTC_Initialize2 : success " + ret);
                }

                // A fresh session ID is taken on every attempt and published under the lock so
                // stop() can release it.
                int sid = IOTCAPIs.IOTC_Get_SessionID();
                if (!isStopped()) {
                    if (sid < 0) {
                        if (isDebug) {
                            LogUtils.d(TAG, "初始化失败(IOTC_Get_SessionID), sid=" + sid);
                        }
                        LogCollector.p2plogd("p2p", mimei, uid, " IOTC_Get_SessionID failure  sid=" + sid);
                        continue;
                    }else{
                        LogCollector.p2plogd("p2p", mimei, uid, " IOTC_Get_SessionID success  sid=" + sid);
                    }
                }else{
                    LogCollector.p2plogd("p2p", mimei, uid, " IOTC_Get_SessionID success  sid=" + sid);
                }

                synchronized (this) {
                    sessionId = sid;
                }

                // 2秒后尝试连接
                Thread.sleep(2000);

                LogUtils.d(TAG, "开始调用IOTCAPIs.IOTC_Connect_ByUID_Parallel方法uid=：" + uid + ",sessionid=" + sid);
                St_IOTCConnectInput inConfig = new St_IOTCConnectInput();
                inConfig.authenticationType = 0;
                inConfig.authKey = "00000000";
                inConfig.timeout = 30;

                isConnecting = true;

                // Blocks until the device is reached or the 30 timeout in inConfig expires; during
                // this call stop() can abort it through isConnecting.
                int rcode = IOTCAPIs.IOTC_Connect_ByUIDEx(uid, sid, inConfig);

                if (rcode < 0) {
                    LogUtils.d(TAG, "调用IOTCAPIs.IOTC_Connect_ByUID_Parallel方法返回：" + rcode);
                    LogCollector.p2plogd("p2p", mimei, uid, " IOTCAPIs.IOTC_Connect_ByUID_Parallel failure " + rcode);
                    continue;
                }else{
                    LogCollector.p2plogd("p2p", mimei, uid, " IOTCAPIs.IOTC_Connect_ByUID_Parallel success " + rcode);
                }

                isConnecting = false;

                if (rcode >= 0){
                    final St_AVClientStartInConfig av_client_in =
                            new St_AVClientStartInConfig();

                    St_AVClientStartOutConfig st_AVClientStartOutConfig = new St_AVClientStartOutConfig();
                    av_client_in.iotc_session_id = sid;

                    av_client_in.account_or_identity = accountOrIdentity; //帐号
                    av_client_in.password_or_token =passwordOrToken;      //密码
                    av_client_in.iotc_channel_id = 0 ;
                    av_client_in.timeout_sec = 30; //超时30秒

                    av_client_in.resend = 1;
                    av_client_in.security_mode = 0;
                    av_client_in.auth_type = 0;

                    // Opens the AV client on IOTC channel 0 of this session with the given
                    // credentials; a negative return is an error code.
                    int avIdx = AVAPIs.avClientStartEx(av_client_in, st_AVClientStartOutConfig);
                    int resend = st_AVClientStartOutConfig.resend;
                    int server_type = st_AVClientStartOutConfig.server_type;

                    if (!isStopped()) {
                        if (avIdx < 0) {
                            if (isDebug) {
                                LogUtils.d(TAG, "初始化失败(调用avClientStartEx) avIndex = " + avIdx);
                                LogCollector.p2plogd("p2p", mimei, uid, "avClientStartEx failure avIndex = " + avIdx);
                            }
                            continue;
                        }
                    }

                    // Published under the lock so stop() sees either the old or the new index.
                    synchronized (this) {
                        avIndex = avIdx;
                    }

                    if (isDebug){
                        LogUtils.d(TAG, "连接AV服务器(avClientStart)成功 avIndex = " + avIdx);
                    }
                    LogCollector.p2plogd("p2p", mimei, uid, "avClientStart success avIndex = " + avIdx);
                    if (!isStopped()) {
                        // If any of the three stream requests fails the attempt is retried, and
                        // the next pass stops this AV client and closes the session first.
                        boolean ipCamStream = startIPCamStream(avIdx); // 开启设备音视频
                        if (!ipCamStream) {
                            if (isDebug) {
                                LogUtils.d(TAG, "初始化失败(startIPCamStream)");
                            }
                            continue;
                        }
                    }
                    LogCollector.p2plogd("p2p", mimei, uid, "p2p启动连接成功 success");
                    newConnect = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (!newConnect && !isStopped());

        return newConnect;
    }

    /**
     * 错误码
     */
    public static final int ERROR_CODE_CONNECT_FAILED = 1; //连接错误

    /**
     * 开始传输 AVAPIs.avSendIOCtrl
     */
    public boolean startIPCamStream(int avIndex) {
        // True only when all three requests return non-negative; they are sent in order and
        // sending stops at the first failure.
        boolean stastus = false;
        byte[] reqBulkStreamPkt = new byte[2];
        int ret = AVAPIs.avSendIOCtrl(avIndex, 0x00ff, reqBulkStreamPkt,
                reqBulkStreamPkt.length); //发送控制命令0x00ff

        if (ret < 0) {
            if (isDebug) {
                LogUtils.d(TAG, "startIPCamStream 失败1：ret = " + ret);
            }
            LogCollector.p2plogd("p2p", mimei, muid,"AVAPIs.avSendIOCtrl 发送IO控制失败 failure " + ret);
            getListener();
        } else {
            LogCollector.p2plogd("p2p", mimei, muid,"AVAPIs.avSendIOCtrl 发送IO控制成功 success " + ret);
            reqBulkStreamPkt = new byte[8];
            ret = AVAPIs.avSendIOCtrl(avIndex, 511,
                    reqBulkStreamPkt, reqBulkStreamPkt.length); //发送视频控制命令511
            if (ret < 0) {
                if (isDebug) {
                    LogUtils.d(TAG, "startIPCamStream 失败2：ret = " + ret);
                }
                LogCollector.p2plogd("p2p", mimei, muid,"AVAPIs.avSendIOCtrl 发送视频控制失败 failure" + ret);
                getListener();
            } else {
                LogCollector.p2plogd("p2p", mimei, muid,"AVAPIs.avSendIOCtrl 发送视频控制成功 success" + ret);
                reqBulkStreamPkt = new byte[8];
                ret = AVAPIs.avSendIOCtrl(avIndex, 768,
                        reqBulkStreamPkt, reqBulkStreamPkt.length); //发送音频控制命令768
                if (ret < 0) {
                    if (isDebug) {
                        LogUtils.d(TAG, "startIPCamStream 失败3：ret = " + ret);
                    }
                    LogCollector.p2plogd("p2p", mimei, muid,"AVAPIs.avSendIOCtrl 发送音频控制失败 failure" + ret);
                    getListener();
                } else {
                    LogCollector.p2plogd("p2p", mimei, muid,"AVAPIs.avSendIOCtrl 发送音频控制成功 success" + ret);
                    stastus = true;
                }
            }
        }
        return stastus;
    }


    /**
     * 启动视频通道
     */
    private void startVideo() {
        // The video channel receives no index here, while the audio channel is handed the current
        // avIndex.
        videoChannel = new TUTKP2PVideoChannel();
        videoChannel.start();
    }

    /**
     * 启动音频通道
     */
    private void startAudio() {
        audioChannel = new TUTKP2PAudioChannel();
        audioChannel.setAVIndex(avIndex);
        audioChannel.start();
    }

    /**
     * P2P停止
     */
    public synchronized void stop() {
        // Set first so the connect and control-read loops stop issuing new calls.
        stopped = true;
        // With an AV client running it is stopped and its session closed; otherwise a connect
        // still in progress is aborted, or the session is closed.
        if (avIndex >= 0) {
            AVAPIs.avClientStop(avIndex);
            if (sessionId >= 0) {
                IOTCAPIs.IOTC_Session_Close(sessionId);
                LogUtils.d(TAG, "session close");
                LogCollector.p2plogd("p2p", mimei, muid,"session close成功 success" );
            }
        } else {
            if (isConnecting){
                IOTCAPIs.IOTC_Connect_Stop_BySID(sessionId);
            }else{
                IOTCAPIs.IOTC_Session_Close(sessionId);
            }
        }

        // Both libraries are deinitialized only when an AV client had been started.
        if (avIndex >= 0) {
            AVAPIs.avDeInitialize();
            IOTCAPIs.IOTC_DeInitialize();
            LogUtils.d(TAG, "Initialize close");
            LogCollector.p2plogd("p2p", mimei, muid,"Initialize close成功 success" );
        }

        // Reset so a later stop() or retry pass does not release these handles again.
        avIndex = -1;
        sessionId = -1;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public int getAvIndex() {
        return avIndex;
    }

    public boolean isStopped() {
        return stopped;
    }

    public int getTimestamp() {
        return timestamp;
    }

    /**
     * Only stored here and returned by getTimestamp().
     */
    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
