/*
 * Shows the splash layout for 2000 ms, then opens MainActivity or OnBoardActivity depending on a
 * launch count kept under the "counter" key of PreferencesHolder's preferences. The count is read
 * once in onCreate and compared inside the delayed Runnable. It is then raised by one and written
 * back, so each run of the Runnable adds one to the stored value.
 */
package com.main.amihear.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.rating.Constants;
import app.rating.PreferencesHolder;

import com.main.amihear.R;
import com.main.amihear.onboarding.OnBoardActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class SplashScreenActivity extends AppCompatActivity {

    public final String logTag = "SplashScreenActivity";
    public int launchCount;
    public PreferencesHolder preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        preferences = new PreferencesHolder(this);
        PreferencesHolder preferencesHolder = this.preferences;
        // Defaults to 0 when nothing has been stored yet.
        this.launchCount = preferencesHolder.prefs.getInt("counter", 0);
        // Launch counter decides between the main screen and onboarding
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // MainActivity is chosen only when the stored count equals Constants.MIN_GAIN.
                // Because the count grows by one per run, this matches for a single count value,
                // and every other count opens OnBoardActivity.
                if (SplashScreenActivity.this.launchCount == Constants.MIN_GAIN) {
                    SplashScreenActivity.this.startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                    SplashScreenActivity.this.finish();
                } else {
                    SplashScreenActivity.this.startActivity(new Intent(SplashScreenActivity.this, OnBoardActivity.class));
                    SplashScreenActivity.this.finish();
                }
                SplashScreenActivity splashScreenActivity = SplashScreenActivity.this;
                splashScreenActivity.launchCount++;
                PreferencesHolder preferencesHolder = SplashScreenActivity.this.preferences;
                SharedPreferences.Editor edit = preferencesHolder.prefs.edit();
                // apply writes asynchronously, so the new count may not yet be on disk when this
                // activity has already finished.
                edit.putInt("counter", SplashScreenActivity.this.launchCount).apply();
            }
        }, 2000);
    }
}
