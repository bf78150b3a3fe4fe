package com.tutk.IOTC;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the plain stand-in for the TUTK IOTC P2P camera SDK, not the real SDK: the stand-in
 * cameras and the handles (sessions, AV channels) the app holds on them. IOTCAPIs and AVAPIs read
 * and change this state only while holding LOCK; a blocked receive waits on LOCK.
 */
final class Cameras {
    static final Object LOCK = new Object();

    /** Type of the command a camera sends when it closes the stream. */
    static final int IOTYPE_STREAM_CLOSE = 0x214;

    static boolean iotcReady;
    /** Channels allowed by avInitialize; -1 while the AV module is not initialised. */
    static int avChannels = -1;
    static final Map<Integer, Session> SESSIONS = new HashMap<>();
    static final Map<Integer, Channel> CHANNELS = new HashMap<>();
    static final Set<String> OFFLINE = new HashSet<>();
    /** IO-control types each camera (by UID) was sent, in order. */
    static final Map<String, List<Integer>> IOCTRL_LOG = new HashMap<>();

    static final class Session {
        /** Set once IOTC_Connect_ByUIDEx reached the camera. */
        String uid;
    }

    static final class IoCtrl {
        final int type;
        final byte[] data;

        IoCtrl(int type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    static final class Channel {
        final int sid;
        final String uid;
        final ArrayDeque<IoCtrl> toClient = new ArrayDeque<>();
        boolean closedByRemote;
        /** Stream start times in ms, -1 while stopped, and the next frame number of each. */
        long videoStart = -1;
        long audioStart = -1;
        int videoNext;
        int audioNext;

        Channel(int sid, String uid) {
            this.sid = sid;
            this.uid = uid;
        }
    }

    private Cameras() {
    }

    /** Lowest key from 0 not in use, or -1 when limit keys are taken (limit < 0: no limit). */
    static int freeKey(Map<Integer, ?> map, int limit) {
        for (int i = 0; limit < 0 || i < limit; i++) {
            if (!map.containsKey(i)) {
                return i;
            }
        }
        return -1;
    }

    static void closeChannelsOf(int sid) {
        Iterator<Channel> it = CHANNELS.values().iterator();
        while (it.hasNext()) {
            if (it.next().sid == sid) {
                it.remove();
            }
        }
        LOCK.notifyAll();
    }

    /** A camera going offline sends its close command on every open channel, then hangs up. */
    static void hangUp(String uid) {
        for (Channel channel : CHANNELS.values()) {
            if (channel.uid.equals(uid) && !channel.closedByRemote) {
                channel.toClient.add(new IoCtrl(IOTYPE_STREAM_CLOSE, new byte[8]));
                channel.closedByRemote = true;
            }
        }
        LOCK.notifyAll();
    }

    static void log(String uid, int type) {
        List<Integer> types = IOCTRL_LOG.get(uid);
        if (types == null) {
            types = new ArrayList<>();
            IOCTRL_LOG.put(uid, types);
        }
        types.add(type);
    }
}
