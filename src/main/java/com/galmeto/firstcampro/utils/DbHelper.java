/*
 * Holds one xUtils DbManager for the local database. It is created on the first request and
 * recreated after closeDb has nulled it.
 */
package com.galmeto.firstcampro.utils;

import android.content.Context;

import org.xutils.DbManager;
import org.xutils.DbManager.DaoConfig;
import org.xutils.DbManager.DbOpenListener;
import org.xutils.DbManager.DbUpgradeListener;

import java.io.IOException;

public class DbHelper {
    private static final String DATABASE_NAME = "linckeazi.db";//数据库名
    private static final int DB_VERSION = 1;//数据库版本

    private static DbHelper mInstance;//创建一个 DbHelper 类型的静态变量
    private static DbManager dbUtils;//数据库管理对象

    // 构造私有化
    private DbHelper(Context context) {
        DaoConfig daoConfig = new DaoConfig().setDbName(DATABASE_NAME)//设置数据库名
                .setDbVersion(DB_VERSION)
                .setDbOpenListener(new DbOpenListener() {//开启数据库支持多线程操作
                    @Override
                    public void onDbOpened(DbManager db) {
                        // Write-ahead logging lets reads proceed while a write is in progress.
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(dbUpgradeListener);
        dbUtils = UovBaseUtils.getDbManager(daoConfig);
    }

    public static DbManager getInstance(Context context) {
        // Checking dbUtils as well means a call made after closeDb builds a new manager instead of
        // returning null.
        if (mInstance == null||dbUtils==null) {
            mInstance = new DbHelper(context);
        }
        return dbUtils;
    }

    public static void closeDb(){
        if(dbUtils!=null){
            try {
                dbUtils.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Nulling the field makes the next getInstance call reopen the database.
            dbUtils = null;
        }
    }


    DbUpgradeListener dbUpgradeListener=new DbUpgradeListener() {

        @Override
        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {


        }
    };

}
