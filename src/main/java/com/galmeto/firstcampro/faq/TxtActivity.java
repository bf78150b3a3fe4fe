/*
 * Downloads a text file whose address comes from the "Url" intent extra and shows its content in
 * one TextView. onCreate injects the views, sets up the title bar and calls getData. getData shows
 * a progress dialog and starts the download, and every callback dismisses that dialog. On success
 * the file is read line by line as GB2312, each line is passed through EncodingUtils with "utf-8",
 * and listToString joins the lines with newlines before they are shown.
 */
package com.galmeto.firstcampro.faq;

import android.os.Bundle;
import android.widget.TextView;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class TxtActivity extends BaseActivity {
    @ViewInject(R.id.tv_txt)
    private TextView mTvTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txt_layout);
        // Injection has to run before getData, because the success callback writes into mTvTxt.
        UovBaseUtils.inject(this);
        super.init(getString(R.string.attachment), R.layout.layout_back_with_icon, 0);
        getData();
    }

    /**
     * 将集合转换成字符串
     */
    public static String listToString(List<String> collection) {

        // A null list yields null rather than an empty string, and setText would then receive
        // null.
        if (collection == null) {
            return null;
        }

        StringBuilder result = new StringBuilder();
        // flag puts a newline before every element except the first, so the result never starts or
        // ends with one. For example, ["a", "b", "c"] becomes "a\nb\nc", and an empty list becomes
        // "".
        boolean flag = false;
        for (String string : collection) {
            if (flag) {
                result.append("\n");
            } else {
                flag = true;
            }
            result.append(string);
        }

        return result.toString();
    }

    private void getData() {
        showProgressDialog();
        // getData is called from onCreate on the UI thread, so runOnUiThread runs this Runnable at
        // once instead of queuing it.
        runOnUiThread(new Runnable() {
            @Override public void run() {
                UovBaseUtils.DownLoadFile(FormatUtils.checkUrl(getIntent().getStringExtra("Url")), "",
                    new Callback.CommonCallback<File>() {
                        @Override public void onSuccess(File result) {
                            dismissProgressDialog();
                            // A null file skips the reading step, and the text view keeps whatever
                            // it showed before.
                            if(result != null){
                                List<String> list = new ArrayList<String>();
                                BufferedReader bufReader =null;
                                try {
                                    bufReader = new BufferedReader(new InputStreamReader(
                                            new FileInputStream(result),"GB2312"));
                                    String line = null;
                                    while((line=bufReader.readLine())!=null){
                                        line = EncodingUtils.getString(line.getBytes(), "utf-8");
                                        list.add(line);
                                    }
                                    // The text is set only after the whole file has been read. If
                                    // an exception is thrown, nothing is shown and only a stack
                                    // trace is printed.
                                    mTvTxt.setText(listToString(list));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    // The reader is null only if opening the stream failed, so the
                                    // close call is guarded.
                                    if (bufReader != null) {
                                        try {
                                            bufReader.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }

                        @Override public void onError(Throwable ex, boolean isOnCallback) {
                            dismissProgressDialog();
                        }

                        @Override public void onCancelled(Callback.CancelledException cex) {
                            dismissProgressDialog();
                        }

                        @Override public void onFinished() {
                            dismissProgressDialog();
                        }
                    });
            }
        });
    }
}
