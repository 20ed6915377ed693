/*
 * Tests the paywall under Robolectric against a billing client whose listener logs each purchase
 * response code before passing it to BillingClientLifecycle. Opening waits until SKU details
 * arrive, so the screen has prices to show. Tests pick plans and check the selected SKU and row
 * styling, reach a particular plan through a partner code, and check that buying while signed out
 * goes to login first and resumes the purchase after sign-up.
 */
package com.main.amihear.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.equalizer.MainScreenTestBase;
import app.rating.ArrayUtils;

import com.android.billingclient.api.BillingClient;
import com.main.amihear.R;
import com.main.amihear.subscription.billing.BillingClientLifecycle;
import com.main.amihear.ui.activities.login.LoginActivity;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PaywallActivityTest extends MainScreenTestBase {
    /**
     * Response codes in the order the billing listener received them, each noted before the
     * lifecycle handles it.
     */
    private final List<Integer> billingFlowResults = new ArrayList<>();

    /** The store's answers to the app's purchases are noted before the app gets them. */
    private static void signUp() {
        // Signs up a new ParseUser in the background, ignoring any error, then idles so the
        // sign-up completes and the user counts as signed in.
        ParseUser user = new ParseUser();
        user.put("username", "ann@example.com");
        user.put("password", "secret1");
        user.signUpInBackground(e -> { });
        idle();
    }

    private ActivityController<PaywallActivity> openPaywall(boolean signedIn) throws InterruptedException {
        if (signedIn) {
            signUp();
        }
        BillingClientLifecycle billing = app.getBillingClientLifecycle();
        // A fresh client replaces the lifecycle's own, so every purchase update passes through
        // this recording listener first.
        billing.billingClient = BillingClient.newBuilder(app).enablePendingPurchases().setListener((result, purchases) -> {
            billingFlowResults.add(result.getResponseCode());
            billing.onPurchasesUpdated(result, purchases);
        }).build();
        // The lifecycle itself is the connection listener, so it loads SKU details once the client
        // connects.
        billing.billingClient.startConnection(billing);
        // The paywall is built only after the details arrive; building it earlier would leave it
        // without plans to show.
        await(() -> billing.skuDetailsLiveData.getValue() != null);
        return Robolectric.buildActivity(PaywallActivity.class).setup();
    }

    /**
     * Reads the radio button inside the given plan row.
     */
    private static boolean chosen(PaywallActivity paywall, int row) {
        return ((RadioButton) paywall.findViewById(row).findViewById(R.id.paywallRadioBtn)).isChecked();
    }

    @Test
    public void planChoiceStylesItsRowAndBuyingUnpaidUnlocksNothing() throws Exception {
        PaywallActivity paywall = openPaywall(true).get();
        // The premium plan is selected when the paywall opens.
        assertEquals("amihear_premium", paywall.selectedSku);
        ViewPager pages = paywall.findViewById(R.id.paywallViewPager);
        assertEquals(8, pages.getAdapter().getCount());
        assertEquals(paywall.getString(R.string.NoiseReduction), ((TextView) pages.getChildAt(0).findViewById(R.id.featureTitle)).getText().toString());

        // Choosing a row updates selectedSku, checks only that row's radio button and sets its
        // background colour.
        click(paywall.findViewById(R.id.yearlySelection));
        assertEquals("amihear_yearly4999", paywall.selectedSku);
        assertTrue(chosen(paywall, R.id.yearlySelection));
        assertFalse(chosen(paywall, R.id.monthlySelection));
        assertEquals(ContextCompat.getColor(paywall, R.color.colorHearingTestBackground),
                ((ColorDrawable) paywall.findViewById(R.id.yearlySelection).getBackground()).getColor());
        click(paywall.findViewById(R.id.weeklySelection));
        assertEquals("amihear_weekly299", paywall.selectedSku);

        click(paywall.findViewById(R.id.paywallBuyBtn));
        // The one flow launched was answered USER_CANCELED, and after idling no subscription is
        // active.
        assertEquals(List.of(BillingClient.BillingResponseCode.USER_CANCELED), billingFlowResults);
        idle();
        assertFalse(ArrayUtils.hasActiveSubscription(app));
    }

    @Test
    public void winbackPartnerCodePicksTheOtherMonthlyPlan() throws Exception {
        PartnerCodeActivity partner = Robolectric.buildActivity(PartnerCodeActivity.class).setup().get();
        ((EditText) partner.findViewById(R.id.partnerCode)).setText("COMEBACK");
        click(partner.findViewById(R.id.partnerCodeEnterBtn));
        // Waits until the code screen finishes, which happens after it starts the paywall.
        await(() -> partner.isFinishing());

        Intent paywall = shadowOf(partner).getNextStartedActivity();
        // The intent from the COMEBACK code makes the paywall select amihear_premium799.
        assertEquals("amihear_premium799", Robolectric.buildActivity(PaywallActivity.class, paywall).setup().get().selectedSku);
    }

    @Test
    public void buyingSignedOutLogsInFirstThenBuys() throws Exception {
        ActivityController<PaywallActivity> paywall = openPaywall(false);
        click(paywall.get().findViewById(R.id.paywallBuyBtn));
        // With no user signed in, the buy tap launches no billing flow and starts LoginActivity
        // instead.
        assertTrue(billingFlowResults.isEmpty());
        paywall.pause().stop();

        assertEquals(LoginActivity.class.getName(), shadowOf(paywall.get()).getNextStartedActivity().getComponent().getClassName());

        signUp(); // on the login screen, which notes that a purchase waits
        // Sets the preference that marks a pending purchase, as the login screen would, before the
        // paywall comes back.
        app.getPreferences().edit().putBoolean(app.getString(R.string.startBilling), true).apply();
        // Restarting and resuming the paywall with that flag set launches the billing flow once.
        paywall.restart().resume();
        idle();
        assertEquals(List.of(BillingClient.BillingResponseCode.USER_CANCELED), billingFlowResults);
    }
}
