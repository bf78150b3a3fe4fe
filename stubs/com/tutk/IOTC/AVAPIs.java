/*
 * Plays both ends of an AV link in memory: all state sits in the shared Cameras tables, and every
 * access to it holds Cameras.LOCK, whose notifyAll wakes blocked receivers. Channel indexes come
 * from Cameras.freeKey, capped by the count avInitialize kept. Frames are made from the wall clock
 * after a start command and numbered in order, not received over a network.
 */
package com.tutk.IOTC;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the TUTK AV SDK (com.tutk.IOTC.AVAPIs), not the real SDK: no network and no
 * native library. An AV channel opens on a session that IOTCAPIs connected to a stand-in camera.
 *
 * The camera reacts to the IO-control commands it is sent: 0x1FF starts its video, 0x2FF stops it,
 * 0x300 starts its audio, 0x301 stops it; every command is recorded (see
 * {@link #receivedIOCtrlTypes(String)}). Started streams hand out frames at their own pace (see
 * CameraStream for the format and the frame-info bytes); before a frame is due a receive answers
 * AV_ER_DATA_NOREADY. avClientStop, IOTC_Session_Close, IOTC_Connect_Stop_BySID and the
 * de-initialise calls end a channel: its receives then answer AV_ER_INVALID_SID, and a blocked
 * avRecvIOCtrl wakes up with it. See IOTCAPIs for cameras that do not answer or hang up.
 */
public class AVAPIs {
    public static final int AV_ER_INVALID_ARG = -20000;
    public static final int AV_ER_BUFPARA_MAXSIZE_INSUFF = -20001;
    public static final int AV_ER_EXCEED_MAX_CHANNEL = -20002;
    public static final int AV_ER_WRONG_VIEWACCorPWD = -20009;
    public static final int AV_ER_INVALID_SID = -20010;
    public static final int AV_ER_TIMEOUT = -20011;
    public static final int AV_ER_DATA_NOREADY = -20012;
    public static final int AV_ER_INCOMPLETE_FRAME = -20013;
    public static final int AV_ER_LOSED_THIS_FRAME = -20014;
    public static final int AV_ER_SESSION_CLOSE_BY_REMOTE = -20015;
    public static final int AV_ER_REMOTE_TIMEOUT_DISCONNECT = -20016;
    public static final int AV_ER_NOT_INITIALIZED = -20019;

    private static final int IOTYPE_VIDEO_START = 0x1FF;
    private static final int IOTYPE_VIDEO_STOP = 0x2FF;
    private static final int IOTYPE_AUDIO_START = 0x300;
    private static final int IOTYPE_AUDIO_STOP = 0x301;
    /** Server type the stand-in camera reports: a stream server. */
    private static final int SERVER_TYPE_STREAM = 16;

    public interface avPasswordAuthFn {
        int password_auth(String account, String[] password);
    }

    public interface avTokenAuthFn {
        int token_auth(String identity, String[] token);
    }

    public interface avTokenRequestFn {
        int token_request(int av_index, String identity, String identity_description, String[] token);
    }

    public interface avTokenDeleteFn {
        int token_delete(int av_index, String identity);
    }

    public interface avIdentityArrayRequestFn {
        void identity_array_request(int av_index, ArrayList<St_AvIdentity> identity_list, int[] timeout);
    }

    public interface avAbilityRequestFn {
        void ability_request(int av_index, String[] ability);
    }

    public interface avChangePasswordRequestFn {
        int change_password_request(int av_index, String account, String old_password, String new_password,
                                    String new_iotc_authkey);
    }

    public static int avInitialize(int maxChannelNum) {
        synchronized (Cameras.LOCK) {
            if (Cameras.avChannels < 0) {
                Cameras.avChannels = maxChannelNum;
            }
            return Cameras.avChannels;
        }
    }

    public static int avDeInitialize() {
        synchronized (Cameras.LOCK) {
            Cameras.avChannels = -1;
            Cameras.CHANNELS.clear();
            Cameras.LOCK.notifyAll();
            return 0;
        }
    }

    /** Any non-empty account with a password is let in. */
    public static int avClientStartEx(St_AVClientStartInConfig in, St_AVClientStartOutConfig out) {
        synchronized (Cameras.LOCK) {
            if (in.account_or_identity == null || in.account_or_identity.isEmpty() || in.password_or_token == null) {
                return AV_ER_WRONG_VIEWACCorPWD;
            }
            int av = openChannel(in.iotc_session_id);
            if (av >= 0) {
                out.resend = in.resend;
                out.server_type = SERVER_TYPE_STREAM;
            }
            return av;
        }
    }

    public static void avClientStop(int avIndex) {
        closeChannel(avIndex);
    }

    /** The device-side server: a channel on a connected session, with no client to log in. */
    public static int avServStartEx(St_AVServStartInConfig in, St_AVServStartOutConfig out) {
        synchronized (Cameras.LOCK) {
            int av = openChannel(in.iotc_session_id);
            if (av >= 0) {
                out.resend = in.resend;
            }
            return av;
        }
    }

    /**
     * This stub ignores bufSizeKB and only reports whether the channel is open, unlike the SDK,
     * which sets the size of the channel's resend buffer.
     */
    public static int avServSetResendSize(int avIndex, int bufSizeKB) {
        synchronized (Cameras.LOCK) {
            return Cameras.CHANNELS.containsKey(avIndex) ? 0 : AV_ER_INVALID_SID;
        }
    }

    public static void avServStop(int avIndex) {
        closeChannel(avIndex);
    }

    public static int avSendIOCtrl(int avIndex, int ioType, byte[] ioCtrlBuf, int ioCtrlBufSize) {
        synchronized (Cameras.LOCK) {
            Cameras.Channel channel = Cameras.CHANNELS.get(avIndex);
            if (channel == null) {
                return AV_ER_INVALID_SID;
            }
            if (channel.closedByRemote) {
                return AV_ER_SESSION_CLOSE_BY_REMOTE;
            }
            if (ioCtrlBuf == null || ioCtrlBufSize < 0 || ioCtrlBufSize > ioCtrlBuf.length) {
                return AV_ER_INVALID_ARG;
            }
            Cameras.log(channel.uid, ioType);
            long now = System.currentTimeMillis();
            switch (ioType) {
                case IOTYPE_VIDEO_START:
                    if (channel.videoStart < 0) {
                        channel.videoStart = now;
                        channel.videoNext = 0;
                    }
                    break;
                case IOTYPE_VIDEO_STOP:
                    channel.videoStart = -1;
                    break;
                case IOTYPE_AUDIO_START:
                    if (channel.audioStart < 0) {
                        channel.audioStart = now;
                        channel.audioNext = 0;
                    }
                    break;
                case IOTYPE_AUDIO_STOP:
                    channel.audioStart = -1;
                    break;
                default:
                    break;
            }
            return 0;
        }
    }

    /** Waits up to timeoutMs for a command from the camera; returns its size. */
    public static int avRecvIOCtrl(int avIndex, int[] ioType, byte[] ioCtrlBuf, int ioCtrlBufMaxSize, int timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (Cameras.LOCK) {
            while (true) {
                Cameras.Channel channel = Cameras.CHANNELS.get(avIndex);
                if (channel == null) {
                    return AV_ER_INVALID_SID;
                }
                Cameras.IoCtrl ctrl = channel.toClient.peek();
                if (ctrl != null) {
                    if (ctrl.data.length > ioCtrlBufMaxSize) {
                        return AV_ER_BUFPARA_MAXSIZE_INSUFF;
                    }
                    channel.toClient.poll();
                    System.arraycopy(ctrl.data, 0, ioCtrlBuf, 0, ctrl.data.length);
                    ioType[0] = ctrl.type;
                    return ctrl.data.length;
                }
                if (channel.closedByRemote) {
                    return AV_ER_SESSION_CLOSE_BY_REMOTE;
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return AV_ER_TIMEOUT;
                }
                try {
                    Cameras.LOCK.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return AV_ER_TIMEOUT;
                }
            }
        }
    }

    public static int avRecvFrameData2(int avIndex, byte[] buf, int bufSize, int[] outBufSize, int[] outFrameSize,
                                       byte[] frameInfo, int frameInfoSize, int[] outFrmInfoBufSize,
                                       int[] outFrameIdx) {
        synchronized (Cameras.LOCK) {
            Cameras.Channel channel = Cameras.CHANNELS.get(avIndex);
            int rc = frameState(channel, channel == null ? -1 : channel.videoStart,
                    channel == null ? 0 : channel.videoNext, CameraStream.VIDEO_FRAME_MS);
            if (rc != 0) {
                return rc;
            }
            int n = channel.videoNext;
            byte[] frame = CameraStream.videoFrame(n);
            if (frame.length > bufSize || frameInfoSize < CameraStream.FRAME_INFO_SIZE) {
                return AV_ER_BUFPARA_MAXSIZE_INSUFF;
            }
            System.arraycopy(frame, 0, buf, 0, frame.length);
            CameraStream.frameInfo(frameInfo, CameraStream.VIDEO_CODEC_H264, CameraStream.isKeyFrame(n) ? 1 : 0,
                    viewers(channel.uid), n * CameraStream.VIDEO_FRAME_MS);
            outBufSize[0] = frame.length;
            outFrameSize[0] = frame.length;
            outFrmInfoBufSize[0] = CameraStream.FRAME_INFO_SIZE;
            outFrameIdx[0] = n;
            channel.videoNext++;
            return frame.length;
        }
    }

    public static int avRecvAudioData(int avIndex, byte[] buf, int bufSize, byte[] frameInfo, int frameInfoSize,
                                      int[] frameIdx) {
        synchronized (Cameras.LOCK) {
            Cameras.Channel channel = Cameras.CHANNELS.get(avIndex);
            int rc = frameState(channel, channel == null ? -1 : channel.audioStart,
                    channel == null ? 0 : channel.audioNext, CameraStream.AUDIO_FRAME_MS);
            if (rc != 0) {
                return rc;
            }
            int n = channel.audioNext;
            byte[] frame = CameraStream.audioFrame(n);
            if (frame.length > bufSize || frameInfoSize < CameraStream.FRAME_INFO_SIZE) {
                return AV_ER_BUFPARA_MAXSIZE_INSUFF;
            }
            System.arraycopy(frame, 0, buf, 0, frame.length);
            CameraStream.frameInfo(frameInfo, CameraStream.AUDIO_CODEC_PCM, CameraStream.AUDIO_FLAGS,
                    viewers(channel.uid), n * CameraStream.AUDIO_FRAME_MS);
            frameIdx[0] = n;
            channel.audioNext++;
            return frame.length;
        }
    }

    /** Test hook: the IO-control types the camera with this UID was sent, oldest first. */
    public static List<Integer> receivedIOCtrlTypes(String uid) {
        synchronized (Cameras.LOCK) {
            List<Integer> types = Cameras.IOCTRL_LOG.get(uid);
            return types == null ? new ArrayList<Integer>() : new ArrayList<>(types);
        }
    }

    private static int openChannel(int sid) {
        if (Cameras.avChannels < 0) {
            return AV_ER_NOT_INITIALIZED;
        }
        Cameras.Session session = Cameras.SESSIONS.get(sid);
        if (session == null || session.uid == null) {
            return AV_ER_INVALID_SID;
        }
        if (Cameras.OFFLINE.contains(session.uid)) {
            return AV_ER_SESSION_CLOSE_BY_REMOTE;
        }
        int av = Cameras.freeKey(Cameras.CHANNELS, Cameras.avChannels);
        if (av < 0) {
            return AV_ER_EXCEED_MAX_CHANNEL;
        }
        Cameras.CHANNELS.put(av, new Cameras.Channel(sid, session.uid));
        return av;
    }

    private static void closeChannel(int avIndex) {
        synchronized (Cameras.LOCK) {
            Cameras.CHANNELS.remove(avIndex);
            Cameras.LOCK.notifyAll();
        }
    }

    /** 0 when frame number next of a stream started at start is due, else the code to answer. */
    private static int frameState(Cameras.Channel channel, long start, int next, int frameMs) {
        if (channel == null) {
            return AV_ER_INVALID_SID;
        }
        if (channel.closedByRemote) {
            return AV_ER_SESSION_CLOSE_BY_REMOTE;
        }
        if (start < 0 || System.currentTimeMillis() < start + (long) next * frameMs) {
            return AV_ER_DATA_NOREADY;
        }
        return 0;
    }

    private static int viewers(String uid) {
        int count = 0;
        for (Cameras.Channel channel : Cameras.CHANNELS.values()) {
            if (channel.uid.equals(uid)) {
                count++;
            }
        }
        return count;
    }
}
