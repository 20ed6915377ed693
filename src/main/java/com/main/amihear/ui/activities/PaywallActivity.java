/*
 * Lets the user pick a plan and buy it. The plan rows get PaywallPlanClickListener instances that
 * share this activity. buy() checks sign-in and then launches the billing flow with the details
 * BillingClientLifecycle has loaded. A purchase that needs a log-in first continues through the
 * startBilling preference, which onResume reads and clears.
 */
package com.main.amihear.ui.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.recording.list.PaywallAdapter;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.main.amihear.R;
import com.main.amihear.main.MainApp;
import com.main.amihear.subscription.billing.BillingClientLifecycle;
import com.parse.ParseUser;

import java.util.Map;

import common.extensions.ActivityHelpersKt;
import unnamed.PaywallPlanClickListener;

/**
 * The paywall: feature pages, the weekly / monthly / yearly plan rows and a buy button that
 * launches the billing flow for selectedSku. The monthly plan is chosen when the screen opens.
 */
public final class PaywallActivity extends AppCompatActivity {
    /**
     * The SKU buy() looks up in the loaded details when the buy button is tapped.
     */
    public String selectedSku = "amihear_premium";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paywall);
        ((ViewPager) findCachedView(R.id.paywallViewPager)).setAdapter(new PaywallAdapter(this));
        // Each listener gets both the unselected and the selected colour for text and for
        // background.
        int baseText = ContextCompat.getColor(this, R.color.colorUnSelectedText);
        int accentText = ContextCompat.getColor(this, R.color.colorMain);
        int baseBackground = ContextCompat.getColor(this, R.color.colorBackground);
        int accentBackground = ContextCompat.getColor(this, R.color.colorHearingTestBackground);
        int[] rows = {R.id.weeklySelection, R.id.monthlySelection, R.id.yearlySelection};
        // kind is the row's position, 0 weekly, 1 monthly and 2 yearly, and it is passed to that
        // row's listener.
        for (int kind = 0; kind < rows.length; kind++) {
            findCachedView(rows[kind]).setOnClickListener(
                    new PaywallPlanClickListener(kind, baseText, accentText, baseBackground, accentBackground, this));
        }
        // performClick runs the row's listener just as a tap does, so the first choice goes
        // through the same code as the user's.
        findCachedView(R.id.monthlySelection).performClick();
        findCachedView(R.id.paywallBuyBtn).setOnClickListener(view -> buy());
        findCachedView(R.id.paywallClose).setOnClickListener(view -> finish());
    }

    /** Back from the log-in that buy() asked for, the purchase starts (the login stored startBilling). */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences(getString(R.string.app_mode), MODE_PRIVATE);
        if (prefs.getBoolean(getString(R.string.startBilling), false)) {
            // The flag is cleared before buy(), so a later resume, such as after the billing sheet
            // closes, doesn't start a second purchase.
            prefs.edit().putBoolean(getString(R.string.startBilling), false).apply();
            buy();
        }
    }

    /** A user who isn't signed in logs in first; a SKU the store hasn't described yet is not sold. */
    public void buy() {
        if (ParseUser.getCurrentUser() == null) {
            ActivityHelpersKt.openLogin(this, true);
            return;
        }
        BillingClientLifecycle billing = ((MainApp) getApplication()).getBillingClientLifecycle();
        // Null until the details have loaded; in that case, or when selectedSku isn't in the map,
        // the tap does nothing.
        Map<String, SkuDetails> skuDetails = billing.skuDetailsLiveData.getValue();
        if (skuDetails != null && skuDetails.containsKey(selectedSku)) {
            billing.billingClient.launchBillingFlow(this,
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(selectedSku)).build());
        }
    }

    /**
     * Looks the view up on every call; nothing is cached.
     */
    public View findCachedView(int id) {
        return findViewById(id);
    }
}
