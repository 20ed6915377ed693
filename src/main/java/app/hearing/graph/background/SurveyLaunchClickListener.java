/*
 * Handles a click by opening the first survey question screen from the given activity and then
 * dismissing the dialog. The activity is started before the dismiss, so the dialog closes only
 * after the survey screen has been requested.
 */
package app.hearing.graph.background;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.main.amihear.ui.activities.survey.SurveyQuestion1;

public final class SurveyLaunchClickListener implements View.OnClickListener {
    public final Activity activity;
    public final AlertDialog dialog;

    public SurveyLaunchClickListener(Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, SurveyQuestion1.class));
        dialog.dismiss();
    }
}
