package cn.sharesdk.twitter;

import cn.sharesdk.framework.Platform;

/**
 * Plain stand-in for ShareSDK's Twitter platform, not the real SDK:
 * shares through the Twitter app (com.twitter.android). See OnekeyShare.
 */
public class Twitter extends Platform {
    public static final String NAME = "Twitter";

    public Twitter() {
        super(NAME, "com.twitter.android");
    }
}
