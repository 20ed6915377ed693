package app.equalizer;

import com.google.android.material.tabs.TabLayout;
import com.main.amihear.R;

public final class TabTitleConfigurator implements b.g.a.c.j0.e.b_2 {
    public final RecordingFragment fragment;

    public TabTitleConfigurator(RecordingFragment recordingFragment) {
        this.fragment = recordingFragment;
    }

    /**
     * Titles are set only for positions 0 and 1. Any other position leaves the tab untouched.
     */
    @Override
    public final void a(TabLayout.g tab, int i) {
        o.k.b.j.c(tab, "tab");
        if (i == 0) {
            tab.a(this.fragment.a(R.string.MenuVolume));
        } else if (i == 1) {
            tab.a(this.fragment.a(R.string.MenuClarity));
        }
    }
}
