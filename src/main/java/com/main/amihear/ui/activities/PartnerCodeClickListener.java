/*
 * Handles the two buttons of PartnerCodeActivity, with index choosing the action: 0 submits the
 * entered partner code to the checkPartnerCodeValidity Parse Cloud function, and 1 closes the
 * screen. An empty code is refused with a field error. Otherwise the enter button is disabled and
 * shows progress, and the reply goes to PartnerCodeCallback together with the activity and the
 * code.
 */
package com.main.amihear.ui.activities;

import android.view.View;
import android.widget.EditText;

import app.hearing.graph.HearingStyleConfig;
import app.hearing.graph.HearingTimingConfig;
import app.hearing.graph.PartnerCodeCallback;
import app.viewids.ViewIds;
import com.github.razir.progressbutton.ProgressButtonHolderKt;
import com.google.android.material.button.MaterialButton;
import com.main.amihear.R;
import com.parse.ParseCloud;

import java.util.HashMap;

import common.extensions.ActivityHelpersKt;

public final class PartnerCodeClickListener implements View.OnClickListener {

    public final int index;
    /**
     * Held as Object and cast to PartnerCodeActivity in each branch, so an owner of any other type
     * fails with ClassCastException on click.
     */
    public final Object owner;

    public PartnerCodeClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        switch (index) {
            case 0:
                boolean codeEmpty;
                EditText editText = (EditText) ((PartnerCodeActivity) owner).getCachedView(ViewIds.partnerCode);
                // Only a zero-length string counts as empty; a code made of spaces is sent as it
                // is.
                if (editText.getText().toString().length() == 0) {
                    codeEmpty = true;
                } else {
                    codeEmpty = false;
                }
                if (codeEmpty) {
                    EditText errorText = (EditText) ((PartnerCodeActivity) owner).getCachedView(ViewIds.partnerCode);
                    errorText.setError(((PartnerCodeActivity) owner).getString(R.string.EmptyPartnerCode));
                    return;
                }
                PartnerCodeActivity activity = (PartnerCodeActivity) this.owner;
                EditText editText2 = (EditText) activity.getCachedView(ViewIds.partnerCode);
                String partnerCodeString = editText2.getText().toString();
                ((MaterialButton) activity.getCachedView(ViewIds.partnerCodeEnterBtn)).setEnabled(false);
                // The button is bound to the activity before showButtonProgress so the progress
                // drawable follows the activity lifecycle.
                ProgressButtonHolderKt.bindProgressButton(activity, (MaterialButton) activity.getCachedView(ViewIds.partnerCodeEnterBtn));
                ActivityHelpersKt.applyTextAnimation((MaterialButton) activity.getCachedView(ViewIds.partnerCodeEnterBtn), HearingTimingConfig.INSTANCE);
                ActivityHelpersKt.showButtonProgress((MaterialButton) activity.getCachedView(ViewIds.partnerCodeEnterBtn), HearingStyleConfig.INSTANCE);
                HashMap hashMap = new HashMap();
                hashMap.put("partnerCode", partnerCodeString);
                // The cloud function gets one parameter, partnerCode; the call returns at once and
                // its result arrives in the callback.
                ParseCloud.callFunctionInBackground("checkPartnerCodeValidity", hashMap, new PartnerCodeCallback(activity, partnerCodeString));
                return;
            case 1:
                ((PartnerCodeActivity) owner).finish();
                return;
            default:
                // Any index other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }
}
