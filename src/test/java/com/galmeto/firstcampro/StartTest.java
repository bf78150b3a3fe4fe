/*
 * Robolectric tests of the app's start: a first launch shows the three-page guide and then opens
 * login, a start screen destroyed early starts nothing later, and a launch after a stored login
 * opens home listing the account's cameras from the server.
 */
package com.galmeto.firstcampro;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.galmeto.firstcampro.homepage.Main2Activity;
import com.galmeto.firstcampro.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchShowsTheGuideThenLogin() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        waitUntil("the guide", () -> logo.findViewById(R.id.vp_guide) != null);
        ViewPager guide = logo.findViewById(R.id.vp_guide);
        assertEquals(3, guide.getAdapter().getCount());
        // The guide must reach its last page, index 2 of 3, as the looper runs, before login is
        // expected.
        waitUntil("the last guide page", () -> guide.getCurrentItem() == 2);
        Intent next = nextStarted(logo);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void leavingTheStartScreenOpensNothingLater() {
        Robolectric.buildActivity(LogoActivity.class).setup().pause().stop().destroy();
        // Thirty seconds of looper time lets any timer the screen left behind fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void laterLaunchWithAStoredLoginOpensHomeWithTheUsersCameras() {
        server.addAccount("ann@example.com", "ann", "secret12");
        server.addCamera("ann@example.com", "101", "SN0000000000001", "860000000000001", "Porch camera");
        assertEquals(Main2Activity.class, logIn("ann@example.com", "secret12").getClass());

        // A second start after logIn should open home directly, using the kept login.
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        Intent next = nextStarted(logo);
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        Activity home = launch(next);
        // The list fills from a server reply, so it is waited for first.
        waitUntil("the camera list", () -> textOf(home.findViewById(R.id.lv_my_devices)).contains("Porch camera"));
        assertTrue(textOf(home.findViewById(R.id.lv_my_devices)).contains("Porch camera"));
    }
}
