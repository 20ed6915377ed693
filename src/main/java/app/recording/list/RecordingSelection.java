/*
 * Process-wide static list of checked positions. reset() empties the single shared instance.
 */
package app.recording.list;

import java.util.ArrayList;
import java.util.List;

/**
 * The recordings checked in the list's selection mode. A moved highlight leaves none checked.
 */
public final class RecordingSelection {
    public static final List<Integer> positions = new ArrayList<>();

    public static void reset() {
        positions.clear();
    }
}
