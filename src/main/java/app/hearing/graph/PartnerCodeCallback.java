/*
 * Handles the reply of the partner-code cloud function for PartnerCodeActivity. The enter button
 * is reset first in every case. A null exception accepts the entered code together with the
 * returned string. An error is matched by its message text against localized resource strings to
 * pick the toast shown.
 */
package app.hearing.graph;

import android.util.Log;
import android.widget.Toast;

import com.main.amihear.R;
import com.main.amihear.ui.activities.PartnerCodeActivity;
import com.parse.FunctionCallback;
import com.parse.ParseException;
import kotlin.jvm.internal.Intrinsics;

public final class PartnerCodeCallback<T> implements FunctionCallback {
    public final PartnerCodeActivity activity;
    /**
     * The partner code the user entered, passed on unchanged to onInviteCodeAccepted on success.
     */
    public final String code;

    // the callback for when a user enters a partner code and the cloud function returns
    // on failure a toast explains the error
    public PartnerCodeCallback(PartnerCodeActivity partnerCodeActivity, String str) {
        this.activity = partnerCodeActivity;
        this.code = str;
    }

    @Override // com.parse.FunctionCallback
    public void done(Object result, ParseException th) {
        ParseException parseException = (ParseException) th;
        String str2 = (String) result;
        // Runs before the branch, so the button comes back whether the call succeeded or failed.
        PartnerCodeActivity.resetEnterButton(this.activity);
        if (parseException == null) {
            PartnerCodeActivity partnerCodeActivity = this.activity;
            String str3 = partnerCodeActivity.logTag;
            // A null result is passed on as an empty string rather than null.
            if (str2 == null) {
                PartnerCodeActivity.onInviteCodeAccepted(partnerCodeActivity, this.code, "");
            } else {
                PartnerCodeActivity.onInviteCodeAccepted(partnerCodeActivity, this.code, str2);
            }
        } else {
            // Error kinds are told apart only by comparing the exception message with localized
            // resource text; if the two differ, the error falls through to the generic branch.
            if (Intrinsics.areEqual((Object) parseException.getMessage(), (Object) this.activity.getString(R.string.ParseExceptionInvalidPartnerCode))) {
                PartnerCodeActivity partnerCodeActivity2 = this.activity;
                String str4 = partnerCodeActivity2.logTag;
                Toast.makeText(partnerCodeActivity2.getApplicationContext(), this.activity.getString(R.string.InvalidPartnerCode), 0).show();
            } else if (Intrinsics.areEqual((Object) parseException.getMessage(), (Object) this.activity.getString(R.string.ParseExceptionExpiredPartnerCode))) {
                PartnerCodeActivity partnerCodeActivity3 = this.activity;
                String str5 = partnerCodeActivity3.logTag;
                Toast.makeText(partnerCodeActivity3.getApplicationContext(), this.activity.getString(R.string.ExpiredPartnerCode), 0).show();
            } else {
                // Any other error shows the exception's own text in a short toast and is also
                // logged under the activity's log tag.
                Toast.makeText(this.activity.getApplicationContext(), String.valueOf(parseException), 0).show();
                Log.e(this.activity.logTag, "Parse Exception: " + parseException);
            }
        }
    }
}
