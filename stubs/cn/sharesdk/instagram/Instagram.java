package cn.sharesdk.instagram;

import cn.sharesdk.framework.Platform;

/**
 * Plain stand-in for ShareSDK's Instagram platform, not the real SDK:
 * shares through the Instagram app (com.instagram.android). See OnekeyShare.
 */
public class Instagram extends Platform {
    public static final String NAME = "Instagram";

    public Instagram() {
        super(NAME, "com.instagram.android");
    }
}
