package app.hearing.graph;

import com.google.android.material.tabs.TabLayout;
import com.main.amihear.R;
import com.main.amihear.ui.activities.ModeDemoActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only onTabSelected acts on the tab; the other two just check their argument.
 */
public final class ModeTabListener implements TabLayout.OnTabSelectedListener {
    public final ModeDemoActivity activity;

    public ModeTabListener(ModeDemoActivity demoActivity) {
        this.activity = demoActivity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // The tab text is compared with the localized indoor, outdoor and tv strings. A tab matching none
        // of them does nothing. A matching tab passes the same resource text to showMode.
        if (Intrinsics.areEqual(tab.getText(), this.activity.getString(R.string.indoor))) {
            ModeDemoActivity demoActivity = this.activity;
            String modeName = demoActivity.getString(R.string.indoor);
            Intrinsics.checkNotNullExpressionValue(modeName, "getString(R.string.indoor)");
            ModeDemoActivity.showMode(demoActivity, modeName);
        } else if (Intrinsics.areEqual(tab.getText(), this.activity.getString(R.string.outdoor))) {
            ModeDemoActivity demoActivity = this.activity;
            String modeName = demoActivity.getString(R.string.outdoor);
            Intrinsics.checkNotNullExpressionValue(modeName, "getString(R.string.outdoor)");
            ModeDemoActivity.showMode(demoActivity, modeName);
        } else if (Intrinsics.areEqual(tab.getText(), this.activity.getString(R.string.tv))) {
            ModeDemoActivity demoActivity = this.activity;
            String modeName = demoActivity.getString(R.string.tv);
            Intrinsics.checkNotNullExpressionValue(modeName, "getString(R.string.tv)");
            ModeDemoActivity.showMode(demoActivity, modeName);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }
}
