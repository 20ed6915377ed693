/*
 * Runs the sound-mode screen. It keeps the chosen indoor, outdoor or TV mode, or a separate
 * non-premium mode, in SharedPreferences and passes the matching settings and a noise-reduction
 * level to AudioEngine. onViewCreated opens prefs. Each onResume then reads the subscription
 * state, wires the three mode rows through setupModeClicks (which calls updateModeColors and
 * setMode) and sets up the noise seek bar. setMode and onResume both call setNoiseControlEnabled,
 * which swaps the seek bar's listener between one that applies and saves the level and one that
 * snaps the bar back.
 */
package app.ui.sound;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.main.amihear.R;
import com.main.amihear.ui.activities.ModeDemoActivity;
import com.main.amihear.ui.activities.PaywallActivity;
import com.main.audiotool.AudioEngine;

import java.util.HashMap;
import java.util.Objects;

import app.viewids.ViewIds;
import app.rating.ArrayUtils;
import app.rating.Constants;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Ref;

/**
 * Between views, state lives in prefs, isPremium and the view cache. isPremium is refreshed on
 * every onResume and read later by the seek bar's touch callbacks.
 */
public final class SoundPlayerFragment extends Fragment {

   /**
    * Maps an Integer view id to the View found under the root. findCachedView creates it on first
    * use, and onDestroyView clears it but keeps the map.
    */
   public HashMap viewCache;
   /**
    * Set in onResume and read by setupModeClicks and by the locked seek bar's touch handler, so it
    * holds the state seen at the last resume.
    */
   public boolean isPremium;
   /**
    * Null until onViewCreated. Every reader calls Objects.requireNonNull on it first, so any use
    * before then throws a NullPointerException.
    */
   public SharedPreferences prefs;
   public final String tag = "SoundPlayerFragment";
   /**
    * A colour resource id, resolved through ContextCompat.getColor each time it is used.
    */
   public final int unselectedColor = R.color.grey_disabled;


   /**
    * Called by ModeClickListener. It only forwards to setMode, so a mode click both stores the
    * mode and reapplies the AudioEngine settings.
    */
   public static final void selectMode(SoundPlayerFragment fragment, String mode) {
      fragment.setMode(mode);
   }

