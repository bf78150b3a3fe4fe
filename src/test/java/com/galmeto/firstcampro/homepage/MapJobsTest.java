/*
 * Robolectric tests of the camera map screen, run against the test server from AppTestBase and
 * using home-screen helpers from HomeJobsTest. home() gives one account two cameras, logs in and
 * waits for the camera list. Each test then opens LocationActivity from the home screen, finds
 * markers by their content description with marker(), and reads labels with text(). The first test
 * moves a camera to a simulated GPS fix, locks and unlocks it, and edits its address. It then
 * opens a second map from the same intent to see that the server kept those values. The second
 * test opens the map through the home cards' address callback.
 */
package com.galmeto.firstcampro.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import com.galmeto.firstcampro.AppTestBase;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.map.LocationActivity;
import com.galmeto.firstcampro.map.ModifyCameraAddressActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.galmeto.firstcampro.homepage.HomeJobsTest.card;
import static com.galmeto.firstcampro.homepage.HomeJobsTest.confirmDialog;
import static com.galmeto.firstcampro.homepage.HomeJobsTest.dialogText;
import static com.galmeto.firstcampro.homepage.HomeJobsTest.list;
import static com.galmeto.firstcampro.homepage.HomeJobsTest.logInAsAnn;
import static com.galmeto.firstcampro.homepage.HomeJobsTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapJobsTest extends AppTestBase {

    /** Ann at home with the porch and barn cameras. */
    private Main2Activity home() {
        // Both cameras share product id 101 and differ only in serial, IMEI and name; the tests
        // expect marker "2" to be Barn.
        server.addAccount("ann@example.com", "ann", "secret12");
        server.addCamera("ann@example.com", "101", "SN0000000000001", "860000000000001", "Porch");
        server.addCamera("ann@example.com", "101", "SN0000000000002", "860000000000002", "Barn");
        Main2Activity home = logInAsAnn();
        // Waiting for Barn means the list has loaded from the server before any test taps
        // something.
        waitUntil("the camera list", () -> textOf(list(home)).contains("Barn"));
        return home;
    }

    /** The marker labelled with this number on the map, once it is drawn. */
    private static View marker(Activity map, String number) {
        ArrayList<View> found = new ArrayList<>();
        // Until the map view exists this lookup gives null, so found stays empty and null is
        // returned; callers inside waitUntil keep polling until a marker appears.
        View view = map.findViewById(R.id.map);
        if (view != null) {
            // Matching is a case-insensitive containment test on content descriptions, so "2"
            // would also match a label such as "12"; only the first view found is returned.
            view.findViewsWithText(found, number, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private static String text(Activity screen, int id) {
        // textOf output carries line breaks, as the plan tests' "2.69\n" prices show, so trimming
        // lets assertions compare the bare label.
        return textOf(screen.findViewById(id)).trim();
    }

    @Test
    public void theMapPlacesACameraAtThePhoneLocksItAndSavesItsAddress() {
        // The GPS provider is enabled and a fix is simulated before the home screen opens, so the
        // map already has a position: latitude 60.25 and longitude 24.5, later shown as
        // "60.25N,24.5E".
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(60.25);
        here.setLongitude(24.5);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        Main2Activity home = home();
        tap(home.findViewById(R.id.ll_location));
        // The start intent is kept because it is launched again near the end to open a fresh map
        // screen.
        Intent request = opened(home, LocationActivity.class);
        LocationActivity map = launch(request);
        waitUntil("the markers", () -> marker(map, "2") != null);
        // Selecting marker 2 makes Barn the camera that the location, lock and address steps below
        // act on.
        tap(marker(map, "2"));
        assertEquals("Barn", text(map, R.id.tv_camera_name));

        tap(map.findViewById(R.id.ll_use_current_location));
        // The confirmation dialog quotes the simulated latitude.
        assertTrue(dialogText().contains("60.25"));
        confirmDialog();
        // The lock button only becomes visible once the new position is confirmed; after it is
        // tapped and confirmed, it goes INVISIBLE again.
        waitUntil("the lock", () -> map.findViewById(R.id.bt_coordinate_lock).getVisibility() == View.VISIBLE);
        tap(map.findViewById(R.id.bt_coordinate_lock));
        confirmDialog();
        waitUntil("the unlock", () -> map.findViewById(R.id.bt_coordinate_lock).getVisibility() == View.INVISIBLE);

        tap(map.findViewById(R.id.rl_location));
        Intent edit = opened(map, ModifyCameraAddressActivity.class);
        ModifyCameraAddressActivity address = launch(edit);
        ((EditText) address.findViewById(R.id.et_text_modify)).setText("North field");
        tap(address.findViewById(R.id.bt_save));
        waitUntil("the save", () -> dialogText().contains(address.getString(R.string.modifyAddressSuccess)));
        confirmDialog();
        tap(address.findViewById(R.id.bt_header_left));
        // Robolectric does not pass results between activities by itself; this hands the editor's
        // result code and intent to the map, and that is what updates tv_camera_location.
        shadowOf(map).receiveResult(edit, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals("North field", text(map, R.id.tv_camera_location));

        // the server keeps both: a new map screen shows them
        LocationActivity again = launch(request);
        // The map is a new LocationActivity with no state carried over, so the coordinates and
        // address it shows must come from the server.
        waitUntil("the markers", () -> marker(again, "2") != null);
        tap(marker(again, "2"));
        assertEquals("60.25N,24.5E", text(again, R.id.tv_location));
        assertEquals("North field", text(again, R.id.tv_camera_location));
    }

    @Test
    public void aCardsAddressOpensTheMapOnThatCamera() {
        Main2Activity home = home();
        // Card 1 is Barn; sticking it on top moves it to card 0.
        tap(card(home, 1).findViewById(R.id.btn_stick_top));
        waitUntil("Barn on top", () -> textOf(card(home, 0)).contains("Barn"));
        // home lists Barn first, the map list Porch first; the cards' address tap is this call
        pause();
        // Index 0 now means Barn on the home screen but Porch in the map's list, so the assertion
        // below fails if the map read the index against its own list.
        home.itemClickListener.onClickAddress(0);
        LocationActivity map = launch(opened(home, LocationActivity.class));
        // rl_modify_address becomes visible once a camera is selected on the map, which shows that
        // the preselection has happened.
        waitUntil("the picked camera", () -> map.findViewById(R.id.rl_modify_address).getVisibility() == View.VISIBLE);
        assertEquals("Barn", text(map, R.id.tv_camera_name));
    }
}
