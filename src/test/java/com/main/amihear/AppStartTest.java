/*
 * Starts the app twice in one test process, first launch then a later one, from the package
 * manager's launcher intent. launch follows each intent to its activity and then takes the next
 * intent the application recorded as started, until none is left. Every activity reached is logged
 * as "launch ActivityName" and drawn to a PNG. The test then checks the whole sequence and that
 * the later launch ends on MainActivity with its home fragment visible. The FreshProcess rule
 * creates the manifest's providers before the test and puts shared static state back afterwards.
 */
package com.main.amihear;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.equalizer.HomeFragment;
import com.main.amihear.main.MainApp;
import com.main.amihear.onboarding.OnBoardActivity;
import com.main.amihear.ui.activities.MainActivity;
import com.main.amihear.ui.activities.SplashScreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the app as a phone starts it, from its launcher intent, each activity it starts in
 * turn brought up, printed and drawn to target/screens/. Run alone: mvn -B test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Rule
    public final FreshProcess process = new FreshProcess();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Labels of every activity reached across both launches, in order, checked as one list at the
     * end.
     */
    private final List<String> reached = new ArrayList<>();

    @Test
    public void firstLaunchReachesOnboardingAndLaterLaunchMainActivity() throws Exception {
        assertTrue(app instanceof MainApp);
        shadowOf(app).checkActivities(true); // as on a phone: only what the manifest declares starts
        // The first chain stops at OnBoardActivity because that activity starts nothing until it
        // is closed, so launch returns it.
        Activity onboarding = launch("first", launcherIntent());
        assertTrue(onboarding instanceof OnBoardActivity);
        // the user closes onboarding; MainActivity's Home sets the first-time flag
        onboarding.findViewById(R.id.imvClose).performClick();
        // The close click records a start of MainActivity; continuing under the "first" label
        // keeps that activity in the first launch's part of the list.
        launch("first", shadowOf(app).getNextStartedActivity());

        // The expected list shows that the later launch passes through OnBoardActivity again
        // before it reaches MainActivity, which launch returns.
        Activity main = launch("later", launcherIntent());
        assertEquals(List.of("first SplashScreenActivity", "first OnBoardActivity", "first MainActivity",
                "later SplashScreenActivity", "later OnBoardActivity", "later MainActivity"), reached);
        // The home fragment is looked up by a tag equal to the R.string.home text, so the tag and
        // that string must stay the same.
        Fragment home = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag(app.getString(R.string.home));
        assertTrue(home instanceof HomeFragment && home.isVisible());
    }

    private Intent launcherIntent() {
        // The assertion fixes SplashScreenActivity as the entry point; a missing launcher intent
        // fails here with a NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Brings up the activity of the intent, then each activity it starts, until none; returns the last. */
    private Activity launch(String launch, Intent intent) throws Exception {
        Activity activity = null;
        // The chain ends when no further start was recorded, or when an intent names no component
        // and so cannot be built by class name.
        while (intent != null && intent.getComponent() != null) {
            // asSubclass throws a ClassCastException if the named class is not an Activity;
            // setup() takes the activity through create, start, resume and visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            // idleFor advances the main looper's clock, so delayed posts of up to 3 s run at once
            // without real waiting.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3)); // the splash delay, the tour's
            activity = controller.get();
            String name = activity.getClass().getSimpleName();
            reached.add(launch + " " + name);
            // reached.size() is read after the add, so numbering starts at 1 and continues across
            // launches; the first screen is first-1-SplashScreenActivity.png and the later
            // launch's first screen is number 4.
            File png = screenshot(activity, launch + "-" + reached.size() + "-" + name + ".png");
            System.out.println("AppStart: " + launch + " launch reaches " + name + " (" + png + ")");
            // Only finishing activities are torn down, so one that stays open, like onboarding,
            // remains usable for the close click.
            if (activity.isFinishing()) {
                controller.pause().stop().destroy();
            }
            // getNextStartedActivity removes the intent it returns, so each recorded start is
            // followed once; null ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
        // This is null only when the first intent was null or named no component.
        return activity;
    }

    private static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A width of 0 means the decor view was never laid out, and createBitmap rejects a zero
        // size, so the view is measured and laid out at full display size.
        if (decor.getWidth() == 0) {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            int height = activity.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        // Under the class's NATIVE graphics mode, draw renders real pixels into this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", name);
        // The folder is relative to the working directory, and mkdirs does nothing when it already
        // exists.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
