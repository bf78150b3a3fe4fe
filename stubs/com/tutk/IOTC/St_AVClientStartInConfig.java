package com.tutk.IOTC;

/**
 * Plain stand-in for the TUTK AV SDK's client start options, not the real SDK. See AVAPIs.
 */
public class St_AVClientStartInConfig {
    public int iotc_session_id;
    public int iotc_channel_id;
    public int timeout_sec;
    public String account_or_identity;
    public String password_or_token;
    public int resend;
    public int security_mode;
    public int auth_type;
}
