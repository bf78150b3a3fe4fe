/*
 * Process-wide singleton around a DiskLruCache of up to 10 MB, kept in an "l4plus" folder under
 * the app cache directory. The cache is opened when the holder class first loads. Keys are MD5 hex
 * by default, or used exactly as given. saveCache writes one value per key and flushes the
 * journal. getCacheFileAbsPath builds a path in the same directory from the hashed key plus a
 * numeric suffix. Both public paths rely on diskLruCache having opened.
 */
package com.galmeto.firstcampro.camera_l4plus.utils;

import com.galmeto.firstcampro.FirstcamproApplication;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DiskLRU {
    private static final int MAX_SIZE = 10 * 1024 * 1024;
    private static final String CACHE_DIR = "l4plus";
    private DiskLruCache diskLruCache;

    public static DiskLRU getInstance() {
        return Holder.INSTANCE;
    }

    private DiskLRU() {
        initDiskLruCache();
    }

    private void initDiskLruCache() {
        // Opens the cache only when none is held or the current one is closed. An IOException
        // leaves the field null or closed.
        if (diskLruCache == null || diskLruCache.isClosed()) try {
            File cacheDir = getDiskCacheDir(CACHE_DIR);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // With app version 1 and value count 1, each entry has a single value at index 0.
            // MAX_SIZE is the byte budget; above it, least recently used entries are evicted.
            diskLruCache = DiskLruCache.open(cacheDir, 1, 1, MAX_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File getDiskCacheDir(String uniqueName) {
        File cachePath = FirstcamproApplication.getInstance().getCacheDir();
        return new File(cachePath, uniqueName);
    }

    public boolean saveCache(String key, byte[] data) {
        return saveCache(key, true, data);
    }

    /**
     * edit returns null while another edit of the same key is open. In that case nothing is
     * written, yet the cache still flushes and the method returns true. It also returns true when
     * the write failed and was aborted, and returns false only when an IOException is thrown.
     */
    public boolean saveCache(String key, boolean toMd5, byte[] data) {
        boolean result = false;
        try {
            String editKey = getHashKey(key, toMd5);
            DiskLruCache.Editor editor = diskLruCache.edit(editKey);
            if (editor != null) {
                OutputStream outputStream = editor.newOutputStream(0);
                if (writeBytesToStream(data, outputStream)) {
                    editor.commit();
                } else {
                    editor.abort();
                }
            }
            diskLruCache.flush();
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Copies the array one byte at a time through a buffer. Closing out also closes the editor's
     * stream, and this happens before saveCache commits or aborts.
     */
    private boolean writeBytesToStream(byte[] data, OutputStream outputStream) {
        boolean result = false;
        ByteArrayInputStream inputStream = null;
        BufferedOutputStream out = null;
        try {
            inputStream = new ByteArrayInputStream(data);
            out = new BufferedOutputStream(outputStream);
            int temp;
            while ((temp = inputStream.read()) != -1) {
                out.write(temp);
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public String getCacheFileAbsPath(String key, int suffix) {
        return getCacheFileAbsPath(key, true, suffix);
    }

    /**
     * The path is built from the key and suffix whether or not an entry exists. The snapshot is
     * fetched only to be closed, and that get also marks the entry as recently used. For example,
     * suffix 3 gives <cacheDir>/l4plus/<md5>.3. The library stores value 0 as key.0, so suffix 0
     * names the entry's own file.
     */
    public String getCacheFileAbsPath(String key, boolean toMd5, int suffix) {
        String absPath = null;
        try {
            String cacheKey = getHashKey(key, toMd5);
            DiskLruCache.Snapshot snapshot = diskLruCache.get(cacheKey);
            if (snapshot != null) {
                snapshot.close();
            }
            File file = diskLruCache.getDirectory();
            file = new File(file, cacheKey + "." + suffix);
            absPath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return absPath;
    }

    /**
     * With toMd5 false the key is used raw, so it must already match the library's allowed key
     * pattern. If MD5 is unavailable, the decimal hashCode is used instead, and different keys can
     * then map to the same entry.
     */
    private static String getHashKey(String key, boolean toMd5) {
        String cacheKey;
        if (toMd5) {
            try {
                final MessageDigest mDigest = MessageDigest.getInstance("MD5");
                mDigest.update(key.getBytes());
                cacheKey = bytesToHexString(mDigest.digest());
            } catch (NoSuchAlgorithmException e) {
                cacheKey = String.valueOf(key.hashCode());
            }
        } else {
            cacheKey = key;
        }
        return cacheKey;
    }

    private static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * The JVM initializes INSTANCE once, on the first getInstance call, even when callers arrive
     * concurrently.
     */
    private static class Holder {
        private static final DiskLRU INSTANCE = new DiskLRU();
    }
}
