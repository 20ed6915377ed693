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
        int adapterCount = adapter.hearingTestCount;
        // A new test starts only while the stored count is below MAX_HEARING_TESTS. At the limit, a toast
        // shows MAX_HEARING_TESTS instead. A running effect service is stopped before the test activity
        // opens.
        if (adapterCount < Constants.MAX_HEARING_TESTS) {
            AudioEffectService.Companion.stopIfRunning(adapter.context);
            Intent intent = new Intent(adapter.context, HearingTestActivity.class);
            adapter.context.startActivity(intent);
        } else {
            Toast.makeText(adapter.context, adapter.context.getString(R.string.maxHearingTestLimitMsg, String.valueOf(Constants.MAX_HEARING_TESTS)), Toast.LENGTH_SHORT).show();
        }
    }

    public final HearingTestAdapter adapter;

    public StartHearingTestClickListener(HearingTestAdapter adapter) {
        this.adapter = adapter;
    }
}
