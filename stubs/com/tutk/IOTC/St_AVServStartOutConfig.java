package com.tutk.IOTC;

/**
 * Plain stand-in for the TUTK AV SDK's server start result, not the real SDK. See AVAPIs.
 */
public class St_AVServStartOutConfig {
    public int resend;
}
