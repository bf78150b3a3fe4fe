package cn.sharesdk.dropbox;

import cn.sharesdk.framework.Platform;

/**
 * Plain stand-in for ShareSDK's Dropbox platform, not the real SDK:
 * shares without another app. See OnekeyShare.
 */
public class Dropbox extends Platform {
    public static final String NAME = "Dropbox";

    public Dropbox() {
        super(NAME, null);
    }
}
