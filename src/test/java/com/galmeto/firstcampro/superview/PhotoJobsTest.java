/*
 * Drives the SuperView grid, its filter drawer and the photo detail screens through Robolectric,
 * against the AppTestBase server that each test seeds with Ann's account and a porch camera. A
 * test logs in, taps its way to a screen, catches the intent each tap starts with nextStarted and
 * builds that activity with launch. It reads the grid by binding adapter rows directly instead of
 * through layout. It polls with waitUntil because loads finish asynchronously, and hands results
 * back from child screens with receiveResult. Dialogs and popups are reached through Robolectric
 * shadows, and downloaded files are removed after every test.
 */
package com.galmeto.firstcampro.superview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.VideoView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galmeto.firstcampro.AppTestBase;
import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.DownloadActivity;
import com.galmeto.firstcampro.api.FirstCamproConfig;
import com.galmeto.firstcampro.bean.PhotoInfo;
import com.galmeto.firstcampro.homepage.HQSubscriptionPlansActivity;
import com.galmeto.firstcampro.service.DownloadService;
import com.galmeto.widget.date.wheelview.WheelView;

import com.google.gson.Gson;

import cn.jzvd.JZVideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Photos and videos: browse, filter, select and delete or download, the detail screen and its actions. */
public class PhotoJobsTest extends AppTestBase {

    /**
     * seed registers this address and home logs in with it, so the signed-in account is always the
     * one that owns the seeded camera.
     */
    private static final String EMAIL = "ann@example.com";
    /**
     * Id of the camera seed creates. Some tests add more photos to it, and the guest test shares
     * it.
     */
    private String porch;
    /**
     * Id of the single video seed adds. The video tests upload its original before opening it.
     */
    private String video;

    /** Ann's porch camera (this product) with photos from 1 January 2024, one a minute, and a video taken now. */
    private String[] seed(String product, int photos) {
        // The password must match the one home logs in with.
        server.addAccount(EMAIL, "ann", "secret12");
        porch = server.addCamera(EMAIL, product, "SN0000000000001", "860000000000001", "Porch");
        String[] ids = new String[photos];
        for (int i = 0; i < photos; i++) {
            // The minute comes from i, so 24 photos run from 10:00 to 10:23. Callers keep photos
            // under 60 so each time is a real minute of the same hour.
            ids[i] = server.addPhoto(porch, false, String.format("2024-01-01 10:%02d:00", i));
        }
        // Added after the dated photos and given no time. The grid tests count it as the one video
        // and expect it, with any other file taken now, under Today, ahead of History.
        video = server.addPhoto(porch, true, null);
        return ids;
    }

    /** Logs in and returns the home screen. */
    private static Activity home() {
        return logIn(EMAIL, "secret12");
    }

    /** Logs in and opens SuperView from the home menu, once its grid shows files. */
    private SuperViewActivity superView() {
        // Clicking the menu entry only records an intent. nextStarted picks that intent up, launch
        // builds the activity from it, and shown waits for the first load.
        Activity home = home();
        tap(home.findViewById(R.id.ll_superview));
        return shown(launch(nextStarted(home)));
    }

    private static SuperViewActivity shown(SuperViewActivity sv) {
        // The grid fills asynchronously, so the test waits for at least one file cell before it
        // reads positions.
        waitUntil("the grid", () -> files(sv) > 0);
        return sv;
    }

