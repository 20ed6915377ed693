/*
 * Feeds the player sheet's ViewPager2 its two pages, which TabLayoutMediator in RecordingFragment
 * pairs with tabs.
 */
package app.equalizer;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.sound.SoundPlayerFragment;
import app.ui.sound.VolumePlayerFragment;

/**
 * Two pages: the volume player at 0 and the sound player at 1. Any other position also gets the
 * volume player. The recordingFragment argument is not stored.
 */
public final class PlayerPagerAdapter extends FragmentStateAdapter {
    public PlayerPagerAdapter(RecordingFragment recordingFragment, Fragment fragment) {
        // Passing the fragment makes the pages its child fragments, following its lifecycle.
        super(fragment);
    }

    @Override
    public int getItemCount() {
        // Must match the cases in createFragment, or extra positions get the default page.
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new VolumePlayerFragment();
            case 1:
                return new SoundPlayerFragment();
            default:
                return new VolumePlayerFragment();
        }
    }
}
