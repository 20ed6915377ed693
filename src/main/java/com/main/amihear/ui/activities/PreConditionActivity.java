/*
 * Shows a pre-condition screen whose startApp button opens MainActivity and removes this screen
 * from the back stack. Pressing back closes it with finishAfterTransition instead. The start
 * button is found through the same lazily built id-to-view cache as the other activities, written
 * out inline here.
 */
package com.main.amihear.ui.activities;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.viewids.ViewIds;

import com.main.amihear.R;

import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;

public final class PreConditionActivity extends AppCompatActivity {

    public HashMap views;

    @Override
    public void onBackPressed() {
        // finishAfterTransition lets any exit transition run before the activity finishes.
        finishAfterTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_condition);
        int startApp = ViewIds.startApp;
        if (views == null) {
            views = new HashMap();
        }
        View findViewById = (View) views.get(startApp);
        if (findViewById == null) {
            findViewById = findViewById(startApp);
            views.put(startApp, findViewById);
        }
        ((Button) findViewById).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(PreConditionActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing here means back from MainActivity does not return to this screen.
                finish();
            }
        });
        IntentFilter connectionFilter = new IntentFilter();
        connectionFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        connectionFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
    }
}
