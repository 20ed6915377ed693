/*
 * Links the bubble navigation bar to the home ViewPager2. When the selected item changes, the
 * pager scrolls smoothly to the same index, so the items in the bar and the pages must be in the
 * same order.
 */
package app.equalizer;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.viewids.ViewIds;
import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

public final class HomePageSelectListener implements BubbleNavigationChangeListener {
    public final HomeFragment homeFragment;

    public HomePageSelectListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onNavigationChanged(View view, int position) {
        ((ViewPager2) this.homeFragment.findView(ViewIds.homeViewPager)).setCurrentItem(position, true);
    }
}
