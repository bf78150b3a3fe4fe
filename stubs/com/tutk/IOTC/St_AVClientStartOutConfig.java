package com.tutk.IOTC;

/**
 * Plain stand-in for the TUTK AV SDK's client start result, not the real SDK. See AVAPIs.
 */
public class St_AVClientStartOutConfig {
    public int resend;
    public int server_type;
}
