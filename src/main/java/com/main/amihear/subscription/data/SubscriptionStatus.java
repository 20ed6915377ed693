package com.main.amihear.subscription.data;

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
}
