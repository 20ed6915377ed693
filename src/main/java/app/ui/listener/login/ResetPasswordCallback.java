/*
 * Handles the result of a Parse password-reset request for ForgotPasswordActivity. On failure it
 * shows the resetPwdFail toast and performs no navigation, so the activity stays open.
 */
package app.ui.listener.login;

import android.widget.Toast;

import com.main.amihear.R;
import com.main.amihear.ui.activities.login.ForgotPasswordActivity;
import com.parse.ParseException;
import com.parse.RequestPasswordResetCallback;

import common.extensions.ActivityHelpersKt;

public final class ResetPasswordCallback implements RequestPasswordResetCallback {
    public final ForgotPasswordActivity activity;

    public ResetPasswordCallback(ForgotPasswordActivity forgotPasswordActivity) {
        this.activity = forgotPasswordActivity;
    }

    @Override // com.parse.RequestPasswordResetCallback
    public void done(ParseException parseException) {
        // On success it shows a toast and opens the login screen with the startBilling extra, false when the
        // extra is absent. Then it closes the screen.
        if (parseException == null) {
            ForgotPasswordActivity forgotPasswordActivity = this.activity;
            Toast.makeText(forgotPasswordActivity.getBaseContext(), forgotPasswordActivity.getString(R.string.resetPwdSuccess), Toast.LENGTH_LONG).show();
            // The startBilling flag read from this activity's own intent is forwarded unchanged to
            // openLogin.
            ActivityHelpersKt.openLogin(forgotPasswordActivity, forgotPasswordActivity.getIntent().getBooleanExtra(forgotPasswordActivity.getString(R.string.startBilling), false));
            // finish runs after openLogin, so the login screen is started before this one closes.
            forgotPasswordActivity.finish();
            return;
        }
        // Failure path: only the long resetPwdFail toast is shown; the exception's details are not
        // displayed.
        ForgotPasswordActivity forgotPasswordActivity2 = this.activity;
        Toast.makeText(forgotPasswordActivity2.getBaseContext(), forgotPasswordActivity2.getString(R.string.resetPwdFail), Toast.LENGTH_LONG).show();
        String logTag = this.activity.logTag;
        parseException.getMessage();
    }
}
