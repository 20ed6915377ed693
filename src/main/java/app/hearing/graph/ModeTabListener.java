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

    public ModeTabListener(ModeDemoActivity modeDemoActivity) {
        this.activity = modeDemoActivity;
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
        if (Intrinsics.areEqual((Object) tab.getText(), (Object) this.activity.getString(R.string.indoor))) {
            ModeDemoActivity modeDemoActivity = this.activity;
            String string = modeDemoActivity.getString(R.string.indoor);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.indoor)");
            ModeDemoActivity.showMode(modeDemoActivity, string);
        } else if (Intrinsics.areEqual((Object) tab.getText(), (Object) this.activity.getString(R.string.outdoor))) {
            ModeDemoActivity modeDemoActivity2 = this.activity;
            String string2 = modeDemoActivity2.getString(R.string.outdoor);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.outdoor)");
            ModeDemoActivity.showMode(modeDemoActivity2, string2);
        } else if (Intrinsics.areEqual((Object) tab.getText(), (Object) this.activity.getString(R.string.tv))) {
            ModeDemoActivity modeDemoActivity3 = this.activity;
            String string3 = modeDemoActivity3.getString(R.string.tv);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.tv)");
            ModeDemoActivity.showMode(modeDemoActivity3, string3);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }
}
