/*
 * Acknowledgement listener that does nothing with the result; a shared instance sits in a static
 * field, so callers need not create their own.
 */
package app.subscription.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class DebugBillingListener implements AcknowledgePurchaseResponseListener {
    public static final DebugBillingListener instance = new DebugBillingListener();

    public DebugBillingListener() {
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // The billing result is not acted upon.
    }


}
