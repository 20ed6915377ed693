/*
 * Applies a username and password login result on the main thread for LoginActivity. It re-enables
 * the sign-in button and hides its progress with the SIGNIN label before looking at the error. On
 * success it greets the current user and calls onLoginSuccess. On failure it shows the loginFail
 * message and, for one error code, marks the email field.
 */
package app.ui.listener.login;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.main.amihear.R;
import com.main.amihear.ui.activities.login.LoginActivity;
import com.parse.ParseException;
import com.parse.ParseUser;

import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LoginResultRunnable implements Runnable {
    public final LoginCallback callback;
    public final ParseException error;

    public LoginResultRunnable(LoginCallback loginCallback, ParseException parseException) {
        this.callback = loginCallback;
        this.error = parseException;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Button signInButton = this.callback.activity.signInButton;
        // checkNotNull throws if the activity's sign-in button field is still null.
        Intrinsics.checkNotNull(signInButton);
        signInButton.setEnabled(true);
        Button signInButton2 = this.callback.activity.signInButton;
        Intrinsics.checkNotNull(signInButton2);
        DrawableButtonExtensionsKt.hideProgress(signInButton2, this.callback.activity.getString(R.string.SIGNIN));
        Exception exception = this.error;
        if (exception == null) {
            LoginActivity activity = this.callback.activity;
            Activity activity2 = this.callback.activity;
            // The current user is read here, after the delay, because LoginCallback does not pass
            // its user argument on.
            ParseUser currentUser = ParseUser.getCurrentUser();
            // The greeting takes the user's field named by the ParseProfileName string and shows
            // it in a short toast.
            Toast.makeText(activity, activity2.getString(R.string.userGreeting, currentUser.getString(this.callback.activity.getString(R.string.ParseProfileName))), Toast.LENGTH_SHORT).show();
            LoginActivity.onLoginSuccess(this.callback.activity);
            return;
        }
        LoginActivity activity3 = this.callback.activity;
        Toast.makeText(activity3.getBaseContext(), activity3.getString(R.string.loginFail, new Object[]{this.error.getMessage()}), Toast.LENGTH_LONG).show();
        // Code 101 is the only one that also sets an error on the email field, using the
        // InvalidUsername text.
        if (this.error.getCode() == 101) {
            EditText emailField = this.callback.activity.emailField;
            Intrinsics.checkNotNull(emailField);
            emailField.setError(this.callback.activity.getString(R.string.InvalidUsername));
        }
    }
}
