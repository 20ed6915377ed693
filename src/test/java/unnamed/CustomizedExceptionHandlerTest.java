/*
 * Checks that CustomizedExceptionHandler writes the crash's stack trace as a single file into the
 * named folder under java.io.tmpdir. It must then pass the same throwable on to the default
 * handler that was in place. The global default handler is restored, and the folder emptied and
 * removed, in finally, pass or fail.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class CustomizedExceptionHandlerTest {

    @Test
    public void writesTheStackTraceThenHandsOnToThePreviousHandler() throws Exception {
        // An array, because the lambda may capture only effectively final locals.
        Throwable[] handedOn = new Throwable[1];
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        // Set before the handler is built, so it is the previous handler whether that is read at
        // construction or at the crash.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
        String folderName = "StackTraces-" + System.nanoTime();
        File folder = new File(System.getProperty("java.io.tmpdir"), folderName);
        try {
            CustomizedExceptionHandler handler = new CustomizedExceptionHandler(folderName);
            IllegalStateException crash = new IllegalStateException("boom");

            handler.uncaughtException(Thread.currentThread(), crash);

            File[] files = folder.listFiles();
            assertEquals(1, files.length);
            String trace = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
            assertTrue(trace.startsWith("java.lang.IllegalStateException: boom"));
            assertTrue(trace.contains("CustomizedExceptionHandlerTest"));
            assertSame(crash, handedOn[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
            File[] files = folder.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
            folder.delete();
        }
    }
}
