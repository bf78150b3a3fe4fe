/*
 * Drives the messages, FAQ, inquiry, About and feedback screens from a logged-in home screen
 * against the test server. Each screen is reached the same way: a tap, then nextStarted to get the
 * intent it fired and launch to build the screen. Screens that return a result are finished by the
 * test, and their result is handed back with returnResult. Device photos come from deviceImage,
 * which writes PNG files and lists them through DeviceImages, a provider registered under the
 * MediaStore authority. Its static FILES list is shared state, cleared after each test. Dialogs,
 * menus and toasts are read through Robolectric's shadows.
 */
package com.galmeto.firstcampro.faq;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.AppTestBase;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.widget.OneButtonNetErrorDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, FAQ and inquiries, and About: each job from home after logging in, to the server stand-in and back. */
public class MessageFaqAboutJobsTest extends AppTestBase {

    /**
     * Email of the test account every test logs in with.
     */
    private static final String ANN = "ann@example.com";
    /**
     * Server id of the camera home() adds, used when a test creates an inquiry about it.
     */
    private String porch;

    @Test
    public void messageCentreListsTogglesAndClearsNewPictures() {
        Activity home = home();
        // Two messages of type 2 and one of type 1; the counts checked below are 2 for new
        // pictures and 1 for settings.
        server.pushMessage(ANN, 2, "New picture", "Porch camera took a photo");
        server.pushMessage(ANN, 2, "New picture", "Gate camera took a photo");
        server.pushMessage(ANN, 1, "Settings", "Porch camera applied its settings");
        Activity centre = open(home, R.id.ll_system_notification);
        waitUntil("the unread count", () -> textOf(centre.findViewById(R.id.tv_new_picture_count)).trim().equals("2"));
        Activity list = open(centre, R.id.rl_new_picture);
        waitUntil("the messages", () -> textOf(list.findViewById(R.id.lv_message)).contains("Gate camera took a photo"));
        assertTrue(textOf(list.findViewById(R.id.lv_message)).contains("Porch camera took a photo"));

        // reminders are on at the server, so the menu offers to turn them off
        assertEquals(list.getString(R.string.notification_disable), menuItem(list, R.id.tv_disable));
        // Each menu action asks for confirmation before it reaches the server.
        tapMenuItem(list, R.id.tv_disable);
        confirm();
        // menuItem reopens the menu on each poll, so the label is read afresh until it flips to
        // enable.
        waitUntil("reminders off", () -> menuItem(list, R.id.tv_disable).equals(list.getString(R.string.notification_enable)));
        tapMenuItem(list, R.id.tv_clean);
        confirm();
        waitUntil("the empty list", () -> textOf(list.findViewById(R.id.type_page_progress)).contains(list.getString(R.string.lbl_no_message)));

        // back returns to the centre, not to a new home screen; opened again, the list shows what the server holds
        tap(list.findViewById(R.id.bt_header_left));
        assertTrue(list.isFinishing());
        // No activity was started on back, so the app returned to the existing centre.
        assertNull(shadowOf(list).getNextStartedActivity());
        Activity centre2 = open(home, R.id.ll_system_notification);
        // Only the new-picture messages were cleared; the settings message is still counted.
        waitUntil("the unread counts", () -> textOf(centre2.findViewById(R.id.tv_set_message_count)).trim().equals("1"));
        Activity again = open(centre2, R.id.rl_new_picture);
        waitUntil("the empty list", () -> textOf(again.findViewById(R.id.type_page_progress)).contains(again.getString(R.string.lbl_no_message)));
        // Reminders stay off after reopening, so the setting was kept on the server.
        assertEquals(again.getString(R.string.notification_enable), menuItem(again, R.id.tv_disable));
    }

    @Test
    public void commonProblemOpensItsAnswer() {
        Activity faq = open(home(), R.id.bt_header_right);
        Activity problems = open(faq, R.id.tv_common_problems);
        // Row 1 is the second problem in the list.
        Activity answer = openRow(problems, problems.findViewById(R.id.lv_common_problems), 1);
        waitUntil("the answer", () -> textOf(answer.findViewById(R.id.tv_problem_content)).contains("camera icon on the home page"));
        assertEquals("Getting a photo on demand", textOf(answer.findViewById(R.id.tv_problem_title)).trim());
    }

