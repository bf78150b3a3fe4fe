/*
 * Saves bitmaps and existing files where the device gallery will find them. Before Android 10,
 * saveImage writes a JPEG straight into the photo folder and asks the media scanner to index it.
 * From Android 10 it calls saveImageToGallery2, which inserts the picture through MediaStore.
 * saveFileToAlbum uses createDirIfNotExist and copyFile to copy a file into a LinckEazi folder
 * under the public Movies directory, then scans the copy.
 */
package com.galmeto.firstcampro.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.galmeto.firstcampro.api.FirstCamproConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoUtils {
    /**
     * Evaluated once, when the class loads.
     */
    private static final String rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/LinckEazi";


    public static void saveImageToGallery2(final Context context, final Bitmap bmp) {
        Long timeLong = System.currentTimeMillis();
        // Names the picture after the current second: linkeazi_, then yyyyMMdd-HHmmss, then .jpg.
        // Two saves in the same second request the same display name.
        String formatted = String.format("linkeazi_%s.jpg", new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(timeLong)));
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "LinckEazi");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, formatted);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // MediaStore date columns hold seconds, hence dividing the milliseconds by 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, timeLong / 1000);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, timeLong / 1000);
        // Expiry is set one day ahead (24*60*60*1000 = 86,400,000 ms), so a row left pending by a
        // failed write can be removed by the system.
        values.put(MediaStore.Images.Media.DATE_EXPIRES, (timeLong + 24 * 60 * 60 * 1000) / 1000);
        // IS_PENDING = 1 hides the item from other apps while its bytes are being written.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);

        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream out = resolver.openOutputStream(uri);
            try {
                // compress returns false on failure. Turning that into an IOException sends it to
                // the same early return as a stream error, which leaves the row pending until it
                // expires.
                if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    throw new IOException("Failed to compress");
                }
            } finally {
                if (out != null) {
                    out.close();
                }
            }
            // After the write, the item is published by clearing the pending flag and removing the
            // expiry, so it stays.
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
            resolver.update(uri, values, null, null);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            // Failures are dropped silently, and the caller gets no signal.
            return;
        }
    }


    public static String saveImage(Context context, String imageName, Bitmap bmp) {
        // Before Android 10 the file is written directly by path. The absolute path is returned on
        // success and null on an IOException.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File appDir = new File(FirstCamproConfig.PHOTO_PATH + "/");
            if (!appDir.exists()) {
                // mkdir creates only the last folder, so the parent of PHOTO_PATH must already
                // exist.
                appDir.mkdir();
            }
            String fileName = imageName + ".jpg";
            File file = new File(appDir, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // Quality 100 is the highest JPEG quality. A file with the same name is
                // overwritten, because FileOutputStream truncates it.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();



                MediaScannerConnection.scanFile(context,
                        new String[]{file.getAbsolutePath()}, null,
                        null);
                return file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

        } else {
            // Android 10 and above

            saveImageToGallery2(context, bmp);

        }


        // The Android 10 and later branch also ends here, so callers get null even when that save
        // succeeds.
        return null;
    }



    public static void saveFileToAlbum(Context context, String filePath) {
        // A null or empty path, or a file that does not exist, returns without copying anything.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        File f = new File(filePath);
        if (!f.exists()) {
            // 文件不存在
            return;
        }

        // 复制到指定目录
        createDirIfNotExist();
        // The copy keeps the source file's name and replaces any same-named file already in the
        // folder.
        File destF = new File(rootPath + "/" + f.getName());
        copyFile(f, destF);

        // Scanning the copy makes it visible to gallery apps.
        MediaScannerConnection.scanFile(context, new String[]{destF.getPath()}, null, null);
    }



    public static void createDirIfNotExist(){
        File file = new File(rootPath);
        if (!file.exists()) {
            try {
                // mkdirs also creates missing parents. It reports failure by returning false, so
                // the catch sees only exceptions such as a SecurityException.
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void copyFile(File src, File dst) {
        // Opening an output stream on the source itself would truncate it before any byte is read,
        // so copying a file onto itself is skipped.
        if (src.getAbsolutePath().equals(dst.getAbsolutePath())) {
            return;
        }
        try {
            InputStream in = new FileInputStream(src);
            try {
                OutputStream out = new FileOutputStream(dst);
                try {
                    // Transfer bytes from in to out
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 only at end of file, so the loop copies 1024-byte chunks
                    // until then.
                    while ((len = in.read(buf)) >= 0) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    // The nested finally blocks close the output and then the input even when a
                    // write fails. I/O errors are only printed, not passed to the caller.
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
