/*
 * Stateless Function1 for the progress-button text-change animation. Its shared INSTANCE sets
 * fade-in and fade-out to 100 milliseconds each, overwriting any earlier values on the receiver.
 */
package app.ui.listener.login;

import com.github.razir.progressbutton.TextChangeAnimatorParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// sets both timing values of the options to 100
public final class LoginTimingConfig extends Lambda<Unit> implements Function1<TextChangeAnimatorParams, Unit> {
    public static final LoginTimingConfig INSTANCE = new LoginTimingConfig();

    public LoginTimingConfig() {
        super(1);
    }

    @Override
    public Unit invoke(TextChangeAnimatorParams timingOptions) {
        TextChangeAnimatorParams receiver = (TextChangeAnimatorParams) timingOptions;
        // checkNotNullParameter throws before either setter runs if the receiver is null.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        receiver.setFadeInMills(100L);
        receiver.setFadeOutMills(100L);
        return Unit.INSTANCE;
    }
}
