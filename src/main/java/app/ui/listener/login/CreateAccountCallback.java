/*
 * Receives the sign-up result and hands its error to CreateAccountResultRunnable after a fixed
 * delay.
 */
package app.ui.listener.login;

import android.os.Handler;
import android.os.Looper;

import com.main.amihear.ui.activities.login.CreateAccountActivity;
import com.parse.ParseException;
import com.parse.SignUpCallback;

// callback for creating a new account
public final class CreateAccountCallback implements SignUpCallback {
    public final CreateAccountActivity activity;

    public CreateAccountCallback(CreateAccountActivity createAccountActivity) {
        this.activity = createAccountActivity;
    }

    @Override // com.parse.SignUpCallback
    public void done(ParseException parseException) {
        // The delay is 2000 milliseconds, and posting to the main looper lets the runnable touch
        // views whatever thread calls done.
        new Handler(Looper.getMainLooper()).postDelayed(new CreateAccountResultRunnable(this, parseException), 2000);
    }
}
