/*
 * Opens the Google Play subscription management page for one subscription by firing an ACTION_VIEW
 * intent whose URL carries the SubscriptionStatus sku and the app package. Kinds 0, 1 and 2 run
 * the same code, and any other kind throws NullPointerException.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.main.amihear.subscription.data.SubscriptionStatus;

public final class ManageSubscriptionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast to Fragment on click, and its startActivity launches the intent.
     */
    public final Object host;
    /**
     * Cast to SubscriptionStatus on click. Only its sku is read, and a null sku is concatenated
     * into the URL as the text null.
     */
    public final Object subscription;

    public ManageSubscriptionClickListener(int action, Object hostFragment, Object subscriptionStatus) {
        this.kind = action;
        this.host = hostFragment;
        this.subscription = subscriptionStatus;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.kind;
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    String subscriptionSku = ((SubscriptionStatus) this.subscription).sku;
                    try {
                        ((Fragment) this.host).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + subscriptionSku + "&package=com.main.amihear")));
                    } catch (ActivityNotFoundException ex) {
                        // With no app to handle the URL, the exception is only printed and the
                        // click has no other effect.
                        ex.printStackTrace();
                    }
                } else {
                    // Unknown kinds fail here with NullPointerException.
                    throw null;
                }
            } else {
                String subscriptionSku = ((SubscriptionStatus) this.subscription).sku;
                try {
                    ((Fragment) this.host).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + subscriptionSku + "&package=com.main.amihear")));
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            String subscriptionSku = ((SubscriptionStatus) this.subscription).sku;
            try {
                ((Fragment) this.host).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + subscriptionSku + "&package=com.main.amihear")));
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }
}
