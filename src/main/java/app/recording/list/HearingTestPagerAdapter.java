package app.recording.list;

import android.content.Context;

import com.main.amihear.R;

import java.util.HashMap;

import m.k.d.f0;
import m.k.d.m0;
import m.k.d.m_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Two tabs, hearing test and manual input. The page count comes from the title array, so valid
 * positions are 0 and 1.
 */
public final class HearingTestPagerAdapter extends m0 {
    public m_2 currentFragment;
    public HashMap<String, m_2> fragments = new HashMap<>();
    public final String[] tabTitles;

    @Override
    public CharSequence a(int position) {
        String title = this.tabTitles[position];
        Intrinsics.checkNotNullExpressionValue(title, "testTabs[position]");
        return title;
    }

    public HearingTestPagerAdapter(f0 fm, Context context) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(context, "context");

        String[] titles = new String[]{context.getString(R.string.hearingTest), context.getString(R.string.manualInput)};
        this.tabTitles = titles;
    }

    @Override
    public int a() {
        return this.tabTitles.length;
    }
}
