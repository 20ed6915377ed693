/*
 * A single static helper that asks a Collection for its size and returns the caller's fallback for
 * any other Iterable, never iterating it.
 */
package app.core.main.util;

import java.util.Collection;

public final class CollectionUtils {

    /**
     * The size of a collection, or the given default for any other iterable, whose size is
     * unknown without walking it.
     */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
