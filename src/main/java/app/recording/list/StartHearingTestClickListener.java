package app.recording.list;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.rating.Constants;
import com.main.amihear.R;
import com.main.amihear.services.AudioEffectService;
import com.main.amihear.ui.activities.HearingTestActivity;

public final class StartHearingTestClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int adapterCount = fragment.hearingTestCount;
        Constants.Helpers helpers = Constants.Companion;
        // A new test starts only while the stored count is below MID_LEVEL. At the limit, a toast
        // shows MID_LEVEL instead. A running effect service is restarted before the test activity
        // opens.
        if (adapterCount < Constants.MID_LEVEL) {
            AudioEffectService.Companion.stopIfRunning(fragment.context);
            Intent intent = new Intent(fragment.context, HearingTestActivity.class);
            fragment.context.startActivity(intent);
        } else {
            Constants.Helpers limitHelpers = Constants.Companion;
            Toast.makeText(fragment.context, fragment.context.getString(R.string.maxHearingTestLimitMsg, String.valueOf(Constants.MID_LEVEL)), Toast.LENGTH_SHORT).show();
        }
    }

    public final HearingTestAdapter fragment;

    public StartHearingTestClickListener(HearingTestAdapter fragment) {
        this.fragment = fragment;
    }
}
