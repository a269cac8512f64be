/*
 * Turns JSON text into an object of a given class through one shared Gson instance, or into an
 * org.json JSONObject.
 */
package com.example.mylibrary.utils.Gson;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T toObject(String json, Class<T> cls) {
        // Gson's exception on malformed text is not caught here and reaches the caller.
        return gson.fromJson(json, cls);
    }

    /** Returns null when the text is not a JSON object. */
    public static JSONObject toJsonObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
