/*
 * Click handler that only shows a short toast with the micSelectionAndroidVersionTooLow message.
 * It changes no state and throws if the fragment is detached.
 */
package app.equalizer;

import android.view.View;
import android.widget.Toast;

import com.main.amihear.R;

public final class MicTooLowClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public MicTooLowClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.micSelectionAndroidVersionTooLow), Toast.LENGTH_SHORT).show();
    }
}
