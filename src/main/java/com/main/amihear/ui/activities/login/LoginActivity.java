/*
 * Shows an email and password login screen with a Google sign-in option, and sends a successful
 * Google sign-in back through onLoginSuccess. onCreate inflates the layout and binds the public
 * emailField, passwordField and signInButton, which LoginClickListener and resetForm read. It also
 * gives four controls LoginClickListener instances with action codes 0 to 3. Google sign-in runs
 * through startActivityForResult with signInRequestCode, so its answer arrives in
 * onActivityResult, which hands the data to handleSignInResult and calls onLoginSuccess from its
 * callback. The startBilling flag, read as an intent extra and written as a preference, decides
 * whether billing opens after login.
 */
package com.main.amihear.ui.activities.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.viewids.ViewIds;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.button.MaterialButton;
import com.main.amihear.R;

import common.extensions.ActivityHelpersKt;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import mehdi.sakout.fancybuttons.FancyButton;

public final class LoginActivity extends AppCompatActivity {
    /**
     * Opened in onCreate on the app_mode preferences file; in this class only onBackPressed uses
     * it.
     */
    public SharedPreferences preferences;
    public EditText emailField;
    public EditText passwordField;
    public Button signInButton;
    /**
     * Ties the Google sign-in intent started in onCreate to the check in onActivityResult, so both
     * must use this same value.
     */
    public final int signInRequestCode = 1;
    /**
     * Static and public, taking the activity explicitly. The startBilling extra defaults to false
     * when absent, so billing opens only when the launching intent asked for it. The slide
     * animation is set after finish so it applies to this closing transition.
     */
    public static final void onLoginSuccess(LoginActivity loginScreen) {

        boolean startBilling = loginScreen.getIntent().getBooleanExtra(loginScreen.
                getString(R.string.startBilling), false);
        if (startBilling)
            ActivityHelpersKt.openBilling(loginScreen, startBilling);
        loginScreen.finish();
        loginScreen.overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }
    /**
     * Empties both inputs and puts the sign-in label back on the button, which the sign-in path in
     * LoginClickListener passes to its progress and text animation helpers. It runs before leaving
     * for sign-up or password reset.
     */
    public static final void resetForm(LoginActivity loginActivity) {
        EditText emailInput = loginActivity.emailField;
        emailInput.setText("");
        EditText passwordInput = loginActivity.passwordField;
        passwordInput.setText("");

        loginActivity.signInButton.setText(loginActivity.getString(R.string.SIGNIN));
    }
    /**
     * Raw map from boxed view id to view. It is created lazily on the first lookup and kept for
     * the activity's whole life.
     */
    public HashMap viewCache;
    // Caches view lookups by id.
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(viewId));
        // A null result is stored too, but this null check still fires on the next call, so a
        // missing id is looked up again every time.
        if (view == null) {
            View findViewById = findViewById(viewId);
            viewCache.put(Integer.valueOf(viewId), findViewById);
            view = findViewById;
        }
        return view;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish and goes through the cache, so the cursors are hidden on the
        // same EditText objects that onCreate bound.
        EditText email_Login = (EditText) findCachedView(ViewIds.email_Login);
        Intrinsics.checkNotNullExpressionValue(email_Login, "email_Login");
        email_Login.setCursorVisible(false);
        EditText password_Login = (EditText) findCachedView(ViewIds.password_Login);
        Intrinsics.checkNotNullExpressionValue(password_Login, "password_Login");
        password_Login.setCursorVisible(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes go only to the superclass.
        if (requestCode == signInRequestCode) {
            ActivityHelpersKt.handleSignInResult(this, "LoginActivityDebug", data, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    LoginActivity loginActivity = LoginActivity.this;
                    LoginActivity.onLoginSuccess(
                            loginActivity);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Stores false under the same string resource key that onLoginSuccess reads as an intent
        // extra, then leaves.
        preferences.edit().putBoolean(getString(R.string.startBilling), false).apply();
        finish();
    }

    @Override
    public  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedView call, because an earlier lookup would
        // find nothing and return null.
        setContentView(R.layout.activity_login);
        // This must be set here because onBackPressed writes through it.
        preferences = getSharedPreferences(getString(R.string.app_mode), MODE_PRIVATE);
        ((ImageButton) this.findCachedView(ViewIds.exitBtn)).setOnClickListener(new LoginClickListener(0, this));
        // These three fields must be bound before any click can reach LoginClickListener, which
        // reads them through checkNotNull.
        emailField = ((EditText) this.findCachedView(ViewIds.email_Login));
        passwordField = ((EditText) this.findCachedView(ViewIds.password_Login));
        signInButton = ((MaterialButton) this.findCachedView(ViewIds.sign_in_button));
        LinearLayout signup_layout = (LinearLayout) this.findCachedView(ViewIds.signup_layout);
        ((MaterialButton) this.findCachedView(ViewIds.sign_in_button)).setOnClickListener(new LoginClickListener(1, this));
        ((LinearLayout) this.findCachedView(ViewIds.signup_layout)).setOnClickListener(new LoginClickListener(2, this));
        ((TextView) this.findCachedView(ViewIds.forgot_pwd_textview)).setOnClickListener(new LoginClickListener(3, this));
        // Adds an ID token request for the default_web_client_id resource and the account email to
        // the default sign-in options.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestIdToken(getString(R.string.default_web_client_id));
        builder.requestEmail();

        GoogleSignInOptions gso = builder.build();
        Intrinsics.checkNotNull(gso);
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        // Runs on every creation and drops any Google account this client still had signed in
        // before the button can start a new sign-in.
        mGoogleSignInClient.signOut();
        ((FancyButton) this.findCachedView(ViewIds.googleBtn)).setOnClickListener(
                new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GoogleSignInClient googleSignInClient = mGoogleSignInClient;
                Intrinsics.checkNotNullExpressionValue(googleSignInClient, "mGoogleSignInClient");
                Intent signInIntent = googleSignInClient.getSignInIntent();
                Intrinsics.checkNotNullExpressionValue(signInIntent, "mGoogleSignInClient.signInIntent");
                // The result comes back to onActivityResult under signInRequestCode.
                startActivityForResult(signInIntent, signInRequestCode);
            }
        });
    }
}
