/*
 * Maps one log row to the "log" table through ORMLite annotations, with each field becoming a
 * column of the same name. The database helper creates the table from this class. Rows are filled
 * through the setters and read back through the getters.
 */
package com.galmeto.firstcampro.utils.exception.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 日志信息实体: one p2p log entry waiting to be uploaded. Column names are the field names, which
 * UploadService queries by ("uploaded", "timestamp").
 */
@DatabaseTable(tableName = "log")
public class LogBean {

    /**
     * The database assigns the id on insert, so a new entry's id stays null until it is stored.
     */
    @DatabaseField(generatedId = true)
    private Long id;
    @DatabaseField
    private String deviceInfo;
    @DatabaseField
    private int level;
    @DatabaseField
    private long timestamp;
    @DatabaseField
    private String tag;
    @DatabaseField
    private String thread;
    @DatabaseField
    private String message;
    /**
     * A new object starts with false here, so an entry counts as not uploaded until
     * setUploaded(true) is called and the row is saved.
     */
    @DatabaseField
    private boolean uploaded;
    @DatabaseField
    private String userId;

    public Long getId() {
        return id;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThread(String thread) {
        this.thread = thread;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
