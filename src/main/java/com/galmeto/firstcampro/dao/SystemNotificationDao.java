/*
 * Keeps unread-message counters for five message types in a SystemNotification record: 0 total, 1
 * set message, 2 new picture, 3 customer reply, 4 system. The update methods load or receive the
 * record, change counters, recompute total as the sum of the four category counts, and save it.
 * The readers take the first stored record and treat a missing record as zero or null. DbException
 * is printed and swallowed, except in saveNewNotification, which returns false.
 */
package com.galmeto.firstcampro.dao;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.bean.PushMsg;
import com.galmeto.firstcampro.bean.SystemNotification;
import com.galmeto.firstcampro.utils.DbHelper;

import java.util.List;

public class SystemNotificationDao {

    /**
     * Builds a fresh record from the push list rather than loading the stored one. Unknown types
     * are skipped, and when a type repeats, the last count wins. An empty list saves a record with
     * default counts.
     */
    public static boolean saveNewNotification(Context context, List<PushMsg> list) {
        DbManager dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
        if (dbManager == null) return false;
        try {
            SystemNotification systemNotification = new SystemNotification();
            for (int i = 0; i < list.size(); i++) {
                // Type and count arrive as strings; Integer.parseInt throws NumberFormatException
                // on non-numeric text, and neither catch clause here handles it.
                int type = Integer.parseInt(list.get(i).getType());
                int count = Integer.parseInt(list.get(i).getCount());
                switch (type) {
                    case 0:
                        systemNotification.setTotal(count);
                        break;
                    case 1:
                        systemNotification.setSetMessage(count);
                        break;
                    case 2:
                        systemNotification.setNewPicture(count);
                        break;
                    case 3:
                        systemNotification.setCustomerReply(count);
                        break;
                    case 4:
                        systemNotification.setSystem(count);
                        break;
                }
            }
            dbManager.saveOrUpdate(systemNotification);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void update(int messageType, int count) {
        DbManager dbManager;
        try {
            dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
            if (dbManager == null) return;
            // Uses the first stored record, or a new one when none exists, so the first update
            // creates the row.
            SystemNotification systemNotification = dbManager.selector(SystemNotification.class).findFirst();
            if (systemNotification == null) systemNotification = new SystemNotification();
            switch (messageType) {
                case 0://total
                    systemNotification.setTotal(count);
                    break;
                case 1://set message
                    systemNotification.setSetMessage(count);
                    break;
                case 2://new picture
                    systemNotification.setNewPicture(count);
                    break;
                case 3://customer reply
                    systemNotification.setCustomerReply(count);
                    break;
                case 4://system
                    systemNotification.setSystem(count);
                    break;
            }
            // Total is rebuilt from the four category counts after every change, so a value that
            // case 0 wrote is replaced. For example, counts 2, 1, 0 and 3 give a total of 6.
            systemNotification.setTotal(systemNotification.getSetMessage() + systemNotification.getNewPicture()
                    + systemNotification.getCustomerReply() + systemNotification.getSystem());
            dbManager.saveOrUpdate(systemNotification);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes total on the caller's object in place before saving it, the same way as
     * update(int, int).
     */
    public static void update(SystemNotification systemNotification) {
        DbManager dbManager;
        try {
            dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
            systemNotification.setTotal(systemNotification.getSetMessage() + systemNotification.getNewPicture()
                    + systemNotification.getCustomerReply() + systemNotification.getSystem());
            dbManager.saveOrUpdate(systemNotification);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when no record exists, when messageType is not 0 to 4, or when a DbException
     * occurs. Total is read as stored, not recomputed.
     */
    public static int getTypeCount(int messageType) {
        DbManager dbManager;
        int num = 0;
        try {
            dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
            SystemNotification systemNotification = dbManager.selector(SystemNotification.class).findFirst();
            if (systemNotification == null) return 0;
            switch (messageType) {
                case 0://total
                    num = systemNotification.getTotal();
                    break;
                case 1://set message
                    num = systemNotification.getSetMessage();
                    break;
                case 2://new picture
                    num = systemNotification.getNewPicture();
                    break;
                case 3://customer reply
                    num = systemNotification.getCustomerReply();
                    break;
                case 4://system
                    num = systemNotification.getSystem();
                    break;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Returns the first stored record, or null when none exists or a DbException occurs.
     */
    public static SystemNotification getNotification() {
        DbManager dbManager = null;
        SystemNotification systemNotification = null;
        try {
            dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
            systemNotification = dbManager.selector(SystemNotification.class).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return systemNotification;
    }
}
