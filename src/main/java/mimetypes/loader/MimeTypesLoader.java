/*
 * Reads mime.types-style text, from a file path or a stream, into mimeTypes, a table keyed by file
 * extension with MimeTypeEntry values. readLines joins lines that end in a backslash and passes
 * each complete line to parseLine. parseLine skips blank lines and lines starting with #. It
 * accepts either key=value pairs such as type=... and exts=a,b, or a type followed by extensions
 * separated by whitespace.
 */
package mimetypes.loader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.StringTokenizer;

import com.sun.activation.registries.LogSupport;
import com.sun.activation.registries.MimeTypeEntry;

public class MimeTypesLoader {
   public String filePath = null;

   public Hashtable mimeTypes = new Hashtable();

   public MimeTypesLoader(String fileName) throws IOException {

      this.filePath = fileName;

      File file = new File(filePath);
      // The reader is closed even if parsing throws. The stream constructor below leaves closing
      // the stream to the caller.
      FileReader reader = new FileReader(file);
      BufferedReader breader = new BufferedReader(reader);
      try {
         readLines(breader);
      } finally {
         try {
            reader.close();
         } catch (IOException e) {
            // ignore the exception: at least we tried...
         }
      }

   }

   public MimeTypesLoader(InputStream in) throws IOException {
      // ISO-8859-1 maps every byte to exactly one char, so no input byte is rejected. The file
      // constructor uses FileReader's default charset instead.
      BufferedReader breader = new BufferedReader(new InputStreamReader(in, "iso-8859-1"));
      readLines(breader);
   }

   public final void readLines(BufferedReader breader) throws IOException {
      String linePart = null;
      do {
         String line = breader.readLine();
         if (line != null) {
            if (linePart != null) {
               // The pending text is joined without a separator. For example "text/plain txt \"
               // followed by "text" becomes "text/plain txt text", because the space before the
               // backslash is kept.
               line = linePart + line;
            }
            int lLen = line.length();
            // a trailing backslash continues the entry on the next line
            if ((line.length() > 0) && (line.charAt(lLen - 1) == '\\')) {
               linePart = line.substring(0,lLen - 1);
               continue;
            }
            linePart = null;
            parseLine(line);
         } else {
            break;
         }
      } while (true);
      // A final line that ends in a backslash at end of input is still parsed, without the
      // backslash.
      if (linePart != null) {
         // buffer still contains characters, but no new-line was found...
         parseLine(linePart);
      }
   }

   public final void parseLine(String line) {
      line = line.trim();

      if (line.length() == 0) {
         return;
      }

      if (line.charAt(0) == '#') {
         return;
      }

      // A position above 0 means '=' appears after the first character. A line that starts with
      // '=' falls through to the whitespace form.
      if (line.indexOf('=') > 0) {
         Tokens ts = new Tokens(line);
         String type = null;

         while (ts.hasNext()) {
            String key = ts.next();
            String value = null;
            // This reads key, "=", value as three tokens. Any other shape leaves value null, and
            // the line is abandoned at that point. Entries already added from earlier pairs on the
            // same line stay.
            if (ts.hasNext() && ts.next().equals("=") && ts.hasNext()) {
               value = ts.next();
            }
            if (value == null) {
               if (LogSupport.isLoggable()) {
                  LogSupport.log("Bad .mime.types entry: " + line);
               }
               return;
            } else {
               if (key.equals("type")) {
                  // exts pairs use whatever type has been seen so far on the same line. Put type
                  // before exts so the entries carry it.
                  type = value;
               } else if (key.equals("exts")) {
                  StringTokenizer tok = new StringTokenizer(value, ",");
                  while (tok.hasMoreTokens()) {
                     String ext = tok.nextToken();
                     MimeTypeEntry mt = new MimeTypeEntry(type, ext);
                     // Hashtable.put replaces any earlier entry for the same extension, so the
                     // last definition read wins.
                     this.mimeTypes.put(ext, mt);
                     if (LogSupport.isLoggable()) {
                        LogSupport.log("Added: " + mt.toString());
                     }
                  }
               }
            }
         }
      } else {
         StringTokenizer tok = new StringTokenizer(line);
         int count = tok.countTokens();
         if (count == 0) {
            return;
         }
         // The first token is the type. A line holding only a type adds nothing.
         String type = tok.nextToken();
         while (tok.hasMoreTokens()) {
            String ext = tok.nextToken();
            MimeTypeEntry mt = new MimeTypeEntry(type, ext);
            this.mimeTypes.put(ext, mt);
            if (LogSupport.isLoggable()) {
               LogSupport.log("Added: " + mt.toString());
            }
         }
      }
   }

}
