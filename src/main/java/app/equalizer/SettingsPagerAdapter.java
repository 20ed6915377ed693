/*
 * Supplies the three settings pages to a ViewPager2 hosted by the given fragment. Position 0 is
 * VolumeFragment, 1 is ClarityFragment and 2 is HearingProfileFragment, and each call creates a
 * new instance.
 */
package app.equalizer;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.hearing.profile.ClarityFragment;
import app.hearing.profile.HearingProfileFragment;
import app.hearing.profile.VolumeFragment;

public final class SettingsPagerAdapter extends FragmentStateAdapter {
    public SettingsPagerAdapter(HomeFragment homeFragment, Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        // This count must match the switch below; any extra position would fall to the default
        // case and get another VolumeFragment.
        return 3;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new VolumeFragment();
            case 1:
                return new ClarityFragment();
            case 2:
                return new HearingProfileFragment();
            default:
                return new VolumeFragment();
        }
    }
}
