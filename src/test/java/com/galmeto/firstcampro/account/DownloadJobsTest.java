/*
 * Checks the download service's queue and the download screen. Three cases are tested. Downloads
 * cut off by a stopped server show as paused and can be deleted or resumed. Tapping a download
 * starts that entry even while the service's list also holds another user's entry. A failed file
 * does not keep a later one from downloading. boundService() builds a service and registers its
 * binder, so that screens binding DownloadService get this instance. Files saved before are
 * removed ahead of each test, and saved() counts the .jpg files the downloads wrote.
 */
package com.galmeto.firstcampro.account;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproConfig;
import com.galmeto.firstcampro.bean.FileInfo;
import com.galmeto.firstcampro.service.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Downloads: what the photo screen queued, with its state; delete and resume. */
public class DownloadJobsTest extends AccountTestBase {

    /** Files already saved are not downloaded again, and the stand-in numbers its files alike in each test. */
    @Before
    public void removeSavedFiles() {
        // listFiles gives null when the folder does not exist, which the loop condition allows
        // for.
        File[] saved = new File(FirstCamproConfig.PHOTO_PATH).listFiles();
        for (int i = 0; saved != null && i < saved.length; i++) {
            saved[i].delete();
        }
    }

    private static int saved() {
        // Only names ending in .jpg are counted; a missing folder counts as 0.
        String[] files = new File(FirstCamproConfig.PHOTO_PATH).list((dir, name) -> name.endsWith(".jpg"));
        return files == null ? 0 : files.length;
    }

    private static String states(ListView list) {
        StringBuilder states = new StringBuilder();
        // Reads only the rows currently laid out, not every adapter item; the expected strings
        // below end each row's state with a newline.
        for (int i = 0; i < list.getChildCount(); i++) {
            states.append(textOf(list.getChildAt(i).findViewById(R.id.tv_download_speed)));
        }
        return states.toString();
    }

    @Test
    public void downloadsCutOffByTheNetworkArePausedThenDeletedOrResumed() throws Exception {
        server.addAccount("ann@example.com", "ann", "secret12");
        porch = server.addCamera("ann@example.com", "101", "SN0000000000001", "860000000000001", "Porch");
        for (int i = 0; i < 3; i++) {
            server.addPhoto(porch, false, null);
        }
        Activity home = home();
        Activity photos = open(home, R.id.ll_superview);
        RecyclerView grid = photos.findViewById(R.id.ry_pictrue);
        // The grid holds one item more than the three photos; rows 1 to 3 are the ones selected
        // below.
        waitUntil("the photos", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        tap(photos.findViewById(R.id.ll_select));
        for (int row = 1; row <= 3; row++) {
            // Each holder is created and bound by hand, so the row view exists with its click set
            // up for that position before it is tapped.
            RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(row));
            grid.getAdapter().bindViewHolder(holder, row);
            tap(holder.itemView);
        }
        // The server is stopped before Download is tapped, so the service started from the queued
        // intent cannot reach it.
        server.stop();
        tap(photos.findViewById(R.id.ll_download));
        Intent queued = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(DownloadService.class, queued).create().startCommand(0, 1);

        // the network is back, and the app starts again with a new download service
        server.start();
        // Points the app at the restarted server's address.
        System.setProperty("firstcampro.api", server.url());
        // This new service gets no start command; the three paused entries expected next come from
        // the first run.
        DownloadService service = boundService();
        DownloadActivity downloads = open(open(home, R.id.rl_account), R.id.rl_download);
        ListView list = downloads.findViewById(R.id.lv_download);
        waitUntil("three paused downloads", () -> states(list).equals("Paused\nPaused\nPaused\n"));

        // The header's right button turns on selection; one selected row makes the delete label
        // read "Delete (1)".
        tap(downloads.findViewById(R.id.bt_header_right));
        tap(list.getChildAt(0).findViewById(R.id.rl_download_item));
        assertEquals("Delete (1)", textOf(downloads.findViewById(R.id.tv_delete)).trim());
        tap(downloads.findViewById(R.id.tv_delete));
        waitUntil("two paused downloads", () -> list.getAdapter().getCount() == 2 && states(list).equals("Paused\nPaused\n"));

        // opened again, one tap on "Start all" resumes them
        DownloadActivity again = open(open(home, R.id.rl_account), R.id.rl_download);
        ListView list2 = again.findViewById(R.id.lv_download);
        waitUntil("two paused downloads again", () -> states(list2).equals("Paused\nPaused\n"));
        // The label flips to stop_all while downloads run, and returns to start_all once the list
        // is empty, two files are saved and the service is idle.
        tap(again.findViewById(R.id.tv_start_or_stop_all));
        assertEquals(again.getString(R.string.stop_all), textOf(again.findViewById(R.id.tv_start_or_stop_all)).trim());
        waitUntil("the resumed downloads saved", () -> list2.getAdapter().getCount() == 0 && saved() == 2 && !service.isDownloading());
        assertEquals(again.getString(R.string.start_all), textOf(again.findViewById(R.id.tv_start_or_stop_all)).trim());
    }

