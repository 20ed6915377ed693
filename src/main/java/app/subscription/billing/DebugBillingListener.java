package app.subscription.billing;

import b.b.a.a.h;

public final class DebugBillingListener implements b.b.a.a.b_2 {
    /**
     * Its callback does nothing, so callers can share this one instance.
     */
    public static final DebugBillingListener instance = new DebugBillingListener();

    public DebugBillingListener() {
    }

    @Override
    public final void a(h billingResult) {
        // The billing result is not acted upon.
    }


}