    @Test
    public void newInquiryWithPhotosShowsInMyInquiriesWithItsAttachments() throws Exception {
        deviceImage("DCIM/Camera", "porch.png");
        deviceImage("DCIM/Camera", "gate.png");
        deviceImage("Pictures/Screenshots", "screen.png");
        Activity faq = open(home(), R.id.bt_header_right);
        Activity upload = open(faq, R.id.tv_inquiry_upload);
        // The wait ends once the latest dialog, shown while the camera list loads, is no longer
        // showing.
        waitUntil("the camera list", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Sending with no camera chosen is refused with a dialog.
        tap(upload.findViewById(R.id.bt_header_right));
        assertEquals(upload.getString(R.string.pleaseSelectDevice), dialogText());
        confirm();

        Intent pickCamera = tapForResult(upload, upload.findViewById(R.id.rl_select_camera));
        Activity cameras = launch(pickCamera);
        // Row 0 is the only camera home() added.
        tapRow(cameras.findViewById(R.id.lv_select), 0);
        // Back finishes the picker with the chosen camera as its result.
        tap(cameras.findViewById(R.id.bt_header_left));
        returnResult(upload, pickCamera, cameras);
        assertEquals("Porch camera", textOf(upload.findViewById(R.id.tv_camera)).trim());
        EditText subject = upload.findViewById(R.id.et_subject);
        subject.setText("Night photos are dark");
        // the counter under the subject counts it; the details run past 256 characters uncut
        ViewGroup form = (ViewGroup) subject.getParent();
        assertEquals(form.indexOfChild(subject) + 1, form.indexOfChild(upload.findViewById(R.id.tv_text_two)));
        // "Night photos are dark" is 21 characters, so the counter reads 21 of 256.
        assertEquals("21/256", textOf(upload.findViewById(R.id.tv_text_two)).trim());
        // Eight copies of a 42-character sentence make 336 characters, past the subject's 256, and
        // the details field must keep them all.
        String details = String.join("", Collections.nCopies(8, "The porch camera's night photos are dark. "));
        ((EditText) upload.findViewById(R.id.et_details)).setText(details);
        assertEquals(details, ((EditText) upload.findViewById(R.id.et_details)).getText().toString());

        // two photos of one album, chosen in the picker's album list
        RecyclerView photos = upload.findViewById(R.id.rv_select_photos);
        // Item 0 of the photo row is the add tile that opens the picker.
        Intent pick = tapForResult(upload, item(photos, 0).findViewById(R.id.v_picture));
        Activity picker = launch(pick);
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        // At first the picker lists all three device images.
        waitUntil("the device's photos", () -> grid.getAdapter().getItemCount() == 3);
        Intent pickAlbum = tapForResult(picker, picker.findViewById(R.id.bt_header_left));
        Activity albums = launch(pickAlbum);
        ListView albumList = albums.findViewById(R.id.lv_photo_folder);
        waitUntil("the albums", () -> textOf(albumList).contains("Screenshots"));
        // The album order is not fixed: row 1 is taken if it is the Camera album, otherwise row 2.
        tapRow(albumList, textOf(albumList.getChildAt(1)).contains("Camera") ? 1 : 2);
        returnResult(picker, pickAlbum, albums);
        // The Camera album holds two of the three images.
        waitUntil("the album's photos", () -> grid.getAdapter().getItemCount() == 2);
        tap(item(grid, 0));
        tap(item(grid, 1));
        assertEquals("2", textOf(picker.findViewById(R.id.tv_photo_number)).trim());
        tap(picker.findViewById(R.id.tv_select_done));
        returnResult(upload, pick, picker);
        // Two chosen photos plus the add tile.
        assertEquals(3, photos.getAdapter().getItemCount());

        tap(upload.findViewById(R.id.bt_header_right));
        waitUntil("the inquiry sent", () -> "Your question was sent.".equals(dialogText()));
        confirm();
        assertTrue(upload.isFinishing());

        // faq is still alive under the finished form, so My inquiries opens from it.
        Activity mine = open(faq, R.id.tv_myQuestionSearch);
        ListView inquiries = mine.findViewById(R.id.lv_my_inquiry);
        waitUntil("my inquiry", () -> textOf(inquiries).contains("Night photos are dark"));
        Activity thread = openRow(mine, inquiries, 0);
        waitUntil("the inquiry", () -> textOf(thread.findViewById(R.id.tv_camera_name)).contains("Porch camera"));
        assertTrue(textOf(thread.findViewById(R.id.tv_status)).contains("Submitted"));
        // folding the inquiry away and out again shows all of it
        tap(thread.findViewById(R.id.v_click_up_down));
        // The first tap folds the description away; the second shows it and the attachment button
        // again.
        assertFalse(thread.findViewById(R.id.tv_desription).isShown());
        tap(thread.findViewById(R.id.v_click_up_down));
        assertTrue(thread.findViewById(R.id.tv_desription).isShown() && thread.findViewById(R.id.bt_attachment).isShown());
        Activity attachments = open(thread, R.id.bt_attachment);
        GridView attached = attachments.findViewById(R.id.gv_attachment);
        // Both chosen photos reached the server as attachments.
        assertEquals(2, attached.getAdapter().getCount());

        // a photo, shown large, is saved and closed before the save is done: the save goes on
        pause();
        // Clicking the first attachment shows it large in a DialogFragment tagged big; pending
        // transactions are run so the fragment exists before it is looked up.
        attached.performItemClick(null, 0, 0);
        attachments.getFragmentManager().executePendingTransactions();
        DialogFragment large = (DialogFragment) attachments.getFragmentManager().findFragmentByTag("big");
        large.getView().findViewById(R.id.iv_download).performClick();
        // Dismissing right after the download tap checks that the save does not depend on the
        // dialog staying open.
        large.dismiss();
        attachments.getFragmentManager().executePendingTransactions();
        // A media-scanner broadcast means the saved photo was handed to the gallery.
        waitUntil("the photo saved", () -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
    }

    @Test
    public void inquiryThreadShowsTheAnswerWithItsTextFileAndTakesACommentWithAPhoto() throws Exception {
        deviceImage("DCIM/Camera", "porch.png");
        Activity home = home();
        // The inquiry is made directly on the server, about the camera home() added, and answered
        // with a text file attached.
        String id = server.addInquiry(ANN, porch, "Night photos are dark", "The night photos are dark.");
        server.answerInquiry(id, "Please turn on the infrared flash; the camera's log is attached.", "log.txt", "battery 80%\nsignal 4");
        Activity mine = open(open(home, R.id.bt_header_right), R.id.tv_myQuestionSearch);
        Activity thread = openRow(mine, mine.findViewById(R.id.lv_my_inquiry), 0);
        RecyclerView replies = thread.findViewById(R.id.ry_reply);
        // Two replies, the inquiry and its answer; the adapter may be null until the thread loads.
        waitUntil("the thread", () -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 2);
        assertTrue(textOf(item(replies, 1)).contains("infrared flash"));
        tap(item(replies, 1).findViewById(R.id.iv_chatcontent));
        // Tapping the attachment starts a screen that shows the text file's content.
        Activity log = launch(nextStarted(thread));
        waitUntil("the log", () -> textOf(log.findViewById(R.id.tv_txt)).contains("battery 80%\nsignal 4"));

        Intent commenting = tapForResult(thread, thread.findViewById(R.id.bt_header_right));
        Activity comment = launch(commenting);
        EditText text = comment.findViewById(R.id.et_comment);
        // Builds 25001 'a' characters from a zero-filled char array; the field keeps 25000, one
        // fewer, and a dialog reports the limit.
        text.setText(new String(new char[25001]).replace('\0', 'a'));
        assertEquals(25000, text.length());
        assertEquals(comment.getString(R.string.commentlimit), dialogText());
        confirm();
        text.setText("Thanks, that helped.");
        pickFirstPhoto(comment, comment.findViewById(R.id.rv_com_select_photos));
        tap(comment.findViewById(R.id.bt_confirm));
        waitUntil("the comment sent", () -> "Your comment was sent.".equals(dialogText()));
        confirm();
        // The comment screen finished with its result, and the thread then shows three replies.
        returnResult(thread, commenting, comment);
        waitUntil("the comment in the thread", () -> replies.getAdapter().getItemCount() == 3);
        View sent = item(replies, 2);
        assertTrue(textOf(sent).contains("Thanks, that helped."));
        // One child in the image row: the single photo picked.
        assertEquals(1, ((ViewGroup) sent.findViewById(R.id.rl_img)).getChildCount());
    }

    @Test
    public void myInquiriesShowTheErrorDialogWhenTheServerCannotBeReached() {
        Activity faq = open(home(), R.id.bt_header_right);
        // Stopping the server after FAQ opens makes the My inquiries request fail.
        server.stop();
        Activity mine = open(faq, R.id.tv_myQuestionSearch);
        waitUntil("the error dialog", () -> ShadowDialog.getLatestDialog() instanceof OneButtonNetErrorDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(mine.getString(R.string.pageLoadFail), dialogText());
        confirm();
        // After confirming, the page's status text shows the load failure followed by " (1)".
        assertTrue(textOf(mine.findViewById(R.id.type_page_progress)).contains(mine.getString(R.string.pageLoadFail) + " (1)"));
    }

    @Test
    public void aboutOffersTheNewVersionClearsTheCacheAndOpensTermsAndHelp() throws Exception {
        Activity home = home();
        // A published version of 99 is what the About screen compares against to offer an update.
        server.publishAppVersion(99);
        File cached = new File(home.getCacheDir(), "thumbnails.bin");
        // 30 * 1024 = 30720 bytes, shown as 30KB, possibly with decimals, which the pattern
        // allows.
        Files.write(cached.toPath(), new byte[30 * 1024]);
        Activity about = open(home, R.id.ll_about);
        assertTrue(textOf(about.findViewById(R.id.tv_cache)).trim().matches("30(\\.\\d+)?KB"));
        waitUntil("the new version", () -> about.findViewById(R.id.tv_new_version_avail).isShown());
        Activity update = open(about, R.id.rl_version_update);
        tap(update.findViewById(R.id.tv_update));
        // Tapping update shows this toast rather than opening another screen.
        assertEquals(update.getString(R.string.common_uninstalled_google_play), textOf(ShadowToast.getLatestToast().getView()).trim());

        tap(about.findViewById(R.id.rl_clear_cache));
        confirm();
        // Clearing deletes the cached file, and the label then reads "0k".
        waitUntil("the cache cleared", () -> !cached.exists() && textOf(about.findViewById(R.id.tv_cache)).trim().equals("0k"));

        Activity terms = open(about, R.id.tv_terms_and_conditions);
        assertEquals(terms.getString(R.string.activity_about_terms_and_conditions), textOf(terms.findViewById(R.id.tv_header_title)).trim());
        Activity help = open(about, R.id.rl_help);
        waitUntil("the help", () -> textOf(help.findViewById(R.id.lv_help)).contains("Sharing cameras"));
    }

    @Test
    public void feedbackWithAPhotoIsSent() throws Exception {
        deviceImage("DCIM/Camera", "porch.png");
        Activity feedback = open(open(home(), R.id.ll_about), R.id.tv_feedback);
        // Feedback type row 1 is sent as type "2", as the server check below shows.
        tapRow(feedback.findViewById(R.id.lv_feedback_type), 1);
        ((EditText) feedback.findViewById(R.id.et_comment)).setText("The battery drains in a week.");
        ((EditText) feedback.findViewById(R.id.et_contact_email)).setText(ANN);
        pickFirstPhoto(feedback, feedback.findViewById(R.id.rv_select_photos));
        tap(feedback.findViewById(R.id.bt_header_right));
        waitUntil("the feedback sent", () -> feedback.getString(R.string.commentSuccess).equals(dialogText()));
        confirm();
        assertTrue(feedback.isFinishing());
        Map<String, String> sent = server.lastFeedback();
        assertEquals("2", sent.get("type"));
        assertEquals("The battery drains in a week.", sent.get("comment"));
        // The photo is uploaded and the feedback carries its server path, a numbered PNG under
        // media/upload.
        assertTrue(sent.get("url").matches("media/upload/\\d+\\.png"));
    }

    /** Ann, logged in with one camera, at home. */
    private Activity home() {
        server.addAccount(ANN, "ann", "secret12");
        // The camera id is kept for tests that make inquiries about it.
        porch = server.addCamera(ANN, "101", "SN0000000000001", "860000000000001", "Porch camera");
        return logIn(ANN, "secret12");
    }

    /** Taps a row of the list once it shows. */
    private static void tapRow(ListView list, int row) {
        // Waits until the row is laid out; getChildAt counts from the first visible row, so row
        // matches a list position only while the list is at its top.
        waitUntil("row " + row, () -> list.getChildCount() > row);
        pause();
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
    }

    /** Taps the view and launches the screen it opens. */
    private static Activity open(Activity screen, int id) {
        // Robolectric does not start the screen itself; launch builds it from the intent the tap
        // produced.
        return launch(tapForResult(screen, screen.findViewById(id)));
    }

    private static Activity openRow(Activity screen, ListView list, int row) {
        tapRow(list, row);
        // Rows that open a screen are followed through the intent the item click started.
        return launch(nextStarted(screen));
    }

    /** Taps the view and returns the intent of the screen it starts. */
    private static Intent tapForResult(Activity screen, View view) {
        // The intent is returned whether or not the screen was started for a result, so open uses
        // this for plain screens too.
        tap(view);
        return nextStarted(screen);
    }

    /** The screen that request started has finished: its result goes back to the caller. */
    private static void returnResult(Activity caller, Intent request, Activity done) {
        // The finished screen's result code and data go to the caller's onActivityResult; it must
        // already be finishing, or its result would not be final.
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Adds the newest of the device's photos with the add tile of the screen's photo row. */
    private static void pickFirstPhoto(Activity screen, RecyclerView photos) {
        // Expects the photo row to hold only the add tile; afterwards it holds the tile and one
        // photo.
        Intent pick = tapForResult(screen, item(photos, 0).findViewById(R.id.v_picture));
        Activity picker = launch(pick);
        // Item 0 of the picker's grid is the newest photo.
        tap(item(picker.findViewById(R.id.rv_photos), 0));
        tap(picker.findViewById(R.id.tv_select_done));
        returnResult(screen, pick, picker);
        assertEquals(2, photos.getAdapter().getItemCount());
    }

    /** The view of a list's item, scrolled to and laid out. */
    private static View item(RecyclerView list, int position) {
        // Items off screen have no view holder, so the list is scrolled first and polled until one
        // is bound.
        list.scrollToPosition(position);
        waitUntil("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the screen's three-point menu and returns the text of one of its items. */
    private static String menuItem(Activity screen, int id) {
        tap(screen.findViewById(R.id.bt_header_right));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String text = textOf(menu.getContentView().findViewById(id)).trim();
        // Dismissed so the next tap on the header opens a fresh menu.
        menu.dismiss();
        return text;
    }

    private static void tapMenuItem(Activity screen, int id) {
        tap(screen.findViewById(R.id.bt_header_right));
        // The popup is left open here; the tap on its item acts on it.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    /** Taps OK on the dialog on screen. */
    private static void confirm() {
        // Precondition: the latest dialog is the one to confirm and has an OK button.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok));
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog exists or the latest was dismissed, so callers compare with the
        // expected text first.
        return dialog == null || !dialog.isShowing() ? null : textOf(dialog.findViewById(R.id.tv_dialog_msg)).trim();
    }

    /** Puts a small image into a folder of the device's external storage, where MediaStore lists it. */
    private static void deviceImage(String folder, String name) throws IOException {
        // An empty list marks a test's first image; since the list is cleared after each test,
        // each test registers the provider afresh on its first image.
        if (DeviceImages.FILES.isEmpty()) {
            Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
        }
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        // An 8x8 RGB image with every pixel at zero, written as PNG.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        DeviceImages.FILES.add(file);
    }

    @After
    public void forgetDeviceImages() {
        // FILES is static, so without clearing, images from one test would appear in the next.
        DeviceImages.FILES.clear();
    }

    /** The device's images as MediaStore lists them to the photo picker. */
    public static class DeviceImages extends ContentProvider {
        /**
         * The files listed, in the order deviceImage added them.
         */
        static final List<File> FILES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns every file, whatever the URI, selection or sort order; the
            // cursor takes the caller's projection as its columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Ids start at 1 from the list position, and a file added twice shares the first one's
            // id, since indexOf finds the first match. DATE_ADDED is in seconds, from
            // lastModified's milliseconds, and addRow needs the projection to have exactly four
            // columns.
            for (File file : FILES) {
                // the picker's projection: _ID, DATA, DISPLAY_NAME, DATE_ADDED
                cursor.addRow(new Object[]{FILES.indexOf(file) + 1, file.getPath(), file.getName(), file.lastModified() / 1000});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported and nothing is written: insert gives no row, delete and
            // update change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
