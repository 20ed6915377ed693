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
import m.k.d.m_2;
import app.collections.n_2;

public final class SoundPlayerFragment extends m_2 {

   public HashMap _$_findViewCache;
   public boolean isPremium;
   public SharedPreferences prefs;
   public final String tag = "SoundPlayerFragment";
   /**
    * A colour resource id, resolved through m.h.f.a.d.a each time it is used.
    */
   public final int unselectedColor = R.color.grey_disabled;


   /**
    * Static entry point used by ModeClickListener to switch modes.
    */
   public static final void selectMode(SoundPlayerFragment fragment, String mode) {
      fragment.setMode(mode);
   }

   /**
    * Returns views from the cache, looking up misses under K. When K is null it returns null
    * without caching. A null found under K is stored, but it is looked up again on the next call
    * because a cached null counts as a miss.
    */
   public View _$_findCachedViewById(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cached = (View)this._$_findViewCache.get(Integer.valueOf(id));
      View result = cached;
      if(cached == null) {
         View root = this.K;
         if(root == null) {
            result = null;
         } else {
            result = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), result);
         }
      }

      return result;
   }

   @Override
   public void J() {
      super.J();
      // Dropping cached views sends later lookups to the current K instead of returning views from
      // an earlier root.
      HashMap cache = this._$_findViewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public void N() {
      super.N();
      this.isPremium = ArrayUtils.hasActiveSubscription(this);
      this.setupModeClicks();
      int level;
      if(this.isPremium) {
         SharedPreferences preferences = this.prefs;
         Objects.requireNonNull(preferences);
         String key = this.a(R.string.player_noise_reduction_level);
         Constants.Companion companion = Constants.Companion;
         // Premium users get their saved level, or Constants.HIGH_LEVEL if none is saved.
         // Non-premium users always start at 10.
         level = preferences.getInt(key, Constants.HIGH_LEVEL);
      } else {
         level = 10;
      }

      // The engine and the bar get the same value. The "0" format shows whole numbers on the
      // indicator.
      AudioEngine.gestger(true, (short)level);
      ((RangeSeekBar)this._$_findCachedViewById(ViewIds.backgroundNoiseSeekBar)).setIndicatorTextDecimalFormat("0");
      ((RangeSeekBar)this._$_findCachedViewById(ViewIds.backgroundNoiseSeekBar)).setProgress((float)level);
      // This runs after setupModeClicks, so the premium flag has the last word on the bar's look
      // and listener, over whatever setMode set.
      this.setNoiseControlEnabled(this.isPremium);
   }

   /**
    * Enabled mode: normal colours, and every change goes to the engine and is saved. Disabled
    * mode: greyed colours, and touches are undone at release. Each call replaces the bar's
    * listener.
    */
   public final void setNoiseControlEnabled(boolean isEnabled) {
      if(isEnabled) {
         ((TextView)this._$_findCachedViewById(ViewIds.backgroundNoiseTxtView)).setTextColor(m.h.f.a.a(this.R(), R.color.colorNormalText));
         RangeSeekBar seekBar = (RangeSeekBar)this._$_findCachedViewById(ViewIds.backgroundNoiseSeekBar);
         seekBar.setProgressColor(m.h.f.a.d.a(this.R(), R.color.colorMain));
         ((RangeSeekBar)this._$_findCachedViewById(ViewIds.backgroundNoiseSeekBar)).invalidate();
         ((RangeSeekBar)this._$_findCachedViewById(ViewIds.backgroundNoiseSeekBar)).setOnRangeChangedListener(new b.h.a.a() {
            @Override
            public void a(RangeSeekBar view, float min, float max, boolean isFromUser) {
               // The float is truncated toward zero, e.g. 7.8 becomes 7, and is then narrowed to
               // short for the engine.
               int level = (int)min;
               AudioEngine.gestger(true, (short)level);
               String tag = SoundPlayerFragment.this.tag;
               SharedPreferences preferences = SoundPlayerFragment.this.prefs;
               Objects.requireNonNull(preferences);
               // Saved under the same key N() reads, so the level chosen here comes back on the
               // next N(). apply() writes in the background.
               preferences.edit().putInt(SoundPlayerFragment.this.a(R.string.player_noise_reduction_level), level).apply();
            }

            @Override
            public void a(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void b(RangeSeekBar view, boolean isLeft) {
            }
         });
      } else {
         ((TextView)this._$_findCachedViewById(ViewIds.backgroundNoiseTxtView)).setTextColor(m.h.f.a.a(this.R(), R.color.colorUnSelectedText));
         RangeSeekBar seekBar = (RangeSeekBar)this._$_findCachedViewById(ViewIds.backgroundNoiseSeekBar);
         seekBar.setProgressColor(m.h.f.a.d.a(this.R(), R.color.colorUnSelectedText));
         ((RangeSeekBar)this._$_findCachedViewById(ViewIds.backgroundNoiseSeekBar)).invalidate();
         // Progress at touch start, restored when the touch ends so the bar cannot be moved.
         final n_2 progressRef = new n_2();
         progressRef.d = 0.0F;
         ((RangeSeekBar)this._$_findCachedViewById(ViewIds.backgroundNoiseSeekBar)).setOnRangeChangedListener(new b.h.a.a() {
            @Override
            public void a(RangeSeekBar view, float left, float right, boolean isFromUser) {
            }

            @Override
            public void a(RangeSeekBar view, boolean isLeft) {
               // Runs at touch start. Premium users in TV mode get a warning; everyone else is
               // sent to the paywall.
               n_2 $this$apply = progressRef;
               b.h.a.f leftSeekBar = view.getLeftSeekBar();
               $this$apply.d = leftSeekBar.c();
               if(SoundPlayerFragment.this.isPremium) {
                  Context context = SoundPlayerFragment.this.R();
                  String title = SoundPlayerFragment.this.a(R.string.tvModeWarningTitle);
                  String message = SoundPlayerFragment.this.a(R.string.tvModeWarningMsg);
                  ArrayUtils.showWarning(context, title, message);
               } else {
                  SoundPlayerFragment.this.a(new Intent(SoundPlayerFragment.this.Q(), PaywallActivity.class));
               }

            }

            @Override
            public void b(RangeSeekBar view, boolean isLeft) {
               // Snaps the bar back to the progress captured at touch start, so a drag never
               // sticks.
               view.setProgress(progressRef.d);
            }
         });
      }

   }

   /**
    * The mode is saved before any branch, so an unknown string is still stored but changes neither
    * colours nor engine. Indoor and outdoor differ only in the homhor index and the glabrgen flag.
    * TV and pNoPremiumMode send identical settings and disable the noise control.
    */
   public final void setMode(String mode) {
      SharedPreferences preferences = this.prefs;
      Objects.requireNonNull(preferences);
      preferences.edit().putString(this.Q().getString(R.string.current_mode), mode).apply();
      this.updateModeColors(mode);
      SharedPreferences levelPreferences = this.prefs;
      Objects.requireNonNull(levelPreferences);

      // Stored as int, narrowed to short. Defaults to Constants.HIGH_LEVEL when absent.
      short level = (short)levelPreferences.getInt(this.R().getString(R.string.current_background_noise_level), Constants.HIGH_LEVEL);
      if(Objects.equals(mode, this.a(R.string.indoor))) {
         AudioEngine.homhor((short)0);
         AudioEngine.gestger(true, level);
         AudioEngine.glacigli(true);
         AudioEngine.glabrgen(false);
         this.setNoiseControlEnabled(true);
      } else if(Objects.equals(mode, this.a(R.string.outdoor))) {
         AudioEngine.homhor((short)1);
         AudioEngine.gestger(true, level);
         AudioEngine.glacigli(true);
         AudioEngine.glabrgen(true);
         this.setNoiseControlEnabled(true);
      } else if(Objects.equals(mode, this.a(R.string.tv))) {
         AudioEngine.homhor((short)2);
         AudioEngine.gestger(false, level);
         AudioEngine.glacigli(false);
         AudioEngine.glabrgen(false);
         this.setNoiseControlEnabled(false);
      } else if(Objects.equals(mode, this.a(R.string.pNoPremiumMode))) {
         AudioEngine.homhor((short)2);
         AudioEngine.gestger(false, level);
         AudioEngine.glacigli(false);
         AudioEngine.glabrgen(false);
         this.setNoiseControlEnabled(false);
      }

   }

   /**
    * Premium users get their saved mode back, with indoor as the default, and click codes 0-2.
    * Non-premium users are forced to pNoPremiumMode and get codes 3-5, which open the paywall.
    */
   public final void setupModeClicks() {
      LinearLayout layout = (LinearLayout)this._$_findCachedViewById(ViewIds.ll_indoor);
      layout.setClickable(true);
      layout = (LinearLayout)this._$_findCachedViewById(ViewIds.ll_outdoor);
      layout.setClickable(true);
      layout = (LinearLayout)this._$_findCachedViewById(ViewIds.ll_tv);
      layout.setClickable(true);
      String mode;
      if(this.isPremium) {
         SharedPreferences preferences = this.prefs;
         Objects.requireNonNull(preferences);
         mode = this.a(R.string.current_mode);
         String defaultMode = this.a(R.string.indoor);
         mode = preferences.getString(mode, defaultMode);
         Objects.requireNonNull(mode);
         this.updateModeColors(mode);
         this.setMode(mode);
         ((LinearLayout)this._$_findCachedViewById(ViewIds.ll_indoor)).setOnClickListener(new ModeClickListener(0, this));
         ((LinearLayout)this._$_findCachedViewById(ViewIds.ll_outdoor)).setOnClickListener(new ModeClickListener(1, this));
         ((LinearLayout)this._$_findCachedViewById(ViewIds.ll_tv)).setOnClickListener(new ModeClickListener(2, this));
      } else {
         mode = this.a(R.string.pNoPremiumMode);
         this.updateModeColors(mode);
         mode = this.a(R.string.pNoPremiumMode);
         this.setMode(mode);
         ((LinearLayout)this._$_findCachedViewById(ViewIds.ll_indoor)).setOnClickListener(new ModeClickListener(3, this));
         ((LinearLayout)this._$_findCachedViewById(ViewIds.ll_outdoor)).setOnClickListener(new ModeClickListener(4, this));
         ((LinearLayout)this._$_findCachedViewById(ViewIds.ll_tv)).setOnClickListener(new ModeClickListener(5, this));
      }

   }

   @Override
   public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_sound, container);
   }

   @Override
   public void a(View view, Bundle savedInstanceState) {
      // prefs is opened here, and N() and setMode fail with requireNonNull until it is set. This
      // therefore has to run before them. Mode 0 is private to the app.
      this.prefs = this.Q().getSharedPreferences(this.a(R.string.app_mode), 0);
      ((Button)this._$_findCachedViewById(ViewIds.imvModeInfo)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            SoundPlayerFragment.this.a(new Intent(SoundPlayerFragment.this.j(), ModeDemoActivity.class));
         }
      });
   }

   /**
    * The selected mode is painted in colorPrimary and the other two in unselectedColor.
    * pNoPremiumMode paints all three primary, while ModeViewUpdater(3) hides every underline. Only
    * the visibility change is posted with runOnUiThread. An unknown mode changes nothing.
    */
   public final void updateModeColors(String mode) {
      if(Objects.equals(mode, this.a(R.string.indoor))) {
         this.Q().runOnUiThread(new ModeViewUpdater(0, this));
         ((ImageView)this._$_findCachedViewById(ViewIds.imgIndoor)).setColorFilter(m.h.f.a.a(this.R(), R.color.colorPrimary));
         ((TextView)this._$_findCachedViewById(ViewIds.txtIndoor)).setTextColor(m.h.f.a.d.a(this.R(), R.color.colorPrimary));
         this._$_findCachedViewById(ViewIds.viewIndoor).setBackgroundColor(m.h.f.a.d.a(this.R(), R.color.colorPrimary));
         ((ImageView)this._$_findCachedViewById(ViewIds.imgOutdoor)).setColorFilter(m.h.f.a.d.a(this.R(), this.unselectedColor));
         ((TextView)this._$_findCachedViewById(ViewIds.txtOutdoor)).setTextColor(m.h.f.a.d.a(this.R(), this.unselectedColor));
         this._$_findCachedViewById(ViewIds.viewOutdoor).setBackgroundColor(m.h.f.a.d.a(this.R(), this.unselectedColor));
         ((ImageView)this._$_findCachedViewById(ViewIds.imgTV)).setColorFilter(m.h.f.a.d.a(this.R(), this.unselectedColor));
         ((TextView)this._$_findCachedViewById(ViewIds.txtTV)).setTextColor(m.h.f.a.d.a(this.R(), this.unselectedColor));
         this._$_findCachedViewById(ViewIds.viewTV).setBackgroundColor(m.h.f.a.d.a(this.R(), this.unselectedColor));
      } else if(Objects.equals(mode, this.a(R.string.outdoor))) {
         this.Q().runOnUiThread(new ModeViewUpdater(1, this));
         ((ImageView)this._$_findCachedViewById(ViewIds.imgIndoor)).setColorFilter(m.h.f.a.a(this.R(), this.unselectedColor));
         ((TextView)this._$_findCachedViewById(ViewIds.txtIndoor)).setTextColor(m.h.f.a.d.a(this.R(), this.unselectedColor));
         this._$_findCachedViewById(ViewIds.viewIndoor).setBackgroundColor(m.h.f.a.d.a(this.R(), this.unselectedColor));
         ((ImageView)this._$_findCachedViewById(ViewIds.imgOutdoor)).setColorFilter(m.h.f.a.d.a(this.R(), R.color.colorPrimary));
         ((TextView)this._$_findCachedViewById(ViewIds.txtOutdoor)).setTextColor(m.h.f.a.d.a(this.R(), R.color.colorPrimary));
         this._$_findCachedViewById(ViewIds.viewOutdoor).setBackgroundColor(m.h.f.a.d.a(this.R(), R.color.colorPrimary));
         ((ImageView)this._$_findCachedViewById(ViewIds.imgTV)).setColorFilter(m.h.f.a.d.a(this.R(), this.unselectedColor));
         ((TextView)this._$_findCachedViewById(ViewIds.txtTV)).setTextColor(m.h.f.a.d.a(this.R(), this.unselectedColor));
         this._$_findCachedViewById(ViewIds.viewTV).setBackgroundColor(m.h.f.a.d.a(this.R(), this.unselectedColor));
      } else if(Objects.equals(mode, this.a(R.string.tv))) {
         this.Q().runOnUiThread(new ModeViewUpdater(2, this));
         ((ImageView)this._$_findCachedViewById(ViewIds.imgIndoor)).setColorFilter(m.h.f.a.a(this.R(), this.unselectedColor));
         ((TextView)this._$_findCachedViewById(ViewIds.txtIndoor)).setTextColor(m.h.f.a.d.a(this.R(), this.unselectedColor));
         this._$_findCachedViewById(ViewIds.viewIndoor).setBackgroundColor(m.h.f.a.d.a(this.R(), this.unselectedColor));
         ((ImageView)this._$_findCachedViewById(ViewIds.imgOutdoor)).setColorFilter(m.h.f.a.d.a(this.R(), this.unselectedColor));
         ((TextView)this._$_findCachedViewById(ViewIds.txtOutdoor)).setTextColor(m.h.f.a.d.a(this.R(), this.unselectedColor));
         this._$_findCachedViewById(ViewIds.viewOutdoor).setBackgroundColor(m.h.f.a.d.a(this.R(), this.unselectedColor));
         ((ImageView)this._$_findCachedViewById(ViewIds.imgTV)).setColorFilter(m.h.f.a.d.a(this.R(), R.color.colorPrimary));
         ((TextView)this._$_findCachedViewById(ViewIds.txtTV)).setTextColor(m.h.f.a.d.a(this.R(), R.color.colorPrimary));
         this._$_findCachedViewById(ViewIds.viewTV).setBackgroundColor(m.h.f.a.d.a(this.R(), R.color.colorPrimary));
      } else if(Objects.equals(mode, this.a(R.string.pNoPremiumMode))) {
         this.Q().runOnUiThread(new ModeViewUpdater(3, this));
         ((ImageView)this._$_findCachedViewById(ViewIds.imgIndoor)).setColorFilter(m.h.f.a.a(this.R(), R.color.colorPrimary));
         ((TextView)this._$_findCachedViewById(ViewIds.txtIndoor)).setTextColor(m.h.f.a.d.a(this.R(), R.color.colorPrimary));
         this._$_findCachedViewById(ViewIds.viewIndoor).setBackgroundColor(m.h.f.a.d.a(this.R(), R.color.colorPrimary));
         ((ImageView)this._$_findCachedViewById(ViewIds.imgOutdoor)).setColorFilter(m.h.f.a.d.a(this.R(), R.color.colorPrimary));
         ((TextView)this._$_findCachedViewById(ViewIds.txtOutdoor)).setTextColor(m.h.f.a.d.a(this.R(), R.color.colorPrimary));
         this._$_findCachedViewById(ViewIds.viewOutdoor).setBackgroundColor(m.h.f.a.d.a(this.R(), R.color.colorPrimary));
         ((ImageView)this._$_findCachedViewById(ViewIds.imgTV)).setColorFilter(m.h.f.a.d.a(this.R(), R.color.colorPrimary));
         ((TextView)this._$_findCachedViewById(ViewIds.txtTV)).setTextColor(m.h.f.a.d.a(this.R(), R.color.colorPrimary));
         this._$_findCachedViewById(ViewIds.viewTV).setBackgroundColor(m.h.f.a.d.a(this.R(), R.color.colorPrimary));
      }

   }
}
