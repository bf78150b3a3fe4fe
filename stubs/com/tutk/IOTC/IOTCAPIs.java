package com.tutk.IOTC;

/**
 * Plain stand-in for the TUTK IOTC P2P SDK (com.tutk.IOTC.IOTCAPIs), not the real SDK: no network
 * and no native library. A connect reaches a stand-in camera in this process, which then streams
 * through AVAPIs.
 *
 * Which cameras answer: every UID connects, unless a test has marked it offline with
 * {@link #setCameraOffline(String, boolean)} (or the UID is null or empty). IOTC_Connect_ByUIDEx
 * then returns IOTC_ER_DEVICE_OFFLINE (or IOTC_ER_CAN_NOT_FIND_DEVICE) at once instead of waiting
 * for its timeout. Marking a camera offline while it streams makes it send its close command
 * (IO-control type 0x214) on each open AV channel, after which its channels answer
 * AV_ER_SESSION_CLOSE_BY_REMOTE. The offline marks outlive IOTC_DeInitialize.
 */
public class IOTCAPIs {
    public static final int IOTC_ER_NoERROR = 0;
    public static final int IOTC_ER_ALREADY_INITIALIZED = -3;
    public static final int IOTC_ER_NOT_INITIALIZED = -12;
    public static final int IOTC_ER_INVALID_SID = -14;
    public static final int IOTC_ER_CAN_NOT_FIND_DEVICE = -19;
    public static final int IOTC_ER_DEVICE_OFFLINE = -90;

    /** Mode reported by IOTC_Session_Check_Ex: the stand-in camera is on the local network. */
    private static final int MODE_LAN = 2;
    private static final int VERSION = 0x04000000;

    public static int IOTC_Initialize2(int udpPort) {
        synchronized (Cameras.LOCK) {
            if (Cameras.iotcReady) {
                return IOTC_ER_ALREADY_INITIALIZED;
            }
            Cameras.iotcReady = true;
            return IOTC_ER_NoERROR;
        }
    }

    public static int IOTC_DeInitialize() {
        synchronized (Cameras.LOCK) {
            Cameras.iotcReady = false;
            Cameras.SESSIONS.clear();
            Cameras.CHANNELS.clear();
            Cameras.LOCK.notifyAll();
            return IOTC_ER_NoERROR;
        }
    }

    public static int IOTC_Get_SessionID() {
        synchronized (Cameras.LOCK) {
            if (!Cameras.iotcReady) {
                return IOTC_ER_NOT_INITIALIZED;
            }
            int sid = Cameras.freeKey(Cameras.SESSIONS, -1);
            Cameras.SESSIONS.put(sid, new Cameras.Session());
            return sid;
        }
    }

    public static int IOTC_Connect_ByUIDEx(String uid, int sid, St_IOTCConnectInput input) {
        synchronized (Cameras.LOCK) {
            if (!Cameras.iotcReady) {
                return IOTC_ER_NOT_INITIALIZED;
            }
            Cameras.Session session = Cameras.SESSIONS.get(sid);
            if (session == null) {
                return IOTC_ER_INVALID_SID;
            }
            if (uid == null || uid.isEmpty()) {
                return IOTC_ER_CAN_NOT_FIND_DEVICE;
            }
            if (Cameras.OFFLINE.contains(uid)) {
                return IOTC_ER_DEVICE_OFFLINE;
            }
            session.uid = uid;
            return sid;
        }
    }

    public static int IOTC_Connect_Stop_BySID(int sid) {
        return close(sid);
    }

    public static void IOTC_Session_Close(int sid) {
        close(sid);
    }

    public static int IOTC_Session_Check_Ex(int sid, St_SInfoEx info) {
        synchronized (Cameras.LOCK) {
            Cameras.Session session = Cameras.SESSIONS.get(sid);
            if (session == null || session.uid == null) {
                return IOTC_ER_INVALID_SID;
            }
            info.Mode = MODE_LAN;
            info.RemoteNatType = 0;
            info.IOTCVersion = VERSION;
            return IOTC_ER_NoERROR;
        }
    }

    /**
     * Test switch: an offline camera does not answer connects; one that goes offline while
     * streaming closes its stream.
     */
    public static void setCameraOffline(String uid, boolean offline) {
        synchronized (Cameras.LOCK) {
            if (offline) {
                Cameras.OFFLINE.add(uid);
                Cameras.hangUp(uid);
            } else {
                Cameras.OFFLINE.remove(uid);
            }
        }
    }

    private static int close(int sid) {
        synchronized (Cameras.LOCK) {
            if (Cameras.SESSIONS.remove(sid) == null) {
                return IOTC_ER_INVALID_SID;
            }
            Cameras.closeChannelsOf(sid);
            return IOTC_ER_NoERROR;
        }
    }
}
