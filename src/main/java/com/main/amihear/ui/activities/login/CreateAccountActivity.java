/*
 * Builds the sign-up screen, which offers an e-mail account form and Google sign-in. Form taps go
 * to CreateAccountClickListener as action 0 back, 1 create or 2 switch to login. The Google button
 * launches the sign-in Intent with signInRequestCode, and onActivityResult passes the result to
 * handleSignInResult together with SignupSuccessReference, whose invoke calls finishWithResult.
 * The field members are filled in onCreate and read directly by the listener, so they must be set
 * before any click.
 */
package com.main.amihear.ui.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.viewids.ViewIds;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.button.MaterialButton;
import com.main.amihear.R;

import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;
import common.extensions.ActivityHelpersKt;

import mehdi.sakout.fancybuttons.FancyButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CreateAccountActivity extends AppCompatActivity {

    public Button createButton;
    public EditText emailField;
    public EditText nameField;
    public EditText passwordField;
    /**
     * Sent with the Google sign-in Intent and matched in onActivityResult; other request codes are
     * ignored there.
     */
    public final int signInRequestCode = 1;
    public LinearLayout signInLayout;
    public HashMap views;

    /**
     * The startBilling extra is looked up under a key taken from a string resource and defaults to
     * false. openBilling is called only when the extra is true. The screen always finishes with a slide
     * transition.
     */
    public static final void finishWithResult(CreateAccountActivity activity) {
        boolean atTheEnd = activity.getIntent().getBooleanExtra(activity.getString(R.string.startBilling), false);
        if (atTheEnd) {
            ActivityHelpersKt.openBilling(activity, atTheEnd);
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Lazily creates the id-to-view map and keeps each found view, so repeated lookups skip
     * findViewById. A null result is stored but searched again on the next call.
     */
    public View getCachedView(int i) {
        if (views == null) {
            views = new HashMap();
        }
        View view = (View) views.get(i);
        if (view == null) {
            view = findViewById(i);
            views.put(i, view);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the Google sign-in launch is handled. handleSignInResult gets the
        // returned data and a reference that leads to finishWithResult.
        if (requestCode == this.signInRequestCode) {
            String logTag = "CreateAccountActivityDebug";
            ActivityHelpersKt.handleSignInResult(this, logTag, data, new CreateAccountActivity.SignupSuccessReference(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes with finishAfterTransition rather than the slide animation that
        // finishWithResult uses.
        finishAfterTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        getSharedPreferences(getString(R.string.app_mode), MODE_PRIVATE);
        ((ImageButton) getCachedView(ViewIds.createAccountBackButton)).setOnClickListener(new CreateAccountClickListener(0, this));
        // These fields are assigned here, before any of the listeners below can fire, because
        // CreateAccountClickListener reads them directly.
        nameField = (EditText)getCachedView(ViewIds.name_CA);
        emailField = (EditText)getCachedView(ViewIds.email_CA);
        passwordField = (EditText)getCachedView(ViewIds.password_CA);
        createButton = (MaterialButton) getCachedView(ViewIds.create_account_button);
        signInLayout = (LinearLayout) getCachedView(ViewIds.signin_layout);
        Button button = createButton;
        button.setOnClickListener(new CreateAccountClickListener(1, this));
        LinearLayout linearLayout = signInLayout;
        linearLayout.setOnClickListener(new CreateAccountClickListener(2, this));
        // Options are built from DEFAULT_SIGN_IN, the default_web_client_id string and
        // the e-mail request. The client built from them supplies the sign-in Intent for
        // googleBtn.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestIdToken(getString(R.string.default_web_client_id));
        builder.requestEmail();
        GoogleSignInOptions gso = builder.build();
        // Throws NullPointerException if build returned null, before any client is created.
        Intrinsics.checkNotNull(gso);
        final GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, gso);
        // Signs the client out at start, so the sign-in Intent later launched from googleBtn
        // begins from a signed-out state.
        googleSignInClient.signOut();
        ((FancyButton) getCachedView(ViewIds.googleBtn)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                Intent signInIntent = googleSignInClient.getSignInIntent();
                // The result comes back to onActivityResult with this same request code.
                startActivityForResult(signInIntent, signInRequestCode);
            }
        });
    }

    // Function reference to the sign-up success handler, invoked after a successful Google sign-in
    static final class SignupSuccessReference extends FunctionReferenceImpl implements Function0 {

        /**
         * Passes arity 0, the activity as receiver, the owning class, and the onSignupSuccess name
         * and JVM signature to FunctionReferenceImpl. These only describe the reference; invoke
         * does the work.
         */
        SignupSuccessReference(CreateAccountActivity activity) {
            super(0, activity, CreateAccountActivity.class, "onSignupSuccess", "onSignupSuccess()V", 0);
        }

        @Override
        public Unit invoke() {
            CreateAccountActivity.finishWithResult((CreateAccountActivity) receiver);
            return Unit.INSTANCE;
        }
    }
}
