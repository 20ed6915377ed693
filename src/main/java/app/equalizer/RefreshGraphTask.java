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
 * Rebuilds the hearing graph with one stroke per ear, from Constants.profileLeft and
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
        Stroke stroke = new Stroke();
        // The left stroke is closed and the right stroke (below) is open.
        stroke.closed = true;
        stroke.color = Color.parseColor("#00366e");
        int i = 0;
        // Only every second point of the profile is drawn
        for (Object next : Constants.profileLeft) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            IntPair intPair = (IntPair) next;
            // Only even indices are kept. For example, six pairs give points from indices 0, 2 and
            // 4.
            if (i % 2 != 1) {
                Point point = new Point();
                point.x = intPair.first;
                point.y = intPair.second;
                stroke.points.add(point);
            }
            i = i2;
        }
        Stroke stroke2 = new Stroke();
        stroke2.closed = false;
        // -65536 is 0xFFFF0000, the ARGB value of opaque red (Color.RED).
        stroke2.color = -65536;
        int i3 = 0;
        for (Object next2 : Constants.profileRight) {
            int i4 = i3 + 1;
            if (i3 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            IntPair intPair2 = (IntPair) next2;
            if (i3 % 2 != 1) {
                Point point2 = new Point();
                point2.x = intPair2.first;
                point2.y = intPair2.second;
                stroke2.points.add(point2);
            }
            i3 = i4;
        }
        ((HearingTestGraph) this.fragment.findCachedView(ViewIds.hearingDisplayGraph)).addDataSeries(stroke);
        ((HearingTestGraph) this.fragment.findCachedView(ViewIds.hearingDisplayGraph)).addDataSeries(stroke2);
    }
}
