package app.hearing.graph;

import com.google.android.material.tabs.TabLayout;
import com.main.amihear.R;
import com.main.amihear.ui.activities.ModeDemoActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only b acts on the tab. a and c just check their argument.
 */
public final class ModeTabListener implements TabLayout.d {
    public final ModeDemoActivity activity;

    public ModeTabListener(ModeDemoActivity modeDemoActivity) {
        this.activity = modeDemoActivity;
    }

    @Override // com.google.android.material.tabs.TabLayout.d
    public void a(TabLayout.g tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override // com.google.android.material.tabs.TabLayout.d
    public void b(TabLayout.g tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // tab.b is compared with the localized indoor, outdoor and tv strings. A tab matching none
        // of them does nothing. A matching tab passes the same resource text to showMode.
        if (Intrinsics.areEqual((Object) tab.b, (Object) this.activity.getString(R.string.indoor))) {
            ModeDemoActivity modeDemoActivity = this.activity;
            String string = modeDemoActivity.getString(R.string.indoor);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.indoor)");
            ModeDemoActivity.showMode(modeDemoActivity, string);
        } else if (Intrinsics.areEqual((Object) tab.b, (Object) this.activity.getString(R.string.outdoor))) {
            ModeDemoActivity modeDemoActivity2 = this.activity;
            String string2 = modeDemoActivity2.getString(R.string.outdoor);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.outdoor)");
            ModeDemoActivity.showMode(modeDemoActivity2, string2);
        } else if (Intrinsics.areEqual((Object) tab.b, (Object) this.activity.getString(R.string.tv))) {
            ModeDemoActivity modeDemoActivity3 = this.activity;
            String string3 = modeDemoActivity3.getString(R.string.tv);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.tv)");
            ModeDemoActivity.showMode(modeDemoActivity3, string3);
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.d
    public void c(TabLayout.g tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }
}
