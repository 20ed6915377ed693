/*
 * Shows the privacy text and lets its text view scroll by itself. The view is found through the
 * same lazily built id-to-view cache as the other activities, written out inline in onCreate.
 */
package com.main.amihear.ui.activities;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.viewids.ViewIds;

import com.main.amihear.R;

import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;

public final class PrivacyActivity extends AppCompatActivity {

    public HashMap views;
    public String logTag = "PrivacyActivityDebug";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        int privacyTxtView2 = ViewIds.privacyTxtView2;
        if (views == null) {
            views = new HashMap();
        }
        View findViewById = (View) views.get(privacyTxtView2);
        if (findViewById == null) {
            findViewById = findViewById(privacyTxtView2);
            views.put(privacyTxtView2, findViewById);
        }
        ((TextView) findViewById).setMovementMethod(new ScrollingMovementMethod());
    }
}