   /**
    * Returns views from the cache, looking up misses under the root view. Without a root it returns null
    * without caching. A null found under the root is stored, but it is looked up again on the next call
    * because a cached null counts as a miss.
    */
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // The id is boxed to an Integer because the raw HashMap keys on objects. Lookups and puts
      // must box the same way to match.
      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      View result = cached;
      if(cached == null) {
         View root = this.getView();
         if(root == null) {
            result = null;
         } else {
            result = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), result);
         }
      }

      return result;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Dropping cached views sends later lookups to the current root instead of returning views from
      // an earlier root.
      HashMap cache = this.viewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      // Checked on every resume, so after the user returns from PaywallActivity the screen follows
      // whatever hasActiveSubscription now reports.
      this.isPremium = ArrayUtils.hasActiveSubscription(this);
      // setupModeClicks runs before the level set-up below. Its setMode call already sends a level
      // to AudioEngine, and the later calls in this method override it.
      this.setupModeClicks();
      int level;
      if(this.isPremium) {
         SharedPreferences preferences = this.prefs;
         Objects.requireNonNull(preferences);
         String key = this.getString(R.string.player_noise_reduction_level);
         Constants.Helpers companion = Constants.Companion;
         // The saved level, or Constants.HIGH_LEVEL when none has been saved yet.
         level = preferences.getInt(key, Constants.HIGH_LEVEL);
      } else {
         // Non-premium users get a fixed level of 10, whatever is stored.
         level = 10;
      }

      // This runs after setupModeClicks, so its settings are the ones left in effect after a
      // resume. For a non-premium user that means true with level 10, even though setMode just
      // sent false with the saved level. The int is narrowed to short.
      AudioEngine.gestger(true, (short)level);
      ((RangeSeekBar)this.findCachedView(ViewIds.backgroundNoiseSeekBar)).setIndicatorTextDecimalFormat("0");
      ((RangeSeekBar)this.findCachedView(ViewIds.backgroundNoiseSeekBar)).setProgress((float)level);
      // This call comes after the one inside setMode, so the seek bar ends up enabled or locked by
      // isPremium alone, whichever mode setMode applied.
      this.setNoiseControlEnabled(this.isPremium);
   }

   /**
    * Enabled: normal colours and a listener that forwards every change to AudioEngine and saves
    * it. Disabled: greyed colours and a listener that ignores changes and restores the starting
    * progress when a touch ends. Each call replaces the previous listener.
    */
   public final void setNoiseControlEnabled(boolean isEnabled) {
      if(isEnabled) {
         ((TextView)this.findCachedView(ViewIds.backgroundNoiseTxtView)).setTextColor(ContextCompat.getColor(this.requireContext(), R.color.colorNormalText));
         RangeSeekBar seekBar = (RangeSeekBar)this.findCachedView(ViewIds.backgroundNoiseSeekBar);
         seekBar.setProgressColor(ContextCompat.getColor(this.requireContext(), R.color.colorMain));
         ((RangeSeekBar)this.findCachedView(ViewIds.backgroundNoiseSeekBar)).invalidate();
         ((RangeSeekBar)this.findCachedView(ViewIds.backgroundNoiseSeekBar)).setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
               // min is the left value. The cast truncates toward zero, so a progress of 7.9 gives
               // level 7.
               int level = (int)min;
               // isFromUser is not checked, so changes made in code are also applied and saved
               // whenever they reach this listener.
               AudioEngine.gestger(true, (short)level);
               SharedPreferences preferences = SoundPlayerFragment.this.prefs;
               Objects.requireNonNull(preferences);
               // Saved under the same key onResume reads, so the level chosen here comes back on the
               // next onResume. apply() writes in the background.
               preferences.edit().putInt(SoundPlayerFragment.this.getString(R.string.player_noise_reduction_level), level).apply();
            }

            // No work is needed at touch start or end, because the level is applied and saved as
            // it changes.
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
         });
      } else {
         ((TextView)this.findCachedView(ViewIds.backgroundNoiseTxtView)).setTextColor(ContextCompat.getColor(this.requireContext(), R.color.colorUnSelectedText));
         RangeSeekBar seekBar = (RangeSeekBar)this.findCachedView(ViewIds.backgroundNoiseSeekBar);
         seekBar.setProgressColor(ContextCompat.getColor(this.requireContext(), R.color.colorUnSelectedText));
         ((RangeSeekBar)this.findCachedView(ViewIds.backgroundNoiseSeekBar)).invalidate();
         // Progress at touch start, restored when the touch ends so the bar cannot be moved.
         final Ref.FloatRef progressRef = new Ref.FloatRef();
         progressRef.element = 0.0F;
         ((RangeSeekBar)this.findCachedView(ViewIds.backgroundNoiseSeekBar)).setOnRangeChangedListener(new OnRangeChangedListener() {
            // Changes during a drag are neither sent to AudioEngine nor saved, so the thumb moves
            // on screen while the level in effect stays the same.
            @Override
            public void onRangeChanged(RangeSeekBar view, float left, float right, boolean isFromUser) {
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
               com.jaygoo.widget.SeekBar leftSeekBar = view.getLeftSeekBar();
               // The left thumb's progress at touch start is the value onStopTrackingTouch puts
               // back.
               progressRef.element = leftSeekBar.getProgress();
               // isPremium is read at touch time. A premium user with the bar locked (TV mode)
               // gets a warning, and a non-premium user is sent to the paywall.
               if(SoundPlayerFragment.this.isPremium) {
                  Context context = SoundPlayerFragment.this.requireContext();
                  String title = SoundPlayerFragment.this.getString(R.string.tvModeWarningTitle);
                  String message = SoundPlayerFragment.this.getString(R.string.tvModeWarningMsg);
                  ArrayUtils.showWarning(context, title, message);
               } else {
                  SoundPlayerFragment.this.startActivity(new Intent(SoundPlayerFragment.this.requireActivity(), PaywallActivity.class));
               }

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
               // Restores the progress captured at touch start, so a drag from 10 to 25 ends back
               // at 10.
               view.setProgress(progressRef.element);
            }
         });
      }

   }

   /**
    * Stores mode, recolours the rows, then configures AudioEngine. Only four strings are matched.
    * Any other value, or null, is still stored and passed to updateModeColors (which matches none
    * of them) and leaves AudioEngine and the seek bar untouched.
    */
   public final void setMode(String mode) {
      SharedPreferences preferences = this.prefs;
      Objects.requireNonNull(preferences);
      // setupModeClicks reads this key through this.getString. Both calls resolve the same string
      // resource, so the key matches.
      preferences.edit().putString(this.requireActivity().getString(R.string.current_mode), mode).apply();
      this.updateModeColors(mode);
      SharedPreferences levelPreferences = this.prefs;
      Objects.requireNonNull(levelPreferences);

      // Read from prefs here rather than taken from onResume, so the level used is the one the
      // seek bar saved last, or HIGH_LEVEL if it never saved one.
      short level = (short)levelPreferences.getInt(this.requireContext().getString(R.string.player_noise_reduction_level), Constants.HIGH_LEVEL);
      // Objects.equals lets a null mode fall through every branch instead of throwing.
      if(Objects.equals(mode, this.getString(R.string.indoor))) {
         AudioEngine.homhor((short)0);
         AudioEngine.gestger(true, level);
         AudioEngine.glacigli(true);
         AudioEngine.glabrgen(false);
         this.setNoiseControlEnabled(true);
      } else if(Objects.equals(mode, this.getString(R.string.outdoor))) {
         AudioEngine.homhor((short)1);
         AudioEngine.gestger(true, level);
         AudioEngine.glacigli(true);
         AudioEngine.glabrgen(true);
         this.setNoiseControlEnabled(true);
      } else if(Objects.equals(mode, this.getString(R.string.tv))) {
         // TV and the non-premium mode send identical settings to AudioEngine and both lock the
         // seek bar. They differ only in how updateModeColors colours the rows.
         AudioEngine.homhor((short)2);
         AudioEngine.gestger(false, level);
         AudioEngine.glacigli(false);
         AudioEngine.glabrgen(false);
         this.setNoiseControlEnabled(false);
      } else if(Objects.equals(mode, this.getString(R.string.pNoPremiumMode))) {
         AudioEngine.homhor((short)2);
         AudioEngine.gestger(false, level);
         AudioEngine.glacigli(false);
         AudioEngine.glabrgen(false);
         this.setNoiseControlEnabled(false);
      }

   }

   /**
    * Called on every onResume, so the row listeners are replaced each time with ones that match
    * the current isPremium. ModeClickListener codes 0 to 2 select a mode, and 3 to 5 open the
    * paywall.
    */
   public final void setupModeClicks() {
      LinearLayout layout = (LinearLayout)this.findCachedView(ViewIds.ll_indoor);
      layout.setClickable(true);
      layout = (LinearLayout)this.findCachedView(ViewIds.ll_outdoor);
      layout.setClickable(true);
      layout = (LinearLayout)this.findCachedView(ViewIds.ll_tv);
      layout.setClickable(true);
      String mode;
      if(this.isPremium) {
         SharedPreferences preferences = this.prefs;
         Objects.requireNonNull(preferences);
         mode = this.getString(R.string.current_mode);
         String defaultMode = this.getString(R.string.indoor);
         // Premium users resume in their saved mode, indoor when none is saved.
         mode = preferences.getString(mode, defaultMode);
         Objects.requireNonNull(mode);
         // setMode calls updateModeColors again with the same mode, so the rows get the same
         // colours twice.
         this.updateModeColors(mode);
         this.setMode(mode);
         ((LinearLayout)this.findCachedView(ViewIds.ll_indoor)).setOnClickListener(new ModeClickListener(0, this));
         ((LinearLayout)this.findCachedView(ViewIds.ll_outdoor)).setOnClickListener(new ModeClickListener(1, this));
         ((LinearLayout)this.findCachedView(ViewIds.ll_tv)).setOnClickListener(new ModeClickListener(2, this));
      } else {
         // Non-premium users always get pNoPremiumMode. setMode stores it under current_mode, so a
         // later premium resume reads pNoPremiumMode back instead of the indoor default.
         mode = this.getString(R.string.pNoPremiumMode);
         this.updateModeColors(mode);
         mode = this.getString(R.string.pNoPremiumMode);
         this.setMode(mode);
         ((LinearLayout)this.findCachedView(ViewIds.ll_indoor)).setOnClickListener(new ModeClickListener(3, this));
         ((LinearLayout)this.findCachedView(ViewIds.ll_outdoor)).setOnClickListener(new ModeClickListener(4, this));
         ((LinearLayout)this.findCachedView(ViewIds.ll_tv)).setOnClickListener(new ModeClickListener(5, this));
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to container
      // itself.
      return inflater.inflate(R.layout.fragment_sound, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // prefs is opened here, and onResume and setMode fail with requireNonNull until it is set. This
      // therefore has to run before them.
      this.prefs = this.requireActivity().getSharedPreferences(this.getString(R.string.app_mode), Context.MODE_PRIVATE);
      ((Button)this.findCachedView(ViewIds.imvModeInfo)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Opens ModeDemoActivity. Unlike the mode rows, this button is not gated on isPremium.
            SoundPlayerFragment.this.startActivity(new Intent(SoundPlayerFragment.this.getActivity(), ModeDemoActivity.class));
         }
      });
   }

   /**
    * Colours the icon, label and underline of each row: the selected row in colorPrimary and the
    * others in the unselectedColor resource. In pNoPremiumMode all three rows take colorPrimary.
    * ModeViewUpdater sets the visibility of the underlines.
    */
   public final void updateModeColors(String mode) {
      if(Objects.equals(mode, this.getString(R.string.indoor))) {
         // Visibility goes through runOnUiThread, while the colour calls below are made directly
         // on the calling thread.
         this.requireActivity().runOnUiThread(new ModeViewUpdater(0, this));
         ((ImageView)this.findCachedView(ViewIds.imgIndoor)).setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.colorPrimary));
         ((TextView)this.findCachedView(ViewIds.txtIndoor)).setTextColor(ContextCompat.getColor(this.requireContext(), R.color.colorPrimary));
         this.findCachedView(ViewIds.viewIndoor).setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.colorPrimary));
         ((ImageView)this.findCachedView(ViewIds.imgOutdoor)).setColorFilter(ContextCompat.getColor(this.requireContext(), this.unselectedColor));
         ((TextView)this.findCachedView(ViewIds.txtOutdoor)).setTextColor(ContextCompat.getColor(this.requireContext(), this.unselectedColor));
         // Each getColor call resolves the resource through requireContext, so this method throws
         // if the fragment is not attached.
         this.findCachedView(ViewIds.viewOutdoor).setBackgroundColor(ContextCompat.getColor(this.requireContext(), this.unselectedColor));
         ((ImageView)this.findCachedView(ViewIds.imgTV)).setColorFilter(ContextCompat.getColor(this.requireContext(), this.unselectedColor));
         ((TextView)this.findCachedView(ViewIds.txtTV)).setTextColor(ContextCompat.getColor(this.requireContext(), this.unselectedColor));
         this.findCachedView(ViewIds.viewTV).setBackgroundColor(ContextCompat.getColor(this.requireContext(), this.unselectedColor));
      } else if(Objects.equals(mode, this.getString(R.string.outdoor))) {
         this.requireActivity().runOnUiThread(new ModeViewUpdater(1, this));
         ((ImageView)this.findCachedView(ViewIds.imgIndoor)).setColorFilter(ContextCompat.getColor(this.requireContext(), this.unselectedColor));
         ((TextView)this.findCachedView(ViewIds.txtIndoor)).setTextColor(ContextCompat.getColor(this.requireContext(), this.unselectedColor));
         this.findCachedView(ViewIds.viewIndoor).setBackgroundColor(ContextCompat.getColor(this.requireContext(), this.unselectedColor));
         ((ImageView)this.findCachedView(ViewIds.imgOutdoor)).setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.colorPrimary));
         ((TextView)this.findCachedView(ViewIds.txtOutdoor)).setTextColor(ContextCompat.getColor(this.requireContext(), R.color.colorPrimary));
         this.findCachedView(ViewIds.viewOutdoor).setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.colorPrimary));
         ((ImageView)this.findCachedView(ViewIds.imgTV)).setColorFilter(ContextCompat.getColor(this.requireContext(), this.unselectedColor));
         ((TextView)this.findCachedView(ViewIds.txtTV)).setTextColor(ContextCompat.getColor(this.requireContext(), this.unselectedColor));
         this.findCachedView(ViewIds.viewTV).setBackgroundColor(ContextCompat.getColor(this.requireContext(), this.unselectedColor));
      } else if(Objects.equals(mode, this.getString(R.string.tv))) {
         this.requireActivity().runOnUiThread(new ModeViewUpdater(2, this));
         ((ImageView)this.findCachedView(ViewIds.imgIndoor)).setColorFilter(ContextCompat.getColor(this.requireContext(), this.unselectedColor));
         ((TextView)this.findCachedView(ViewIds.txtIndoor)).setTextColor(ContextCompat.getColor(this.requireContext(), this.unselectedColor));
         this.findCachedView(ViewIds.viewIndoor).setBackgroundColor(ContextCompat.getColor(this.requireContext(), this.unselectedColor));
         ((ImageView)this.findCachedView(ViewIds.imgOutdoor)).setColorFilter(ContextCompat.getColor(this.requireContext(), this.unselectedColor));
         ((TextView)this.findCachedView(ViewIds.txtOutdoor)).setTextColor(ContextCompat.getColor(this.requireContext(), this.unselectedColor));
         this.findCachedView(ViewIds.viewOutdoor).setBackgroundColor(ContextCompat.getColor(this.requireContext(), this.unselectedColor));
         ((ImageView)this.findCachedView(ViewIds.imgTV)).setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.colorPrimary));
         ((TextView)this.findCachedView(ViewIds.txtTV)).setTextColor(ContextCompat.getColor(this.requireContext(), R.color.colorPrimary));
         this.findCachedView(ViewIds.viewTV).setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.colorPrimary));
      } else if(Objects.equals(mode, this.getString(R.string.pNoPremiumMode))) {
         // Mode 3 hides all three underlines, so the colorPrimary backgrounds set below on them do
         // not show.
         this.requireActivity().runOnUiThread(new ModeViewUpdater(3, this));
         ((ImageView)this.findCachedView(ViewIds.imgIndoor)).setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.colorPrimary));
         ((TextView)this.findCachedView(ViewIds.txtIndoor)).setTextColor(ContextCompat.getColor(this.requireContext(), R.color.colorPrimary));
         this.findCachedView(ViewIds.viewIndoor).setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.colorPrimary));
         ((ImageView)this.findCachedView(ViewIds.imgOutdoor)).setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.colorPrimary));
         ((TextView)this.findCachedView(ViewIds.txtOutdoor)).setTextColor(ContextCompat.getColor(this.requireContext(), R.color.colorPrimary));
         this.findCachedView(ViewIds.viewOutdoor).setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.colorPrimary));
         ((ImageView)this.findCachedView(ViewIds.imgTV)).setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.colorPrimary));
         ((TextView)this.findCachedView(ViewIds.txtTV)).setTextColor(ContextCompat.getColor(this.requireContext(), R.color.colorPrimary));
         this.findCachedView(ViewIds.viewTV).setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.colorPrimary));
      }

   }
}
