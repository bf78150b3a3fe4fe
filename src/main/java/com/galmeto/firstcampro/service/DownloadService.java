/*
 * Keeps an in-memory queue of FileInfo downloads and runs them one at a time. Files arrive through
 * ACTION_ADD intents and are stored with FileInfoDao; a file is queued only when its URL is not
 * already in the queue. downloadFile runs a file, setting status 1, when no entry has status 1. A
 * successful file leaves the queue, is copied into MediaStore on Android 10 and later, and the
 * next status 0 entry starts. Clients bind through DownloadBinder and register a DownloadListener
 * for progress, success and error by queue position. They also call cancleDownload (status 2) or
 * deleteDownload. A failure sets status 4.
 */
package com.galmeto.firstcampro.service;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.format.DateUtils;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.api.FirstCamproConfig;
import com.galmeto.firstcampro.bean.FileInfo;
import com.galmeto.firstcampro.dao.FileInfoDao;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownloadService extends Service {

    public static final String ACTION_ADD = "action_add";
    /**
     * This handle is for the most recently started download; map keeps one per URL.
     */
    Callback.Cancelable cnaclebale;
    private DownloadListener downloadListener;
    private DownloadBinder mBinder=new DownloadBinder();
    /**
     * This is the queue. Positions passed to downloadFile and the listener are indices into it,
     * and they shift when entries are removed.
     */
    private List<FileInfo> list=new ArrayList<>();
    /**
     * Each Cancelable is stored by raw file URL when its download starts. Only deleteDownload
     * removes entries.
     */
    Map<String,Callback.Cancelable> map=new HashMap<>();

    public boolean isDownloading() {
        return isDownloading;
    }

    /**
     * This is true between onStarted and onFinished of a download. The queue logic checks status
     * values instead.
     */
    private boolean isDownloading=false;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * onBind returns this, so a bound client in the same process gets the service object and calls
     * its methods directly.
     */
    public class DownloadBinder extends Binder {
        public DownloadService getService(){
            return DownloadService.this;
        }
    }

    public List<FileInfo> getList() {
        return list;
    }

    /**
     * This swaps the queue reference; map handles and any running download are left as they are.
     */
    public void setList(List<FileInfo> list) {
        this.list = list;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_ADD.equals(intent.getAction())) {
            List<FileInfo> fileInfoList = (List<FileInfo>) intent.getSerializableExtra("fileInfoList");
            if(fileInfoList!=null&&fileInfoList.size()>0){
                for (FileInfo fileInfo:fileInfoList) {
                    // Each entry is saved through FileInfoDao before the duplicate check, so a URL
                    // already queued is still saved again.
                    FileInfoDao.saveFileInfo(fileInfo);
                    if (checkUrl(fileInfo)) {
                        list.add(fileInfo);
                        // A download starts when no queued entry is running (status 1); later
                        // entries are picked up when the current one succeeds.
                        if(!isRunning()){
                            downloadFile(list.size()-1);
                        }
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Starts the entry at position, which must be a valid index. It saves into PHOTO_PATH under
     * the text after the URL's last slash, so a URL ending in /a/b.mp4 is saved as PHOTO_PATH plus
     * "b.mp4".
     */
    public void downloadFile(final int position){
        if (list.size()==0){
            this.stopSelf();
            return;
        }
        list.get(position).setStatus(1);
        // The entry itself is kept, because its index can change while the download runs and other
        // entries are removed.
        final FileInfo current = list.get(position);
        String url=list.get(position).getFileUrl();
        String saveFilePath= FirstCamproConfig.PHOTO_PATH+list.get(position).getFileUrl().
                substring(list.get(position).getFileUrl().lastIndexOf("/")+1);
        System.out.println(url+"____"+saveFilePath);
        // Only the request URL goes through FormatUtils.checkUrl. The save name and the map key
        // use the raw URL.
        cnaclebale = UovBaseUtils.DownLoadFile(FormatUtils.checkUrl(url), saveFilePath, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                isDownloading=true;
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (downloadListener != null) {
                    downloadListener.onLoading(position,total, current, isDownloading);
                }
            }

            @Override
            public void onSuccess(File file) {
                // From Android 10 the file is also copied to shared media: as a video when the
                // path ends in mp4, otherwise as an image. Copy failures are swallowed, so the
                // queue still advances.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    boolean isVideo = file.getAbsolutePath().endsWith("mp4");
                    try {
                        if (isVideo) {
                            saveVideo(getApplicationContext(), file);
                        } else {
                            // 保存图片
                            saveImageToGallery2(getApplicationContext(), file);
                        }
                    } catch (Exception e) {

                    }


                }
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));

                // The entry is marked complete before it is removed.
                FileInfoDao.updateComplete(current);
                // indexOf gives -1 if the entry was already taken out, for example by
                // deleteDownload; the report below then falls back to position.
                final int done = list.indexOf(current);
                list.remove(current);
                // An empty queue triggers two broadcasts; otherwise the first waiting entry starts.
                if (list.size() < 1) {
                    Intent messageIntent = new Intent();
                    messageIntent.setAction("com.galmeto.firstcampro.superview.PhotoDetailActivityForZoom");
                    FirstcamproApplication.getInstance().sendBroadcast(messageIntent);

                    Intent messageIntent2 = new Intent();
                    messageIntent2.setAction("com.galmeto.firstcampro.superview");
                    FirstcamproApplication.getInstance().sendBroadcast(messageIntent2);

                } else {
                    // Only status 0 entries qualify. Entries left with status 2 or 4 are passed
                    // over, and if none is 0 nothing starts.
                    startNextWaiting();
                }
                // The listener gets the position the finished entry had just before its removal.
                if (downloadListener != null) {
                    downloadListener.onSuccess(done < 0 ? position : done);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On error the file name goes out in the "error" extra, and the entry stays queued
                // marked failed (status 4), so a file queued later starts. No next download starts.
                current.setStatus(4);
                Intent messageIntent = new Intent();
                messageIntent.setAction("com.galmeto.firstcampro.superview");
                // The name sent is the text after the URL's last slash, the same name used for the
                // saved file.
                messageIntent.putExtra("error",current.getFileUrl().
                        substring(current.getFileUrl().lastIndexOf("/")+1));
                FirstcamproApplication.getInstance().sendBroadcast(messageIntent);
                if (downloadListener != null) {
                    // This is the position captured when the download began. It can point
                    // elsewhere if earlier entries were removed since then.
                    downloadListener.onError(position,throwable);
                }

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // This runs after success, error or cancel and clears the flag set in onStarted.
                isDownloading=false;
            }
        });
        // The handle is stored under the unformatted URL, so cancleDownload and deleteDownload can
        // find it from a FileInfo.
        map.put(list.get(position).getFileUrl(),cnaclebale);
    }

    /**
     * Re-encodes the image as JPEG at quality 100 into Pictures/LinckEazi through MediaStore. The
     * row is inserted pending, with a one-day expiry. After the write the row is made visible, the
     * expiry is cleared and the source file is deleted. On an IOException the row is deleted and
     * the source file is kept.
     */
    public static void saveImageToGallery2(Context context, File currentFile) {
        Bitmap bitmap = BitmapFactory.decodeFile(currentFile.getAbsolutePath());

        Long timestamp = System.currentTimeMillis();
        // 要保存的位置
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // 设置保存参数到ContentValues中
        ContentValues contentValues = new ContentValues();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
        String currentTime = sdf.format(new Date(timestamp));
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "LinckEazi");
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, currentFile.getName());
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, timestamp / 1000);
        contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp / 1000);
        // The value is in seconds since the epoch. A pending row that is never finished can be
        // removed by the media store once it expires.
        contentValues.put(MediaStore.MediaColumns.DATE_EXPIRES, (timestamp + DateUtils.DAY_IN_MILLIS) / 1000);
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

        ContentResolver resolver  = context.getContentResolver();
        Uri uri = resolver.insert(collection, contentValues);
        try {
            try (OutputStream fos = resolver.openOutputStream(uri)) {
                // A false return is turned into IOException, so the catch below removes the
                // half-written row.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos))
                    throw new IOException("Failed to compress");
            }
            contentValues.clear();
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
            contentValues.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
            resolver.update(uri, contentValues, null, null);
            currentFile.delete();
            Intent sacnneIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(sacnneIntent);
        } catch (IOException e) {
            // Only IOException is caught here; other exceptions reach the caller, whose catch in
            // onSuccess swallows them.
            resolver.delete(uri, null);
        }
    }

    /**
     * Uses the same pending-row steps as the image path. The bytes are copied unchanged in
     * 1024-byte chunks into Movies/LinckEazi as video/mp4.
     */
    public static void saveVideo(Context context, File currentFile) throws IOException {
        Long timestamp = System.currentTimeMillis();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
        String currentTime = sdf.format(new Date(timestamp));
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();

            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + "LinckEazi");
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, currentFile.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
            values.put(MediaStore.MediaColumns.DATE_ADDED, timestamp / 1000);
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp / 1000);
            values.put(MediaStore.MediaColumns.DATE_EXPIRES, (timestamp + DateUtils.DAY_IN_MILLIS) / 1000);
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);

        Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Uri item = resolver.insert(collection, values);
        try {
            try (FileInputStream input = new FileInputStream(currentFile);
                 OutputStream outputStream = resolver.openOutputStream(item)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = input.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }
            }

            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
            resolver.update(item, values, null, null);
            currentFile.delete();

        } catch (IOException e) {
            resolver.delete(item, null);
        }
        // This is sent whether the copy succeeded or the row was deleted.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, item));
    }

    /**
     * Sets the entry to status 2 and leaves it in the list, so indices held by clients stay valid.
     * If the entry has a started download, that download is cancelled and the first status 0 entry
     * starts.
     */
    public void cancleDownload(int position){
        try {
            if(list.get(position)!=null){
                list.get(position).setStatus(2);
            }
        }catch (Exception e){
            System.out.println(e.toString());
        }

        // An entry that never started has no handle. For it only the status changes and no other
        // download starts.
        if (map.get(list.get(position).getFileUrl())!=null){
            LogUtil.i("cancle_download2"+list.size()+"position:"+position+"1");
            map.get(list.get(position).getFileUrl()).cancel();
             for (int  i=0;i<list.size();i++){
                if (list.get(i).getStatus()==0){
                    downloadFile(i);
                    break;
                }
            }
        }
    }
    /**
     * Removes every entry whose isCheck is true from the queue and from FileInfoDao, cancelling
     * and dropping any started download it has. If a removed entry had status 1, the next status 0
     * entry starts after the loop, when no removed entry is left in the list.
     */
    public void deleteDownload(){
        boolean removedRunning = false;
        // The iterator's own remove lets entries be dropped mid-walk without
        // ConcurrentModificationException.
        Iterator<FileInfo> iterator = list.iterator();
        while (iterator.hasNext()){
            FileInfo fileInfo = iterator.next();
            if(fileInfo.isCheck()){
                if(map!=null&&map.get(fileInfo.getFileUrl())!=null){
                    if (fileInfo.getStatus()==1){
                        removedRunning = true;
                    }
                    map.get(fileInfo.getFileUrl()).cancel();
                    map.remove(fileInfo.getFileUrl());
                }

                FileInfoDao.delete(fileInfo);
                iterator.remove();
            }
        }
        if (removedRunning){
            startNextWaiting();
        }
    }
    /**
     * Returns true when no queued entry has the same URL. The loop does not stop early, so it
     * walks the whole queue.
     */
    private boolean checkUrl(FileInfo fileInfo) {
        boolean status = true;
        for (FileInfo f : list) {
            if (f.getFileUrl().equals(fileInfo.getFileUrl())) {
                status = false;
            }
        }
        return status;
    }

    /**
     * Returns true when any entry has status 1. onStartCommand relies on this alone to decide
     * whether to start a download.
     */
    private boolean isRunning() {
        for (FileInfo fileInfo : list) {
            if (fileInfo.getStatus() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the first status 0 entry in queue order, or does nothing if there is none.
     */
    private void startNextWaiting() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStatus() == 0) {
                downloadFile(i);
                break;
            }
        }
    }
    /**
     * Callbacks receive queue positions, which can refer to different entries once earlier entries
     * are removed.
     */
    public interface DownloadListener{

        void onLoading(int position, long total, long current, boolean isDownloading);
        void onSuccess(int position);
        void onError(int position, Throwable throwable);
    }
}
