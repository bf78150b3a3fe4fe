package com.galmeto.firstcampro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): does the host's part and no more. It launches the manifest's launcher
 * activity on a fresh install, lets its timers run, follows each screen it opens and saves a PNG
 * of each screen (and each guide page) under target/screens/, until a screen waits for the user.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        String shown = null;
        int shot = 0;
        for (int step = 0; step < 200 && activity != null; step++) {
            String screen = screenOf(activity);
            if (!screen.equals(shown)) {
                shown = screen;
                save(activity, new File(dir, (++shot) + "-" + screen + ".png"));
                step = 0;
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = launch(next);
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(10);
            }
        }
    }

    /** The activity's name, with the guide page when the guide shows. */
    private static String screenOf(Activity activity) {
        View pager = activity.findViewById(R.id.vp_guide);
        String name = activity.getClass().getSimpleName();
        return pager instanceof ViewPager ? name + "-guide" + (((ViewPager) pager).getCurrentItem() + 1) : name;
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
