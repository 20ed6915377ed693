// Stand-in for the Parse SDK's RequestPasswordResetCallback.
package com.parse;

public interface RequestPasswordResetCallback {
    void done(ParseException e);
}
