package com.galmeto.firstcampro.utils.exception;

import android.content.Context;
import android.util.Log;

import com.galmeto.firstcampro.utils.exception.db.LogBean;
import com.galmeto.firstcampro.utils.exception.db.LogDao;
import com.galmeto.firstcampro.utils.exception.service.UploadService;
import com.galmeto.firstcampro.utils.exception.util.NetUtils;

import java.sql.SQLException;

/**
 * 日志工具类：提供各个级别日志的封装。p2p调试日志会自动附带手机设备信息、日志时间、线程名称等信息，并保存到sqlite数据库。<br>
 * 当网络可用时，自动将日志上传服务器并将数据库中的日志删除。
 */
public class LogCollector {

    /**
     * Only LEVEL_DEBUG is stored, through p2plogd. The other public methods write to logcat only.
     */
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;

    private Context context;
    private LogCollectorListener logCollectorListener;

    public interface LogCollectorListener {
        String onGetUserId();
    }

    /**
     * Must run before p2plogd. Without a listener, doCollect throws at onGetUserId, and collect
     * swallows the exception, so that entry is lost.
     */
    public static void init(Context context, LogCollectorListener logCollectorListener) {
        SingletonHolder.INSTANCE.context = context;
        SingletonHolder.INSTANCE.logCollectorListener = logCollectorListener;
    }

    /**
     * 打印VERBOSE级别日志
     *
     * @param tag       窗体类名
     * @param message   日志信息
     */
    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    /**
     * 打印DEBUG级别日志
     *
     * @param tag       窗体类名
     * @param message   日志信息
     */
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * 打印p2p调试日志
     *
     * @param tag       窗体类名
     * @param imei      IMEI
     * @param uid       用户UID
     * @param message   日志信息
     */
    public static void p2plogd(String tag, String imei, String uid, String message) {
        // Example: imei "123", uid "u1", message "m" gives "imei:123;uid:u1;m".
        collect(LEVEL_DEBUG, tag, "imei:" + imei + ";uid:" +  uid + ";" + message);
    }

    /**
     * 打印INFO级别日志
     *
     * @param tag       窗体类名
     * @param message   日志信息
     */
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * 打印WARN级别日志
     *
     * @param tag       窗体类名
     * @param message   日志信息
     */
    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    /**
     * 打印ERROR级别日志
     *
     * @param tag       窗体类名
     * @param message   日志信息
     */
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * 采集日志信息
     *
     * @param level     日志级别
     * @param tag       窗体类名
     * @param message   日志信息
     */
    private static void collect(int level, String tag, String message) {
        // Any failure, including SQLException, is printed and dropped, so logging never throws to
        // the caller.
        try {
            SingletonHolder.INSTANCE.doCollect(level, tag, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LogCollector() {
    }

    /**
     * The holder class creates the instance on first use, and JVM class initialisation makes that
     * creation thread-safe.
     */
    private static class SingletonHolder {
        private static final LogCollector INSTANCE = new LogCollector();
    }

    /**
     * 采集日志信息
     *
     * @param level     日志级别
     * @param tag       窗体类名
     * @param message   日志信息
     * @throws SQLException sql异常
     */
    private void doCollect(int level, String tag, String message) throws SQLException {
        LogBean bean = new LogBean();
        bean.setDeviceInfo("Brand:"
                + SystemUtils.getDeviceBrand() + ", Model:"
                + SystemUtils.getSystemModel() + ", HDVersion:"
                + SystemUtils.getHardwareVersion() + ", SDVersion:"
                + SystemUtils.getSystemVersion());

        bean.setLevel(level);
        bean.setTimestamp(System.currentTimeMillis());
        bean.setTag(tag);
        bean.setThread(Thread.currentThread().getName());
        bean.setMessage(message);
        bean.setUploaded(false);
        // The user id is read when the entry is collected, not when it is uploaded.
        bean.setUserId(logCollectorListener.onGetUserId());
        // 将日志保存到数据库
        LogDao dao = LogDao.getInstance(context);
        // The row is stored first. An upload is only started while connected; otherwise the row
        // waits for a later call made while connected.
        dao.insert(bean);
        if (NetUtils.isConnected(context)) {
            UploadService.startService(context);
        }
    }

}
