/*
 * On click, resets the fragment's playback and then has the shared DemoPlayer play the demo named
 * by the SlowPlay string.
 */
package app.equalizer;

import android.content.Context;
import android.view.View;

import app.rating.DemoPlayer;
import com.main.amihear.R;

import kotlin.jvm.internal.Intrinsics;

public final class SlowPlayClickListener implements View.OnClickListener {
    public final RecordingFragment fragment;

    public SlowPlayClickListener(RecordingFragment recordingFragment) {
        this.fragment = recordingFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.resetPlayback();
        DemoPlayer demoPlayer = DemoPlayer.INSTANCE;
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The localized SlowPlay text is the value passed to playDemo, so editing that resource
        // changes what playDemo is asked to play.
        String string = this.fragment.getString(R.string.SlowPlay);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.SlowPlay)");
        demoPlayer.playDemo(context, string);
    }
}
