package cn.sharesdk.whatsapp;

import cn.sharesdk.framework.Platform;

/**
 * Plain stand-in for ShareSDK's WhatsApp platform, not the real SDK:
 * shares through the WhatsApp app (com.whatsapp). See OnekeyShare.
 */
public class WhatsApp extends Platform {
    public static final String NAME = "WhatsApp";

    public WhatsApp() {
        super(NAME, "com.whatsapp");
    }
}
