/*
 * Shows a demo screen with three mode tabs, indoor, outdoor and TV, and rewrites the body text and
 * up to four feature cards for whichever tab is chosen. onCreate adds the tabs unselected,
 * registers a ModeTabListener holding this activity, and then selects the first tab, so the
 * listener already sees that first selection. showMode matches the tab title against the localized
 * mode strings and fills each card through lookups scoped to that card. Each card button gets a
 * click listener tagged with a number from 0 to 6. The shared DemoPlayer.player is stopped and
 * reset when the activity is left by a back press or destroyed.
 */
package com.main.amihear.ui.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.hearing.graph.ModeTabListener;
import app.rating.DemoPlayer;
import app.util.ViewUtils;
import app.viewids.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.joooonho.SelectableRoundedImageView;
import com.main.amihear.R;

import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;

import me.grantland.widget.AutofitTextView;

import kotlin.jvm.internal.Intrinsics;

import unnamed.DemoFeatureClickListener;

public final class ModeDemoActivity extends AppCompatActivity {
    /**
     * Lazily created map from view id to found view, shared by every findCachedView call,
     * including those made from showMode.
     */
    public HashMap viewCache;

    /**
     * Fills the demo text and feature cards for the given mode tab title.
     */
    public static final void showMode(ModeDemoActivity activity, String modeTitle) {
        // Titles are compared with the localized strings, so a tab title must equal the string for
        // indoor, outdoor or tv exactly. Any other title matches no branch and leaves the screen
        // as it was.
        if (Intrinsics.areEqual(modeTitle, activity.getString(R.string.indoor))) {
            // Indoor fills three cards, noise reduction (tag 0), auto comfort (1) and volume
            // limiter (2), and hides the fourth.
            TextView textView = (TextView) activity.findCachedView(ViewIds.demoBody);
            ViewUtils.setText(textView, "demoBody", activity, R.string.IndoorDemoText);
            // All cards use the same child ids. Each child is therefore looked up inside its own
            // card view, since a lookup through the activity would return only the first match in
            // the hierarchy.
            View featureView = activity.findCachedView(ViewIds.modeDemoFeature1);
            // The string becomes the message of the NullPointerException thrown if the card is
            // missing from the layout.
            Intrinsics.checkNotNullExpressionValue(featureView, "modeDemoFeature1");
            MaterialButton materialButton = (MaterialButton) featureView.findViewById(ViewIds.demoFeatureBtn);
            // Each card-and-mode pair gets its own number: here card 1 gets 0, card 2 gets 1 and
            // card 3 gets 2. In outdoor the same four buttons get 3 to 6.
            materialButton.setOnClickListener(new DemoFeatureClickListener(0, activity));
            // A GONE card takes no space in the layout.
            ViewUtils.setVisibility(activity, ViewIds.modeDemoFeature1, "modeDemoFeature1", View.VISIBLE);
            View featureView2 = activity.findCachedView(ViewIds.modeDemoFeature1);
            Intrinsics.checkNotNullExpressionValue(featureView2, "modeDemoFeature1");
            ((SelectableRoundedImageView) featureView2.findViewById(ViewIds.envFeatureImg)).setBackgroundResource(R.drawable.noise_suppression);
            View featureView3 = activity.findCachedView(ViewIds.modeDemoFeature1);
            Intrinsics.checkNotNullExpressionValue(featureView3, "modeDemoFeature1");
            TextView textView2 = (TextView) featureView3.findViewById(ViewIds.demoFeatureTitle);
            ViewUtils.setText(textView2, "modeDemoFeature1.demoFeatureTitle", activity, R.string.NoiseReduction);
            View featureView4 = activity.findCachedView(ViewIds.modeDemoFeature1);
            Intrinsics.checkNotNullExpressionValue(featureView4, "modeDemoFeature1");
            AutofitTextView autofitTextView = (AutofitTextView) featureView4.findViewById(ViewIds.demoFeatureDesc);
            Intrinsics.checkNotNullExpressionValue(autofitTextView, "modeDemoFeature1.demoFeatureDesc");
            // The autofit description is set directly with a resolved string, not through
            // ViewUtils.setText.
            autofitTextView.setText(activity.getString(R.string.NoiseFilterFeatureDesc));
            View featureView5 = activity.findCachedView(ViewIds.modeDemoFeature2);
            Intrinsics.checkNotNullExpressionValue(featureView5, "modeDemoFeature2");
            MaterialButton materialButton2 = (MaterialButton) featureView5.findViewById(ViewIds.demoFeatureBtn);
            materialButton2.setOnClickListener(new DemoFeatureClickListener(1, activity));
            ViewUtils.setVisibility(activity, ViewIds.modeDemoFeature2, "modeDemoFeature2", View.VISIBLE);
            View featureView6 = activity.findCachedView(ViewIds.modeDemoFeature2);
            Intrinsics.checkNotNullExpressionValue(featureView6, "modeDemoFeature2");
            ((SelectableRoundedImageView) featureView6.findViewById(ViewIds.envFeatureImg)).setBackgroundResource(R.drawable.autocomfort);
            View featureView7 = activity.findCachedView(ViewIds.modeDemoFeature2);
            Intrinsics.checkNotNullExpressionValue(featureView7, "modeDemoFeature2");
            TextView textView3 = (TextView) featureView7.findViewById(ViewIds.demoFeatureTitle);
            ViewUtils.setText(textView3, "modeDemoFeature2.demoFeatureTitle", activity, R.string.AutoComfort);
            View featureView8 = activity.findCachedView(ViewIds.modeDemoFeature2);
            Intrinsics.checkNotNullExpressionValue(featureView8, "modeDemoFeature2");
            AutofitTextView autofitTextView2 = (AutofitTextView) featureView8.findViewById(ViewIds.demoFeatureDesc);
            Intrinsics.checkNotNullExpressionValue(autofitTextView2, "modeDemoFeature2.demoFeatureDesc");
            autofitTextView2.setText(activity.getString(R.string.AutoComfortFeatureDesc));
            // Card 3 gets its listener last, after its texts, unlike cards 1 and 2; the resulting
            // state is the same.
            ViewUtils.setVisibility(activity, ViewIds.modeDemoFeature3, "modeDemoFeature3", View.VISIBLE);
            View featureView9 = activity.findCachedView(ViewIds.modeDemoFeature3);
            Intrinsics.checkNotNullExpressionValue(featureView9, "modeDemoFeature3");
            ((SelectableRoundedImageView) featureView9.findViewById(ViewIds.envFeatureImg)).setBackgroundResource(R.drawable.volume_limiter_intro);
            View featureView10 = activity.findCachedView(ViewIds.modeDemoFeature3);
            Intrinsics.checkNotNullExpressionValue(featureView10, "modeDemoFeature3");
            TextView textView4 = (TextView) featureView10.findViewById(ViewIds.demoFeatureTitle);
            ViewUtils.setText(textView4, "modeDemoFeature3.demoFeatureTitle", activity, R.string.VolumeLimiter);
            View featureView11 = activity.findCachedView(ViewIds.modeDemoFeature3);
            Intrinsics.checkNotNullExpressionValue(featureView11, "modeDemoFeature3");
            AutofitTextView autofitTextView3 = (AutofitTextView) featureView11.findViewById(ViewIds.demoFeatureDesc);
            Intrinsics.checkNotNullExpressionValue(autofitTextView3, "modeDemoFeature3.demoFeatureDesc");
            autofitTextView3.setText(activity.getString(R.string.intro_volume_limiter));
            View featureView12 = activity.findCachedView(ViewIds.modeDemoFeature3);
            Intrinsics.checkNotNullExpressionValue(featureView12, "modeDemoFeature3");
            MaterialButton materialButton3 = (MaterialButton) featureView12.findViewById(ViewIds.demoFeatureBtn);
            materialButton3.setOnClickListener(new DemoFeatureClickListener(2, activity));
            // Only outdoor fills a fourth card. Hiding it here keeps outdoor's volume limiter card
            // from staying on screen after switching back to indoor.
            ViewUtils.setVisibility(activity, ViewIds.modeDemoFeature4, "modeDemoFeature4", View.GONE);
        } else if (Intrinsics.areEqual(modeTitle, activity.getString(R.string.outdoor))) {
            // Outdoor fills all four cards: noise reduction (3), wind (4), auto comfort (5) and
            // volume limiter (6). Compared with indoor, auto comfort and volume limiter each move
            // down one card.
            TextView textView5 = (TextView) activity.findCachedView(ViewIds.demoBody);
            ViewUtils.setText(textView5, "demoBody", activity, R.string.OutdoorDemoText);
            View featureView13 = activity.findCachedView(ViewIds.modeDemoFeature1);
            Intrinsics.checkNotNullExpressionValue(featureView13, "modeDemoFeature1");
            MaterialButton materialButton4 = (MaterialButton) featureView13.findViewById(ViewIds.demoFeatureBtn);
            // Card 1 shows the same image and texts as in indoor, but its listener is replaced
            // with tag 3, so a click is reported as the outdoor card.
            materialButton4.setOnClickListener(new DemoFeatureClickListener(3, activity));
            ViewUtils.setVisibility(activity, ViewIds.modeDemoFeature1, "modeDemoFeature1", View.VISIBLE);
            View featureView14 = activity.findCachedView(ViewIds.modeDemoFeature1);
            Intrinsics.checkNotNullExpressionValue(featureView14, "modeDemoFeature1");
            ((SelectableRoundedImageView) featureView14.findViewById(ViewIds.envFeatureImg)).setBackgroundResource(R.drawable.noise_suppression);
            View featureView15 = activity.findCachedView(ViewIds.modeDemoFeature1);
            Intrinsics.checkNotNullExpressionValue(featureView15, "modeDemoFeature1");
            TextView textView6 = (TextView) featureView15.findViewById(ViewIds.demoFeatureTitle);
            ViewUtils.setText(textView6, "modeDemoFeature1.demoFeatureTitle", activity, R.string.NoiseReduction);
            View featureView16 = activity.findCachedView(ViewIds.modeDemoFeature1);
            Intrinsics.checkNotNullExpressionValue(featureView16, "modeDemoFeature1");
            AutofitTextView autofitTextView4 = (AutofitTextView) featureView16.findViewById(ViewIds.demoFeatureDesc);
            Intrinsics.checkNotNullExpressionValue(autofitTextView4, "modeDemoFeature1.demoFeatureDesc");
            autofitTextView4.setText(activity.getString(R.string.NoiseFilterFeatureDesc));
            ViewUtils.setVisibility(activity, ViewIds.modeDemoFeature2, "modeDemoFeature2", View.VISIBLE);
            View featureView17 = activity.findCachedView(ViewIds.modeDemoFeature2);
            Intrinsics.checkNotNullExpressionValue(featureView17, "modeDemoFeature2");
            ((SelectableRoundedImageView) featureView17.findViewById(ViewIds.envFeatureImg)).setBackgroundResource(R.drawable.wind);
            View featureView18 = activity.findCachedView(ViewIds.modeDemoFeature2);
            Intrinsics.checkNotNullExpressionValue(featureView18, "modeDemoFeature2");
            TextView textView7 = (TextView) featureView18.findViewById(ViewIds.demoFeatureTitle);
            ViewUtils.setText(textView7, "modeDemoFeature2.demoFeatureTitle", activity, R.string.Wind);
            View featureView19 = activity.findCachedView(ViewIds.modeDemoFeature2);
            Intrinsics.checkNotNullExpressionValue(featureView19, "modeDemoFeature2");
            AutofitTextView autofitTextView5 = (AutofitTextView) featureView19.findViewById(ViewIds.demoFeatureDesc);
            Intrinsics.checkNotNullExpressionValue(autofitTextView5, "modeDemoFeature2.demoFeatureDesc");
            autofitTextView5.setText(activity.getString(R.string.WindFeatureDesc));
            View featureView20 = activity.findCachedView(ViewIds.modeDemoFeature2);
            Intrinsics.checkNotNullExpressionValue(featureView20, "modeDemoFeature2");
            MaterialButton materialButton5 = (MaterialButton) featureView20.findViewById(ViewIds.demoFeatureBtn);
            materialButton5.setOnClickListener(new DemoFeatureClickListener(4, activity));
            ViewUtils.setVisibility(activity, ViewIds.modeDemoFeature3, "modeDemoFeature3", View.VISIBLE);
            View featureView21 = activity.findCachedView(ViewIds.modeDemoFeature3);
            Intrinsics.checkNotNullExpressionValue(featureView21, "modeDemoFeature3");
            ((SelectableRoundedImageView) featureView21.findViewById(ViewIds.envFeatureImg)).setBackgroundResource(R.drawable.autocomfort);
            View featureView22 = activity.findCachedView(ViewIds.modeDemoFeature3);
            Intrinsics.checkNotNullExpressionValue(featureView22, "modeDemoFeature3");
            TextView textView8 = (TextView) featureView22.findViewById(ViewIds.demoFeatureTitle);
            ViewUtils.setText(textView8, "modeDemoFeature3.demoFeatureTitle", activity, R.string.AutoComfort);
            View featureView23 = activity.findCachedView(ViewIds.modeDemoFeature3);
            Intrinsics.checkNotNullExpressionValue(featureView23, "modeDemoFeature3");
            AutofitTextView autofitTextView6 = (AutofitTextView) featureView23.findViewById(ViewIds.demoFeatureDesc);
            Intrinsics.checkNotNullExpressionValue(autofitTextView6, "modeDemoFeature3.demoFeatureDesc");
            autofitTextView6.setText(activity.getString(R.string.AutoComfortFeatureDesc));
            View featureView24 = activity.findCachedView(ViewIds.modeDemoFeature3);
            Intrinsics.checkNotNullExpressionValue(featureView24, "modeDemoFeature3");
            MaterialButton materialButton6 = (MaterialButton) featureView24.findViewById(ViewIds.demoFeatureBtn);
            materialButton6.setOnClickListener(new DemoFeatureClickListener(5, activity));
            // Made visible again, undoing the GONE set by indoor or TV.
            ViewUtils.setVisibility(activity, ViewIds.modeDemoFeature4, "modeDemoFeature4", View.VISIBLE);
            View featureView25 = activity.findCachedView(ViewIds.modeDemoFeature4);
            Intrinsics.checkNotNullExpressionValue(featureView25, "modeDemoFeature4");
            ((SelectableRoundedImageView) featureView25.findViewById(ViewIds.envFeatureImg)).setBackgroundResource(R.drawable.volume_limiter_intro);
            View featureView26 = activity.findCachedView(ViewIds.modeDemoFeature4);
            Intrinsics.checkNotNullExpressionValue(featureView26, "modeDemoFeature4");
            TextView textView9 = (TextView) featureView26.findViewById(ViewIds.demoFeatureTitle);
            ViewUtils.setText(textView9, "modeDemoFeature4.demoFeatureTitle", activity, R.string.VolumeLimiter);
            View featureView27 = activity.findCachedView(ViewIds.modeDemoFeature4);
            Intrinsics.checkNotNullExpressionValue(featureView27, "modeDemoFeature4");
            AutofitTextView autofitTextView7 = (AutofitTextView) featureView27.findViewById(ViewIds.demoFeatureDesc);
            Intrinsics.checkNotNullExpressionValue(autofitTextView7, "modeDemoFeature4.demoFeatureDesc");
            autofitTextView7.setText(activity.getString(R.string.intro_volume_limiter));
            View featureView28 = activity.findCachedView(ViewIds.modeDemoFeature4);
            Intrinsics.checkNotNullExpressionValue(featureView28, "modeDemoFeature4");
            MaterialButton materialButton7 = (MaterialButton) featureView28.findViewById(ViewIds.demoFeatureBtn);
            materialButton7.setOnClickListener(new DemoFeatureClickListener(6, activity));
        } else if (Intrinsics.areEqual(modeTitle, activity.getString(R.string.tv))) {
            // TV has body text only: all four cards are hidden. Their click listeners from the
            // last mode stay attached to the hidden buttons.
            TextView textView10 = (TextView) activity.findCachedView(ViewIds.demoBody);
            ViewUtils.setText(textView10, "demoBody", activity, R.string.TVDemoText);
            ViewUtils.setVisibility(activity, ViewIds.modeDemoFeature1, "modeDemoFeature1", View.GONE);
            ViewUtils.setVisibility(activity, ViewIds.modeDemoFeature2, "modeDemoFeature2", View.GONE);
            ViewUtils.setVisibility(activity, ViewIds.modeDemoFeature3, "modeDemoFeature3", View.GONE);
            ViewUtils.setVisibility(activity, ViewIds.modeDemoFeature4, "modeDemoFeature4", View.GONE);
        }
    }

