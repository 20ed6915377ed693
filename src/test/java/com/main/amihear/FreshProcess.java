/*
 * A JUnit rule that makes each test run like a fresh start of the app. Before the test body it
 * creates every content provider the manifest declares. Afterwards it always calls reset, even
 * when the test fails. reset first drains the app's executors, then detaches the app's observers
 * and rewinds the process lifecycle, closes the Room databases, and nulls or restores the static
 * fields of the app and its libraries. The rule also offers await, which pumps the main looper
 * until LiveData holds a wanted value, and engine, which reads one entry from
 * AudioEngine.debdeca() text.
 */
package com.main.amihear;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomDatabase;

import app.equalizer.EqualizerFragment;
import app.equalizer.RecordingFragment;
import app.rating.AppExecutors;
import app.rating.Constants;
import app.rating.DemoPlayer;
import app.rating.SelectedTitle;
import app.subscription.data.SubscriptionRepository;
import app.subscription.data.local.LocalSubscriptionDataSource;
import app.subscription.data.remote.RemoteSubscriptionDataSource;

import com.main.amihear.database.AdvancedHearingAidDatabase;
import com.main.amihear.services.AudioEffectService;
import com.main.amihear.subscription.billing.BillingClientLifecycle;
import com.main.amihear.subscription.data.disk.db.AppDatabase;
import com.main.amihear.utils.AudioBroadcastReceiver;
import com.main.audiotool.AudioEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

import subscriptionserver.SubscriptionServer;
import unnamed.CustomizedExceptionHandler;

/**
 * Each test as a new process of the app: the manifest's providers set up first, as the system does;
 * after it, what outlives a test in Robolectric's one sandbox (the app's singletons and its
 * threads' work, the stand-ins, libraries' caches) put back as a new process has it.
 */
public final class FreshProcess implements TestRule {
    /**
     * This is read once when the class loads, before any test can change Environment's static
     * field, so reset can restore the same data directory after every test.
     */
    private static final File DATA = Environment.getDataDirectory();

    @Override
    public Statement apply(Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                Context app = RuntimeEnvironment.getApplication();
                // Each provider class is loaded by the name in its manifest entry and created with
                // that ProviderInfo, so its onCreate runs before the test body.
                for (ProviderInfo provider : app.getPackageManager()
                        .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                    Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
                }
                // Because reset runs in finally, a test that fails or throws still hands the next
                // test its state put back.
                try {
                    test.evaluate();
                } finally {
                    reset();
                }
            }
        };
    }

    /**
     * The executors are drained before the databases are closed further down, so queued disk or
     * network work finishes while the databases it may use are still open.
     */
    private static void reset() throws InterruptedException {
        AppExecutors executors = AppExecutors.instance;
        AppExecutors.instance = null;
        // When no AppExecutors instance was made, the empty array skips the loop; otherwise each
        // executor gets up to 5 s to finish what was queued.
        for (Object executor : executors == null ? new Object[0] : new Object[]{executors.diskIO, executors.networkIO}) {
            ((ExecutorService) executor).shutdown();
            ((ExecutorService) executor).awaitTermination(5, TimeUnit.SECONDS);
        }
        // One process lifecycle serves the whole sandbox: it counts activities afresh, as a new process would.
        Object process = ProcessLifecycleOwner.get();
        // The process lifecycle outlives each test, so the app's observers are removed; a null one
        // was never created and is skipped.
        for (LifecycleObserver observer : new LifecycleObserver[]{BillingClientLifecycle.instance, AudioBroadcastReceiver.Companion.getINSTANCE()}) {
            if (observer != null) {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(observer);
            }
        }
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
        // Zero counters with both sent flags set to true match a process with no started or
        // resumed activity, so the next activity start makes ProcessLifecycleOwner dispatch
        // ON_START and ON_RESUME again.
        ReflectionHelpers.setField(process, "mStartedCounter", 0);
        ReflectionHelpers.setField(process, "mResumedCounter", 0);
        ReflectionHelpers.setField(process, "mStopSent", true);
        ReflectionHelpers.setField(process, "mPauseSent", true);
        // Each open Room database is closed before its static reference is dropped, releasing its
        // connection rather than leaving it open in the sandbox.
        for (RoomDatabase db : new RoomDatabase[]{AppDatabase.instance, AdvancedHearingAidDatabase.instance}) {
            if (db != null) {
                db.close();
            }
        }
        // Nulling the singletons means nothing built on this test's Application can be reached
        // from the next test.
        AppDatabase.instance = null;
        AdvancedHearingAidDatabase.instance = null;
        BillingClientLifecycle.instance = null;
        AudioBroadcastReceiver.Companion.setINSTANCE(null);
        SubscriptionRepository.instance = null;
        LocalSubscriptionDataSource.instance = null;
        RemoteSubscriptionDataSource.instance = null;
        SubscriptionServer.standInResetForTest();
        AudioEngine.ababs();
        DemoPlayer.player = null;
        // The audio service flags go back to not running and not recording, with no effect
        // controller and a last toggle time of 0.
        AudioEffectService.running = false;
        AudioEffectService.Companion.setRecording(false);
        AudioEffectService.Companion.setRecordingFile(null);
        AudioEffectService.Companion.setEffectController(null);
        AudioEffectService.setLastToggleTime(0);
        RecordingFragment.Companion.setPlaying(false);
        // New lists are assigned rather than cleared, so any list a test still holds keeps its
        // contents.
        Constants.profileLeft = new ArrayList<>();
        Constants.profileRight = new ArrayList<>();
        SelectedTitle.lastTitle = "";
        SelectedTitle.currentTitle = "";
        // The left and right equalizer bands both go back to
        // EqualizerFragment.Presets.defaultBands().
        EqualizerFragment.Presets.setLeftBands(EqualizerFragment.Presets.defaultBands());
        EqualizerFragment.Presets.setRightBands(EqualizerFragment.Presets.defaultBands());
        // Its one factory keeps the first test's Application, and so that test's database, for the view models.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // It keeps each authority's roots, and so the first test's folders.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // This puts back the data directory captured at class load, in case a test redirected it.
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", DATA);
        // When the default handler is a CustomizedExceptionHandler, the handler it kept in
        // previousHandler is restored, so handlers do not chain up one per test.
        if (Thread.getDefaultUncaughtExceptionHandler() instanceof CustomizedExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(((CustomizedExceptionHandler) Thread.getDefaultUncaughtExceptionHandler()).previousHandler);
        }
    }

    /** Runs the main looper until the LiveData holds a wanted value. */
    public static <T> T await(LiveData<T> data, Predicate<T> wanted) throws InterruptedException {
        // There are at most 500 rounds of idle plus a 10 ms sleep, about 5 s of real time.
        // LiveData updates posted from other threads reach the value only once the main looper
        // runs them, which is why each round idles first.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = data.getValue();
            // A null value counts as not yet loaded, so the predicate never sees null.
            if (value != null && wanted.test(value)) {
                return value;
            }
            Thread.sleep(10);
        }
        // The last value is put in the message so a failure shows what the LiveData held instead.
        throw new AssertionError("LiveData never held the wanted value; last: " + data.getValue());
    }

    /** A value the engine stand-in was given, as its debug text shows it; null if none. */
    public static String engine(String key) {
        // The debug text is read as one "key: value" entry per line.
        for (String line : AudioEngine.debdeca().split("\n")) {
            if (line.startsWith(key + ": ")) {
                // Adding 2 skips the colon and the space, so for key "profile" the line "profile:
                // X" gives "X".
                return line.substring(key.length() + 2);
            }
        }
        // Null means no line starts with the key followed by ": ".
        return null;
    }
}
