package app.equalizer;

import kotlin.comparisons.ComparisonsKt;

import java.io.File;
import java.util.Comparator;

/**
 * Orders elements by File.lastModified(). Each element must be a File, or the cast throws.
 */
public final class LastModifiedComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(Long.valueOf(((File) t).lastModified()), Long.valueOf(((File) t2).lastModified()));
    }
}
