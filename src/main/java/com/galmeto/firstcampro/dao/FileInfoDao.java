/*
 * Static helpers that store FileInfo upload and download task rows through the xUtils DbManager
 * that DbHelper returns for the application. Status 3 marks a finished task: updateComplete sets
 * it, deleteAllComplete removes such rows, and getAllFiles lists only the rest. The boolean
 * methods return false when there is no manager or a DbException or SQLiteException occurs, and
 * the void ones just print the error.
 */
package com.galmeto.firstcampro.dao;

import android.database.sqlite.SQLiteException;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.bean.FileInfo;
import com.galmeto.firstcampro.utils.DbHelper;

import java.util.List;

public class FileInfoDao {
    public static boolean saveFileInfo(FileInfo fileInfo) {
        DbManager dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
        if (dbManager == null) return false;
        try {
            dbManager.saveOrUpdate(fileInfo);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null or empty list deletes every FileInfo row. A non-empty list saves or updates each
     * entry one by one, and rows missing from the list are not removed.
     */
    public static boolean updateAll(List<FileInfo> list) {
        DbManager dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
        if (dbManager == null) return false;
        try {
            if (list == null || list.size() == 0) {
                dbManager.delete(FileInfo.class);
            } else {
                for (FileInfo fileInfo : list) {
                    dbManager.saveOrUpdate(fileInfo);
                }

            }
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /*
       刪除已完成的上傳下載任務
     */
    public static void deleteAllComplete() {
        try {
            DbManager dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
            if (dbManager == null) {
                return;
            }
            List<FileInfo> deleteList = dbManager.selector(FileInfo.class)
                    .where("Status", "=", 3).findAll();
            // Only rows whose Status column equals 3 are selected, so pending tasks stay in the
            // table.
            if (deleteList != null) {
                dbManager.delete(deleteList);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void delete(FileInfo fileInfo) {
        try {
            DbManager dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
            if (dbManager == null) {
                return;
            }
            dbManager.delete(fileInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<FileInfo> getAllFiles() {
        try {
            DbManager dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
            if (dbManager == null) {
                return null;
            }
            // Returns the tasks whose Status is not 3; the result is null when there is no manager
            // or a DbException occurs.
            return dbManager.selector(FileInfo.class)
                    .where("Status", "!=", 3).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean updateComplete(FileInfo fileInfo) {
        DbManager dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
        if (dbManager == null) return false;
        try {
            // The status is set on the caller's object before saving, so it stays at 3 in memory
            // even when the save fails and false is returned.
            fileInfo.setStatus(3);
            dbManager.saveOrUpdate(fileInfo);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return false;
    }
}
