/*
 * A Runnable that sends its SKU and token to SubscriptionApi.registerSubscription and posts the
 * parsed answer to the remote source's purchases LiveData.
 */
package app.subscription.data.remote;

/**
 * Registers a purchase with the app's server, which answers the status of the user's
 * subscriptions.
 */
public final class ConsumePurchaseTask implements Runnable {
    public final RemoteSubscriptionDataSource dataSource;
    public final String sku;
    public final String purchaseToken;

    public ConsumePurchaseTask(RemoteSubscriptionDataSource dataSource, String sku, String purchaseToken) {
        this.dataSource = dataSource;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public void run() {
        // Takes the same lock as loadData, so this answer and a fetch's answer are posted in the
        // order their calls ran.
        synchronized (dataSource) {
            dataSource.purchases.postValue(dataSource.api.registerSubscription(sku, purchaseToken));
        }
    }
}
