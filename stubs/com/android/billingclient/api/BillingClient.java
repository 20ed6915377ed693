// Stand-in for Play Billing 4.0's BillingClient: a store that answers unpaid; only a test's own call gives it a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String SUBS = "subs";
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (!pendingPurchases) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            // A null listener is accepted here, whereas Play Billing's build throws
            // IllegalArgumentException for it.
            return new BillingClient(context.getApplicationContext(), listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // ready turns true at once, before the setup callback. Play Billing reports ready only
        // after its service has connected.
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    /** The catalogue's products among the SKUs asked for. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            main.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        // Answers come from the resource sku-details.txt, one JSON object per line starting with
        // "{", not from Google Play.
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : catalogue()) {
            if (params.skus.contains(details.getSku()) && details.getType().equals(params.skuType)) {
                found.add(details);
            }
        }
        main.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), found));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>();
        if (ready) {
            // Purchases come from the SharedPreferences opened by store, shared by every client in
            // the process, not from Google Play. A saved SKU missing from sku-details.txt throws
            // IllegalArgumentException.
            for (Purchase purchase : purchases(context)) {
                if (skuType.equals(skuDetails(purchase.getSkus().get(0)).getType())) {
                    owned.add(purchase);
                }
            }
        }
        BillingResult result = result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
        main.post(() -> responseListener.onQueryPurchasesResponse(result, owned));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = !ready ? BillingResponseCode.SERVICE_DISCONNECTED : BillingResponseCode.ITEM_NOT_OWNED;
        if (ready) {
            List<Purchase> owned = purchases(context);
            for (int i = 0; i < owned.size(); i++) {
                if (owned.get(i).getPurchaseToken().equals(params.getPurchaseToken())) {
                    owned.set(i, withField(owned.get(i).getOriginalJson(), "acknowledged", true));
                    savePurchases(context, owned);
                    code = BillingResponseCode.OK;
                }
            }
        }
        BillingResult result = result(code);
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    /** The flow "shows" and the user leaves it without paying: USER_CANCELED goes to the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        for (Purchase purchase : purchases(context)) {
            if (purchase.getSkus().contains(params.skuDetails.getSku())) {
                return result(BillingResponseCode.ITEM_ALREADY_OWNED);
            }
        }
        main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        return result(BillingResponseCode.OK);
    }

    /**
     * For tests only, never called by the app: the store records a purchase of a catalogue SKU for
     * this device, as if the user had paid. A client sees it on its next queryPurchasesAsync.
     */
    public static Purchase standInGrantPurchaseForTest(Context context, String sku) {
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", "GPA.stand-in-" + UUID.randomUUID())
                    .put("packageName", context.getPackageName())
                    .put("productId", skuDetails(sku).getSku())
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("autoRenewing", true)
                    .put("acknowledged", false);
            Purchase purchase = new Purchase(json.toString(), "");
            List<Purchase> owned = purchases(context);
            owned.add(purchase);
            savePurchases(context, owned);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "Billing stand-in: response " + code);
    }

    private static List<SkuDetails> catalogue() {
        List<SkuDetails> catalogue = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                BillingClient.class.getResourceAsStream("sku-details.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("{")) {
                    catalogue.add(new SkuDetails(line));
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
        return catalogue;
    }

    private static SkuDetails skuDetails(String sku) {
        for (SkuDetails details : catalogue()) {
            if (details.getSku().equals(sku)) {
                return details;
            }
        }
        throw new IllegalArgumentException("Not in the catalogue: " + sku);
    }

    /** The store's record of this device's purchases. */
    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("billing-stand-in", Context.MODE_PRIVATE);
    }

    private static List<Purchase> purchases(Context context) {
        List<Purchase> owned = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(store(context).getString("purchases", "[]"));
            for (int i = 0; i < array.length(); i++) {
                owned.add(new Purchase(array.getString(i), ""));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return owned;
    }

    private static void savePurchases(Context context, List<Purchase> owned) {
        JSONArray array = new JSONArray();
        for (Purchase purchase : owned) {
            array.put(purchase.getOriginalJson());
        }
        store(context).edit().putString("purchases", array.toString()).apply();
    }

    private static Purchase withField(String json, String key, boolean value) {
        try {
            return new Purchase(new JSONObject(json).put(key, value).toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
