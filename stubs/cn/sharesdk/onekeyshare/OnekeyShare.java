package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.dropbox.Dropbox;
import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.whatsapp.WhatsApp;

/**
 * Plain stand-in for ShareSDK's one-key share, not the real SDK: nothing leaves the machine and
 * nothing is authorised.
 *
 * show(Context) offers the platforms in a plain list dialog: the one named with setPlatform, or
 * else all six stand-in platforms. With a platform named and setSilent(true) it shares on it at
 * once, with no dialog. Sharing on a platform reports to the listener, on the main thread:
 * onError when the platform needs an app that is not installed, or when nothing was given to share
 * (no text, image URL or URL); onComplete otherwise. Cancelling the dialog reports onCancel, with
 * the named platform (null when none was named).
 */
public class OnekeyShare {
    private String platform;
    private boolean silent;
    private String title;
    private String text;
    private String imageUrl;
    private String url;
    private PlatformActionListener callback;

    /** The stand-in authorises nothing, so there is no single sign-on to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(final Context context) {
        final List<Platform> platforms = new ArrayList<>();
        if (platform != null) {
            platforms.add(byName(platform));
            if (silent) {
                share(context, platforms.get(0));
                return;
            }
        } else {
            platforms.add(new Facebook());
            platforms.add(new Twitter());
            platforms.add(new Instagram());
            platforms.add(new WhatsApp());
            platforms.add(new Email());
            platforms.add(new Dropbox());
        }
        String[] names = new String[platforms.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = platforms.get(i).getName();
        }
        new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(title) ? "Share" : title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(context, platforms.get(which));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (callback != null) {
                            callback.onCancel(platform != null ? platforms.get(0) : null, Platform.ACTION_SHARE);
                        }
                    }
                })
                .show();
    }

    private void share(final Context context, final Platform target) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                String client = target.getClientPackage();
                if (client != null && !isInstalled(context, client)) {
                    callback.onError(target, Platform.ACTION_SHARE,
                            new IllegalStateException(target.getName() + " app is not installed"));
                } else if (TextUtils.isEmpty(text) && TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(url)) {
                    callback.onError(target, Platform.ACTION_SHARE, new IllegalArgumentException("nothing to share"));
                } else {
                    callback.onComplete(target, Platform.ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    private static Platform byName(String name) {
        if (Facebook.NAME.equals(name)) {
            return new Facebook();
        } else if (Twitter.NAME.equals(name)) {
            return new Twitter();
        } else if (Instagram.NAME.equals(name)) {
            return new Instagram();
        } else if (WhatsApp.NAME.equals(name)) {
            return new WhatsApp();
        } else if (Email.NAME.equals(name)) {
            return new Email();
        } else if (Dropbox.NAME.equals(name)) {
            return new Dropbox();
        }
        return new Platform(name, null) {
        };
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
