// Working replacement for AndroidVideoCache (com.danikula:videocache), written from the app's
// callers.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

/**
 * Caches remote videos on disk. The first time a URL is asked for, it is played from the network
 * while a copy is saved in the background; once the copy is complete, the local file is played.
 */
public class HttpProxyCacheServer {
    private final File mCacheDir;
    private final Set<String> mDownloading = new HashSet<>();

    public HttpProxyCacheServer(Context context) {
        mCacheDir = new File(context.getCacheDir(), "video-cache");
    }

    /**
     * The URI of the cached copy of url when there is one; otherwise url itself, and caching starts.
     */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        startCaching(url, file);
        return url;
    }

    private File cacheFile(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String extension = dot < 0 || path.length() - dot > 5 ? "" : path.substring(dot);
        return new File(mCacheDir, md5(url) + extension);
    }

    /**
     * The cache directory here has no size limit and nothing is ever evicted, unlike the library's
     * default least-recently-used cap.
     */
    private void startCaching(final String url, final File file) {
        synchronized (mDownloading) {
            if (!mDownloading.add(url)) {
                return;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File partial = new File(file.getPath() + ".download");
                try {
                    download(url, partial);
                    if (!partial.renameTo(file)) {
                        partial.delete();
                    }
                } catch (IOException e) {
                    partial.delete();
                } finally {
                    synchronized (mDownloading) {
                        mDownloading.remove(url);
                    }
                }
            }
        }, "video-cache").start();
    }

    private void download(String url, File target) throws IOException {
        if (!mCacheDir.exists() && !mCacheDir.mkdirs()) {
            throw new IOException("cannot create " + mCacheDir);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
