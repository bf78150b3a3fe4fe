/*
 * Drives the live-view screen end to end under Robolectric. openLiveView logs in, taps the
 * camera's P2P button and confirms the dialog, then builds P2PMainActivity from the intent home
 * started, keeping its controller in live and the camera id in cameraId. uid() turns that id into
 * the key through which tests take the camera offline and read the commands it received from
 * IOTCAPIs and AVAPIs. ShadowVideoDecoder and the decoder registered before each test let decoded
 * frames reach the screen as images. leaveLiveView destroys any screen a test left open and brings
 * the camera back online.
 */
package com.galmeto.firstcampro.camera_l4plus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galmeto.firstcampro.AppTestBase;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproConfig;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.camera_l4plus.p2p.P2PMainActivity;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live view over P2P, from the home screen's P2P button to the camera stand-in and back. */
@Config(shadows = LiveViewJobsTest.ShadowVideoDecoder.class)
public class LiveViewJobsTest extends AppTestBase {

    /**
     * The device's H.264 decoder: Robolectric's codec passes the frames through (with room for a
     * key frame), and a decoded picture reads as a grey image of the configured size.
     */
    @Implements(MediaCodec.class)
    public static class ShadowVideoDecoder extends ShadowMediaCodec {
        @Implementation
        protected Image getImage(boolean input, int index) {
            // Width and height come from the format the app configured the decoder with, so that
            // format must carry both keys; the same grey image is built for any index.
            int width = getOutputFormat().getInteger(MediaFormat.KEY_WIDTH);
            int height = getOutputFormat().getInteger(MediaFormat.KEY_HEIGHT);
            // Planes follow YUV_420_888 with 4:2:0 subsampling: a full-size luma plane and two
            // chroma planes of half width and half height. For 640x480 that is 307200 luma bytes
            // at row stride 640 and 76800 bytes per chroma plane at row stride 320.
            Image.Plane[] planes = {plane(width, width * height), plane(width / 2, width * height / 4),
                    plane(width / 2, width * height / 4)};
            return new Image() {
                {
                    // Image starts with this flag false; setting it keeps the base class's
                    // validity checks from treating the picture as closed.
                    mIsImageValid = true;
                }

                @Override public int getFormat() { return ImageFormat.YUV_420_888; }
                @Override public int getWidth() { return width; }
                @Override public int getHeight() { return height; }
                @Override public long getTimestamp() { return 0; }
                @Override public int getTransform() { return 0; }
                @Override public int getScalingMode() { return 0; }
                @Override public Plane[] getPlanes() { return planes; }
                @Override public void close() { }
            };
        }

