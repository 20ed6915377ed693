// Stand-in for the app's subscription server: it registers the purchases the app sends it, in memory, and answers the status of each from the term of its plan; it makes no renewals. What the store tells a server (a renewal cancelled, a renewal payment failed) only tests give it.
package subscriptionserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class SubscriptionServer {
    /** The registered purchases by purchase token. */
    private static final Map<String, JSONObject> purchases = new LinkedHashMap<>();
    /** The purchase tokens whose renewal the user cancelled, and those whose renewal payment failed. */
    private static final Set<String> cancelled = new HashSet<>();
    private static final Set<String> paymentFailed = new HashSet<>();
    /** How long premium goes on after a failed renewal payment, before the account is on hold. */
    private static final long GRACE_PERIOD = TimeUnit.DAYS.toMillis(3);
    private static long clockOffset;

    private SubscriptionServer() {
    }

    /** Registers a purchase of a plan once; answers the status of all subscriptions. */
    public static synchronized String registerSubscription(String sku, String purchaseToken) {
        if (plans().getProperty(sku) != null && purchaseToken != null && !purchases.containsKey(purchaseToken)) {
            try {
                purchases.put(purchaseToken, new JSONObject().put("sku", sku).put("purchaseToken", purchaseToken)
                        .put("purchaseTime", now()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return subscriptionStatus();
    }

    /**
     * A JSON array: each registered purchase, active until its plan's term from the purchase ends.
     * A cancelled one won't renew; after a failed renewal payment, a grace period, then account hold.
     */
    public static synchronized String subscriptionStatus() {
        JSONArray answer = new JSONArray();
        long now = now();
        try {
            for (JSONObject purchase : purchases.values()) {
                String token = purchase.getString("purchaseToken");
                long until = Instant.ofEpochMilli(purchase.getLong("purchaseTime")).atZone(ZoneOffset.UTC)
                        .plus(Period.parse(plans().getProperty(purchase.getString("sku")))).toInstant().toEpochMilli();
                boolean failed = paymentFailed.contains(token) && now >= until;
                if (failed) {
                    until += GRACE_PERIOD;
                }
                boolean active = now < until;
                answer.put(new JSONObject(purchase.toString()).put("activeUntilMillisec", until)
                        .put("isEntitlementActive", active).put("willRenew", (active || failed) && !cancelled.contains(token))
                        .put("isGracePeriod", failed && active).put("isAccountHold", failed && !active));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer.toString();
    }

    /** For tests only, never called by the app: the server's clock moves on by the given time. */
    public static synchronized void standInPassTimeForTest(long millis) {
        clockOffset += millis;
    }

    /** For tests only, never called by the app: the store tells the server the user cancelled the purchase's renewal. */
    public static synchronized void standInCancelRenewalForTest(String purchaseToken) {
        cancelled.add(purchaseToken);
    }

    /** For tests only, never called by the app: the store tells the server the purchase's renewal payment failed. */
    public static synchronized void standInFailRenewalPaymentForTest(String purchaseToken) {
        paymentFailed.add(purchaseToken);
    }

    /** For tests only, never called by the app: the server forgets all purchases, what the store told and time passed. */
    public static synchronized void standInResetForTest() {
        purchases.clear();
        cancelled.clear();
        paymentFailed.clear();
        clockOffset = 0;
    }

    private static long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private static Properties plans() {
        Properties plans = new Properties();
        try (InputStream in = SubscriptionServer.class.getResourceAsStream("subscription-plans.properties")) {
            plans.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return plans;
    }
}
