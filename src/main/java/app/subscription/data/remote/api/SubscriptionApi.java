/*
 * Wraps two blocking SubscriptionServer calls, each answering a JSON array string, and turns the
 * answer into SubscriptionStatus objects through parse. primaryKey stays 0 and isLocalPurchase
 * false, so insertAll gives each object a new row.
 */
package app.subscription.data.remote.api;

import com.main.amihear.subscription.data.SubscriptionStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import subscriptionserver.SubscriptionServer;

/**
 * The app's subscription server: it registers the user's purchases and answers the status of
 * each of their subscriptions, in JSON.
 */
public final class SubscriptionApi {

    /**
     * Builds a new instance on each call; the class holds no state.
     */
    public static SubscriptionApi getService() {
        return new SubscriptionApi();
    }

    public List<SubscriptionStatus> fetchSubscriptionStatus() {
        return parse(SubscriptionServer.subscriptionStatus());
    }

    public List<SubscriptionStatus> registerSubscription(String sku, String purchaseToken) {
        return parse(SubscriptionServer.registerSubscription(sku, purchaseToken));
    }

    /** One SubscriptionStatus per subscription of the answer, which it keeps as its JSON. */
    static List<SubscriptionStatus> parse(String answer) {
        List<SubscriptionStatus> subscriptions = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(answer);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                SubscriptionStatus status = new SubscriptionStatus();
                // The whole object is kept as text, so fields parse doesn't map, like the
                // purchaseTime that getPurchaseTime reads, stay in the cache.
                status.subscriptionStatusJson = json.toString();
                // With a null fallback, a missing key stays null and the DAO stores it as SQL
                // NULL.
                status.sku = json.optString("sku", null);
                status.purchaseToken = json.optString("purchaseToken", null);
                // Missing flags read as false, and a missing activeUntilMillisec as 0.
                status.subAlreadyOwned = json.optBoolean("subAlreadyOwned");
                status.isEntitlementActive = json.optBoolean("isEntitlementActive");
                status.willRenew = json.optBoolean("willRenew");
                status.activeUntilMillisec = json.optLong("activeUntilMillisec");
                status.isFreeTrial = json.optBoolean("isFreeTrial");
                status.isGracePeriod = json.optBoolean("isGracePeriod");
                status.isAccountHold = json.optBoolean("isAccountHold");
                subscriptions.add(status);
            }
        } catch (JSONException e) {
            // Unchecked, so it propagates out of the calling task instead of a list being posted;
            // an answer of [] gives an empty list.
            throw new IllegalStateException("Unreadable answer from the subscription server", e);
        }
        return subscriptions;
    }
}
