/*
 * Sets the visibility of the three underline views of the SoundPlayerFragment held in owner. One
 * of viewIndoor, viewOutdoor and viewTV is made VISIBLE (0) and the others GONE (8), or all three
 * are GONE for mode 3. updateModeColors hands it to runOnUiThread, which runs it at once when
 * already on the UI thread and otherwise queues it.
 */
package app.ui.sound;

import android.view.View;

import app.viewids.ViewIds;

// Shows the underline of the selected mode: 0 indoor, 1 outdoor, 2 TV, 3 none.
public final class ModeViewUpdater implements Runnable {

   public final int mode;
   public final Object owner;

   public ModeViewUpdater(int mode, Object owner) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0: {
         View view = ((SoundPlayerFragment)this.owner).findCachedView(ViewIds.viewIndoor);
         view.setVisibility(0);
         view = ((SoundPlayerFragment)this.owner).findCachedView(ViewIds.viewOutdoor);
         view.setVisibility(8);
         view = ((SoundPlayerFragment)this.owner).findCachedView(ViewIds.viewTV);
         view.setVisibility(8);
         break;
      }
      case 1: {
         View view = ((SoundPlayerFragment)this.owner).findCachedView(ViewIds.viewIndoor);
         view.setVisibility(8);
         view = ((SoundPlayerFragment)this.owner).findCachedView(ViewIds.viewOutdoor);
         view.setVisibility(0);
         view = ((SoundPlayerFragment)this.owner).findCachedView(ViewIds.viewTV);
         view.setVisibility(8);
         break;
      }
      case 2: {
         View view = ((SoundPlayerFragment)this.owner).findCachedView(ViewIds.viewIndoor);
         view.setVisibility(8);
         view = ((SoundPlayerFragment)this.owner).findCachedView(ViewIds.viewOutdoor);
         view.setVisibility(8);
         view = ((SoundPlayerFragment)this.owner).findCachedView(ViewIds.viewTV);
         view.setVisibility(0);
         break;
      }
      case 3: {
         View view = ((SoundPlayerFragment)this.owner).findCachedView(ViewIds.viewIndoor);
         view.setVisibility(8);
         view = ((SoundPlayerFragment)this.owner).findCachedView(ViewIds.viewOutdoor);
         view.setVisibility(8);
         view = ((SoundPlayerFragment)this.owner).findCachedView(ViewIds.viewTV);
         view.setVisibility(8);
         break;
      }
      default:
         throw null;
      }

   }
}
