package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

/**
 * Plain stand-in for ShareSDK's Facebook platform, not the real SDK:
 * shares through the Facebook app (com.facebook.katana). See OnekeyShare.
 */
public class Facebook extends Platform {
    public static final String NAME = "Facebook";

    public Facebook() {
        super(NAME, "com.facebook.katana");
    }
}
