/*
 * Runs the onboarding tutorial: a ViewPager filled by OnboardingAdapter, a dots image for the
 * current page, and close, next and done buttons handled by ButtonClickListener. onCreate lays the
 * window out behind the status bar and sets the layout. It then attaches the adapter, the page
 * transformer and the click listeners, and last registers a page listener on the adapter that
 * swaps the dots image and toggles the next and done buttons. Views are looked up through
 * findCachedView, which memoises findViewById results. The four playDemo methods each hand this
 * activity and a string resource to DemoPlayer.
 */
package com.main.amihear.onboarding;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.viewids.ViewIds;
import app.onboarding.FeaturePageTransformer;
import app.onboarding.OnboardingAdapter;
import app.rating.DemoPlayer;

import com.main.amihear.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialActivity extends AppCompatActivity {
    /**
     * Maps boxed view ids to views found by findCachedView. It is created lazily on the first
     * lookup and kept for the activity's lifetime.
     */
    public HashMap viewCache;

    /**
     * Returns the view for an id and calls findViewById only when the cache holds no non-null
     * entry. A null result is stored too, but get returns null for it, so the next call searches
     * again and a lookup made before setContentView does not stick.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
        // The content is laid out behind the status bar. It is
        // set on the decor view before setContentView.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Must come before any findCachedView call below, since findViewById finds nothing until
        // the layout is set.
        setContentView(R.layout.activity_tutorial);

        // The adapter receives this activity, and its page listener is attached only at the end of
        // onCreate.
        final OnboardingAdapter onboardingAdapter = new OnboardingAdapter(this);
        ViewPager viewPager = (ViewPager) findCachedView(ViewIds.view_pager_tutorial);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "view_pager_tutorial");
        // The adapter is set before the transformer and the click listeners. The transformer call
        // passes false, so pages are drawn in their normal order.
        viewPager.setAdapter(onboardingAdapter);
        ((ViewPager) findCachedView(ViewIds.view_pager_tutorial)).setPageTransformer(false, new FeaturePageTransformer());
        ((ImageView) findCachedView(ViewIds.imvClose_tuts)).setOnClickListener(new ButtonClickListener(0, this));
        ((Button) findCachedView(ViewIds.btnNext_tuts)).setOnClickListener(new ButtonClickListener(1, this));
        ((Button) findCachedView(ViewIds.btnDone_tuts)).setOnClickListener(new ButtonClickListener(2, this));
        // Chooses the dots image and button visibility from the selected position. Positions 0 to
        // 6 show next and hide done, and the dot number is the position plus one, for example
        // position 3 shows dot_4. Position 7 shows dot_8, hides next and shows done. Any other
        // position leaves the screen unchanged.
        OnboardingAdapter.PageSelectedListener pageSelectedListener = new OnboardingAdapter.PageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    ((ImageView) TutorialActivity.this.findCachedView(ViewIds.imvDots)).setImageResource(R.drawable.dot_1);
                    Button button = (Button) TutorialActivity.this.findCachedView(ViewIds.btnNext_tuts);
                    Intrinsics.checkExpressionValueIsNotNull(button, "btnNext_tuts");
                    button.setVisibility(View.VISIBLE);
                    Button button2 = (Button) TutorialActivity.this.findCachedView(ViewIds.btnDone_tuts);
                    Intrinsics.checkExpressionValueIsNotNull(button2, "btnDone_tuts");
                    button2.setVisibility(View.GONE);
                    return;
                }
                if (position == 1) {
                    ((ImageView) TutorialActivity.this.findCachedView(ViewIds.imvDots)).setImageResource(R.drawable.dot_2);
                    Button button3 = (Button) TutorialActivity.this.findCachedView(ViewIds.btnNext_tuts);
                    Intrinsics.checkExpressionValueIsNotNull(button3, "btnNext_tuts");
                    button3.setVisibility(View.VISIBLE);
                    Button button4 = (Button) TutorialActivity.this.findCachedView(ViewIds.btnDone_tuts);
                    Intrinsics.checkExpressionValueIsNotNull(button4, "btnDone_tuts");
                    button4.setVisibility(View.GONE);
                    return;
                }
                if (position == 2) {
                    ((ImageView) TutorialActivity.this.findCachedView(ViewIds.imvDots)).setImageResource(R.drawable.dot_3);
                    Button button5 = (Button) TutorialActivity.this.findCachedView(ViewIds.btnNext_tuts);
                    Intrinsics.checkExpressionValueIsNotNull(button5, "btnNext_tuts");
                    button5.setVisibility(View.VISIBLE);
                    Button button6 = (Button) TutorialActivity.this.findCachedView(ViewIds.btnDone_tuts);
                    Intrinsics.checkExpressionValueIsNotNull(button6, "btnDone_tuts");
                    button6.setVisibility(View.GONE);
                    return;
                }
                if (position == 3) {
                    ((ImageView) TutorialActivity.this.findCachedView(ViewIds.imvDots)).setImageResource(R.drawable.dot_4);
                    Button button7 = (Button) TutorialActivity.this.findCachedView(ViewIds.btnNext_tuts);
                    Intrinsics.checkExpressionValueIsNotNull(button7, "btnNext_tuts");
                    button7.setVisibility(View.VISIBLE);
                    Button button8 = (Button) TutorialActivity.this.findCachedView(ViewIds.btnDone_tuts);
                    Intrinsics.checkExpressionValueIsNotNull(button8, "btnDone_tuts");
                    button8.setVisibility(View.GONE);
                    return;
                }
                if (position == 4) {
                    ((ImageView) TutorialActivity.this.findCachedView(ViewIds.imvDots)).setImageResource(R.drawable.dot_5);
                    Button button9 = (Button) TutorialActivity.this.findCachedView(ViewIds.btnNext_tuts);
                    Intrinsics.checkExpressionValueIsNotNull(button9, "btnNext_tuts");
                    button9.setVisibility(View.VISIBLE);
                    Button button10 = (Button) TutorialActivity.this.findCachedView(ViewIds.btnDone_tuts);
                    Intrinsics.checkExpressionValueIsNotNull(button10, "btnDone_tuts");
                    button10.setVisibility(View.GONE);
                    return;
                }
                if (position == 5) {
                    ((ImageView) TutorialActivity.this.findCachedView(ViewIds.imvDots)).setImageResource(R.drawable.dot_6);
                    Button button11 = (Button) TutorialActivity.this.findCachedView(ViewIds.btnNext_tuts);
                    Intrinsics.checkExpressionValueIsNotNull(button11, "btnNext_tuts");
                    button11.setVisibility(View.VISIBLE);
                    Button button12 = (Button) TutorialActivity.this.findCachedView(ViewIds.btnDone_tuts);
                    Intrinsics.checkExpressionValueIsNotNull(button12, "btnDone_tuts");
                    button12.setVisibility(View.GONE);
                    return;
                }
                if (position == 6) {
                    ((ImageView) TutorialActivity.this.findCachedView(ViewIds.imvDots)).setImageResource(R.drawable.dot_7);
                    Button button13 = (Button) TutorialActivity.this.findCachedView(ViewIds.btnNext_tuts);
                    Intrinsics.checkExpressionValueIsNotNull(button13, "btnNext_tuts");
                    button13.setVisibility(View.VISIBLE);
                    Button button14 = (Button) TutorialActivity.this.findCachedView(ViewIds.btnDone_tuts);
                    Intrinsics.checkExpressionValueIsNotNull(button14, "btnDone_tuts");
                    button14.setVisibility(View.GONE);
                    return;
                }
                // After a page change, done, which finishes the activity, is visible only here,
                // while next, which advances the pager, disappears.
                if (position == 7) {
                    ((ImageView) TutorialActivity.this.findCachedView(ViewIds.imvDots)).setImageResource(R.drawable.dot_8);
                    Button button15 = (Button) TutorialActivity.this.findCachedView(ViewIds.btnNext_tuts);
                    Intrinsics.checkExpressionValueIsNotNull(button15, "btnNext_tuts");
                    button15.setVisibility(View.GONE);
                    Button button16 = (Button) TutorialActivity.this.findCachedView(ViewIds.btnDone_tuts);
                    Intrinsics.checkExpressionValueIsNotNull(button16, "btnDone_tuts");
                    button16.setVisibility(View.VISIBLE);
                }
            }
        };
        // Until this call no page changes reach the listener. How and when the adapter invokes it
        // is up to OnboardingAdapter.
        onboardingAdapter.setListener(pageSelectedListener);
    }

    /**
     * The single View parameter matches the handler signature Android uses for a layout's onClick
     * attribute, and the view itself is only null-checked. Passes this activity and the SlowPlay
     * text to DemoPlayer, whose static player ButtonClickListener stops.
     */
    public final void playDemoAmiPlay(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        DemoPlayer demoPlayer = DemoPlayer.INSTANCE;
        // getString resolves the resource for the current locale, so the text passed on can differ
        // between languages.
        String string = getString(R.string.SlowPlay);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.SlowPlay)");
        demoPlayer.playDemo(this, string);
    }

    /**
     * Same as playDemoAmiPlay but with the AutoComfort string.
     */
    public final void playDemoAutoComfort(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        DemoPlayer demoPlayer = DemoPlayer.INSTANCE;
        String string = getString(R.string.AutoComfort);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.AutoComfort)");
        demoPlayer.playDemo(this, string);
    }

    /**
     * Same pattern with the VolumeLimiter string.
     */
    public final void playDemoVolumeLimiter(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        DemoPlayer demoPlayer = DemoPlayer.INSTANCE;
        String string = getString(R.string.VolumeLimiter);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.VolumeLimiter)");
        demoPlayer.playDemo(this, string);
    }

    /**
     * Same pattern with the Wind string. checkParameterIsNotNull throws if it is called with a
     * null view.
     */
    public final void playDemoWind(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        DemoPlayer demoPlayer = DemoPlayer.INSTANCE;
        String string = getString(R.string.Wind);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.Wind)");
        demoPlayer.playDemo(this, string);
    }
}
