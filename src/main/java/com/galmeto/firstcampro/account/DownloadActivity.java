/*
 * Shows the signed-in user's download queue and drives DownloadService through a bound connection.
 * Once connected, it takes the service's entries, or loads them from FileInfoDao into the service
 * when the service holds none. It keeps only entries whose user name matches the stored "UserName"
 * in list, which backs DownloadAdapter and shares its FileInfo objects with the service. Taps,
 * start-all and the service callbacks onLoading, onSuccess and onError change each entry's status
 * and progress, with positions converted between list and the service's list. Edit mode selects
 * entries for deletion, and onDestroy unbinds before saving list back through FileInfoDao.
 */
package com.galmeto.firstcampro.account;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.FileInfo;
import com.galmeto.firstcampro.dao.FileInfoDao;
import com.galmeto.firstcampro.service.DownloadService;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.DownloadAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机下载界面
 * <p/>
 * 和service进行数据交互
 * <p>
 * 下载数据动态变化
 * <p>
 */
public class DownloadActivity extends BaseActivity implements DownloadAdapter.ItemClickListener, DownloadService.DownloadListener {


    /**
     * Created in onCreate after bindService; the connection callback reaches it only later on the
     * main thread, so it exists by then.
     */
    private DownloadAdapter downloadAdapter;


    @ViewInject(R.id.lv_download)
    private ListView mLvDownload;

    @ViewInject(R.id.tv_delete)
    private TextView mTvDelete;

    @ViewInject(R.id.ll_download_bottom)
    private LinearLayout mLlDownloadBottom;

    @ViewInject(R.id.tv_start_or_stop_all)
    private TextView mTvStartStopAll;


    /**
     * Entries checked in edit mode; delete removes them from list, and leaving or entering edit
     * mode empties it.
     */
    private List<FileInfo> selectList = new ArrayList<>();
    /**
     * True while the title button shows cancel and the bottom bar is visible.
     */
    private boolean edit = false;

    private DownloadService downloadService;
    /**
     * This activity's own record of whether a download is running. onLoading and a tap that starts
     * an entry set it; onSuccess, the cancel runnable and cancelling a status-1 entry clear it. It
     * decides whether a tap starts an entry or only queues it.
     */
    private boolean isdownloading = false;
    /**
     * Time of the last tap on the title button or a list item, shared by both so a tap on one
     * within 500 ms of the other is dropped too.
     */
    private long clicktimne = 0;
    /**
     * Moves onLoading's work onto the main thread, where the activity and this handler are
     * created.
     */
    private Handler mHandler = new Handler();
    /**
     * State of the start/stop-all toggle: true after a start, so the next tap takes the stop
     * branch.
     */
    private boolean alreadyStart = false;
    /**
     * Holds the delayed start and cancel runnables, so a later tap can withdraw one before it
     * runs.
     */
    private Handler mDownloadHandler = new Handler();
    private Runnable cancleRunable;
    private Runnable startRunable;
    /**
     * The current user's entries. When filled from the service they are the same FileInfo objects
     * the service holds, so status changes made here are seen through downloadService.getList()
     * too.
     */
    private List<FileInfo> list = new ArrayList<>();

    /**
     * The label inside the title bar's right button; grey text goes with an unclickable button.
     */
    private TextView mTvRight;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // Registers this activity for the service's progress, success and error callbacks
            // before any list is read.
            downloadService = ((DownloadService.DownloadBinder) service).getService();
            downloadService.setDownloadListener(DownloadActivity.this);

            List<FileInfo> list1 = downloadService.getList();

            if (list1 == null) {
                list1 = new ArrayList<>();
            }
            String currentUserName = SharedPreferencUitls.getSetting("UserName");


