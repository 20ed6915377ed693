/*
 * Function1 that fills a progress-button ProgressParams receiver with three progress colors,
 * gravity and the radius and stroke sizes. It holds no state, so the single INSTANCE is reused.
 * Each call writes a new color array, so receivers never share one. Radius and stroke are given as
 * dimension resource ids, not pixel sizes.
 */
package app.ui.listener.login;

import com.main.amihear.R;
import com.github.razir.progressbutton.ProgressParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// sets the progress colors, style and the radius and stroke dimensions
public final class LoginStyleConfig extends Lambda<Unit> implements Function1<ProgressParams, Unit> {
    public static final LoginStyleConfig INSTANCE = new LoginStyleConfig();

    public LoginStyleConfig() {
        super(1);
    }

    @Override
    public Unit invoke(ProgressParams styleOptions) {
        ProgressParams receiver = (ProgressParams) styleOptions;
        // Throws before any setter runs if the receiver is null.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        receiver.setProgressColors(new int[]{-1, -65281, -16711936});
        receiver.setGravity(1);
        receiver.setProgressRadiusRes(R.dimen.progressRadius);
        receiver.setProgressStrokeRes(R.dimen.progressStroke);
        return Unit.INSTANCE;
    }
}