    /** A download service as the app starts it, bound by the screens that bind it. */
    private static DownloadService boundService() {
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class), service.onBind(null));
        return service;
    }

    private static Intent queue(String url) {
        // Builds an ACTION_ADD intent carrying a one-item list under "fileInfoList"; the same
        // string fills both path arguments of FileInfo.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class).setAction(DownloadService.ACTION_ADD);
        return add.putExtra("fileInfoList", new ArrayList<>(Arrays.asList(new FileInfo(url, 0, 0, 0, 0, url, 0, "ann@example.com"))));
    }

    @Test
    public void aTappedDownloadIsTheOneStartedWhileTheServiceHoldsAnotherUsersDownload() throws Exception {
        server.addAccount("ann@example.com", "ann", "secret12");
        porch = server.addCamera("ann@example.com", "101", "SN0000000000001", "860000000000001", "Porch");
        String photo = server.addPhoto(porch, false, null);
        DownloadService service = boundService();
        // Bob's paused download from before Ann logged in, then Ann's
        service.setList(new ArrayList<>(Arrays.asList(new FileInfo("", 0, 0, 0, 0, "media/photo/999999.jpg", 2, "bob@example.com"),
                new FileInfo("", 0, 0, 0, 0, "media/photo/" + photo + ".jpg", 2, "ann@example.com"))));
        DownloadActivity downloads = open(open(home(), R.id.rl_account), R.id.rl_download);
        ListView list = downloads.findViewById(R.id.lv_download);
        // Only Ann's entry is listed, since Bob's belongs to another user.
        waitUntil("Ann's paused download", () -> states(list).equals("Paused\n"));

        tap(list.getChildAt(0).findViewById(R.id.rl_download_item));
        waitUntil("Ann's photo saved", () -> new File(FirstCamproConfig.PHOTO_PATH + photo + ".jpg").exists() && list.getAdapter().getCount() == 0);
        assertEquals("Bob's download stays", 1, service.getList().size());
    }

    @Test
    public void aFileQueuedAfterAFailedDownloadStillDownloads() throws Exception {
        server.addAccount("ann@example.com", "ann", "secret12");
        porch = server.addCamera("ann@example.com", "101", "SN0000000000001", "860000000000001", "Porch");
        String photo = server.addPhoto(porch, false, null);
        home();
        DownloadService service = boundService();
        // No such photo exists on the server; the failure is seen as a broadcast whose "error"
        // extra holds the file name.
        service.onStartCommand(queue("media/photo/999999.jpg"), 0, 1);
        waitUntil("the failure", () -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "999999.jpg".equals(i.getStringExtra("error"))));

        service.onStartCommand(queue("media/photo/" + photo + ".jpg"), 0, 2);
        // the failed one stays queued
        waitUntil("the photo saved", () -> new File(FirstCamproConfig.PHOTO_PATH + photo + ".jpg").exists() && service.getList().size() == 1);
    }
}
