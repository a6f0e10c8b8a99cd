/*
 * Locale-to-text map; getValue tries the given locale, then the "default" entry, then returns an
 * empty string.
 */
package app.sud;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LocalizedStrings implements Serializable {
    public Map<String, String> values = new HashMap<>();

    public String getValue(String locale) {
        // A null locale tries "default" first; if that is absent, the later lookups run with a
        // null key.
        if(locale == null){
            String string = values.get("default");
            if(string != null){
                return string;
            }
        }
        String string = values.get(locale);
        if(string != null){
            return string;
        }
        string = values.get("default");
        if(string != null){
            return string;
        }
        return "";
    }
}
