/*
 * Routes a click on a mode row to the SoundPlayerFragment held in owner, either through selectMode
 * with the localized mode name or by starting PaywallActivity. The same class serves all six
 * cases, told apart only by mode.
 */
package app.ui.sound;

import android.content.Intent;
import android.view.View;

import com.main.amihear.R;
import com.main.amihear.ui.activities.PaywallActivity;

// 0-2 switch to indoor, outdoor or TV mode; 3-5 open the paywall for non-premium users.
public final class ModeClickListener implements View.OnClickListener {

   public final int mode;
   /**
    * Typed as Object but cast to SoundPlayerFragment on every click, so any other owner fails with
    * a ClassCastException.
    */
   public final Object owner;

   public ModeClickListener(int mode, Object owner) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onClick(View it) {
      switch(this.mode) {
      case 0:
         SoundPlayerFragment.selectMode((SoundPlayerFragment)this.owner, ((SoundPlayerFragment)this.owner).getString(R.string.indoor));
         break;
      case 1:
         SoundPlayerFragment.selectMode((SoundPlayerFragment)this.owner, ((SoundPlayerFragment)this.owner).getString(R.string.outdoor));
         break;
      case 2:
         SoundPlayerFragment.selectMode((SoundPlayerFragment)this.owner, ((SoundPlayerFragment)this.owner).getString(R.string.tv));
         break;
      case 3:
      case 4:
      case 5:
         ((SoundPlayerFragment)this.owner).startActivity(new Intent(((SoundPlayerFragment)this.owner).requireActivity(), PaywallActivity.class));
         break;
      default:
         throw null;
      }

   }
}
