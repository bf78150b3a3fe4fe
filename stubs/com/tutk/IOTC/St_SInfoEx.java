package com.tutk.IOTC;

/**
 * Plain stand-in for the TUTK IOTC SDK's session information, not the real SDK. See IOTCAPIs.
 */
public class St_SInfoEx {
    /** 0 P2P, 1 relay, 2 LAN. */
    public int Mode;
    public int RemoteNatType;
    public int IOTCVersion;
}
