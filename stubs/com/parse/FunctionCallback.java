// Stand-in for the Parse SDK's FunctionCallback.
package com.parse;

public interface FunctionCallback<T> {
    void done(T object, ParseException e);
}
