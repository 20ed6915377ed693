/*
 * Shows or hides a StartTestFragment's notHearing and canhearing buttons and its hearing test
 * image layout together, applying one Android visibility value to all three. As a Kotlin
 * Function1, invoke unboxes the Integer argument, hands it to applyVisibility and returns Unit.
 */
package app.equalizer;

import android.widget.Button;
import android.widget.RelativeLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HearingVisibilityUpdater extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final StartTestFragment fragment;

    public HearingVisibilityUpdater(StartTestFragment fragment) {
        // Arity one for the Kotlin Lambda base, matching Function1.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Integer p1) {
        // A null argument throws on unboxing.
        this.applyVisibility(((Number)p1).intValue());
        return Unit.INSTANCE;
    }

    public final void applyVisibility(int visibility) {
        Button notHearing = (Button)this.fragment.findCachedView(app.viewids.ViewIds.notHearing);
        // Each lookup is null-checked, so a missing view throws instead of being skipped.
        Intrinsics.checkNotNullExpressionValue(notHearing, "notHearing");
        notHearing.setVisibility(visibility);
        Button canHearing = (Button)this.fragment.findCachedView(app.viewids.ViewIds.canhearing);
        Intrinsics.checkNotNullExpressionValue(canHearing, "canhearing");
        canHearing.setVisibility(visibility);
        RelativeLayout layout = (RelativeLayout)this.fragment.findCachedView(
                app.viewids.ViewIds.hearingTestImageLayout);
        Intrinsics.checkNotNullExpressionValue(layout, "hearingTestImageLayout");
        layout.setVisibility(visibility);
    }
}
