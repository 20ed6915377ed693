// Stand-in for the Parse SDK's ParseObject: fields of one backend object, saved to the stand-in's store.
package com.parse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ParseObject {
    private static final Map<String, Class<? extends ParseObject>> subclasses = new HashMap<>();
    final String className;
    JSONObject data = new JSONObject();

    /** "_Automatic" takes the class name from the registered subclass's @ParseClassName. */
    public ParseObject(String className) {
        if ("_Automatic".equals(className)) {
            ParseClassName name = getClass().getAnnotation(ParseClassName.class);
            if (name == null || subclasses.get(name.value()) != getClass()) {
                throw new IllegalArgumentException("You must register this ParseObject subclass before instantiating it.");
            }
            className = name.value();
        }
        this.className = className;
    }

    public static void registerSubclass(Class<? extends ParseObject> subclass) {
        subclasses.put(subclass.getAnnotation(ParseClassName.class).value(), subclass);
    }

    public void put(String key, Object value) {
        Parse.put(data, key, value);
    }

    public String getString(String key) {
        Object value = data.opt(key);
        return value instanceof String ? (String) value : null;
    }

    String objectId() {
        return getString("objectId");
    }

    /** Saved at once: the stand-in's backend is always reachable. */
    public void saveEventually() {
        save();
    }

    void save() {
        JSONArray table = Parse.table(className);
        if (objectId() == null) {
            // The id is made here on the device; the Parse backend assigns objectId itself when an
            // object is first saved.
            put("objectId", UUID.randomUUID().toString().replace("-", "").substring(0, 10));
            put("createdAt", System.currentTimeMillis());
        }
        for (int i = table.length() - 1; i >= 0; i--) {
            if (objectId().equals(table.optJSONObject(i).optString("objectId"))) {
                table.remove(i);
            }
        }
        table.put(data);
        Parse.write();
    }
}
