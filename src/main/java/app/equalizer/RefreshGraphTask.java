/*
 * Redraws the hearing display graph from the two global profile lists. It empties the graph's
 * series, then builds one Stroke per ear from that ear's even-indexed IntPair entries, using first
 * as x and second as y. The left stroke is added before the right one.
 */
package app.equalizer;

import android.graphics.Color;
import android.graphics.Point;

import app.viewids.ViewIds;
import app.model.Stroke;
import app.rating.Constants;
import app.audio.tone.IntPair;
import com.main.amihear.utils.HearingTestGraph;

import kotlin.collections.CollectionsKt;

/**
 * Rebuilds the hearing graph with a line for each ear, from Constants.profileLeft and
 * Constants.profileRight.
 */
public final class RefreshGraphTask implements Runnable {
    public final HearingProfileFragment fragment;

    public RefreshGraphTask(HearingProfileFragment hearingProfileFragment) {
        this.fragment = hearingProfileFragment;
    }

    @Override
    public final void run() {
        ((HearingTestGraph) this.fragment.findCachedView(ViewIds.hearingDisplayGraph)).dataSeries.clear();
        // Because the series are cleared just before this, repeated runs replace the two lines
        // instead of stacking more strokes.
        Stroke leftStroke = new Stroke();
        // leftStroke is closed and rightStroke (below) is open.
        leftStroke.closed = true;
        leftStroke.color = Color.parseColor("#00366e");
        int leftIndex = 0;
        // Only every second pair of the profile is drawn.
        for (Object leftEntry : Constants.profileLeft) {
            int nextLeftIndex = leftIndex + 1;
            // The index starts at 0 and only grows, so this branch can only be reached after int
            // overflow.
            if (leftIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            IntPair leftPair = (IntPair) leftEntry;
            // Example: entries at indices 0 to 5 yield points from 0, 2 and 4. Odd indices 1, 3
            // and 5 are skipped.
            if (leftIndex % 2 != 1) {
                Point leftPoint = new Point();
                // No scaling happens here; the pair values go into the Point unchanged.
                leftPoint.x = leftPair.first;
                leftPoint.y = leftPair.second;
                leftStroke.points.add(leftPoint);
            }
            leftIndex = nextLeftIndex;
        }
        Stroke rightStroke = new Stroke();
        rightStroke.closed = false;
        rightStroke.color = Color.RED;
        int rightIndex = 0;
        for (Object rightEntry : Constants.profileRight) {
            int nextRightIndex = rightIndex + 1;
            if (rightIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            IntPair rightPair = (IntPair) rightEntry;
            // This is the same even-index filter as the left ear, so both lines sample the same
            // positions of their lists.
            if (rightIndex % 2 != 1) {
                Point rightPoint = new Point();
                rightPoint.x = rightPair.first;
                rightPoint.y = rightPair.second;
                rightStroke.points.add(rightPoint);
            }
            rightIndex = nextRightIndex;
        }
        ((HearingTestGraph) this.fragment.findCachedView(ViewIds.hearingDisplayGraph)).addDataSeries(leftStroke);
        ((HearingTestGraph) this.fragment.findCachedView(ViewIds.hearingDisplayGraph)).addDataSeries(rightStroke);
    }
}
