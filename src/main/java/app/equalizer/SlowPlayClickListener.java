package app.equalizer;

import android.content.Context;
import android.view.View;

import app.rating.DemoPlayer;
import com.main.amihear.R;

/**
 * Click handler that plays the SlowPlay demo.
 */
public final class SlowPlayClickListener implements View.OnClickListener {
    public final RecordingFragment fragment;

    public SlowPlayClickListener(RecordingFragment recordingFragment) {
        this.fragment = recordingFragment;
    }

    @Override
    public final void onClick(View view) {
        // Playback is reset before the demo starts.
        this.fragment.resetPlayback();
        DemoPlayer demoPlayer = DemoPlayer.INSTANCE;
        Context context = this.fragment.R();
        o.k.b.j.b(context, "requireContext()");
        String string = this.fragment.a(R.string.SlowPlay);
        o.k.b.j.b(string, "getString(R.string.SlowPlay)");
        demoPlayer.playDemo(context, string);
    }
}
