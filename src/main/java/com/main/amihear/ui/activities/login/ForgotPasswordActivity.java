/*
 * Sets up the password-reset screen, with an e-mail field, a reset button and a link to sign-up.
 * ForgotPasswordClickListener handles them as action 0 back, 1 sign-up and 2 reset. The fields
 * assigned in onCreate are read directly by that listener, so they are set before the listeners
 * are attached. Views come from getCachedView, which keeps found views in a lazily built map keyed
 * by id.
 */
package com.main.amihear.ui.activities.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.viewids.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.main.amihear.R;

import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;

public final class ForgotPasswordActivity extends AppCompatActivity {

    public Button resetButton;
    public EditText emailField;
    public LinearLayout signUpLayout;
    public SharedPreferences prefs;
    public HashMap views;
    public final String logTag = "ForgotPasswordActivity";

    /**
     * A null lookup result is stored but searched again on the next call for the same id.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pwd);
        // Private preferences are opened under the app_mode name. The back
        // action writes startBilling = false into them.
        prefs = getSharedPreferences(getString(R.string.app_mode), MODE_PRIVATE);
        ((ImageButton) getCachedView(ViewIds.forgotPwdBackButton)).setOnClickListener(new ForgotPasswordClickListener(0, this));
        emailField = (EditText) getCachedView(ViewIds.email_FP);
        resetButton = (MaterialButton) getCachedView(ViewIds.reset_pwd_btn);
        LinearLayout linearLayout = (LinearLayout) getCachedView(ViewIds.sign_up_layout);
        signUpLayout = linearLayout;
        linearLayout.setOnClickListener(new ForgotPasswordClickListener(1, this));
        // resetButton has just been assigned above, so the reset listener is attached to the same
        // view the click listener later reads through the field.
        Button button = resetButton;
        button.setOnClickListener(new ForgotPasswordClickListener(2, this));
    }
}
