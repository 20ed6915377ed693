// Stand-in for the Parse SDK's ParseCloud: runs the backend's cloud function checkPartnerCodeValidity on the codes in partner-codes.properties.
package com.parse;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public final class ParseCloud {
    private ParseCloud() {
    }

    @SuppressWarnings("unchecked")
    public static <T> void callFunctionInBackground(String name, Map<String, ?> params, FunctionCallback<T> callback) {
        Object result = null;
        ParseException error = null;
        try {
            if (!"checkPartnerCodeValidity".equals(name)) {
                throw new ParseException(ParseException.SCRIPT_ERROR, "Invalid function: \"" + name + "\"");
            }
            result = checkPartnerCodeValidity((String) params.get("partnerCode"));
        } catch (ParseException e) {
            error = e;
        }
        T answer = (T) result;
        ParseException failure = error;
        // The function runs here on the calling thread, reading the properties file, and only the
        // callback goes through Parse.callback, whereas the SDK sends the call to the backend in
        // the background.
        Parse.callback(() -> callback.done(answer, failure));
    }

    /** The code's title; a code given with a last day ("TITLE,yyyy-MM-dd") is refused after it. */
    private static String checkPartnerCodeValidity(String code) throws ParseException {
        Properties codes = new Properties();
        try (InputStream in = ParseCloud.class.getResourceAsStream("partner-codes.properties")) {
            codes.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String entry = code == null || code.startsWith("error.") ? null : codes.getProperty(code);
        if (entry == null) {
            throw new ParseException(ParseException.SCRIPT_ERROR, codes.getProperty("error.invalid"));
        }
        String[] titleAndLastDay = entry.split(",");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (titleAndLastDay.length > 1 && today.compareTo(titleAndLastDay[1].trim()) > 0) {
            throw new ParseException(ParseException.SCRIPT_ERROR, codes.getProperty("error.expired"));
        }
        return titleAndLastDay[0].trim();
    }
}
