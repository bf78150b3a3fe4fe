package com.galmeto.base.common.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * File look-ups in the shared media store.
 */
public class FileUtil {

    /**
     * Tells whether a file of this name is already saved in the gallery folder that downloads are
     * copied to from Android 10 on (Pictures/LinckEazi for images, Movies/LinckEazi for videos).
     */
    public static boolean searchKeyWord(Context context, String fileName) {
        String selection = MediaStore.MediaColumns.DISPLAY_NAME + "=? AND "
                + MediaStore.MediaColumns.RELATIVE_PATH + " LIKE ?";
        String[] args = new String[]{fileName, "%/LinckEazi/"};
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.MediaColumns._ID}, selection, args, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }
}
