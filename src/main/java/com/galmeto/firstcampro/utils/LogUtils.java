/*
 * Routes each tagged message to Android's Log at the requested level and, while the write-to-file
 * switch is on, appends it as a timestamped line to a per-day text file in a folder on external
 * storage. The public d/w/i/v/e overloads turn the description into a string and pass a level
 * character to log, which picks the Log call and then calls writeLogtoFile. Settings live in
 * static fields read on each call. writeLogtoFile and delFile are static synchronized, so they
 * lock on the class and an append and a deletion cannot interleave.
 */
package com.galmeto.firstcampro.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.galmeto.firstcampro.FirstcamproApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LogUtils
{

  //the LOG which can control the log output switch and path
  private static Boolean MYLOG_SWITCH = true; // 日志文件总开关
  /**
   * Copied from MYLOG_SWITCH once when the class loads, so assigning MYLOG_SWITCH later does not
   * change this flag.
   */
  private static Boolean MYLOG_WRITE_TO_FILE = MYLOG_SWITCH;// 日志写入文件开关

  private static char MYLOG_TYPE = 'v'; // 输入日志类型，w代表只输出告警信息等，v代表输出所有信息
  /**
   * Built once when the class loads from the path FirstCamproUtils.getSDCardPath returns at that
   * moment.
   */
  private static String MYLOG_PATH_SDCARD_DIR = FirstCamproUtils.getSDCardPath() + "/LinckEazi"; // 日志文件在sdcard中的路径
  /**
   * Number of days getDateBefore subtracts from today to find the file delFile removes.
   */
  private static int SDCARD_LOG_FILE_SAVE_DAYS = 0;// sd卡中日志文件的最多保存天数
  private static String MYLOGFILEName = "tutkLog.txt";// 本类输出的日志文件名称

  /**
   * SimpleDateFormat keeps internal state while formatting, so these shared instances are used
   * only inside the synchronized writeLogtoFile and delFile.
   */
  private static SimpleDateFormat myLogSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  /**
   * Prefix of each day's file name: the day as yyyy-MM-dd, directly followed by tutkLog.txt.
   */
  private static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");// 日志文件格式

  public Context context;

  private static boolean enabled = FirstcamproApplication.getInstance().isAppDebug();

  /**
   * Throwing keeps the class static-only, even when the constructor is reached by reflection.
   */
  private LogUtils()
  {
    throw new UnsupportedOperationException("u cnat't init LoginUtils here");
  }

  public static void d(String msg,String desc)
  {
    log(msg, desc.toString(), 'd');
  }



  public static void w(String msg, Object desc)
  {
    // A null desc throws NullPointerException here, before anything is logged.
    log(msg, desc.toString(), 'w');
  }

  public static void d(String msg, Object desc)
  {
    log(msg,desc.toString(), 'd');
  }

  public static void i(String msg, Object desc)
  {
    log(msg,desc.toString(),'i');
  }

  public static void v(String msg, Object desc)
  {
    log(msg,desc.toString(),'v');
  }

  public static void w(String msg,String desc)
  {
    log(msg, desc, 'w');
  }

  public static void e(String msg,String desc)
  {
    log(msg, desc, 'e');
  }

  public static void i(String msg,String desc)
  {
    log(msg, desc, 'i');
  }

  public static void v(String msg,String desc)
  {
    log(msg, desc, 'v');
  }




  private static void log(String msg, String desc, char level)
  {
    // While MYLOG_SWITCH is false nothing reaches Log or the file.
    if (MYLOG_SWITCH)
    {
      // With MYLOG_TYPE 'v' every level passes its check. With 'e', only errors go to Log.e, and
      // warnings, debug and info messages fall through to Log.v.
      if ('e' == level && ('e' == MYLOG_TYPE || 'v' == MYLOG_TYPE))
      { // 输出错误信息
        Log.e(msg, desc);
      }
      else if ('w' == level && ('w' == MYLOG_TYPE || 'v' == MYLOG_TYPE))
      {
        Log.w(msg, desc);
      }
      else if ('d' == level && ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE))
      {
        Log.d(msg, desc);
      }
      else if ('i' == level && ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE))
      {
        Log.i(msg, desc);
      }
      else
      {
        Log.v(msg, desc);
      }
      // The file gets the line whichever Log branch ran, including the Log.v fallback, and it
      // records the requested level character, not the one used.
      if (MYLOG_WRITE_TO_FILE)
        writeLogtoFile(String.valueOf(level), msg, desc);
    }
  }

  private static synchronized void writeLogtoFile(String level, String msg, String desc)
  {// 新建或打开日志文件
    Date now = new Date();
    // Both strings come from the same Date, so the file chosen (one per calendar day) matches the
    // timestamp written in it.
    String date = logfile.format(now);
    String dateTime = myLogSdf.format(now);
    // Fields are joined by four spaces: time, level character, tag, then text.
    String needWriteFiel = dateTime + "    " + level + "    " + msg + "    " + desc;
    File file = Environment.getExternalStorageDirectory();

    File dirsFile = new File(MYLOG_PATH_SDCARD_DIR);

    if (!dirsFile.exists())
    {
      // mkdirs also creates missing parent folders. Its result is not checked, so a failure shows
      // up later as the IOException from opening the writer.
      dirsFile.mkdirs();
    }
    File myLogFile = new File(dirsFile.toString(), date + MYLOGFILEName);


    if (!myLogFile.exists()) {
      try {
        // A failure here is ignored. The append-mode FileWriter below would also create the file,
        // and it reports any error through the catch.
        myLogFile.createNewFile();
      } catch (Exception e) {
      }
    }

    FileWriter writer = null;
    BufferedWriter bufWriter = null;
    // Opening in append mode keeps the day's earlier lines. I/O errors are only printed, so
    // logging never throws to the caller.
    try {
      // 写入文件
      writer = new FileWriter(myLogFile, true);
      bufWriter = new BufferedWriter(writer);
      bufWriter.write(needWriteFiel);
      bufWriter.newLine();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (bufWriter != null) {
        try {
          // Closing the BufferedWriter flushes the buffered line and closes the FileWriter it
          // wraps.
          bufWriter.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * 删除制定的日志文件
   */
  public static synchronized void delFile()
  {// 删除日志文件
    // Removes only the single file dated SDCARD_LOG_FILE_SAVE_DAYS days before today; with 0 that
    // is today's name. It looks in the log directory.
    String needDelFiel = logfile.format(getDateBefore());
    File file = Environment.getExternalStorageDirectory();

    File myLogFile = new File(MYLOG_PATH_SDCARD_DIR, needDelFiel + MYLOGFILEName);
    if (myLogFile.exists())
    {
      myLogFile.delete();
    }
  }

  private static Date getDateBefore() {
    Date nowtime = new Date();

    Calendar now = Calendar.getInstance();
    now.setTime(nowtime);
    // Calendar is lenient by default, so a day below 1 rolls into the previous month: day 2 minus
    // 3 gives day -1, the second-to-last day of the prior month. With 0 the date stays today.
    now.set(Calendar.DATE, now.get(Calendar.DATE) - SDCARD_LOG_FILE_SAVE_DAYS);
    return now.getTime();
  }
}
