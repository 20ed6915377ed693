package app.equalizer;

import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;

import m.n.s_2;

public final class SubscriptionLinkOpener<T> implements s_2 {

   public final SubscriptionScreen.HostFragment host;

   public SubscriptionLinkOpener(SubscriptionScreen.HostFragment host) {
      this.host = host;
   }

   @Override
   public void a(Object value) {
      String sku = (String)value;
      String url;
      // A null SKU opens the general Play Store subscriptions page. Otherwise the SKU and the
      // package name from host.R() fill the query, narrowing the page to one subscription.
      if(sku == null) {
         url = "https://play.google.com/store/account/subscriptions";
      } else {
         url = String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", Arrays.copyOf(new Object[]{sku, this.host.R().getPackageName()}, 2));
      }

      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse(url));
      this.host.a(intent);
   }
}
