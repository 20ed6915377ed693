// Stand-in for the Parse SDK's ParseUser: sign-up, log-in and password reset against the users kept in the stand-in's store.
package com.parse;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

public class ParseUser extends ParseObject {
    private static ParseUser currentUser;

    public ParseUser() {
        super("_User");
    }

    public String getUsername() {
        return getString("username");
    }

    public String getEmail() {
        return getString("email");
    }

    public static ParseQuery<ParseUser> getQuery() {
        return new ParseQuery<>("_User", ParseUser::fromRecord);
    }

    public static ParseUser getCurrentUser() {
        return currentUser;
    }

    /** Sessions of the stand-in stay on the device: there is nothing to revoke. */
    public static void enableRevocableSessionInBackground() {
    }

    /**
     * The checks and the write to the store run on the calling thread and only the callback is
     * posted, whereas the SDK does the sign-up request in the background.
     */
    public void signUpInBackground(SignUpCallback callback) {
        ParseException error = signUp();
        Parse.callback(() -> callback.done(error));
    }

    private ParseException signUp() {
        if (TextUtils.isEmpty(getUsername())) {
            return new ParseException(ParseException.USERNAME_MISSING, "Username is missing or empty");
        }
        if (TextUtils.isEmpty(getString("password"))) {
            return new ParseException(ParseException.PASSWORD_MISSING, "Password is missing or empty");
        }
        if (find("username", getUsername()) != null) {
            return new ParseException(ParseException.USERNAME_TAKEN, "Account already exists for this username.");
        }
        if (getEmail() != null && find("email", getEmail()) != null) {
            return new ParseException(ParseException.EMAIL_TAKEN, "Account already exists for this email address.");
        }
        save();
        data = withoutPassword(data);
        becomeCurrent(this);
        return null;
    }

    public static void logInInBackground(String username, String password, LogInCallback callback) {
        ParseUser user = null;
        ParseException error = null;
        JSONObject record = find("username", username);
        if (TextUtils.isEmpty(username)) {
            error = new ParseException(ParseException.USERNAME_MISSING, "Username is missing or empty");
        } else if (TextUtils.isEmpty(password)) {
            error = new ParseException(ParseException.PASSWORD_MISSING, "Password is missing or empty");
        } else if (record == null || !password.equals(record.optString("password"))) {
            error = new ParseException(ParseException.OBJECT_NOT_FOUND, "Invalid username/password.");
        } else {
            user = fromRecord(record);
            becomeCurrent(user);
        }
        ParseUser loggedIn = user;
        ParseException result = error;
        Parse.callback(() -> callback.done(loggedIn, result));
    }

    /** The stand-in sends no mail: it answers whether the address belongs to a user. */
    public static void requestPasswordResetInBackground(String email, RequestPasswordResetCallback callback) {
        ParseException error = TextUtils.isEmpty(email)
                ? new ParseException(ParseException.EMAIL_MISSING, "you must provide an email")
                : find("email", email) == null
                ? new ParseException(ParseException.EMAIL_NOT_FOUND, "No user found with email " + email + ".")
                : null;
        Parse.callback(() -> callback.done(error));
    }

    static void loadCurrentUser() {
        JSONObject record = find("objectId", Parse.store().optString("currentUser"));
        currentUser = record == null ? null : fromRecord(record);
    }

    private static void becomeCurrent(ParseUser user) {
        currentUser = user;
        Parse.put(Parse.store(), "currentUser", user.objectId());
        Parse.write();
    }

    private static JSONObject find(String key, String value) {
        JSONArray users = Parse.table("_User");
        for (int i = 0; i < users.length(); i++) {
            if (users.optJSONObject(i).optString(key).equals(value)) {
                return users.optJSONObject(i);
            }
        }
        return null;
    }

    private static ParseUser fromRecord(JSONObject record) {
        ParseUser user = new ParseUser();
        user.data = withoutPassword(record);
        return user;
    }

    private static JSONObject withoutPassword(JSONObject record) {
        JSONObject copy = new JSONObject();
        for (Iterator<String> keys = record.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("password")) {
                Parse.put(copy, key, record.opt(key));
            }
        }
        return copy;
    }
}
