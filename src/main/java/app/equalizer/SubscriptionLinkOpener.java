package app.equalizer;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.util.Arrays;

public final class SubscriptionLinkOpener<T> implements Observer<String> {

   public final Fragment host;

   public SubscriptionLinkOpener(Fragment host) {
      this.host = host;
   }

   @Override
   public void onChanged(String value) {
      String sku = (String)value;
      String url;
      // A null SKU opens the general Play Store subscriptions page. Otherwise the SKU and the
      // package name from host.requireContext() fill the query, narrowing the page to one subscription.
      if(sku == null) {
         url = "https://play.google.com/store/account/subscriptions";
      } else {
         url = String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", Arrays.copyOf(new Object[]{sku, this.host.requireContext().getPackageName()}, 2));
      }

      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse(url));
      this.host.startActivity(intent);
   }
}
