/*
 * Feeds MimeTypesLoader a short text in the mime.types format from memory. It then checks the
 * extension-to-type map the loader builds, read through its mimeTypes field as MimeTypeEntry
 * objects.
 */
package mimetypes.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.activation.registries.MimeTypeEntry;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class MimeTypesLoaderTest {

    private static String typeOf(MimeTypesLoader loader, String extension) {
        MimeTypeEntry entry = (MimeTypeEntry) loader.mimeTypes.get(extension);
        return entry == null ? null : entry.getMIMEType();
    }

    @Test
    public void answersTheTypeForAnExtension() throws IOException {
        // Four lines, one per form. The first is a # comment, which adds nothing, so txt stays
        // unmapped. Then come a type with two extensions, the type= exts= form with a comma list,
        // and a line continued by a trailing backslash.
        String text = "# text/plain txt\n"
                + "text/html html htm\n"
                + "type=image/png desc=\"PNG image\" exts=png,apng\n"
                + "audio/x-wav \\\n wav\n";
        MimeTypesLoader loader = new MimeTypesLoader(new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1)));

        assertEquals("text/html", typeOf(loader, "htm"));
        assertEquals("image/png", typeOf(loader, "apng"));
        assertEquals("audio/x-wav", typeOf(loader, "wav"));
        assertNull(typeOf(loader, "txt"));
    }
}
