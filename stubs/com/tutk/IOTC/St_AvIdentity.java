package com.tutk.IOTC;

/**
 * Plain stand-in for the TUTK AV SDK's identity entry, not the real SDK. See AVAPIs.
 */
public class St_AvIdentity {
    public String identity;
    public int length;
}