            // An empty service list means nothing is queued in the service yet, so saved records
            // are the source.
            if (list1.size() == 0) {

                List<FileInfo> files = FileInfoDao.getAllFiles();

                if (files == null) {
                    files = new ArrayList<>();
                }


                for (FileInfo fileInfo : files) {

                    if (currentUserName.equals(fileInfo.getUserName())) {
                        list1.add(fileInfo);
                    }
                }

                // The service gets only this user's saved records, so here the service and list
                // start with the same entries in the same order.
                downloadService.setList(list1);

                mBtRight.setClickable(false);
                mTvRight.setTextColor(getResources().getColor(R.color.gray_text_explain));

                // A copy holding the service's entries: each side removes a finished or deleted
                // entry from its own list, so sharing one list would remove it twice.
                list = new ArrayList<>(downloadService.getList());

                if (list != null && list.size() > 0) {

                    mBtRight.setClickable(true);
                    mTvRight.setTextColor(getResources().getColor(R.color.black_title_text));
                    mTvStartStopAll.setText(getResources().getString(R.string.start_all));
                    mTvStartStopAll.setTextColor(getResources().getColor(R.color.orange));
                    mTvStartStopAll.setClickable(true);

                    // Every loaded entry starts at status 2, which a tap or start-all changes; the
                    // service's entries change with it because they are the same objects.
                    for (int index = 0; index < list.size(); index++) {
                        list.get(index).setStatus(2);
                    }

                    downloadAdapter.setList(list);
                }

            } else {

                // The service already holds entries, for example when the activity is reopened, so
                // they are filtered into list instead of reloaded. Other users' entries stay in
                // the service and make the two positions differ.
                if (list1.size() > 0) {

                    for (FileInfo fileInfo : list1) {

                        if (currentUserName.equals(fileInfo.getUserName())) {
                            list.add(fileInfo);
                        }
                    }

                    mBtRight.setClickable(true);
                    mTvRight.setTextColor(getResources().getColor(R.color.black_title_text));

                    downloadAdapter.setList(list);

                    getIntent().getBooleanExtra("IsFromAccount", false);

                    mTvStartStopAll.setText(getResources().getString(downloadService.isDownloading() ? R.string.stop_all : R.string.start_all));
                    mTvStartStopAll.setTextColor(getResources().getColor(R.color.orange));
                    mTvStartStopAll.setClickable(true);

                    // Keeps the toggle in step with the service, so the first start-all tap stops
                    // a running download instead of starting another.
                    alreadyStart = downloadService.isDownloading();
                }
            }

