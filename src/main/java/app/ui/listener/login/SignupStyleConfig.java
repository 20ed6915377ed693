package app.ui.listener.login;

import com.main.amihear.R;
import com.github.razir.progressbutton.ProgressParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// sets the progress colors, style and the radius and stroke dimensions
public final class SignupStyleConfig extends Lambda<Unit> implements Function1<ProgressParams, Unit> {
    public static final SignupStyleConfig INSTANCE = new SignupStyleConfig();

    public SignupStyleConfig() {
        super(1);
    }

    /**
     * A new color array is made on every call, so receivers never share it. The radius and stroke get dimension
     * resource ids, not pixel sizes.
     */
    @Override
    public Unit invoke(ProgressParams styleOptions) {
        ProgressParams receiver = (ProgressParams) styleOptions;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        receiver.setProgressColors(new int[]{-1, -65281, -16711936});
        receiver.setGravity(1);
        receiver.setProgressRadiusRes(R.dimen.progressRadius);
        receiver.setProgressStrokeRes(R.dimen.progressStroke);
        return Unit.INSTANCE;
    }
}
