// Stand-in for the app's subscription server: it registers the purchases the app sends it, in memory, and answers the status of each from the term of its plan; it makes no renewals.
package subscriptionserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public final class SubscriptionServer {
    /** The registered purchases by purchase token. */
    private static final Map<String, JSONObject> purchases = new LinkedHashMap<>();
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

    /** A JSON array: each registered purchase, active until its plan's term from the purchase ends. */
    public static synchronized String subscriptionStatus() {
        JSONArray answer = new JSONArray();
        try {
            for (JSONObject purchase : purchases.values()) {
                long until = Instant.ofEpochMilli(purchase.getLong("purchaseTime")).atZone(ZoneOffset.UTC)
                        .plus(Period.parse(plans().getProperty(purchase.getString("sku")))).toInstant().toEpochMilli();
                boolean active = now() < until;
                answer.put(new JSONObject(purchase.toString()).put("activeUntilMillisec", until)
                        .put("isEntitlementActive", active).put("willRenew", active));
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

    /** For tests only, never called by the app: the server forgets all purchases and time passed. */
    public static synchronized void standInResetForTest() {
        purchases.clear();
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
