/*
 * Lets the user enter a partner code, pre-filled from the "code" query parameter of the launching
 * Intent's data URI, and turns typed letters into upper case. Taps on the enter button go to
 * PartnerCodeClickListener, which checks the field, puts the button into a progress state and
 * sends the code to a Parse Cloud function. resetEnterButton undoes that progress state.
 * onInviteCodeAccepted stores the accepted values and moves on to PaywallActivity. Every method
 * reaches its views through getCachedView, which shares one id-to-view map.
 */
package com.main.amihear.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import app.viewids.ViewIds;

import app.rating.SelectedTitle;
import com.google.android.material.button.MaterialButton;
import com.main.amihear.R;

import java.util.Arrays;
import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;
import com.github.razir.progressbutton.DrawableButtonExtensionsKt;

public final class PartnerCodeActivity extends AppCompatActivity {

    /**
     * Maps layout view ids to the views found by getCachedView; the map is created on the first
     * lookup.
     */
    public HashMap views;
    public String logTag = "PartnerCodeActivityDebug";

    /**
     * Stores partnerCodeDuration as SelectedTitle.lastTitle and hands partnerCodeDateExpired to
     * SelectedTitle.setCurrentTitle, then shows the success toast. It then starts PaywallActivity
     * and finishes this screen, so back does not return to code entry.
     */
    public static final void onInviteCodeAccepted(PartnerCodeActivity activity,
                                                  String partnerCodeDuration, String partnerCodeDateExpired) {
        SelectedTitle.lastTitle = partnerCodeDuration;
        SelectedTitle.setCurrentTitle(partnerCodeDateExpired);
        Toast.makeText(activity.getApplicationContext(),
                activity.getString(R.string.InviteCodeSuccess),
                Toast.LENGTH_SHORT).show();
        Intent mainIntent = new Intent(activity, PaywallActivity.class);
        activity.startActivity(mainIntent);
        activity.finish();
    }

    /**
     * Re-enables the enter button and swaps its progress indicator back to the enter label,
     * reversing what the click listener does before the cloud call.
     */
    public static final void resetEnterButton(PartnerCodeActivity activity) {
        ((MaterialButton) activity.getCachedView(ViewIds.partnerCodeEnterBtn)).setEnabled(true);
        DrawableButtonExtensionsKt.hideProgress((MaterialButton) activity.getCachedView(ViewIds.partnerCodeEnterBtn), activity.getString(R.string.enter));
    }

    /**
     * A view found to be null is stored as null, so the next call for that id searches the layout
     * again.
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
        setContentView(R.layout.activity_partner);
        Uri deeplinkData = getIntent().getData();
        // Null when the Intent has no data URI or the URI has no code parameter.
        String partnerCode = deeplinkData != null ? deeplinkData.getQueryParameter("code") : null;
        ((EditText) getCachedView(ViewIds.partnerCode)).setText(partnerCode);
        EditText editText = (EditText) getCachedView(ViewIds.partnerCode);
        // Append an all-caps filter to the existing input filters
        InputFilter[] filters = ((EditText) getCachedView(ViewIds.partnerCode)).getFilters();
        InputFilter.AllCaps caps = new InputFilter.AllCaps();
        int length = filters.length;
        // Copies the existing filters into an array one slot longer so they keep working; e.g. 2
        // filters give a 3-slot array with AllCaps at index 2. The pre-filled code was set before
        // this filter existed, so it was not passed through it.
        InputFilter[] result = Arrays.copyOf(filters, length + 1);
        result[length] = caps;
        editText.setFilters(result);
        ((MaterialButton) getCachedView(ViewIds.partnerCodeEnterBtn)).setOnClickListener(new PartnerCodeClickListener(0, this));
        ((ImageButton) getCachedView(ViewIds.promotionExitBtn)).setOnClickListener(new PartnerCodeClickListener(1, this));
    }

}
