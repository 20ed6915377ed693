/*
 * Receives the answer to the RECORD_AUDIO request and picks one of three outcomes. If granted,
 * recording starts through HomeFragment.startRecording. If denied while
 * shouldShowRequestPermissionRationale still returns true, an explanatory dialog with an OK button
 * is shown. If denied while it returns false, the dialog's button opens the app settings through
 * GoToSettingsClickListener.
 */
package app.equalizer;

import android.app.AlertDialog;
import android.content.Context;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;

import app.rating.DismissOnDismissListener;
import app.rating.GoToSettingsClickListener;
import app.rating.NoOpClickListener;
import com.main.amihear.R;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class MicPermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final HomeFragment fragment;

    public MicPermissionResultCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // A null Boolean makes this check throw before the unboxing below.
        Intrinsics.checkNotNullExpressionValue(granted, "it");
        if (granted.booleanValue()) {
            HomeFragment.startRecording(this.fragment);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this.fragment.requireActivity(), "android.permission.RECORD_AUDIO")) {
            // Permission denied, rationale can still be shown
            Context context = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Intrinsics.checkNotNullParameter(context, "context");
            String title = context.getString(R.string.micPermissionTitle);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.micPermissionTitle)");
            String rationale = context.getString(R.string.record_permission_rationale);
            Intrinsics.checkNotNullExpressionValue(rationale, "context.getString(R.stri\u2026ord_permission_rationale)");
            // Formatting with zero arguments only resolves escapes such as %% in the resource
            // text. A placeholder that needs an argument would throw here.
            String message = String.format(rationale, Arrays.copyOf(new Object[0], 0));
            Intrinsics.checkNotNullExpressionValue(message, "java.lang.String.format(format, *args)");
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            // The listener does nothing on its own part, and AlertDialog closes itself after a
            // positive button click.
            builder.setPositiveButton("OK", NoOpClickListener.INSTANCE);
            AlertDialog dialog = builder.create();
            // Only the rationale dialog gets a dismiss listener, and that listener holds this same
            // dialog. The settings dialog below gets none.
            dialog.setOnDismissListener(new DismissOnDismissListener(dialog));
            dialog.show();
        } else {
            // Permission denied permanently, point the user to the app settings
            Context ctx = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
            Intrinsics.checkNotNullParameter(ctx, "context");
            AlertDialog.Builder settingsBuilder = new AlertDialog.Builder(ctx);
            settingsBuilder.setTitle(ctx.getString(R.string.micPermissionTitle));
            settingsBuilder.setMessage(ctx.getString(R.string.micPermissionAfterNeverShowAgainMsg));
            settingsBuilder.setPositiveButton(ctx.getString(R.string.micPermissionGoToSettings), new GoToSettingsClickListener(ctx));
            // Only a positive button is set, so leaving without opening settings relies on back or
            // an outside tap, which an AlertDialog allows by default.
            settingsBuilder.create().show();
        }
    }
}
