/*
 * A plain mutable record filled in place by SubscriptionApi.parse and SubscriptionDao_Impl. The
 * two getters derive purchase and expiry times from its fields.
 */
package com.main.amihear.subscription.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of AppDatabase's subscriptions table, one field per column.
 */
public final class SubscriptionStatus {
    public int primaryKey;
    public String subscriptionStatusJson;
    public boolean subAlreadyOwned;
    public boolean isLocalPurchase;
    public String sku;
    public String purchaseToken;
    public boolean isEntitlementActive;
    public boolean willRenew;
    public long activeUntilMillisec;
    public boolean isFreeTrial;
    public boolean isGracePeriod;
    public boolean isAccountHold;

    /** When it was bought, as the server's status gives it; 0 when it gives none. */
    public long getPurchaseTime() {
        try {
            // The cached JSON is parsed again on each call; text that isn't a JSON object also
            // gives 0.
            return subscriptionStatusJson == null ? 0L : new JSONObject(subscriptionStatusJson).optLong("purchaseTime");
        } catch (JSONException e) {
            return 0L;
        }
    }

    /** The end of the paid term: activeUntilMillisec. */
    public long getExpiryTimeMillis() {
        return activeUntilMillisec;
    }
}
