/*
 * Provides one shared Gson instance, created when InnerClass is first loaded, for converting
 * objects to and from JSON. Null fields are written out, and HTML characters are left unescaped.
 */
package tech.renlefen.mgp.wrapper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class SudJsonUtils {

    public static class InnerClass {
        public static Gson gson = new GsonBuilder()
                .serializeNulls()
                .disableHtmlEscaping()
                .create();
    }

    public static Gson getGson() {
        return InnerClass.gson;
    }

    public static String toJson(Object src) {
        return getGson().toJson(src);
    }

    /**
     * Any parse failure is printed and returned as null instead of thrown, so callers must check
     * the result for null.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return getGson().fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
