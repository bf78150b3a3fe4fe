package cn.sharesdk.framework;

/**
 * Plain stand-in for a ShareSDK platform, not the real SDK: its name, and the package of the app
 * that shares for it (null when none is needed). See OnekeyShare.
 */
public class Platform {
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final String clientPackage;

    protected Platform(String name, String clientPackage) {
        this.name = name;
        this.clientPackage = clientPackage;
    }

    public String getName() {
        return name;
    }

    /** Package of the app that must be installed to share here, or null. */
    public String getClientPackage() {
        return clientPackage;
    }
}
