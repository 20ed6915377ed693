// Stand-in for the Parse SDK's ParseQuery: finds the objects of one class kept in the stand-in's store by equal fields.
package com.parse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public class ParseQuery<T extends ParseObject> {
    private final String className;
    private final Function<JSONObject, T> fromRecord;
    private final Map<String, Object> equal = new HashMap<>();

    ParseQuery(String className, Function<JSONObject, T> fromRecord) {
        this.className = className;
        this.fromRecord = fromRecord;
    }

    public ParseQuery<T> whereEqualTo(String key, Object value) {
        equal.put(key, value);
        return this;
    }

    /**
     * Returns every match, with no SDK-style default limit of 100, and always passes a null error.
     */
    public void findInBackground(FindCallback<T> callback) {
        List<T> found = new ArrayList<>();
        JSONArray table = Parse.table(className);
        for (int i = 0; i < table.length(); i++) {
            JSONObject record = table.optJSONObject(i);
            boolean matches = true;
            for (Map.Entry<String, Object> field : equal.entrySet()) {
                matches &= Objects.equals(record.opt(field.getKey()), field.getValue());
            }
            if (matches) {
                found.add(fromRecord.apply(record));
            }
        }
        Parse.callback(() -> callback.done(found, null));
    }
}
