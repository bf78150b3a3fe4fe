package cn.sharesdk.system.email;

import cn.sharesdk.framework.Platform;

/**
 * Plain stand-in for ShareSDK's Email platform, not the real SDK:
 * shares without another app. See OnekeyShare.
 */
public class Email extends Platform {
    public static final String NAME = "Email";

    public Email() {
        super(NAME, null);
    }
}
