package app.equalizer;

import android.widget.LinearLayout;

import app.viewids.ViewIds;

import com.main.amihear.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shows a prompt anchored to hearingBtns with the GOTIT and how_use_hearing_test_btns strings. Its
 * listener later forwards the same flag to toneListenerTwo.
 */
public final class ToneListenerThree extends Lambda implements Function1<Boolean, Unit> {
    public final StartTestFragment owner;
    public final ToneListenerTwo toneListenerTwo;

    public ToneListenerThree(StartTestFragment owner, ToneListenerTwo toneListenerTwo) {
        super(1);
        this.owner = owner;
        this.toneListenerTwo = toneListenerTwo;
    }

    @Override
    public Unit invoke(Boolean p1) {
        this.showPrompt(p1.booleanValue());
        return Unit.INSTANCE;
    }

    public final void showPrompt(final boolean gotPrompt) {
        v.a.a.a.g.b_2 builder = new v.a.a.a.g.b_2(this.owner.j());
        builder.a((LinearLayout) this.owner.findCachedView(ViewIds.hearingBtns));
        String gotItText = this.owner.getString(R.string.GOTIT);
        v.a.a.a.g.a(builder.c, gotItText);
        String hintText = this.owner.getString(R.string.how_use_hearing_test_btns);
        v.a.a.a.g.b(builder.c, hintText);
        v.a.a.a.g.a(builder.c, 100);
        v.a.a.a.g.a(builder.c, false);
        v.a.a.a.g.b(builder.c, false);
        builder.b();
        v.a.a.a.e listener = new v.a.a.a.e() {
            @Override
            public void a(v.a.a.a.g materialShowcaseView) {
                Intrinsics.checkNotNullParameter(materialShowcaseView, "materialShowcaseView");
            }

            @Override
            public void b(v.a.a.a.g materialShowcaseView) {
                Intrinsics.checkNotNullParameter(materialShowcaseView, "materialShowcaseView");
                // The tone is toggled only while owner.m() returns non-null. Otherwise the
                // callback does nothing.
                if (ToneListenerThree.this.owner.m() != null) {
                    ToneListenerThree.this.toneListenerTwo.toggleTone(gotPrompt);
                }

            }
        };
        List<v.a.a.a.e> listeners = builder.c.O;
        // When the list is null, the listener is never added, and this prompt never reaches
        // toggleTone.
        if (listeners != null) {
            listeners.add(listener);
        }
        builder.a().a(builder.d);
    }
}
