/*
 * Starts recording from a click, but only once the RECORD_AUDIO permission is held. Otherwise it
 * hands the request to the launcher supplied by HomeFragment, and the answer goes to whatever
 * callback that launcher was registered with.
 */
package app.equalizer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class MicPermissionClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final ActivityResultLauncher<String> permissionRequester;

    public MicPermissionClickListener(HomeFragment homeFragment, ActivityResultLauncher<String> launcher) {
        this.fragment = homeFragment;
        this.permissionRequester = launcher;
    }

    /**
     * A result of PERMISSION_GRANTED starts recording at once. Any other result launches the RECORD_AUDIO request,
     * whose answer arrives in the result callback.
     */
    @Override
    public final void onClick(View view) {
        // requireContext throws IllegalStateException if the click arrives after the fragment is
        // detached.
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intrinsics.checkNotNullParameter(context, "context");
        if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            HomeFragment.startRecording(this.fragment);
        } else {
            // Passing null as the options argument launches the request with default options.
            this.permissionRequester.launch("android.permission.RECORD_AUDIO", null);
        }
    }
}
