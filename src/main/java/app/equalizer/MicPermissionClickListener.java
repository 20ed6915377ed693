package app.equalizer;

import android.content.Context;
import android.view.View;

public final class MicPermissionClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final m.a.e.c permissionRequester;

    public MicPermissionClickListener(HomeFragment homeFragment, m.a.e.c launcher) {
        this.fragment = homeFragment;
        this.permissionRequester = launcher;
    }

    /**
     * A result of 0 starts recording at once. Any other result launches the RECORD_AUDIO request,
     * whose answer arrives in the result callback.
     */
    @Override
    public final void onClick(View view) {
        Context context = this.fragment.R();
        o.k.b.j.b(context, "requireContext()");
        o.k.b.j.c(context, "context");
        if (m.h.f.a.a(context, "android.permission.RECORD_AUDIO") == 0) {
            HomeFragment.startRecording(this.fragment);
        } else {
            this.permissionRequester.a("android.permission.RECORD_AUDIO", null);
        }
    }
}
