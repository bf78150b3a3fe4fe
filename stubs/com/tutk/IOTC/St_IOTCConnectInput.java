package com.tutk.IOTC;

/**
 * Plain stand-in for the TUTK IOTC SDK's connect options, not the real SDK. See IOTCAPIs.
 */
public class St_IOTCConnectInput {
    public int authenticationType;
    public String authKey;
    public int timeout;
}
