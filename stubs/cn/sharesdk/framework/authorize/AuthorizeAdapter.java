package cn.sharesdk.framework.authorize;

/**
 * Plain stand-in for ShareSDK's authorisation-page adapter, not the real SDK. The stand-in shows
 * no authorisation page, so there is nothing to set up and no logo to hide.
 */
public class AuthorizeAdapter {

    public void onCreate() {
    }

    public void hideShareSDKLogo() {
    }
}
