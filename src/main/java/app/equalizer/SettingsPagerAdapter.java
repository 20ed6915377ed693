package app.equalizer;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.hearing.profile.ClarityFragment;
import app.hearing.aid.ui.profile.ProfileSettingsFragment;
import app.hearing.profile.VolumeFragment;

/**
 * Three pages: volume at 0, clarity at 1 and profile settings at 2. Any other position also gets
 * the volume page.
 */
public final class SettingsPagerAdapter extends FragmentStateAdapter {
    public SettingsPagerAdapter(HomeFragment homeFragment, m.k.d.m_2 fragment) {
        super(fragment);
    }

    @Override
    public int b() {
        return 3;
    }

    @Override
    public m.k.d.m_2 c(int i) {
        switch (i) {
            case 0:
                return new VolumeFragment();
            case 1:
                return new ClarityFragment();
            case 2:
                return new ProfileSettingsFragment();
            default:
                return new VolumeFragment();
        }
    }
}
