/*
 * Builds and shows a rectangular showcase over the owner fragment's hearing buttons. When the user
 * dismisses it, the showcase passes the flag it was invoked with on to ToneToggle.toggleTone.
 * invoke unboxes the Boolean and calls showPrompt. The listener captures shouldPlay, so the value
 * given now is the one applied after dismissal. The owner's activity, cached view and strings are
 * read when showPrompt runs, and Fragment.getString throws if the fragment isn't attached then.
 */
package app.equalizer;

import android.widget.LinearLayout;

import app.viewids.ViewIds;

import com.main.amihear.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Shows a prompt anchored to hearingBtns with the GOTIT and how_use_hearing_test_btns strings. Its
 * listener later forwards the same flag to toneToggle.
 */
public final class HearingButtonsPrompt extends Lambda<Unit> implements Function1<Boolean, Unit> {
    /**
     * Supplies the activity, the cached hearingBtns view and the strings, and is checked again for
     * a context when the prompt closes.
     */
    public final StartTestFragment owner;
    public final ToneToggle toneToggle;

    public HearingButtonsPrompt(StartTestFragment owner, ToneToggle toneToggle) {
        // Kotlin's Lambda takes the function's arity, here one parameter.
        super(1);
        this.owner = owner;
        this.toneToggle = toneToggle;
    }

    @Override
    public Unit invoke(Boolean p1) {
        this.showPrompt(p1.booleanValue());
        return Unit.INSTANCE;
    }

    public final void showPrompt(final boolean shouldPlay) {
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(this.owner.getActivity());
        builder.setTarget((LinearLayout) this.owner.findCachedView(ViewIds.hearingBtns));
        String gotItText = this.owner.getString(R.string.GOTIT);
        builder.setDismissText(gotItText);
        String hintText = this.owner.getString(R.string.how_use_hearing_test_btns);
        builder.setContentText(hintText);
        builder.setDelay(100);
        // Touches anywhere or on the target don't close it, so the dismiss text is the way out,
        // and with it the call that toggles the tone.
        builder.setDismissOnTouch(false);
        builder.setDismissOnTargetTouch(false);
        builder.withRectangleShape();
        IShowcaseListener listener = new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {
                Intrinsics.checkNotNullParameter(materialShowcaseView, "materialShowcaseView");
            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                Intrinsics.checkNotNullParameter(materialShowcaseView, "materialShowcaseView");
                // The tone is toggled only while owner.getContext() returns non-null. Otherwise the
                // callback does nothing.
                if (HearingButtonsPrompt.this.owner.getContext() != null) {
                    HearingButtonsPrompt.this.toneToggle.toggleTone(shouldPlay);
                }

            }
        };
        builder.setListener(listener);
        builder.show();
    }
}
