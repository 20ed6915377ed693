/*
 * Handles clicks for CreateAccountActivity, with action choosing the behaviour: 0 closes the
 * screen, 1 checks the form and signs up a new Parse user, and 2 switches to the login screen.
 * Every field is checked on each tap, so all errors show together. Only a fully valid form
 * disables the create button, shows its progress and starts the background sign-up, whose result
 * goes to CreateAccountCallback.
 */
package com.main.amihear.ui.activities.login;

import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.ui.listener.login.CreateAccountCallback;
import app.ui.listener.login.SignupStyleConfig;
import app.ui.listener.login.SignupTimingConfig;
import com.github.razir.progressbutton.ProgressButtonHolderKt;

import com.main.amihear.R;
import com.parse.ParseUser;

import common.extensions.ActivityHelpersKt;

public final class CreateAccountClickListener implements View.OnClickListener {

    public final int action;
    /**
     * Cast to CreateAccountActivity in every branch; the fields it reads are set in that
     * activity's onCreate.
     */
    public final Object owner;

    public CreateAccountClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0:
                ((CreateAccountActivity) owner).finish();
                return;
            case 1:
                CreateAccountActivity activity = (CreateAccountActivity) owner;
                EditText usernameEditText = activity.nameField;
                String username = usernameEditText.getText().toString();
                EditText emailEditText = activity.emailField;
                String email = emailEditText.getText().toString();
                EditText passwordEditText = activity.passwordField;
                String password = passwordEditText.getText().toString();
                boolean validStatus;
                // Passes for 3 or more characters; e.g. "Al" gets the minCharLength error. The
                // length check alone already rules out the empty string.
                if (!(username.length() == 0) && username.length() >= 3) {
                    EditText editText = activity.nameField;
                    editText.setError(null);
                    validStatus = true;
                } else {
                    EditText editText7 = activity.nameField;
                    editText7.setError(activity.getString(R.string.minCharLength));
                    validStatus = false;
                }
                // Matched against Android's Patterns.EMAIL_ADDRESS; the field error is cleared
                // only when the text matches.
                if (!(email.length() == 0) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    EditText editText8 = activity.emailField;
                    editText8.setError(null);
                } else {
                    EditText editText9 = activity.emailField;
                    editText9.setError(activity.getString(R.string.EnterValidEmail));
                    validStatus = false;
                }
                // Accepts 5 to 10 characters inclusive; e.g. "abc12" passes, while 4 or 11
                // characters get characterCountError and set validStatus to false.
                if (!(password.length() == 0) && password.length() >= 5 && password.length() <= 10) {
                    EditText editText10 = activity.passwordField;
                    editText10.setError(null);
                } else {
                    EditText editText11 = activity.passwordField;
                    editText11.setError(activity.getString(R.string.characterCountError));
                    validStatus = false;
                }
                // validStatus starts from the name result and can only be lowered after that, so
                // any single bad field blocks sign-up.
                if (validStatus) {
                    Button button = activity.createButton;
                    button.setEnabled(false);
                    // Binding the button to the activity before showButtonProgress lets the
                    // progress drawable follow the activity lifecycle.
                    ProgressButtonHolderKt.bindProgressButton(activity, activity.createButton);
                    ActivityHelpersKt.applyTextAnimation(activity.createButton, SignupTimingConfig.INSTANCE);
                    ActivityHelpersKt.showButtonProgress(activity.createButton, SignupStyleConfig.INSTANCE);
                    Button button2 = activity.createButton;
                    button2.setEnabled(false);
                    ParseUser user = new ParseUser();
                    EditText editText = activity.emailField;
                    String string = editText.getText().toString();
                    // The Parse username is the e-mail text, not the name; the name is saved under
                    // the separate "Name" key.
                    user.put("username", string);
                    EditText editText2 = activity.emailField;
                    Object emailText = editText2.getText().toString();
                    user.put("email", emailText);
                    EditText editText3 = activity.passwordField;
                    Object passwordText = editText3.getText().toString();
                    user.put("password", passwordText);
                    EditText editText4 = activity.nameField;
                    Object nameText = editText4.getText().toString();
                    user.put("Name", nameText);
                    CreateAccountCallback callback = new CreateAccountCallback(activity);
                    // Runs off the main thread; the button stays disabled here, and the outcome
                    // reaches CreateAccountCallback.
                    user.signUpInBackground(callback);
                }
                return;
            // Clears email and password, restores the button label and passes the startBilling
            // extra, false when absent, to openLogin. It then finishes with the same slide transition
            // as finishWithResult.
            case 2:
                ((CreateAccountActivity) owner).emailField.setText("");
                ((CreateAccountActivity) owner).passwordField.setText("");
                ((CreateAccountActivity) owner).createButton.setText(((CreateAccountActivity) owner).getString(R.string.CreateAccount));
                ActivityHelpersKt.openLogin((CreateAccountActivity) owner, ((CreateAccountActivity) owner).getIntent().getBooleanExtra(((CreateAccountActivity) this.owner).getString(R.string.startBilling), false));
                ((CreateAccountActivity) owner).finish();
                ((CreateAccountActivity) owner).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            default:
                // Any action other than 0, 1 or 2 throws NullPointerException.
                throw null;
        }
    }
}
