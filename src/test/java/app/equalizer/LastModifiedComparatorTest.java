/*
 * Checks that LastModifiedComparator sorts files by modification time, oldest first, whatever
 * their names or the order they were created in. b is given a later time than a, and c one second
 * later still, so the sort must give a, b, c. The files live in the TemporaryFolder rule and are
 * removed with it.
 */
package app.equalizer;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LastModifiedComparatorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void ordersOldestFirst() throws Exception {
        File newer = folder.newFile("b.wav");
        File older = folder.newFile("a.wav");
        File newest = folder.newFile("c.wav");
        // Times are milliseconds since the epoch; newest is only 1000 ms after newer, so the
        // comparison must separate times one second apart.
        newer.setLastModified(2_000_000_000_000L);
        older.setLastModified(1_000_000_000_000L);
        newest.setLastModified(2_000_000_001_000L);
        List<File> files = new ArrayList<>(Arrays.asList(newer, newest, older));
        files.sort(new LastModifiedComparator<>());
        assertEquals(Arrays.asList(older, newer, newest), files);
    }
}
