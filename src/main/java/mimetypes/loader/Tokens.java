/*
 * A cursor over one line. hasNext moves pos past whitespace, so next() calls it first; call next()
 * only after hasNext() has returned true. For type="text/plain" x the tokens are type, =,
 * text/plain and x.
 */
package mimetypes.loader;

/**
 * Splits a "key=value" mime.types line into words, "=" signs and quoted strings (without their
 * quotes).
 */
final class Tokens {
   private final String line;
   private int pos;

   Tokens(String line) {
      this.line = line;
   }

   boolean hasNext() {
      while (pos < line.length() && Character.isWhitespace(line.charAt(pos))) {
         pos++;
      }
      return pos < line.length();
   }

   String next() {
      hasNext();
      int start = pos;
      char c = line.charAt(pos++);
      if (c == '=') {
         return "=";
      }
      if (c == '"') {
         int end = line.indexOf('"', pos);
         // A quote with no closing partner takes the rest of the line.
         pos = end < 0 ? line.length() : end + 1;
         return line.substring(start + 1, end < 0 ? line.length() : end);
      }
      while (pos < line.length() && line.charAt(pos) != '=' && !Character.isWhitespace(line.charAt(pos))) {
         pos++;
      }
      return line.substring(start, pos);
   }
}
