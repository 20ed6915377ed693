/*
 * Shows the hearing test as pages in a pager linked to a tab strip, with a back button that
 * finishes the activity. onCreate builds the pager adapter and attaches it before the tabs are
 * bound to the pager, and onDestroy detaches it again. Volume keys are consumed while this
 * activity receives key events.
 */
package com.main.amihear.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import app.recording.list.HearingTestPagerAdapter;
import app.viewids.ViewIds;

import com.google.android.material.tabs.TabLayout;
import com.main.amihear.R;

import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class HearingTestActivity extends AppCompatActivity {
    public HearingTestPagerAdapter pagerAdapter;
    public HashMap viewCache;

    /**
     * Memoises findViewById per id for the activity's lifetime. A null lookup is stored, but it
     * reads back as null, so it is looked up again next time.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hearing_test);
        ((ImageButton) findCachedView(ViewIds.hearingTestBackBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HearingTestActivity.this.finish();
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        Context baseContext = getBaseContext();
        Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
        // Kept in a field so that onDestroy can release it.
        this.pagerAdapter = new HearingTestPagerAdapter(supportFragmentManager, baseContext);
        // Setting the adapter first means setupWithViewPager below can build the tabs from its
        // pages right away.
        ViewPager viewPager = (ViewPager) findCachedView(ViewIds.pager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "pager");
        viewPager.setAdapter(this.pagerAdapter);
        ((TabLayout) findCachedView(ViewIds.tab_layout)).setupWithViewPager((ViewPager) findCachedView(ViewIds.pager));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing both the pager's adapter and the field drops the references to the adapter once
        // the activity is gone.
        ViewPager viewPager = (ViewPager) findCachedView(ViewIds.pager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "pager");
        viewPager.setAdapter(null);
        this.pagerAdapter = null;
    }

    /**
     * Returning true for the two volume keys stops the default handling, which would change the
     * stream volume; every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Volume up and volume down are consumed here
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
