package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.main.amihear.subscription.data.SubscriptionStatus;

/**
 * All three kinds do the same thing: they open the store's subscription-management page for this
 * subscription's sku. Any other kind throws a NullPointerException.
 */
public final class ManageSubscriptionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object subscription;

    public ManageSubscriptionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.host = obj;
        this.subscription = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    String str = ((SubscriptionStatus) this.subscription).sku;
                    // The sku is concatenated as is, so a null sku becomes the text "null" in the
                    // query.
                    try {
                        ((Fragment) this.host).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + str + "&package=com.main.amihear")));
                    } catch (ActivityNotFoundException e) {
                        // With no app able to open the link, the exception is only printed and the
                        // click has no other effect.
                        e.printStackTrace();
                    }
                } else {
                    throw null;
                }
            } else {
                String str2 = ((SubscriptionStatus) this.subscription).sku;
                try {
                    ((Fragment) this.host).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + str2 + "&package=com.main.amihear")));
                } catch (ActivityNotFoundException e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            String str3 = ((SubscriptionStatus) this.subscription).sku;
            try {
                ((Fragment) this.host).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + str3 + "&package=com.main.amihear")));
            } catch (ActivityNotFoundException e3) {
                e3.printStackTrace();
            }
        }
    }
}
