/*
 * The handler chains. It captures the default handler when it is constructed, writes the trace,
 * and then forwards to that handler, so the earlier handling still runs after the file exists.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes the stack trace of each uncaught exception to its own file in the named folder, then
 * hands the exception on to the handler that was installed before. The folder lies in
 * java.io.tmpdir, which Android points at the app's cache folder, so no permission is needed.
 */
public final class CustomizedExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previousHandler;
    public final String folderName;

    public CustomizedExceptionHandler(String folderName) {
        this.folderName = folderName;
        // Read at construction, so the instance must be created before it becomes the default
        // handler, or it would forward to itself.
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        File folder = new File(System.getProperty("java.io.tmpdir"), folderName);
        folder.mkdirs();
        // Named by the current millisecond; try-with-resources flushes and closes the file before
        // the previous handler runs, and a folder that couldn't be made ends in the catch below.
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(folder, System.currentTimeMillis() + ".stacktrace")))) {
            throwable.printStackTrace(writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
