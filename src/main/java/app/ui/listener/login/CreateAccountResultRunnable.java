/*
 * Applies a sign-up result on the main thread for CreateAccountActivity. It first re-enables the
 * create button and swaps its progress indicator back for the CreateAccount label. It then
 * finishes the activity with a result when the error is null, or otherwise shows a long toast
 * built from the loginFail format and the error message.
 */
package app.ui.listener.login;

import android.app.Activity;
import android.widget.Button;
import android.widget.Toast;

import com.main.amihear.R;
import com.main.amihear.ui.activities.login.CreateAccountActivity;
import com.parse.ParseException;
import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CreateAccountResultRunnable implements Runnable {
    public final CreateAccountCallback callback;
    public final ParseException error;

    public CreateAccountResultRunnable(CreateAccountCallback createAccountCallback, ParseException parseException) {
        this.callback = createAccountCallback;
        this.error = parseException;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Button button = this.callback.activity.createButton;
        // checkNotNull throws if the activity's button field is still null.
        Intrinsics.checkNotNull(button);
        button.setEnabled(true);
        Button createButton = this.callback.activity.createButton;
        Intrinsics.checkNotNull(createButton);
        DrawableButtonExtensionsKt.hideProgress(createButton, this.callback.activity.getString(R.string.CreateAccount));
        Exception exception = this.error;
        // Success returns here, so no toast is shown on that path.
        if (exception == null) {
            CreateAccountActivity.finishWithResult(this.callback.activity);
            return;
        }
        exception.getMessage();
        int code = this.error.getCode();
        Activity activity = this.callback.activity;
        Toast.makeText(activity.getBaseContext(), activity.getString(R.string.loginFail, new Object[]{this.error.getMessage()}), Toast.LENGTH_LONG).show();
    }
}
