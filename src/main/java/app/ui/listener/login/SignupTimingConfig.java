package app.ui.listener.login;

import com.github.razir.progressbutton.TextChangeAnimatorParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// sets both timing values of the options to 100
public final class SignupTimingConfig extends Lambda<Unit> implements Function1<TextChangeAnimatorParams, Unit> {
    public static final SignupTimingConfig INSTANCE = new SignupTimingConfig();

    public SignupTimingConfig() {
        super(1);
    }

    /**
     * Stateless, so the shared INSTANCE is reused. Each call overwrites both fade times on the receiver.
     */
    @Override
    public Unit invoke(TextChangeAnimatorParams timingOptions) {
        TextChangeAnimatorParams receiver = (TextChangeAnimatorParams) timingOptions;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        receiver.setFadeInMills(100L);
        receiver.setFadeOutMills(100L);
        return Unit.INSTANCE;
    }
}
