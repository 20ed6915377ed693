/*
 * Supplies the two tabs of the hearing-test screen to a pager. Titles are read from string
 * resources once, in the constructor. Position 0 yields a new StartTestFragment and every other
 * position a new ManualInputFragment. The page count follows the title array, so adding a tab
 * needs both a new title and a branch in getItem.
 */
package app.recording.list;

import android.content.Context;

import com.main.amihear.R;

import java.util.HashMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.equalizer.ManualInputFragment;
import app.equalizer.StartTestFragment;
import kotlin.jvm.internal.Intrinsics;

public final class HearingTestPagerAdapter extends FragmentPagerAdapter {
    public Fragment currentFragment;
    public HashMap<String, Fragment> fragments = new HashMap<>();
    public final String[] tabTitles;

    @Override
    public CharSequence getPageTitle(int position) {
        String title = this.tabTitles[position];
        Intrinsics.checkNotNullExpressionValue(title, "testTabs[position]");
        return title;
    }

    public HearingTestPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(context, "context");

        // The order here sets the tab order and must match the positions handled in getItem.
        String[] titles = new String[]{context.getString(R.string.hearingTest), context.getString(R.string.manualInput)};
        this.tabTitles = titles;
    }

    @Override
    public int getCount() {
        return this.tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position, so
        // a new instance here does not replace a page already attached.
        return position == 0 ? new StartTestFragment() : new ManualInputFragment();
    }
}