    /** The grid's row at this adapter position (0 is the first section header), as the grid binds it. */
    @SuppressWarnings("unchecked")
    private static View row(Activity sv, int position) {
        // Reads the adapter, not the RecyclerView's attached children. This lets any position be
        // read or tapped even if the list was never measured or laid out.
        RecyclerView grid = sv.findViewById(R.id.ry_pictrue);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = grid.getAdapter();
        // A new holder is created and bound for each call. Taps on it reach whatever click
        // handling the adapter sets up during binding.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The section headers of the grid, in order. */
    private static String sections(Activity sv) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) sv.findViewById(R.id.ry_pictrue)).getAdapter();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Any view type other than the file-cell layout counts as a section header, and only
            // header text is collected. With a video taken now and older photos, this yields Today
            // then History.
            text.append(adapter.getItemViewType(i) == R.layout.adapter_grid_choice_item ? "" : textOf(row(sv, i)));
        }
        return text.toString();
    }

    /** How many photos and videos the grid shows (section headers left out). */
    private static int files(Activity sv) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) sv.findViewById(R.id.ry_pictrue)).getAdapter();
        int n = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Counts only file cells, so headers such as Today and History never change the total.
            n += adapter.getItemViewType(i) == R.layout.adapter_grid_choice_item ? 1 : 0;
        }
        return n;
    }

    /** Taps the grid row at this adapter position (0 is the first section header). */
    private static void tapRow(Activity sv, int position) {
        tap(row(sv, position));
    }

    /** Lets the app's clock run, as time passes between a user's taps. */
    private static void idle(long ms) {
        // Advances the main looper's virtual clock by ms and runs every task that falls due.
        // Animations and delayed posts need this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The latest dialog on show that asks the user to confirm, or null. */
    private static Dialog question() {
        Dialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The last dialog that is still showing and has an OK button wins. Closed dialogs and
            // those without the button are skipped, so the result is null when nothing qualifies.
            last = d.isShowing() && d.findViewById(R.id.bt_dialog_ok) != null ? d : last;
        }
        return last;
    }

    private static String dialogText() {
        // Returns an empty string rather than null, so waitUntil predicates can call contains
        // before the dialog appears.
        return question() != null ? textOf(question().getWindow().getDecorView()) : "";
    }

    private static void confirmDialog() {
        // Callers wait for the dialog first, because this throws when question() returns null.
        question().findViewById(R.id.bt_dialog_ok).performClick();
    }

    private static View popup() {
        // Taken from the application's shadow, so it finds the sort menu, the date picker and the
        // share sheet, whichever window opened last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Opens the filter drawer with the header's filter button and lets it slide in. */
    private static void openFilter(SuperViewActivity sv) {
        tap(sv.findViewById(R.id.bt_header_right));
        DrawerLayout drawer = sv.findViewById(R.id.drawer_layout);
        // The drawer only slides while its scroll is computed. Each poll steps it forward until
        // the file-type grid has an adapter to click.
        waitUntil("the filter", () -> {
            // Each call moves the drawer's slide one step, since nothing else drives it here.
            drawer.computeScroll();
            return ((GridView) sv.findViewById(R.id.gl_file_type)).getAdapter() != null;
        });
    }

    /** Taps the grid item with this text in a filter grid of the drawer. */
    private static void check(SuperViewActivity sv, int gridId, String item) {
        GridView grid = sv.findViewById(gridId);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Matches on the start of the text and clicks every match, not just the first. "Photo"
            // therefore selects each item that begins with it.
            if (((String) grid.getAdapter().getItem(i)).startsWith(item)) {
                pause();
                grid.performItemClick(grid, i, i);
            }
        }
    }

    /** Rolls the wheels of the date picker under this button to the time, then taps OK. */
    private static void pickTime(SuperViewActivity sv, int button, int year, int month, int day, int hour, int min) {
        tap(sv.findViewById(button));
        View picker = popup();
        int[] wheels = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min};
        // Converts the date to wheel indexes. The year wheel starts seven years before the current
        // year, so the year before the current one is index 6. Months and days are 1-based and
        // become 0-based, while hour and minute are used as they are.
        int[] items = {year - Calendar.getInstance().get(Calendar.YEAR) + 7, month - 1, day - 1, hour, min};
        for (int i = 0; i < wheels.length; i++) {
            ((WheelView) picker.findViewById(wheels[i])).setCurrentItem(items[i], true);
            // The wheel scrolls with animation, so the clock runs a second to let each wheel
            // settle before the next one turns.
            idle(1000);
        }
        picker.findViewById(R.id.bt_ok).performClick();
    }

    /** Opens the detail screen of the file at this grid position. */
    private static PhotoDetailActivityForZoom detail(SuperViewActivity sv, int position) {
        tapRow(sv, position);
        return launch(nextStarted(sv));
    }

    private static ViewPager pager(Activity detail) {
        return detail.findViewById(R.id.ry_image);
    }

    /** Taps the middle of the page on show, where a video's play or fetch mark is drawn. */
    private static void tapPage(Activity detail) {
        ViewPager pager = pager(detail);
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Keeps the child whose left edge equals the pager's scroll offset, which is the page
            // on screen. page stays null, and the draw below throws, if no child lines up.
            page = pager.getChildAt(i).getLeft() == pager.getScrollX() ? pager.getChildAt(i) : page;
        }
        // Draws the page once into an offscreen bitmap so its drawing code has run before the
        // touch arrives.
        page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        float x = page.getWidth() / 2f;
        float y = page.getHeight() / 2f;
        // A down and an up 50 ms apart at the page's centre make a short tap rather than a long
        // press.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Downloads land in one folder for all tests, and the stand-in numbers files alike in each. */
    @After
    public void removeDownloads() {
        // listFiles returns null when the folder does not exist yet, and the loop condition treats
        // that as nothing to delete. Subfolders are not entered.
        File[] saved = new File(FirstCamproConfig.PHOTO_PATH).listFiles();
        for (int i = 0; saved != null && i < saved.length; i++) {
            saved[i].delete();
        }
    }

    @Test
    public void browseShowsTodayAndHistoryTwentyAtATimeWithRefreshAndLoadMore() {
        // 24 photos plus the video make 25 files, more than the first page of 20 holds.
        seed("101", 24);
        SuperViewActivity sv = superView();
        // Only the first page of 20 is shown until the list is scrolled.
        assertEquals(20, files(sv));
        RecyclerView shownGrid = sv.findViewById(R.id.ry_pictrue);
        // Scrolling to the last adapter position triggers the load of the next page, which brings
        // the total to all 25 files.
        shownGrid.smoothScrollToPosition(shownGrid.getAdapter().getItemCount() - 1);
        waitUntil("the next page", () -> files(sv) == 25);

        // Today holds the video, and History holds the photos from 1 January 2024.
        assertEquals(sv.getString(R.string.today) + "\n" + sv.getString(R.string.history) + "\n", sections(sv));
        String shown = textOf(sv.findViewById(R.id.rl_my_view));
        assertTrue(shown, shown.contains(String.format(sv.getString(R.string.photosOnDisplay), "24")));
        assertTrue(shown, shown.contains(String.format(sv.getString(R.string.videosOnDispaly), "1")));

        // The new photo has no time, like the video. A refresh must raise the photo count from 24
        // to 25.
        server.addPhoto(porch, false, null);
        sv.onRefresh();
        waitUntil("the new photo", () -> textOf(sv.findViewById(R.id.rl_my_view))
                .contains(String.format(sv.getString(R.string.photosOnDisplay), "25")));
        // A refresh starts again from the first page, so the grid is back to 20 files even though
        // 26 exist.
        assertEquals(20, files(sv));
    }

    @Test
    public void sortOrderAndTheDrawersCameraTypeModesAndTimesNarrowTheGrid() {
        // Seeds three porch photos on 1 January 2024, one on 31 December 2023, one Barn photo
        // taken now and the video, six files in all.
        seed("101", 3);
        server.addPhoto(porch, false, "2023-12-31 10:00:00");
        server.addPhoto(server.addCamera(EMAIL, "101", "SN0000000000002", "860000000000002", "Barn"), false, null);
        SuperViewActivity sv = superView();
        // The default order is newest first, so Today comes first.
        waitUntil("every file", () -> files(sv) == 6);
        assertTrue(sections(sv).startsWith(sv.getString(R.string.today)));

        // Picking chronological order from the sort popup puts History, the oldest files, first.
        tap(sv.findViewById(R.id.ll_sort));
        tap(popup().findViewById(R.id.ll_chronologicalOrder));
        waitUntil("oldest first", () -> sections(sv).startsWith(sv.getString(R.string.history)));

        // The test expects the clicks below to leave Porch's photos alone, so the tap on Barn
        // takes Barn out of the selection.
        openFilter(sv);
        check(sv, R.id.gl_camera, "Barn");
        check(sv, R.id.gl_file_type, "Photo");
        check(sv, R.id.gl_trigger_mode, "Motion (PIR)");
        check(sv, R.id.gl_color_mode, "Colour");
        // A range from midnight to 23:59 on 1 January 2024 keeps the three seeded photos. It drops
        // the 31 December photo and everything taken now.
        pickTime(sv, R.id.bt_date_begin, 2024, 1, 1, 0, 0);
        pickTime(sv, R.id.bt_date_end, 2024, 1, 1, 23, 59);
        tap(sv.findViewById(R.id.bt_ok));
        waitUntil("Porch's photos of 1 January 2024", () -> files(sv) == 3);
        assertEquals("Porch-0001", textOf(sv.findViewById(R.id.tv_camera)).trim());
    }

    @Test
    public void selectedFilesAreDeletedFromTheCardsHistory() {
        String[] photos = seed("101", 20);
        Activity home = home();
        RecyclerView cards = home.findViewById(R.id.lv_my_devices);
        waitUntil("the card", () -> textOf(cards).contains("Porch"));
        // findViewByPosition only knows children that have been laid out. Measuring and laying out
        // at 1080 by 20000 pixels gives the card list room to place its first card.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 20000);
        // The card's history button opens SuperView scoped to that camera instead of going through
        // the home menu.
        tap(cards.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_history));
        SuperViewActivity sv = shown(launch(nextStarted(home)));

        tap(sv.findViewById(R.id.ll_select));
        // With 20 photos, position 0 is Today, 1 is the video, 2 is History, and 3 and 4 are the
        // newest photos, photos[19] and photos[18].
        tapRow(sv, 3);
        tapRow(sv, 4);
        tap(sv.findViewById(R.id.ll_delete));
        confirmDialog();
        String left = String.format(sv.getString(R.string.photosOnDisplay), "18");
        // Of the 20 files on the first page, two are deleted, leaving 18. The photo counter also
        // drops from 20 to 18.
        waitUntil("18 photos counted and the rest of the page left", () -> files(sv) == 18 && textOf(sv.findViewById(R.id.rl_my_view)).contains(left));
        // A null like state means the server no longer has the photo. The untouched photos[17]
        // still reports "0".
        assertNull(server.photoState(photos[19], "like"));
        assertNull(server.photoState(photos[18], "like"));
        assertEquals("0", server.photoState(photos[17], "like"));
    }

    @Test
    public void selectedFilesAreDownloadedAndTheDownloadsScreenOpens() {
        String[] photos = seed("101", 2);
        SuperViewActivity sv = superView();
        tap(sv.findViewById(R.id.ll_select));
        tapRow(sv, 3);
        tapRow(sv, 4);
        tap(sv.findViewById(R.id.ll_download));
        // Robolectric records the download service intent but does not run it. The test builds
        // DownloadService itself from the queued intent.
        Intent queued = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The start id of 1 matches the one service start the tap queued.
        Robolectric.buildService(DownloadService.class, queued).create().startCommand(0, 1);
        waitUntil("the notice", () -> textOf(sv.findViewById(R.id.tv_save_image_suc)).contains(sv.getString(R.string.successfullySave)));
        // Downloads are saved under the photo id with a .jpg extension. Rows 3 and 4 here are
        // photos[1] and photos[0].
        assertTrue(new File(FirstCamproConfig.PHOTO_PATH + photos[0] + ".jpg").exists());
        assertTrue(new File(FirstCamproConfig.PHOTO_PATH + photos[1] + ".jpg").exists());

        tap(sv.findViewById(R.id.ll_transfer));
        assertEquals(DownloadActivity.class.getName(), nextStarted(sv).getComponent().getClassName());
    }

    @Test
    public void detailPagesOnWithTheFilterTheGridUsed() {
        seed("101", 24);
        SuperViewActivity sv = superView();
        openFilter(sv);
        check(sv, R.id.gl_file_type, "Photo");
        tap(sv.findViewById(R.id.bt_ok));
        waitUntil("the photos alone", () -> files(sv) == 20 && !sections(sv).contains(sv.getString(R.string.today)));

        // With only photos shown, position 0 is History and position 20 is the 20th photo, the
        // last one on the first page.
        PhotoDetailActivityForZoom detail = detail(sv, 20);
        // Opening the last loaded photo makes the pager fetch the next page with the same
        // photo-only filter. It reaches all 24 photos and leaves out the video.
        waitUntil("the next page of photos", () -> pager(detail).getAdapter().getCount() == 24);
    }

    @Test
    public void favouriteOnePhotoAndDeleteTheNextFromTheDetailScreen() throws Exception {
        String[] photos = seed("101", 2);
        SuperViewActivity sv = superView();
        tapRow(sv, 3);
        // The controller is kept so the screen can be paused, stopped and destroyed later, as
        // happens when the user leaves it.
        ActivityController<PhotoDetailActivityForZoom> shown = Robolectric.buildActivity(PhotoDetailActivityForZoom.class, nextStarted(sv)).setup();
        PhotoDetailActivityForZoom detail = shown.get();
        // a favourite the network could not save is taken back
        server.stop();
        // With the server stopped the save fails, and the heart icon must return to its unfavoured
        // image.
        tap(detail.findViewById(R.id.ll_favourite));
        waitUntil("the favourite undone", () -> shadowOf(detail.findViewById(R.id.v_favourite).getBackground()).getCreatedFromResId() == R.mipmap.icon_favourite);
        server.start();
        // After the restart, the firstcampro.api property is set to server.url() again before the
        // next request.
        System.setProperty("firstcampro.api", server.url());
        tap(detail.findViewById(R.id.ll_favourite));
        waitUntil("the favourite", () -> "1".equals(server.photoState(photos[1], "like")));

        // The pager lists the video, photos[1] and photos[0]. Item 2 is therefore the oldest
        // photo.
        pager(detail).setCurrentItem(2);
        tap(detail.findViewById(R.id.ll_delete));
        confirmDialog();
        // Deleting one of three pages leaves two, and photos[0] disappears from the server.
        waitUntil("two files left", () -> pager(detail).getAdapter().getCount() == 2);
        assertNull(server.photoState(photos[0], "like"));

        tap(detail.findViewById(R.id.bt_header_left));
        shown.pause().stop().destroy();
        // Results between activities built by hand are not delivered automatically. The detail
        // screen's result code is passed to SuperView here to trigger its reload.
        shadowOf(sv).receiveResult(new Intent(sv, PhotoDetailActivityForZoom.class), shadowOf(detail).getResultCode(), null);
        waitUntil("the reloaded grid", () -> files(sv) == 2);
        // The favourite filter leaves only photos[1], the one photo liked above.
        tap(sv.findViewById(R.id.ll_favourite));
        waitUntil("the favourite alone", () -> files(sv) == 1);
    }

    @Test
    public void tagAnUntaggedPhotoWithANewTagThenFilterByIt() {
        String[] photos = seed("101", 2);
        SuperViewActivity sv = superView();
        // Position 3 is photos[1], the newer of the two photos.
        PhotoDetailActivityForZoom detail = detail(sv, 3);
        tap(detail.findViewById(R.id.ll_tag));
        Intent open = nextStarted(detail);
        SelectTagActivity tags = launch(open);
        tap(tags.findViewById(R.id.bt_add_tag));
        // The add-tag dialog is the latest dialog shown, and its text field takes the new name.
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_text)).setText("Deer");
        tap(add.findViewById(R.id.bt_dialog_ok));
        ListView list = tags.findViewById(R.id.lv_tag);
        // The new tag is the list's only entry, and it comes back already checked.
        waitUntil("the new tag, checked", () -> list.getCount() == 1 && list.isItemChecked(0));
        tap(tags.findViewById(R.id.bt_header_left));
        // Passes the tag screen's result code and data to the detail screen, which then updates
        // its icon and the photo's tags.
        shadowOf(detail).receiveResult(open, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        waitUntil("the tagged icon", () -> shadowOf(detail.findViewById(R.id.v_tag).getBackground()).getCreatedFromResId() == R.mipmap.icon_tag_bigimg_y);
        // The server now stores "Deer" as the photo's tags.
        assertEquals("Deer", server.photoState(photos[1], "tags"));

        tap(detail.findViewById(R.id.bt_header_left));
        shadowOf(sv).receiveResult(new Intent(sv, PhotoDetailActivityForZoom.class), shadowOf(detail).getResultCode(), null);
        openFilter(sv);
        // The drawer's tag grid fills asynchronously, and the new tag is its only item.
        waitUntil("the tag in the filter", () -> sv.<GridView>findViewById(R.id.gl_tag).getAdapter().getCount() == 1);
        check(sv, R.id.gl_tag, "Deer");
        tap(sv.findViewById(R.id.bt_ok));
        waitUntil("the tagged photo alone", () -> files(sv) == 1);
    }

    @Test
    public void shareAndDownloadFromTheDetailScreen() {
        String[] photos = seed("101", 1);
        SuperViewActivity sv = superView();
        PhotoDetailActivityForZoom detail = detail(sv, 3);
        tap(detail.findViewById(R.id.ll_share));
        // The share sheet opens as a popup, and its platform list must be laid out before
        // findViewByPosition can return a row.
        RecyclerView platforms = popup().findViewById(R.id.pop_share_recycler_view);
        platforms.measure(0, 0);
        platforms.layout(0, 0, 1080, 2000);
        // Row 1 is the second platform in the sheet. The test expects the share-completed toast
        // once it goes through.
        tap(platforms.getLayoutManager().findViewByPosition(1).findViewById(R.id.ll_share_item_root));
        waitUntil("the share", () -> detail.getString(R.string.ssdk_oks_share_completed).equals(ShadowToast.getTextOfLatestToast()));

        tap(detail.findViewById(R.id.ll_download));
        // The service intent is taken before the notice is tapped, so the DownloadActivity intent
        // that the tap starts is the one nextStarted returns next.
        Intent queued = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        tap(detail.findViewById(R.id.tv_save_image_suc));
        assertEquals(DownloadActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        // Running the service afterwards completes the download, and the detail screen's status
        // text reports the saved file.
        Robolectric.buildService(DownloadService.class, queued).create().startCommand(0, 1);
        waitUntil("the saved photo", () -> textOf(detail.findViewById(R.id.tv_download_status)).contains(detail.getString(R.string.successfullySave)));
        assertTrue(new File(FirstCamproConfig.PHOTO_PATH + photos[0] + ".jpg").exists());
    }

    @Test
    public void viewingOriginalsSpendsTheCamerasHqPointsThenOffersThePlans() {
        // Product "108" cameras are the ones these tests give HQ points. Six photos are one more
        // than the five points used below.
        String[] photos = seed("108", 6);
        SuperViewActivity sv = superView();
        PhotoDetailActivityForZoom detail = detail(sv, 3);
        // The pager lists the video at item 0, then photos[5] down to photos[0] at items 1 to 6.
        for (int i = 0; i < 5; i++) {
            // For i = 0, page 1 is photos[5] and the hint reads "(5 left)". For i = 4, page 5 is
            // photos[1] with "(1 left)".
            String photo = photos[5 - i];
            String hint = "(" + (5 - i) + " left)";
            pager(detail).setCurrentItem(1 + i);
            tap(detail.findViewById(R.id.ll_view_original));
            waitUntil("the hint", () -> dialogText().contains(hint));
            confirmDialog();
            waitUntil("the original", () -> "1".equals(server.photoState(photo, "original")));
        }
        // Page 6, photos[0], is reached once all five points are spent. The dialog then offers the
        // plans instead of the original.
        pager(detail).setCurrentItem(6);
        tap(detail.findViewById(R.id.ll_view_original));
        // Confirming this dialog opens HQSubscriptionPlansActivity rather than fetching the
        // original.
        waitUntil("the offer", () -> dialogText().contains("No HQ points are left"));
        confirmDialog();
        assertEquals(HQSubscriptionPlansActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void aVideoWithItsOriginalPlays() {
        seed("101", 1);
        // The original must be on the server so the page shows the play mark rather than the fetch
        // mark.
        server.uploadOriginal(video);
        SuperViewActivity sv = superView();
        // Position 1 is the video, right under the Today header.
        PhotoDetailActivityForZoom detail = detail(sv, 1);
        tapPage(detail);
        Intent play = nextStarted(detail);
        String path = play.getStringExtra("videoPath");
        // The player receives the original's address on the server, ending in the video id with an
        // .mp4 extension.
        assertTrue(path, path.endsWith("media/video/" + video + ".mp4"));
        Activity player = launch(play);
        assertEquals(path, shadowOf((VideoView) player.findViewById(R.id.vv_player)).getVideoPath());

        // The jzvd player streams the file while the cache proxy saves it, plays the saved copy when reopened, and survives back.
        for (String played : new String[] {path, "file:"}) {
            // The first pass expects the streamed server address. The second pass expects the
            // local copy that the app's proxy saved while the first pass streamed.
            ActivityController<VideoPlayActivity> jz = Robolectric.buildActivity(VideoPlayActivity.class, new Intent(detail, VideoPlayActivity.class).putExtras(play)).setup();
            String url = (String) jz.get().<JZVideoPlayer>findViewById(R.id.vv).getCurrentUrl();
            assertTrue(url, url.startsWith(played));
            jz.get().onBackPressed();
            jz.pause().stop().destroy();
            // Waits until the proxy returns a file: URL for the video before the next pass opens
            // the player.
            waitUntil("the cached copy", () -> FirstcamproApplication.getProxy(detail).getProxyUrl(path).startsWith("file:"));
        }
    }

    @Test
    public void aGuestSeesTheSharedFilesWithoutEditingAndPlaysTheVideo() {
        seed("101", 1);
        server.uploadOriginal(video);
        // The guest gets a key that is tied to the porch camera only.
        String key = server.addGuest(EMAIL, "guestone", porch, 0);
        Activity login = startToLogin();
        tap(login.findViewById(R.id.tv_guest_login));
        Activity guestLogin = launch(nextStarted(login));
        ((EditText) guestLogin.findViewById(R.id.et_guest_name)).setText("guestone");
        ((EditText) guestLogin.findViewById(R.id.et_guest_key)).setText(key);
        tap(guestLogin.findViewById(R.id.bt_guest_login));
        Activity guestHome = launch(nextStarted(guestLogin));
        tap(guestHome.findViewById(R.id.ll_superview));
        SuperViewActivity sv = shown(launch(nextStarted(guestHome)));
        // Guests see no bottom bar, so they cannot select, delete or download files.
        assertEquals(View.INVISIBLE, sv.findViewById(R.id.ll_bottom).getVisibility());

        // Position 1 is the video, and guests open it in a separate detail screen class.
        tapRow(sv, 1);
        Activity detail = launch(nextStarted(sv));
        // The guest detail screen class has no delete control in its layout.
        assertEquals(GuestPhotoDetailActivityForZoom.class, detail.getClass());
        assertNull(detail.findViewById(R.id.ll_delete));
        // For guests the play mark opens the AliVc player instead of the player used for the
        // owner.
        tapPage(detail);
        assertEquals(AliVcMediaPlayerActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void theOlderDetailScreenSaysWhenASaveFailsAndOutlivesDeletingItsLastPhotos() throws Exception {
        String[] photos = seed("101", 2);
        // Called only for its login. The older detail screen is opened directly below rather than
        // from the grid.
        home();
        ArrayList<PhotoInfo> list = new ArrayList<>();
        // Each PhotoInfo is parsed from single-quoted JSON, which Gson accepts because fromJson
        // reads leniently.
        for (String id : photos) {
            list.add(new Gson().fromJson("{'id':'" + id + "','url':'/media/photo/" + id + ".jpg','like1':'0','name':'Porch'}", PhotoInfo.class));
        }
        // Position 1 opens photos[1], the last entry in the list.
        PhotoDetailActivity detail = launch(new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class)
                .putExtra("Photos", list).putExtra("Position", 1));
        server.stop();
        // With the server stopped, the download fails and the notice shows the save-failed text.
        tap(detail.findViewById(R.id.ll_download));
        waitUntil("the failed save", () -> textOf(detail.findViewById(R.id.tv_save_image_suc)).contains(detail.getString(R.string.saveFail)));
        server.start();
        System.setProperty("firstcampro.api", server.url());

        // the last photo, then the one left, are deleted; a swipe after each finds nothing past them
        MotionEvent from = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0);
        MotionEvent to = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0);
        // The first pass deletes photos[1], the photo on screen. The second pass deletes
        // photos[0], the one that remains.
        for (int left = 1; left >= 0; left--) {
            tap(detail.findViewById(R.id.ll_delete));
            confirmDialog();
            // Copied into a local variable so the lambda below can capture the id for this pass.
            String gone = photos[left];
            waitUntil("the photo deleted", () -> server.photoState(gone, "like") == null);
            // A fling from x 300 to x 100 is a leftward swipe toward the next photo. There is none
            // after each deletion, and the screen must handle the empty end without failing.
            detail.onFling(from, to, 0, 0);
        }
    }
}