            // Nothing to show for this user, so the superview broadcast is sent.
            if (list.size() == 0) {
                Intent intent = new Intent();
                intent.setAction("com.galmeto.firstcampro.superview");
                FirstcamproApplication.getInstance().sendBroadcast(intent);
            }

        }


        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * 开始下载所有下载项或停止下载
     * 当执行开始，更换标志字和，取消Runnable
     * 调用服务相关方法
     */
    @Event(R.id.tv_start_or_stop_all)
    private void startOrStop(View view) {

        // Both branches first withdraw any runnable still waiting, then schedule their own 500 ms
        // later. Of taps made closer together than that, only the last one acts on the service.
        if (alreadyStart) {

            if (cancleRunable != null) {
                mDownloadHandler.removeCallbacks(cancleRunable);
            }
            if (startRunable != null) {
                mDownloadHandler.removeCallbacks(startRunable);
            }

            mTvStartStopAll.setText(getResources().getString(R.string.start_all));
            alreadyStart = false;


            // Each runnable is built once and reused; it reads list and isdownloading when it
            // runs, not when it was built.
            if (cancleRunable == null) {

                cancleRunable = new Runnable() {
                    @Override
                    public void run() {

                        // Does nothing if no download is running. Without a network every entry is
                        // marked 4; otherwise each status-1 entry is cancelled in the service at
                        // its own position.
                        if (isdownloading) {
                            for (int index = 0; index < list.size(); index++) {

                                if (!FirstCamproUtils.isNetworkConnected(DownloadActivity.this)) {

                                    list.get(index).setStatus(4);
                                } else {
                                    if (list.get(index).getStatus() == 1) {

                                        downloadService.cancleDownload(servicePosition(index));
                                    }
                                }
                            }

                            isdownloading = false;

                            downloadAdapter.notifyDataSetChanged();
                        }
                    }
                };
            }

            mDownloadHandler.postDelayed(cancleRunable, 500);

        } else {


            if (cancleRunable != null) {
                mDownloadHandler.removeCallbacks(cancleRunable);
            }
            if (startRunable != null) {
                mDownloadHandler.removeCallbacks(startRunable);
            }
            mTvStartStopAll.setText(getResources().getString(R.string.stop_all));
            alreadyStart = true;


            if (startRunable == null) {

                startRunable = new Runnable() {
                    @Override
                    public void run() {

                        // Only starts when idle. Entries after the first are set to 0, or to 4
                        // with no network, and the first entry is handed to the service.
                        // isdownloading is left for onLoading to set once progress arrives.
                        if (!isdownloading) {

                            if (list.size() > 1) {
                                for (int index = 1; index < list.size(); index++) {

                                    if (!FirstCamproUtils.isNetworkConnected(DownloadActivity.this)) {
                                        list.get(index).setStatus(4);
                                    } else {

                                        list.get(index).setStatus(0);
                                    }
                                }
                            }

                            downloadService.downloadFile(servicePosition(0));

                            downloadAdapter.notifyDataSetChanged();
                        }
                    }
                };
            }

            mDownloadHandler.postDelayed(startRunable, 500);

        }
    }

    /**
     * 全选，把整个list的集合里的所有文件对象加入列表
     * 设置标志位
     */
    @Event(R.id.tv_select_all)
    private void selectAll(View view) {

        // With nothing listed the delete button keeps its current state.
        if (list.size() == 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {

            list.get(i).setCheck(true);

            downloadAdapter.notifyDataSetChanged();
        }
        selectList.clear();
        // Replacing rather than adding keeps selectList free of duplicates when select-all is
        // tapped twice.
        selectList.addAll(list);

        // delete_number is a format string filled with the selection count, for example 3 for
        // three entries.
        mTvDelete.setText(String.format(getString(R.string.delete_number), selectList.size()));

        mTvDelete.setTextColor(getResources().getColor(R.color.black_title_text));

        mTvDelete.setClickable(true);
    }


    /**
     * 删除操作
     * 设置控件颜色，标志位
     * 结束服务，发送广播
     */
    @Event(R.id.tv_delete)
    private void delete(View view) {

        downloadService.deleteDownload();

        // Removes the selected entries from the shown list only; the adapter is refreshed right
        // after.
        list.removeAll(selectList);
        downloadAdapter.notifyDataSetChanged();

        // Once the last entry is gone, edit mode ends, the service is stopped, both superview
        // broadcasts are sent and start-all is greyed out.
        if (list.size() == 0) {
            mBtRight.setClickable(false);
            mTvRight.setTextColor(getResources().getColor(R.color.gray_text_explain));
            mTvRight.setText(R.string.edit);
            edit = false;

            mLlDownloadBottom.setVisibility(edit ? View.VISIBLE : View.GONE);
            stopService(new
                    Intent(

                    DownloadActivity.this, DownloadService.class));

            Intent intent1 = new Intent();
            intent1.setAction("com.galmeto.firstcampro.superview.PhotoDetailActivityForZoom");
            FirstcamproApplication.getInstance().sendBroadcast(intent1);

            Intent intent = new Intent();
            intent.setAction("com.galmeto.firstcampro.superview");
            FirstcamproApplication.getInstance().sendBroadcast(intent);

            setStartButtonUnclickable();
        }


        // Whatever remains, the selection is spent, so the delete button returns to its plain,
        // unclickable state.
        mTvDelete.setClickable(false);
        mTvDelete.setText(getString(R.string.delete));
        mTvDelete.setTextColor(getResources().getColor(R.color.gray_text_explain));
        selectList.clear();
    }

    @Override
    protected void clickRight() {

        long currentTimeMillis = System.currentTimeMillis();

        // A tap within 500 ms of the previous tap is dropped, and even a dropped tap moves the
        // timestamp. Taps at 0, 300 and 700 ms: the first acts, 300 is dropped, and 700 is dropped
        // too because it is only 400 ms after 300.
        if (clicktimne != 0) {

            long timedurition = currentTimeMillis - clicktimne;

            if (timedurition < 500) {
                clicktimne = currentTimeMillis;
                return;
            } else {
                clicktimne = currentTimeMillis;
            }
        } else {
            clicktimne = currentTimeMillis;
        }

        if (!edit) {

            edit = true;
            mTvRight.setText(getResources().

                    getString(R.string.common_dialog_cancel));

        } else {
            edit = false;
            mTvRight.setText(getString(R.string.edit));

        }

        if (list == null) {

            return;
        }

        // Switching mode either way clears all check marks and the selection, so a new edit
        // session starts with nothing chosen.
        if (list.size() > 0) {

            selectList.clear();

            mTvDelete.setText(getString(R.string.delete));

            mTvDelete.setTextColor(getResources().getColor(R.color.gray_text_explain));

            mTvDelete.setClickable(false);
            for (int index = 0; index < list.size(); index++) {

                list.get(index).setCheck(false);
            }
        }

        // The adapter is told the mode so the rows can change with it, and the bottom bar with the
        // delete button shows only in edit mode.
        downloadAdapter.setEidt(edit);

        mLlDownloadBottom.setVisibility(edit ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_layout);

        // Fills the @ViewInject fields and wires the @Event methods; it must come before any of
        // those fields are used.
        UovBaseUtils.inject(this);

        super.init(getResources().getString(R.string.download), R.layout.layout_back_with_icon, R.layout.layout_right_button_with_text, getString(R.string.edit));


        bindService();

        mTvRight = (TextView) mBtRight.findViewById(R.id.tv_title);

        // list is still empty here because the service connection has not been delivered yet. The
        // title button and start-all therefore begin disabled, and onServiceConnected enables them
        // when entries arrive.
        if (list.size() == 0) {
            mBtRight.setClickable(false);
            mTvRight.setTextColor(getResources().getColor(R.color.gray_text_explain));
            setStartButtonUnclickable();
        } else {

            mBtRight.setClickable(true);
            mTvRight.setTextColor(getResources().getColor(R.color.black_title_text));
        }


        downloadAdapter = new DownloadAdapter(this, list);
        downloadAdapter.setItemClickListener(this);
        mLvDownload.setAdapter(downloadAdapter);
    }

    /**
     * ##service相关方法
     */
    private void bindService() {
        Intent intent = new Intent(this, DownloadService.class);
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * ##service相关方法
     */
    private void unbindService() {
        // Must pair with bindService in onCreate; onDestroy calls it before writing records.
        unbindService(connection);
    }


    /**
     * ##连个响应事件处理，当处于标记状态，只是选中该条目
     * ##当处于下载状态，才会涉及服务接口的调用
     */
    @Override
    public void onClick(int position) {

        // Same 500 ms debounce as clickRight, using the shared timestamp.
        long currentTimeMillis = System.currentTimeMillis();

        if (clicktimne != 0) {

            long timedurition = currentTimeMillis - clicktimne;

            if (timedurition < 500) {
                clicktimne = currentTimeMillis;
                return;
            } else {
                clicktimne = currentTimeMillis;
            }
        } else {
            clicktimne = currentTimeMillis;
        }

        // In edit mode a tap only flips the entry's check mark and keeps selectList and the delete
        // label in step.
        if (edit) {

            list.get(position).setCheck(!list.get(position).isCheck());
            downloadAdapter.notifyDataSetChanged();

            if (list.get(position).isCheck()) {
                selectList.add(list.get(position));
            } else {

                selectList.remove(list.get(position));
            }

            if (selectList.size() == 0) {

                mTvDelete.setClickable(false);
                mTvDelete.setText(getString(R.string.delete));
                mTvDelete.setTextColor(getResources().getColor(R.color.gray_text_explain));

            } else {

                mTvDelete.setClickable(true);

                mTvDelete.setText(String.format(getString(R.string.delete_number), selectList.size()));
                mTvDelete.setTextColor(getResources().getColor(R.color.black_title_text));
            }

        } else {

            // Outside edit mode the entry's status and isdownloading choose the action, so at most
            // one tap-started download runs while other taps queue.
            if (list.get(position).getStatus() == 2 && !isdownloading) {

                isdownloading = true;
                downloadService.downloadFile(servicePosition(position));

            } else if (list.get(position).getStatus() == 2 && isdownloading) {

                // Status 1 is cancelled. Status 0 becomes 2 when busy, or 1 and starts when idle.
                // Positions index list; the service gets its own position of the same entry.
                list.get(position).setStatus(0);
            } else if (list.get(position).getStatus() == 1) {

                isdownloading = false;
                downloadService.cancleDownload(servicePosition(position));
            } else if (list.get(position).getStatus() == 0) {

                if (isdownloading) {
                    list.get(position).setStatus(2);

                } else {

                    isdownloading = true;
                    list.get(position).setStatus(1);
                    downloadService.downloadFile(servicePosition(position));
                }
            }

            downloadAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onDestroy() {

        // Unbinding first stops the service's callbacks from reaching this activity while records
        // are being written.
        unbindService();

        deletCompleteFile();

        // Saves the status, progress and sizes held by list's entries, including those set in
        // onLoading.
        updateFileInfo();
        super.onDestroy();
    }


    /**
     * Used whenever nothing is left to start: label reset, grey and unclickable.
     */
    private void setStartButtonUnclickable() {
        mTvStartStopAll.setText(getString(R.string.start_all));
        mTvStartStopAll.setTextColor(getResources().getColor(R.color.gray_text_explain));
        mTvStartStopAll.setClickable(false);
    }

    private void deletCompleteFile() {

        // Removes the records FileInfoDao counts as complete before list is saved.
        FileInfoDao.deleteAllComplete();
    }


    private void updateFileInfo() {
        FileInfoDao.updateAll(list);
    }

    @Override
    public void onLoading(int position, final long mTotal, final long mCurrent, final boolean isDownloading) {

        // The service's position is turned into list's; another user's entry is not listed.
        // Positions past the end of list are treated as position 0.
        position = listPosition(position);
        if (position < 0) {
            return;
        }
        if (position >= list.size()) {
            position = 0;
        }
        // Any progress callback marks a download as running, so taps during it queue entries
        // instead of starting them.
        isdownloading = true;

        final int tempposition = position;

        // The update runs on the main thread with no delay, after the current message is handled.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isDownloading) {

                    if (list.size() != 0) {

                        long currentTime = System.currentTimeMillis();
                        double speed = 0;
                        double totalSize;
                        double downloadSize;

                        // Checked again inside the runnable because delete or onSuccess may have
                        // shortened list since it was posted.
                        if (tempposition < list.size()) {

                            // Speed is bytes per millisecond since the previous callback. From
                            // 1,048,576 bytes at 1,000 ms to 3,145,728 at 2,000 ms gives 2,097,152
                            // / 1,000 = 2,097.152. The first callback only records the time and
                            // size, and a negative value or a non-positive time gap gives 0.
                            if (list.get(tempposition).getLastTimeStamps() != 0) {

                                long pastTimeSpace = currentTime - list.get(tempposition).getLastTimeStamps();

                                long lastSendSize = list.get(tempposition).getLastDownloadSize();

                                double value = (double) (mCurrent - lastSendSize) / (double) pastTimeSpace;

                                if (value < 0 || pastTimeSpace <= 0) {
                                    value = 0;
                                }

                                speed = value;

                                list.get(tempposition).setSpeed(speed);
                                list.get(tempposition).setLastTimeStamps(currentTime);
                                list.get(tempposition).setLastDownloadSize(mCurrent);

                            } else {

                                list.get(tempposition).setLastTimeStamps(currentTime);
                                list.get(tempposition).setLastDownloadSize(mCurrent);
                            }

                            // Sizes are shown in MiB: 5,242,880 bytes becomes 5.0.
                            totalSize = (double) mTotal / 1024 / 1024;
                            downloadSize = (double) mCurrent / 1024 / 1024;

                            list.get(tempposition).setTotalSize(totalSize);
                            list.get(tempposition).setDownloadSize(downloadSize);

                            // Progress is a whole percent: 2.5 of 5.0 MiB gives 50. With mTotal 0
                            // the ratio is NaN or infinite, which the int cast turns into 0 or
                            // Integer.MAX_VALUE.
                            double progressValue = downloadSize / totalSize;

                            progressValue = progressValue * 100;
                            int progress = (int) progressValue;
                            Log.i("progress", progress + "");

                            try {
                                list.get(tempposition).setProgress(progress);
                            } catch (Exception e) {
                                LogUtil.i("message:" + e.getMessage());
                            }

                            downloadAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }, 0);

    }


    @Override
    public void onSuccess(int position) {

        // The position argument is not used: the finished entry is found by comparing list with
        // the service's list.
        isdownloading = false;

        // The finished entry is dropped from list: the listed entry that the service no longer
        // holds, if any.
        position = list.size();
        // Keeps the last listed entry the service no longer holds. With list [A, B, C] and the
        // service holding [B, C], position becomes 0 and A is removed; if the service still holds
        // all three, nothing is removed.
        for (int index = 0; index < list.size(); index++) {
            if (!downloadService.getList().contains(list.get(index))) {
                position = index;
            }
        }
        if (position < list.size()) {
            list.remove(list.get(position));
        }

        downloadAdapter.notifyDataSetChanged();

        if (list.size() == 0) {
            setStartButtonUnclickable();
            mBtRight.setClickable(false);
            mTvRight.setTextColor(getResources().getColor(R.color.gray_text_explain));
        } else {
            // If any remaining entry is queued at status 0, the activity counts a download as
            // running again, so later taps queue instead of starting.
            for (int index = 0; index < list.size(); index++) {

                if (list.get(index).getStatus() == 0) {
                    isdownloading = true;
                    break;
                }
            }
        }
    }


    @Override
    public void onError(int position, Throwable ex) {

        // Errors for another user's entries are not shown here and are ignored.
        position = listPosition(position);
        if (position < 0) {
            return;
        }

        // Forces the stop branch of startOrStop, so the label returns to "start all" and a cancel
        // is scheduled 500 ms later, unless a next entry is started below.
        alreadyStart = true;
        startOrStop(mTvStartStopAll);

        // Matches the exception by simple class name, ignoring case, so any class called
        // HttpException marks the entry as 4.
        if (ex.getClass().getSimpleName().equalsIgnoreCase("HttpException")) {
            list.get(position).setStatus(4);
            downloadAdapter.notifyDataSetChanged();
        }

        // When another entry follows, the cancel that startOrStop just scheduled is withdrawn and
        // the next entry is passed to the service at its own position.
        if (position + 1 < list.size()) {
            mDownloadHandler.removeCallbacks(cancleRunable);
            downloadService.downloadFile(servicePosition(position + 1));
        }
    }

    /**
     * The service's position of the entry at position in list. The service also holds the entries
     * of other users, which list leaves out; a position past the end of list is passed on as is.
     */
    private int servicePosition(int position) {
        // With the service holding [X of another user, A, B] and list [A, B], position 1 (B) maps
        // to 2.
        return position < list.size() ? downloadService.getList().indexOf(list.get(position)) : position;
    }

    /**
     * The position in list of the service's entry at position, or -1 for another user's entry.
     */
    private int listPosition(int position) {
        // With the same lists, service position 0 (X) gives -1 and 2 gives 1; a position past the
        // service's list also gives -1.
        return position < downloadService.getList().size() ? list.indexOf(downloadService.getList().get(position)) : -1;
    }

}
