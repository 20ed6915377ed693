/*
 * Titles the tabs created by a TabLayoutMediator from string resources: position 0 gets the volume
 * title and position 1 the clarity title.
 */
package app.equalizer;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.main.amihear.R;

import kotlin.jvm.internal.Intrinsics;

public final class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final RecordingFragment fragment;

    public TabTitleConfigurator(RecordingFragment recordingFragment) {
        this.fragment = recordingFragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Any other position, such as a third page, is left with no tab text.
        if (position == 0) {
            tab.setText(this.fragment.getString(R.string.MenuVolume));
        } else if (position == 1) {
            tab.setText(this.fragment.getString(R.string.MenuClarity));
        }
    }
}
