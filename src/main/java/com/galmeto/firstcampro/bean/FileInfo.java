/*
 * Describes one download item: a user name, a thuml string, the file URL, byte counts, progress
 * and status, each with a plain getter and setter. The xUtils @Table and @Column annotations map
 * the persistent fields to a FileInfo table. speed, lastDownloadSize, lastTimeStamps and check
 * have no @Column, so they exist only on the object in memory.
 */
package com.galmeto.firstcampro.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "FileInfo")
public class FileInfo implements Serializable {

    /**
     * The row's id column; the eight-argument constructor never sets it, so it stays 0 on new
     * objects until assigned.
     */
    @Column(name = "Id", isId = true)
    private int id;
    @Column(name = "UserName")
    private String userName = "";
    @Column(name = "Thuml")
    private String thuml = "";
    private Double speed = 0d;

    @Column(name = "DownloadSize")
    private Double downloadSize = 0d;
    @Column(name = "TotalSize")
    private Double totalSize = 0d;
    @Column(name = "Progress")
    private int progress = 0;
    @Column(name = "FileUrl")
    private String fileUrl = "";
    @Column(name = "Status")
    private int status = 0;

    /**
     * A whole-number long, unlike the Double downloadSize, so copying between the two needs a
     * conversion.
     */
    private long lastDownloadSize;
    private long lastTimeStamps = 0;

    private boolean check = false;

    /**
     * Leaves every field at its initial value; reflection-based loaders need a no-argument
     * constructor to create an object before filling in its columns.
     */
    public FileInfo() {
    }

    /**
     * Argument order differs from field order, with userName last; the doubles are boxed into the
     * Double fields, and id, lastDownloadSize, lastTimeStamps and check keep their defaults.
     */
    public FileInfo(String thuml, double speed, double downloadSize, double totalSize, int progress, String fileUrl, int status, String userName) {
        this.thuml = thuml;
        this.speed = speed;
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
        this.progress = progress;
        this.fileUrl = fileUrl;
        this.status = status;
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public long getLastDownloadSize() {
        return lastDownloadSize;
    }

    public void setLastDownloadSize(long lastDownloadSize) {
        this.lastDownloadSize = lastDownloadSize;
    }

    public long getLastTimeStamps() {
        return lastTimeStamps;
    }

    public void setLastTimeStamps(long lastTimeStamps) {
        this.lastTimeStamps = lastTimeStamps;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getThuml() {
        return thuml;
    }

    public void setThuml(String thuml) {
        this.thuml = thuml;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public Double getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(Double downloadSize) {
        this.downloadSize = downloadSize;
    }

    public Double getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Double totalSize) {
        this.totalSize = totalSize;
    }
}