    /**
     * Returns the view for the id from viewCache, calling findViewById only on a miss. A null
     * result is cached, but because it reads back as null it is looked up again next time.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(viewId);
        this.viewCache.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back press first. The shared player is then stopped only if
        // it is currently playing.
        super.onBackPressed();
        try {
            MediaPlayer mediaPlayer = DemoPlayer.player;
            // checkNotNull throws when DemoPlayer.player is null. The catch below absorbs that, so
            // a missing player makes this a no-op, and any exception from the player calls is
            // caught too.
            Intrinsics.checkNotNull(mediaPlayer);
            if (mediaPlayer.isPlaying()) {
                MediaPlayer mediaPlayer2 = DemoPlayer.player;
                Intrinsics.checkNotNull(mediaPlayer2);
                mediaPlayer2.stop();
                MediaPlayer mediaPlayer3 = DemoPlayer.player;
                Intrinsics.checkNotNull(mediaPlayer3);
                // reset after stop returns the shared player to its idle state, so whatever plays
                // next must set a data source and prepare it again.
                mediaPlayer3.reset();
            }
        } catch (Exception e) {
            // The message is read and dropped, so failures while stopping the player are ignored.
            e.getMessage();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mode_demo);
        // Tabs are added with selection off, and before any listener is attached, so building them
        // fires no selection.
        TabLayout tabLayout = (TabLayout) findCachedView(ViewIds.selectModeTabLayout);
        TabLayout.Tab newTab = ((TabLayout) findCachedView(ViewIds.selectModeTabLayout)).newTab();
        newTab.setText(getString(R.string.indoor));
        tabLayout.addTab(newTab, false);
        TabLayout tabLayout2 = (TabLayout) findCachedView(ViewIds.selectModeTabLayout);
        TabLayout.Tab newTab2 = ((TabLayout) findCachedView(ViewIds.selectModeTabLayout)).newTab();
        newTab2.setText(getString(R.string.outdoor));
        tabLayout2.addTab(newTab2, false);
        TabLayout tabLayout3 = (TabLayout) findCachedView(ViewIds.selectModeTabLayout);
        TabLayout.Tab newTab3 = ((TabLayout) findCachedView(ViewIds.selectModeTabLayout)).newTab();
        newTab3.setText(getString(R.string.tv));
        // After the third tab the indexes are indoor 0, outdoor 1 and tv 2. The selectTab call
        // below picks index 0, so the screen always opens on indoor.
        tabLayout3.addTab(newTab3, false);
        ((TabLayout) findCachedView(ViewIds.selectModeTabLayout)).addOnTabSelectedListener((TabLayout.BaseOnTabSelectedListener) new ModeTabListener(this));
        ((TabLayout) findCachedView(ViewIds.selectModeTabLayout)).selectTab(((TabLayout) findCachedView(ViewIds.selectModeTabLayout)).getTabAt(0), true);
        ((ImageButton) findCachedView(ViewIds.demoModeBackBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The header back button calls finish directly, which bypasses onBackPressed. On
                // that path only onDestroy stops the player.
                ModeDemoActivity.this.finish();
            }
        });
    }

    /**
     * Repeats the stop-and-reset from onBackPressed so that every exit, including finish from the
     * header button, stops the shared player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // After a back press has already stopped the player, isPlaying is false, so the second
            // stop and reset are skipped.
            MediaPlayer mediaPlayer = DemoPlayer.player;
            Intrinsics.checkNotNull(mediaPlayer);
            if (mediaPlayer.isPlaying()) {
                MediaPlayer mediaPlayer2 = DemoPlayer.player;
                Intrinsics.checkNotNull(mediaPlayer2);
                mediaPlayer2.stop();
                MediaPlayer mediaPlayer3 = DemoPlayer.player;
                Intrinsics.checkNotNull(mediaPlayer3);
                mediaPlayer3.reset();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
