/*
 * Keeps one process-wide ORMLite SQLite helper for the log database, whose single table is mapped
 * from LogBean. The first getInstance call creates it; later calls return the same object,
 * whatever context they pass.
 */
package com.galmeto.firstcampro.utils.exception.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The ORMLite database that queues p2p logs until they are uploaded.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "exception_log.db";
    private static final int DATABASE_VERSION = 1;

    private static DatabaseHelper sInstance;

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            // Holding the application context keeps the long-lived singleton from keeping an
            // activity alive.
            sInstance = new DatabaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, LogBean.class);
        } catch (SQLException e) {
            // Wrapping the checked exception lets it leave the callback, so a failed table
            // creation fails the open.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Any version change drops the table with every queued row and recreates it empty;
            // true ignores a missing table.
            TableUtils.dropTable(connectionSource, LogBean.class, true);
            TableUtils.createTable(connectionSource, LogBean.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
