/*
 * IntentService that drains pending log rows from the database to the server, oldest first. A
 * static flag set in onCreate and cleared in onDestroy lets startService skip redundant starts
 * while an instance is alive. Each row is tried up to four times and is deleted only after the
 * server reports success. The first row that still fails ends the run, leaving it and all later
 * rows for the next start.
 */
package com.galmeto.firstcampro.utils.exception.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.utils.DateUtils;
import com.galmeto.firstcampro.utils.LogUtils;
import com.galmeto.firstcampro.utils.exception.db.LogBean;
import com.galmeto.firstcampro.utils.exception.db.LogDao;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;
import com.galmeto.firstcampro.utils.exception.util.NetUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Date;

/**
 * 上传错误日志到服务器服务：将错误日志上传服务器，直到将数据库中的错误日志全部上传完成。
 */
public class UploadService extends IntentService {

    private static final String TAG = "UploadService";
    private static final String SERVICE_NAME = "UploadService";
    /**
     * Only meaningful within this process; it is true from onCreate until onDestroy.
     */
    public static boolean sIsRunning = false;

    public static void startService(Context context) {
        if (!sIsRunning) {
            Intent intent = new Intent(context, UploadService.class);
            context.startService(intent);
        }
    }


    public UploadService() {
        super(SERVICE_NAME);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sIsRunning = true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (NetUtils.isConnected(this)) {
            try {
                // Picks the oldest row whose uploaded column is false, ordered by timestamp
                // ascending, so logs are sent in creation order.
                LogBean bean = LogDao.getInstance(this).queryForFirst("uploaded", false, "timestamp", true);
                while (bean != null) {
                    boolean result = uploadLog(bean);
                    // One initial attempt plus up to three retries gives at most four uploads per
                    // row.
                    for (int number = 0; !result && number < 3; number++) {
                        result = uploadLog(bean);
                    }
                    if (result) {
                        bean.setUploaded(true);
                        // 日志上传服务器后从数据库中删除
                        LogDao.getInstance(this).deleteById(bean.getId());
                        // The row is deleted rather than updated, so the next query moves on to
                        // the following pending entry.
                        bean = LogDao.getInstance(this).queryForFirst("uploaded", false, "timestamp", true);
                    } else {
                        // Ending the loop on failure stops the service from looping on a row the
                        // server keeps rejecting.
                        bean = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sIsRunning = false;
    }

    /**
     * 日志上传服务器操作
     * @param bean 日志信息实体
     * @return 操作结果 true：成功  false：失败
     */
    private boolean uploadLog(LogBean bean) {
        try {
            // The device info is appended to the message text because only tag, user id and
            // message are sent.
            String response = FirstCamproRequest.uploadLog(FirstcamproApplication.getInstance(), bean.getTag(), bean.getUserId(), bean.getMessage() + ";设备信息:" + bean.getDeviceInfo());
            LogUtils.d("UploadLog", response);
            BaseResponseBean responseBean = JsonUtils.fromJson(response, BaseResponseBean.class);
            // Success requires both a non-null response and a parsed body that reports success;
            // any Throwable during the request or parsing counts as failure.
            if (response != null && responseBean.isSuccess()) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * 写日志文件到sd卡
     * @param bean  日志信息实体
     */
    private void writeLog(LogBean bean) {
        try {
            // Lines are appended to logs/<date>.log under the app's external files directory,
            // creating the folder and file on first use.
            String fileName = DateUtils.getDate();
            File rootfile = FirstcamproApplication.getInstance().getExternalFilesDir(null);
            File file = new File(rootfile, "logs");
            if (!file.exists()) {
                file.mkdirs();
            }

            file = new File(file, fileName + ".log");
            if (!file.exists()) {
                file.createNewFile();
            }

            FileWriter fw = new FileWriter(file, true);
            BufferedWriter bw = new BufferedWriter(fw);
            try {
                bw.write(DateUtils.date2String(new Date(bean.getTimestamp()), "yyyy-MM-dd HH:mm:ss SSS") + "-->" + bean.getTag() + " -> " + bean.getMessage());
                bw.newLine();
            } finally {
                bw.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
