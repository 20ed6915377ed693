/*
 * Drives MainActivity's settings screen under Robolectric after signing up a ParseUser, and checks
 * the header's email and initial, the premium button, what each preference row starts or shows,
 * and the subscription card. openSettings signs the user in, opens the settings tab and waits
 * until the PreferenceScreen child fragment has laid out rows. tap finds a row by its title text,
 * clicks it and returns the next started intent. The renewal tests change the purchase on
 * SubscriptionServer using the inherited purchase's token, then relaunch so MainActivity fetches
 * the new status before card checks the message and its store link.
 */
package app.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.main.amihear.R;
import com.main.amihear.onboarding.TutorialActivity;
import com.main.amihear.ui.activities.MainActivity;
import com.main.amihear.ui.activities.PaywallActivity;
import com.main.audiotool.AudioEngine;
import com.parse.ParseUser;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import subscriptionserver.SubscriptionServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends MainScreenTestBase {
    /**
     * One day in milliseconds, used to move the server's clock past the end of the active period
     * and then through the grace period.
     */
    private static final long DAY = 86_400_000L;

    private MainActivity openSettings(boolean paid) throws InterruptedException {
        return openSettings(paid, "ann@example.com");
    }

    /**
     * The username is always the same address; only the email varies, and null leaves it unset so
     * the header has no email to take an initial from. idle() runs between the sign-up and open so
     * the background sign-up can finish before the activity reads the user.
     */
    private MainActivity openSettings(boolean paid, String email) throws InterruptedException {
        ParseUser user = new ParseUser();
        user.put("username", "ann@example.com");
        if (email != null) {
            user.put("email", email);
        }
        user.put("password", "secret1");
        user.signUpInBackground(e -> { });
        idle();
        MainActivity activity = open(R.id.settingMenuItem, paid);
        // The list belongs to a child fragment that is built after the activity opens, so this
        // waits until it exists and has rows; a tap made earlier would find no rows.
        await(() -> list(activity) != null && list(activity).getChildCount() > 0);
        return activity;
    }

    /**
     * Looks up the settings fragment by the tag R.string.settings, then its "PreferenceScreen"
     * child, and returns null while that child or its view is not yet created, which is the case
     * the await in openSettings polls through.
     */
    private static RecyclerView list(MainActivity activity) {
        SettingsFragment.PreferenceScreenFragment screen = (SettingsFragment.PreferenceScreenFragment)
                activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.settings))
                        .getChildFragmentManager().findFragmentByTag("PreferenceScreen");
        return screen == null || screen.getView() == null ? null : screen.getListView();
    }

    /** Taps the list entry with the title and returns what it started. */
    private static Intent tap(MainActivity activity, int title) {
        RecyclerView list = list(activity);
        // Only rows attached as children of the RecyclerView are searched, so an entry outside the
        // laid-out rows is not found and ends in the AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View entry = list.getChildAt(i);
            TextView text = entry.findViewById(android.R.id.title);
            if (text.getText().toString().equals(activity.getString(title))) {
                click(entry);
                // getNextStartedActivity consumes the intent, so each tap sees only what its own
                // click started; a row that opens a dialog instead gives null.
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("No entry " + activity.getString(title));
    }

    @Test
    public void showsTheUserAndOffersPremium() throws Exception {
        MainActivity activity = openSettings(false);

        assertEquals("ann@example.com", ((TextView) activity.findViewById(R.id.settingsEmail)).getText().toString());
        assertEquals("a", ((TextView) activity.findViewById(R.id.userFirstChar)).getText().toString());
        assertFalse(activity.findViewById(R.id.subscriptionNotification).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.settingsBuyPremiumBtn));
        assertEquals(PaywallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAccountWithoutAnEmailShowsNoInitial() throws Exception {
        MainActivity activity = openSettings(false, null);
        assertEquals("", ((TextView) activity.findViewById(R.id.userFirstChar)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgUser).getVisibility());
    }

    @Test
    public void eachListEntryRunsItsAction() throws Exception {
        MainActivity activity = openSettings(true);
        // A paid account hides the buy button, and its list holds the ChangePlan row tapped next.
        assertEquals(View.GONE, activity.findViewById(R.id.settingsBuyPremiumBtn).getVisibility());

        assertEquals(PaywallActivity.class.getName(), tap(activity, R.string.ChangePlan).getComponent().getClassName());
        Intent link = tap(activity, R.string.VisitPage);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertNotNull(link.getData());
        // The bug report row starts a chooser; the send intent sits in its EXTRA_INTENT, and that
        // intent's EXTRA_STREAM is a content URI under the app's provider authority.
        Intent report = tap(activity, R.string.REPORTBUG).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = report.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.main.amihear.provider", shared.getAuthority());
        // The URI's last path segment is the log file's name inside the ExternalLogsDirectory
        // folder of external files, so the file can be read back and checked for its debug header.
        File file = new File(activity.getExternalFilesDir(activity.getString(R.string.ExternalLogsDirectory)), shared.getLastPathSegment());
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("Debug Info:"));
        // VERSION shows an alert dialog rather than starting an activity, so the returned intent
        // is ignored and the dialog's message is compared with AudioEngine.damnde().
        tap(activity, R.string.VERSION);
        assertEquals(AudioEngine.damnde(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(TutorialActivity.class.getName(), tap(activity, R.string.Tutorial).getComponent().getClassName());
    }

    /** The app started again: MainActivity fetches the status of the subscriptions from the server. */
    private MainActivity relaunch() throws InterruptedException {
        // Destroying the current activity before opening a new one gives a fresh start. Passing
        // paid as false means any premium state seen afterwards comes from the status the server
        // reports.
        controller.pause().stop().destroy();
        return open(R.id.settingMenuItem, false);
    }

    /** The card tells the state of the subscription and opens the store's page for its SKU. */
    private void card(MainActivity activity, int message, String text) throws InterruptedException {
        TextView shown = activity.findViewById(message);
        // The status arrives asynchronously, so this waits for the message view to be shown with
        // the expected text before asserting and clicking.
        await(() -> shown.isShown() && shown.getText().toString().equals(text));
        assertEquals(text, shown.getText().toString());
        assertTrue(shown.isShown());
        click(activity.findViewById(R.id.subscriptionNotification));
        // The card opens the store page with the SKU as the "sku" query parameter; here it must be
        // amihear_premium, the SKU the purchase was made for.
        assertEquals("amihear_premium", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("sku"));
    }

    private static JSONObject serverStatus() throws JSONException {
        // subscriptionStatus returns a JSON array, and these tests read its first element as the
        // status of their one purchase.
        return new JSONArray(SubscriptionServer.subscriptionStatus()).getJSONObject(0);
    }

    @Test
    public void aCancelledRenewalShowsRestoreWithThePurchaseDate() throws Exception {
        openSettings(true);
        // Cancels renewal on the server for the inherited purchase's token, while the period it
        // has already paid for stays in place.
        SubscriptionServer.standInCancelRenewalForTest(purchase.getPurchaseToken());
        MainActivity activity = relaunch();

        // The expected date is the server's purchaseTime formatted as yyyy-MM-dd in Locale.US and
        // inserted into R.string.restore_message_with_date.
        String bought = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(serverStatus().getLong("purchaseTime")));
        card(activity, R.id.restore_message, activity.getString(R.string.restore_message_with_date, bought));
        assertEquals(View.GONE, activity.findViewById(R.id.settingsBuyPremiumBtn).getVisibility());
    }

    @Test
    public void aFailedRenewalPaymentShowsGraceThenHold() throws Exception {
        openSettings(true);
        SubscriptionServer.standInFailRenewalPaymentForTest(purchase.getPurchaseToken());
        // Moves the server's clock to one day past activeUntilMillisec. For example, if the period
        // ends 30 days from now, the clock moves 31 days. With the payment failed, that day shows
        // the grace period message and premium is kept, so the buy button stays hidden.
        SubscriptionServer.standInPassTimeForTest(serverStatus().getLong("activeUntilMillisec") - System.currentTimeMillis() + DAY);
        MainActivity activity = relaunch();
        card(activity, R.id.account_message, activity.getString(R.string.grace_period_message));
        assertEquals(View.GONE, activity.findViewById(R.id.settingsBuyPremiumBtn).getVisibility());

        // Three more days, four past the end, move the subscription from grace to account hold;
        // the hold message shows and the buy button comes back.
        SubscriptionServer.standInPassTimeForTest(3 * DAY);
        activity = relaunch();
        card(activity, R.id.account_message, activity.getString(R.string.account_hold_message));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settingsBuyPremiumBtn).getVisibility());
    }
}
