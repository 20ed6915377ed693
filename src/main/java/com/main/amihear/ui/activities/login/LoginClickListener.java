/*
 * Handles clicks for the login screen's controls, choosing the behaviour by the action code fixed
 * at construction and acting on the LoginActivity passed as target. Code 1 validates the email and
 * password in the activity's public fields and shows both errors at once. Only when both pass does
 * it lock the sign-in button and start a background ParseUser login, whose result goes to
 * LoginCallback. Codes 2 and 3 clear the form and move to another screen, passing the current
 * intent's extras along.
 */
package com.main.amihear.ui.activities.login;

import android.content.Intent;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.progress.button.anim.Animations;
import app.ui.listener.login.LoginCallback;
import app.ui.listener.login.LoginStyleConfig;
import app.ui.listener.login.LoginTimingConfig;

import com.main.amihear.R;
import com.parse.ParseUser;

import common.extensions.ActivityHelpersKt;

import kotlin.jvm.internal.Intrinsics;

// Handles exit (0), sign-in (1), sign-up (2) and forgot-password (3) clicks.
public final class  LoginClickListener implements View.OnClickListener {
    /**
     * Set once. Values outside 0 to 3 reach the default branch.
     */
    public final  int action;
    /**
     * Typed as Object and cast to LoginActivity in every branch, so a target of any other type
     * fails with ClassCastException on click.
     */
    public final  Object target;

    public  LoginClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((LoginActivity) this.target).finish();
                return;
            case 1:
                LoginActivity loginActivity = (LoginActivity) this.target;
                EditText emailInput = loginActivity.emailField;
                Intrinsics.checkNotNull(emailInput);
                CharSequence emailText = emailInput.getText().toString();
                EditText passwordInput = loginActivity.passwordField;
                Intrinsics.checkNotNull(passwordInput);
                String passwordText = passwordInput.getText().toString();
                // Stays 1 only if both checks below pass. Each check runs whatever the other's
                // outcome, so both fields show their errors together.
                int valid = 1;
                boolean emailEmpty = emailText.length() == 0;
                // Rejects an empty string or any text that Patterns.EMAIL_ADDRESS does not match
                // in full, for instance text with no at sign.
                if (emailEmpty || !Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
                    EditText emailInput2 = loginActivity.emailField;
                    Intrinsics.checkNotNull(emailInput2);
                    emailInput2.setError(loginActivity.getString(R.string.EnterValidEmail));
                    valid = 0;
                } else {
                    EditText emailInput3 = loginActivity.emailField;
                    Intrinsics.checkNotNull(emailInput3);
                    // Passing null removes an error message left by an earlier failed attempt.
                    emailInput3.setError(null);
                }
                boolean passwordEmpty = passwordText.length() == 0;
                // The length must be 5 to 10 inclusive. For example "abcd" (4 characters) and any
                // 11-character value fail, while "abcde" and any 10-character value pass.
                if (passwordEmpty || passwordText.length() < 5 || passwordText.length() > 10) {
                    EditText passwordInput2 = loginActivity.passwordField;
                    Intrinsics.checkNotNull(passwordInput2);
                    passwordInput2.setError(loginActivity.getString(R.string.characterCountError));
                    valid = 0;
                } else {
                    EditText passwordInput3 = loginActivity.passwordField;
                    Intrinsics.checkNotNull(passwordInput3);
                    passwordInput3.setError(null);
                }
                if (valid != 0) {
                    Button signInButton = loginActivity.signInButton;
                    Intrinsics.checkNotNull(signInButton);
                    // Disabled before the login starts, so a second tap cannot start another login
                    // while this one is running.
                    signInButton.setEnabled(false);
                    Button signInButton2 = loginActivity.signInButton;
                    Intrinsics.checkNotNull(signInButton2);
                    Animations.bindProgress(loginActivity, signInButton2);
                    Button signInButton3 = loginActivity.signInButton;
                    Intrinsics.checkNotNull(signInButton3);
                    ActivityHelpersKt.applyTextAnimation(signInButton3, LoginTimingConfig.INSTANCE);
                    Button signInButton4 = loginActivity.signInButton;
                    Intrinsics.checkNotNull(signInButton4);
                    ActivityHelpersKt.showButtonProgress(signInButton4, LoginStyleConfig.INSTANCE);
                    EditText emailInput4 = loginActivity.emailField;
                    Intrinsics.checkNotNull(emailInput4);
                    String email = emailInput4.getText().toString();
                    EditText passwordInput4 = loginActivity.passwordField;
                    Intrinsics.checkNotNull(passwordInput4);
                    // The values are read from the fields again here. The result arrives in
                    // LoginCallback, not in this method.
                    ParseUser.logInInBackground(email,
                            passwordInput4.getText().toString(),
                            new LoginCallback(loginActivity));
                    return;
                }
                return;
            case 2:
                // Clears the form, then starts CreateAccountActivity with a copy of this
                // activity's intent extras, so flags such as startBilling reach the next screen.
                LoginActivity.resetForm((LoginActivity) this.target);
                ((LoginActivity) this.target).startActivity(new Intent(
                        (LoginActivity) this.target, CreateAccountActivity.class).putExtras(((LoginActivity) this.target).getIntent()));
                ((LoginActivity) this.target).finish();
                ((LoginActivity) this.target).overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                return;
            case 3:
                // Same flow as the sign-up branch but opens ForgotPasswordActivity. The
                // right-to-left slide mirrors the one onLoginSuccess uses.
                LoginActivity.resetForm((LoginActivity) this.target);
                ((LoginActivity) this.target).startActivity(new Intent(
                        (LoginActivity) this.target, ForgotPasswordActivity.class).putExtras(((LoginActivity) this.target).getIntent()));
                ((LoginActivity) this.target).finish();
                ((LoginActivity) this.target).overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                return;
            default:
                // throw null raises a NullPointerException, so an unknown action code crashes on
                // click.
                throw null;
        }
    }

}
