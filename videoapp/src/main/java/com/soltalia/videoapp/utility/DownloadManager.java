/*
 * Queues video downloads to external storage through the FileDownloader library and records each
 * one in TinyDB under the "downloads" key. Creating the instance re-queues every stored item not
 * yet marked complete. addDownloadItem checks limits, stores a new item with status 1 and queues
 * it. The listener's completed callback sets status 2, while its error callback removes the stored
 * entry. downloadList mirrors the items still in progress, and every path finds an item by its
 * task tag, which is the item id. The stored list is read, changed and written back whole on each
 * update.
 */
package com.soltalia.videoapp.utility;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.soltalia.videoapp.item.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadManager {

    private final String TAG = "DownloadMngr"+"-"+"SOLTALIA";
    /**
     * Each file is saved as filePath + id + ".mp4", for example ".../SoltaLia/123.mp4".
     */
    private final String filePath = Environment.getExternalStorageDirectory().getPath() + "/SoltaLia/";
    private final String extension = ".mp4";

    private FileDownloadQueueSet queueSet;
    private List<BaseDownloadTask> tasks;
    private List<VideoItem> downloadList;
    private Context context;
    private TinyDB db;
    private FileDownloadListener queueTarget;
    private static DownloadManager downloadManager;

    public DownloadManager(Context context) {

        this.context = context;
        db = new TinyDB(this.context);
        // taskListener must run before the queue set is built, because the queue set takes
        // queueTarget at construction.
        taskListener();
        queueSet = new FileDownloadQueueSet(queueTarget);
        // The download thread's callbacks change these lists while the UI thread adds to them.
        tasks = Collections.synchronizedList(new ArrayList<BaseDownloadTask>());
        downloadList = Collections.synchronizedList(new ArrayList<VideoItem>());

        db = new TinyDB(context);
        ArrayList<Object> downloadItemList = db.getListObject("downloads", VideoItem.class);

        for (int i = 0; i < downloadItemList.size(); i++) {

            VideoItem item = (VideoItem) downloadItemList.get(i);

            // Items with status 2 finished earlier and stay out of the queue; any other status is
            // downloaded again to the same path.
            if (item.getDownloadStatus() != 2) {

                BaseDownloadTask task;
                task = FileDownloader.getImpl().create(item.getUrl()).setPath(filePath + item.getId() + extension).setTag(item.getId());
                tasks.add(task);
                item.setDownloadId(task.getDownloadId());
                downloadList.add(item);
            }
        }

        // Each task gets one automatic retry before error fires, and the queue starts only when
        // something was re-queued.
        queueSet.setAutoRetryTimes(1);
        if (tasks.size() != 0) {
            queueSet.downloadSequentially(tasks);
            queueSet.start();
        }
    }

    public static DownloadManager getInstance(Context context) {

        if (downloadManager == null) {

            // Built with the application context, which the download callbacks keep for broadcasts
            // and TinyDB access.
            downloadManager = new DownloadManager(context.getApplicationContext());
        }

        return downloadManager;
    }

    /**
     * Returns a status code string instead of throwing. It gives connection_error for a null or
     * empty URL, same_id when the id is already stored, out_of_bounds when ten stored items have
     * status 1, and success once the item is stored and queued. Because the method is
     * synchronized, it never interleaves with the listener's synchronized updates.
     */
    public synchronized String addDownloadItem(VideoItem item) {

        BaseDownloadTask task;
        String message;

        if (item.getUrl() == null) {
            message = "connection_error";
        } else {

            db = new TinyDB(context);
            ArrayList<Object> downloadItemList = db.getListObject("downloads", VideoItem.class);

            boolean exists = false;
            int count = 0;

            // The scan stops at the first id match or at the tenth item with status 1, so with ten
            // such items ahead of an existing id, out_of_bounds is returned rather than same_id.
            for (int i = 0; i < downloadItemList.size(); i++) {

                String id = ((VideoItem) downloadItemList.get(i)).getId();
                if (id.equals(item.getId())) {

                    exists = true;
                    break;
                }

                if (((VideoItem) downloadItemList.get(i)).getDownloadStatus() == 1) {

                    if (++count == 10) {
                        break;
                    }
                }
            }

            if (exists) {

                message = "same_id";

            } else if (count == 10) {
                message = "out_of_bounds";
            } else {

                if (item.getUrl().equals("")) {
                    message = "connection_error";

                } else {
                    item.setDownloadStatus(1);
                    // Inserting at index 0 keeps the stored list newest first, and the item is
                    // persisted before its task is created.
                    downloadItemList.add(0, item);
                    db.putListObject("downloads", downloadItemList);

                    // For an HLS source every "m3u8" in the URL becomes "mp4", so .../clip.m3u8 is
                    // fetched as .../clip.mp4; the file is still saved as the id plus .mp4.
                    if (SupportUtil.isHLSSource(item.getUrl())){

                        // Sync callbacks run the listener on the download thread, and up to 300
                        // progress callbacks are requested.
                        task = FileDownloader.getImpl().create(item.getUrl().replace("m3u8", "mp4")).setTag(item.getId()).setPath(filePath + item.getId() + extension).setSyncCallback(true).setCallbackProgressTimes(300);
                    } else {

                        task = FileDownloader.getImpl().create(item.getUrl()).setTag(item.getId()).setPath(filePath + item.getId() + extension).setSyncCallback(true).setCallbackProgressTimes(300);
                    }

                    tasks.add(task);
                    item.setDownloadId(task.getDownloadId());
                    downloadList.add(item);
                    queueSet.downloadSequentially(task);

                    queueSet.start();

                    message = "success";
                }
            }
        }

        return message;
    }

    public void taskListener() {
        queueTarget= new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // A paused download's partial file is deleted, while its stored status is left
                // unchanged.
                File file = new File(filePath + task.getTag().toString() + extension);
                if (file.exists()) {
                    file.delete();
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Stored status changes are made one at a time with addDownloadItem's.
                synchronized (DownloadManager.this) {
                    int i;
                    // If no stored entry has the tag, this empty item is what gets broadcast and
                    // saved as down_thumb.
                    VideoItem item = new VideoItem();
                    db = new TinyDB(context);
                    ArrayList<Object> downloadItemList = db.getListObject("downloads", VideoItem.class);
                    for (i = 0; i < downloadItemList.size(); i++) {
                        if (((VideoItem) downloadItemList.get(i)).getId().equals(task.getTag().toString())) {
                            item = (VideoItem) downloadItemList.get(i);
                            ((VideoItem) downloadItemList.get(i)).setDownloadStatus(2);
                            item.setDownloadStatus(2);
                            break;
                        }
                    }
                    db.putListObject("downloads", downloadItemList);
                    // Receivers of DOWNLOAD_MANAGER get only the id here; the error path adds
                    // status 0 so the two cases can be told apart.
                    Intent in = new Intent("DOWNLOAD_MANAGER");
                    in.putExtra("ID", item.getId());
                    context.sendBroadcast(in);

                    TinyDB tdb = new TinyDB(context);
                    // The finished item is also saved on its own under down_thumb.
                    tdb.putObject("down_thumb", item);
                    for (i = 0; i < downloadList.size(); i++) {
                        if (downloadList.get(i).getId().equals(task.getTag().toString())) {
                            downloadList.remove(i);
                            break;
                        }
                    }

                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // Stored status changes are made one at a time with addDownloadItem's.
                synchronized (DownloadManager.this) {
                    int i;
                    VideoItem item = new VideoItem();
                    db = new TinyDB(context);
                    ArrayList<Object> downloadItemList = db.getListObject("downloads", VideoItem.class);
                    for (i = 0; i < downloadItemList.size(); i++) {
                        if (((VideoItem) downloadItemList.get(i)).getId().equals(task.getTag().toString())) {
                            item = (VideoItem) downloadItemList.get(i);
                            // A failed download is dropped from storage rather than marked, so it
                            // is not re-queued when the instance is next created.
                            downloadItemList.remove(i);
                            break;
                        }
                    }

                    db.putListObject("downloads", downloadItemList);

                    Intent in = new Intent("DOWNLOAD_MANAGER");
                    in.putExtra("ID", item.getId());
                    in.putExtra("status", 0);
                    context.sendBroadcast(in);
                    for (i = 0; i < downloadList.size(); i++) {
                        if (downloadList.get(i).getId().equals(task.getTag().toString())) {
                            downloadList.remove(i);
                            break;
                        }
                    }


                }
            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {

            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        };
    }

    /**
     * Returns the live synchronized list of in-progress items, not the tasks; callers that iterate
     * it must synchronize on the list.
     */
    public List<VideoItem> getTasks() {
        return downloadList;
    }
}
