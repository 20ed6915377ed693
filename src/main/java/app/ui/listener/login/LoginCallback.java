/*
 * Receives the username and password login result and, after a fixed 2000-millisecond delay on the
 * main looper, passes only its error to LoginResultRunnable; the user argument is dropped.
 */
package app.ui.listener.login;

import android.os.Handler;
import android.os.Looper;

import com.main.amihear.ui.activities.login.LoginActivity;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

// callback for signing in using a username and password
public final class LoginCallback implements LogInCallback {
    public final LoginActivity activity;

    public LoginCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // com.parse.LogInCallback
    public void done(ParseUser user, ParseException e) {
        new Handler(Looper.getMainLooper()).postDelayed(new LoginResultRunnable(this, e), 2000);
    }
}
