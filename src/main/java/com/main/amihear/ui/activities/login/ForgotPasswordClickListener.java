/*
 * Handles the three actions of ForgotPasswordActivity: 0 stores startBilling as false and closes
 * the screen, 1 moves to CreateAccountActivity, and 2 asks Parse to send a password-reset e-mail
 * for the entered address. The owner is cast to ForgotPasswordActivity in every branch. Its
 * fields, set in that activity's onCreate, are read directly.
 */
package com.main.amihear.ui.activities.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.ui.listener.login.ResetPasswordCallback;

import com.main.amihear.R;
import com.parse.ParseUser;

public final class ForgotPasswordClickListener implements View.OnClickListener {

    public final int action;
    public final Object owner;

    public ForgotPasswordClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0:
                SharedPreferences sharedPreferences = ((ForgotPasswordActivity) owner).prefs;
                // The preference key is the startBilling string resource, the same key used for
                // the billing Intent extra; apply saves it asynchronously before the screen
                // finishes.
                sharedPreferences.edit().putBoolean(((ForgotPasswordActivity) owner).getString(R.string.startBilling), false).apply();
                ((ForgotPasswordActivity) owner).finish();
                return;
            case 1:
                ((ForgotPasswordActivity) owner).emailField.setText("");
                ForgotPasswordActivity activity = (ForgotPasswordActivity) owner;
                // The caller's startBilling extra, false when absent, is copied onto the new
                // Intent so that CreateAccountActivity's finishWithResult can decide about billing
                // from it.
                boolean startBilling = activity.getIntent().getBooleanExtra(activity.getString(R.string.startBilling), false);
                Intent intent = new Intent(activity, CreateAccountActivity.class);
                intent.putExtra(activity.getString(R.string.startBilling), startBilling);
                activity.startActivity(intent);
                ((ForgotPasswordActivity) owner).finish();
                ((ForgotPasswordActivity) owner).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            case 2:
                // Read before the emptiness check and not trimmed, so text made of spaces is sent
                // as an address.
                String emailString = ((ForgotPasswordActivity) owner).emailField.getText().toString();
                // Only an empty field shows the error, and sends no request; any other text clears it.
                if (((ForgotPasswordActivity) owner).emailField.getText().toString().length() == 0) {
                    ((ForgotPasswordActivity) owner).emailField.setError(((ForgotPasswordActivity) owner).getString(R.string.EnterValidEmail));
                    return;
                } else {
                    ((ForgotPasswordActivity) owner).emailField.setError(null);
                }
                ResetPasswordCallback callback = new ResetPasswordCallback(((ForgotPasswordActivity) owner));
                // The reset request runs in the background and its outcome reaches
                // ResetPasswordCallback.
                ParseUser.requestPasswordResetInBackground(emailString, callback);
                return;
            default:
                // Any action other than 0, 1 or 2 throws NullPointerException.
                throw null;
        }
    }
}
