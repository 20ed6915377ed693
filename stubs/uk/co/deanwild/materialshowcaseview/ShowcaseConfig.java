// Stand-in for uk.co.deanwild.materialshowcaseview.ShowcaseConfig (MaterialShowcaseView library, not served): settings a sequence gives its items.
package uk.co.deanwild.materialshowcaseview;

/**
 * Keeps only a delay value, which is zero until set.
 */
public class ShowcaseConfig {
    private long delay;

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
