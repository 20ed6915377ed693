// Stand-in for uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence (library not served): shows its showcase views one after another, each when the one before is dismissed.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.Queue;

public class MaterialShowcaseSequence implements IShowcaseListener {
    private final Activity activity;
    private final Queue<MaterialShowcaseView> items = new ArrayDeque<>();
    private ShowcaseConfig config;

    public MaterialShowcaseSequence(Activity activity) {
        this.activity = activity;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView item) {
        if (config != null) {
            // Only the delay is taken from the config; the library also applies its colours, shape
            // and fade duration to each item.
            item.delay = config.getDelay();
        }
        item.addShowcaseListener(this);
        items.add(item);
        return this;
    }

    public void start() {
        MaterialShowcaseView next = items.poll();
        if (next != null) {
            next.show(activity);
        }
    }

    @Override
    public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
    }

    @Override
    public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
        start();
    }
}
