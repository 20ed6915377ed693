package app.equalizer;

import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * One-argument function object that applies a single visibility value to both answer buttons and
 * the test image layout together.
 */
public final class HearingVisibilityUpdater extends o.k.b.k implements o.k.a.l_2<Integer, o.g> {
    public final StartTestFragment resultFragment;

    public HearingVisibilityUpdater(StartTestFragment resultFragment) {
        super(1);
        this.resultFragment = resultFragment;
    }

    @Override
    public Object a(Object p1) {
        // p1 must be a Number. Its int value is passed on as an Android View visibility constant.
        this.applyVisibility(((Number)p1).intValue());
        return o.g.a;
    }

    public final void applyVisibility(int visibility) {
        Button notHearing = (Button)this.resultFragment.findCachedView(app.viewids.ViewIds.notHearing);
        o.k.b.j.b(notHearing, "notHearing");
        notHearing.setVisibility(visibility);
        Button canHearing = (Button)this.resultFragment.findCachedView(app.viewids.ViewIds.canhearing);
        o.k.b.j.b(canHearing, "canhearing");
        canHearing.setVisibility(visibility);
        RelativeLayout layout = (RelativeLayout)this.resultFragment.findCachedView(
                app.viewids.ViewIds.hearingTestImageLayout);
        o.k.b.j.b(layout, "hearingTestImageLayout");
        layout.setVisibility(visibility);
    }
}
