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

import app.subscription.data.SubscriptionRepository;

import com.main.amihear.R;
import com.main.amihear.onboarding.TutorialActivity;
import com.main.amihear.subscription.data.SubscriptionStatus;
import com.main.amihear.ui.activities.MainActivity;
import com.main.amihear.ui.activities.PaywallActivity;
import com.main.audiotool.AudioEngine;
import com.parse.ParseUser;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends MainScreenTestBase {
    private MainActivity openSettings(boolean paid) throws InterruptedException {
        ParseUser user = new ParseUser();
        user.put("username", "ann@example.com");
        user.put("email", "ann@example.com");
        user.put("password", "secret1");
        user.signUpInBackground(e -> { });
        idle();
        MainActivity activity = open(R.id.settingMenuItem, paid);
        await(() -> list(activity) != null && list(activity).getChildCount() > 0);
        return activity;
    }

    private static RecyclerView list(MainActivity activity) {
        SettingsFragment.PreferenceScreenFragment screen = (SettingsFragment.PreferenceScreenFragment)
                activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.settings))
                        .getChildFragmentManager().findFragmentByTag("PreferenceScreen");
        return screen == null || screen.getView() == null ? null : screen.getListView();
    }

    /** Taps the list entry with the title and returns what it started. */
    private static Intent tap(MainActivity activity, int title) {
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View entry = list.getChildAt(i);
            TextView text = entry.findViewById(android.R.id.title);
            if (text.getText().toString().equals(activity.getString(title))) {
                click(entry);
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
    public void eachListEntryRunsItsAction() throws Exception {
        MainActivity activity = openSettings(true);
        assertEquals(View.GONE, activity.findViewById(R.id.settingsBuyPremiumBtn).getVisibility());

        assertEquals(PaywallActivity.class.getName(), tap(activity, R.string.ChangePlan).getComponent().getClassName());
        Intent link = tap(activity, R.string.VisitPage);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertNotNull(link.getData());
        Intent report = tap(activity, R.string.REPORTBUG).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = report.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.main.amihear.provider", shared.getAuthority());
        File file = new File(activity.getExternalFilesDir(activity.getString(R.string.ExternalLogsDirectory)), shared.getLastPathSegment());
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("Debug Info:"));
        tap(activity, R.string.VERSION);
        assertEquals(AudioEngine.damnde(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(TutorialActivity.class.getName(), tap(activity, R.string.Tutorial).getComponent().getClassName());
    }

    /** The server answers a state of the subscription; the card tells it and opens the store's page. */
    private void card(MainActivity activity, boolean willRenew, boolean grace, boolean hold, int message, String text) throws InterruptedException {
        SubscriptionStatus status = new SubscriptionStatus();
        status.sku = "amihear_premium";
        status.subscriptionStatusJson = "{\"purchaseTime\": 1614859200000}"; // 2021-03-04, noon UTC
        status.isEntitlementActive = !hold;
        status.willRenew = willRenew;
        status.isGracePeriod = grace;
        status.isAccountHold = hold;
        status.activeUntilMillisec = System.currentTimeMillis() + 86_400_000L;
        SubscriptionRepository.instance.remoteDataSource.purchases.postValue(List.of(status));
        TextView shown = activity.findViewById(message);
        await(() -> shown.isShown() && shown.getText().toString().equals(text));
        assertEquals(text, shown.getText().toString());
        assertTrue(shown.isShown());
        click(activity.findViewById(R.id.subscriptionNotification));
        assertEquals("amihear_premium", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("sku"));
    }

    @Test
    public void subscriptionCardTellsRestoreGraceAndHold() throws Exception {
        MainActivity activity = openSettings(false);

        card(activity, false, false, false, R.id.restore_message, activity.getString(R.string.restore_message_with_date, "2021-03-04"));
        card(activity, true, true, false, R.id.account_message, activity.getString(R.string.grace_period_message));
        card(activity, false, false, true, R.id.account_message, activity.getString(R.string.account_hold_message));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settingsBuyPremiumBtn).getVisibility());
    }
}
