/*
 * Each instance carries a card index. On a tap it resolves that card's feature string and passes
 * it with the activity to DemoPlayer.playDemo.
 */
package unnamed;

import android.view.View;

import app.rating.DemoPlayer;
import com.main.amihear.R;
import com.main.amihear.ui.activities.ModeDemoActivity;

/**
 * Demo button of a mode demo card: plays the demo of the card's feature. Indexes 0 to 2 are the
 * Indoor cards, 3 to 6 the Outdoor cards, in the order ModeDemoActivity.showMode fills them.
 */
public final class DemoFeatureClickListener implements View.OnClickListener {
    /**
     * Read at index; for example, 4, the second Outdoor card, plays Wind. An index outside 0 to 6
     * throws ArrayIndexOutOfBoundsException on the tap.
     */
    private static final int[] FEATURES = {R.string.NoiseReduction, R.string.AutoComfort, R.string.VolumeLimiter,
            R.string.NoiseReduction, R.string.Wind, R.string.AutoComfort, R.string.VolumeLimiter};
    public final int index;
    public final ModeDemoActivity activity;

    public DemoFeatureClickListener(int index, ModeDemoActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DemoPlayer.INSTANCE.playDemo(activity, activity.getString(FEATURES[index]));
    }
}