        /**
         * The row stride doubles as the plane's width and each pixel is one byte, so size is
         * rowStride times the plane's rows.
         */
        private static Image.Plane plane(int rowStride, int size) {
            ByteBuffer grey = ByteBuffer.allocate(size);
            // 128 in the luma and both chroma planes gives a mid grey with no colour.
            Arrays.fill(grey.array(), (byte) 128);
            return new Image.Plane() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return grey; }
            };
        }
    }

    /**
     * The server's id of the camera added by openLiveView; null until then, which uid() maps to an
     * empty key.
     */
    private String cameraId;
    /**
     * Controller of the screen opened by openLiveView; tests use it for lifecycle steps and
     * configuration changes the activity does not drive itself.
     */
    private ActivityController<P2PMainActivity> live;

    @Before
    public void addDecoder() {
        // Input and output buffers of 100000 bytes each; the codec copies each input buffer
        // unchanged into its output buffer, and getImage above supplies the picture.
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(100000, 100000, (in, out) -> out.put(in)));
        // a recording goes to PHOTO_PATH, a static fixed at the storage of the first test that read it; the
        // app's log makes that folder at the live view's start only where its own static points
        new File(FirstCamproConfig.PHOTO_PATH).mkdirs();
    }

    @After
    public void leaveLiveView() {
        // A test that failed before opening the screen leaves live null, and close() has already
        // destroyed the screen in tests that called it, so only a screen still alive is taken
        // through the rest of its lifecycle.
        if (live != null && !live.get().isDestroyed()) {
            live.pause().stop().destroy();
        }
        // Brings the camera back online so an offline camera from one test does not carry into the
        // next.
        IOTCAPIs.setCameraOffline(uid(), false);
    }

    /** From the app's start: logs in, taps the product-106 camera's P2P button and confirms. */
    private P2PMainActivity openLiveView() {
        server.addAccount("ann@example.com", "ann", "secret12");
        cameraId = server.addCamera("ann@example.com", "106", "SN0000000000106", "860000000000106", "Trail camera");
        Activity home = logIn("ann@example.com", "secret12");
        View list = home.findViewById(R.id.lv_my_devices);
        // The list and the dialog appear only after the app's replies, so each is polled for
        // rather than read at once.
        waitUntil("the camera list", () -> list.findViewById(R.id.btn_p2p_entry) != null);
        list.findViewById(R.id.btn_p2p_entry).performClick();
        // A one-slot array lets the lambda keep the dialog it found, since captured locals must be
        // effectively final.
        Dialog[] ask = new Dialog[1];
        waitUntil("the live-view question", () -> (ask[0] = shownDialog("Open the live view of Trail camera?")) != null);
        ask[0].findViewById(R.id.bt_dialog_ok).performClick();
        // Robolectric does not start the next activity by itself: the intent home started is built
        // into a controller and setup() takes it through create, start and resume to visible.
        live = Robolectric.buildActivity(P2PMainActivity.class, nextStarted(home)).setup();
        return live.get();
    }

    private static Dialog shownDialog(String text) {
        // Only dialogs still showing count, so a dismissed dialog with the same text is skipped;
        // null when none matches keeps the wait polling.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && textOf(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    private String uid() {
        // Pads the numeric id to 17 digits after the P2P prefix: id "106" gives
        // "P2P00000000000000106". Integer.parseInt throws if the id is not numeric.
        return cameraId == null ? "" : String.format(Locale.US, "P2P%017d", Integer.parseInt(cameraId));
    }

    private static void waitForPicture(P2PMainActivity screen) {
        // Both must hold at once: the pause button enabled and the status layout showing the
        // living text.
        waitUntil("the picture", () -> screen.findViewById(R.id.pausebtn).isEnabled()
                && textOf(screen.findViewById(R.id.fblayout)).contains(screen.getString(R.string.living)));
    }

    private static String latestToast() {
        // An empty string when no toast has shown lets callers use contains() without a null
        // check.
        return ShadowToast.getLatestToast() == null ? "" : textOf(ShadowToast.getLatestToast().getView());
    }

    /** Taps the screen's Close button (it has no id) and lets the system finish the screen. */
    private void close(P2PMainActivity screen) {
        // The Close button is found among the surface view's siblings by its label; every matching
        // button is clicked.
        ViewGroup root = (ViewGroup) screen.findViewById(R.id.surface_view).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof Button && screen.getString(R.string.label_close).equals(((Button) child).getText().toString())) {
                child.performClick();
            }
        }
        assertTrue(screen.isFinishing());
        // Finishing alone does not run the remaining lifecycle under Robolectric, so the
        // controller drives pause, stop and destroy; leaveLiveView then finds the screen
        // destroyed.
        live.pause().stop().destroy();
    }

    /** Whether the camera stand-in still has the session open: stopping it finds it (and closes it). */
    private static boolean sessionOpen(int sid) {
        // Calling this on a live session ends it, so tests call it only after the screen is
        // closed.
        return IOTCAPIs.IOTC_Connect_Stop_BySID(sid) != IOTCAPIs.IOTC_ER_INVALID_SID;
    }

    @Test
    public void liveViewFromHomeShowsThePictureAndCloseEndsTheStream() {
        // a device with no mobile radio
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the mobile network info leaves the device with no network of that type.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        P2PMainActivity screen = openLiveView();
        // Commands already recorded for this uid are skipped: only those after this count are
        // compared below.
        int sentBefore = AVAPIs.receivedIOCtrlTypes(uid()).size();
        waitForPicture(screen);
        assertEquals(View.GONE, screen.findViewById(R.id.rlayout_waiting_wrapper).getVisibility());
        assertTrue(screen.findViewById(R.id.capurebtn).isEnabled());
        assertTrue(screen.findViewById(R.id.start_record).isEnabled());
        assertTrue(server.isStreaming(cameraId));
        // start the stream, the video and the audio
        List<Integer> sent = AVAPIs.receivedIOCtrlTypes(uid());
        // Comparing the exact list also checks the order and that nothing else was sent.
        assertEquals(Arrays.asList(0xFF, 0x1FF, 0x300), sent.subList(sentBefore, sent.size()));

        close(screen);
        waitUntil("p2p/quitStreaming", () -> !server.isStreaming(cameraId));
        // No session remains under id 0 once the screen is closed.
        assertFalse(sessionOpen(0));
    }

    @Test
    public void controlsPauseSnapshotRecordAndFullScreen() {
        P2PMainActivity screen = openLiveView();
        waitForPicture(screen);
        // Pause and play swap visibility, and each tap takes effect at once, without waiting.
        screen.findViewById(R.id.pausebtn).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.playbtn).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.pausebtn).getVisibility());
        screen.findViewById(R.id.playbtn).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pausebtn).getVisibility());

        // the picture and the video go to the shared gallery (MediaStore), rows 1 and 2
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        ByteArrayOutputStream video = new ByteArrayOutputStream();
        // The shadow content resolver hands these streams to the app when it opens the row URIs
        // for writing, so the bytes it saves land in picture and video.
        shadowOf(screen.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), picture);
        shadowOf(screen.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/2"), video);
        screen.findViewById(R.id.capurebtn).performClick();
        waitUntil("the thumbnail", () -> screen.findViewById(R.id.iv_capture_thumbnail).getVisibility() == View.VISIBLE);
        waitUntil("the saved picture", () -> latestToast().contains(screen.getString(R.string.successfullySave)));
        // The thumbnail shows during the save and is hidden again by the time the success toast
        // appears.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_capture_thumbnail).getVisibility());
        // The first two bytes, read big-endian, must be 0xFFD8, the JPEG start-of-image marker.
        assertEquals(0xFFD8, ((picture.toByteArray()[0] & 0xFF) << 8) | (picture.toByteArray()[1] & 0xFF));

        // Clears the snapshot's toast so the check after stopping the recording cannot match it.
        ShadowToast.reset();
        screen.findViewById(R.id.start_record).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.video_showvideo).getVisibility());
        // Recording runs until the on-screen timer reaches two seconds, so the video stream has
        // content before it stops.
        waitUntil("two seconds of recording", () -> textOf(screen.findViewById(R.id.video_showvideo)).contains("00:00:02"));
        screen.findViewById(R.id.stop_record).performClick();
        assertTrue(latestToast().contains(screen.getString(R.string.successfullySave)));
        assertEquals(View.GONE, screen.findViewById(R.id.video_showvideo).getVisibility());
        assertTrue(video.size() > 0);

        screen.findViewById(R.id.screenbtn).performClick();
        // Full screen locks the orientation rather than forcing landscape; the turn itself comes
        // from the system below.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, screen.getRequestedOrientation());
        // the system turns the screen; the live view handles the turn itself
        Configuration turned = new Configuration(screen.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        turned.screenWidthDp = turned.screenHeightDp;
        // The original width is read from the resources because turned's width was overwritten a
        // line earlier: 360x640 dp becomes 640x360.
        turned.screenHeightDp = screen.getResources().getConfiguration().screenWidthDp;
        live.configurationChange(turned);
        // configurationChange recreates the activity unless it handles the change itself, so the
        // same instance shows that it did.
        assertSame(screen, live.get());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llayout_horizontal_control_wrapper).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llayout_vertical_control_wrapper).getVisibility());
        screen.findViewById(R.id.sexitbtn).performClick();
        // Leaving full screen releases the lock.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, screen.getRequestedOrientation());
    }

    @Test
    public void cameraHangingUpShowsRetryAndRefreshReconnects() {
        P2PMainActivity screen = openLiveView();
        waitForPicture(screen);
        IOTCAPIs.setCameraOffline(uid(), true);
        waitUntil("the retry button", () -> screen.findViewById(R.id.refreshbtn).getVisibility() == View.VISIBLE);
        assertFalse(screen.findViewById(R.id.pausebtn).isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.fblayout).getVisibility());
        // After the drop neither the status layout nor the waiting layout shows; only the retry
        // button offers a way back.
        assertEquals(View.GONE, screen.findViewById(R.id.rlayout_waiting_wrapper).getVisibility());

        IOTCAPIs.setCameraOffline(uid(), false);
        // The camera is back online before the tap, so the reconnect can succeed; the waiting
        // layout shows at once on the tap.
        screen.findViewById(R.id.refreshbtn).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlayout_waiting_wrapper).getVisibility());
        waitForPicture(screen);
        assertEquals(View.GONE, screen.findViewById(R.id.refreshbtn).getVisibility());
    }

    @Test
    public void closingWhileAnOfflineCameraIsRetriedStopsTheClientAndLeavesNoSession() {
        P2PMainActivity screen = openLiveView();
        // Offline from the start, so the first connect fails.
        IOTCAPIs.setCameraOffline(uid(), true);
        TextView status = screen.findViewById(R.id.fourts);
        waitUntil("the camera start", () -> screen.getString(R.string.camerainit).contentEquals(status.getText()));
        // five seconds later: the first connect has failed and the second attempt is under way
        waitUntil("the connect retries", () -> screen.getString(R.string.p2pconnecting).contentEquals(status.getText()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlayout_waiting_wrapper).getVisibility());
        assertFalse(screen.findViewById(R.id.pausebtn).isEnabled());

        close(screen);
        // Scans the stack of every live thread: the wait ends once no thread is inside a frame
        // named initTUTKP2P.
        waitUntil("the client to stop", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> Arrays.toString(t.getStackTrace()).contains("initTUTKP2P")));
        assertFalse(sessionOpen(0));
        // Neither connect attempt may leave a session behind, under id 0 or 1.
        assertFalse(sessionOpen(1));
    }

    @Test
    public void closingWhileTheCameraHasNotTakenTheCommandStopsAskingTheServer() throws Exception {
        P2PMainActivity screen = openLiveView();
        waitForPicture(screen);
        // the stream is ended on the server, so the camera has not taken the command asked after
        FirstCamproRequest.equitStreaming(screen, cameraId, null, null);
        waitUntil("the stream ended", () -> !server.isStreaming(cameraId));
        screen.showP2PStatus();
        close(screen);
        // Three seconds let any request the app had pending go out before the probe.
        runFor(3000);
        // a request of no screen: whatever the server hears after it is the app's
        ((HttpURLConnection) new URL(server.url() + "probe").openConnection()).getResponseCode();
        runFor(3000);
        // Passes only if no app request carrying an orderId reached the server after the probe.
        assertNull(server.lastReceived("orderId"));
    }

    /** Lets the app's clock and replies run this long. */
    private static void runFor(long ms) {
        // Real wall-clock time, not a scheduler clock: the wait ends once more than ms
        // milliseconds have passed, so runFor(3000) waits just over three seconds.
        long end = System.currentTimeMillis() + ms;
        waitUntil(ms + " ms", () -> System.currentTimeMillis() > end);
    }
}
