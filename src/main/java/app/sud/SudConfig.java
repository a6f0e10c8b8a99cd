/*
 * Process-wide static settings: engine, language, app data, log level and identifiers, with
 * null-safe getters into config.settings. sessionId is created once, when the class is first
 * loaded.
 */
package app.sud;

import android.os.Looper;

import java.util.List;

import appdata.SudAppData;
import mgp.DefaultSudEngine;
import mgp.SudEngine;

public class SudConfig {
    public static final SudEngine engine = new DefaultSudEngine();
    public static boolean debug = false;
    public static String language = "zh-CN";
    public static SudAppData config = new SudAppData();
    public static int logLevel = 1;
    public static String urlQuery = "";
    public static String appVersion = "";
    public static String appId = "";
    public static String sessionId = SudUtils.createId();

    /**
     * Stores the level, then casts engine to DefaultSudEngine and calls refreshConfig after the
     * new value is in place.
     */
    public static void setLogLevel(int level) {
        SudConfig.logLevel = level;
        ((DefaultSudEngine) SudConfig.engine).refreshConfig();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static SudAppData.SudAppInfo getPlatformInfo(){
        if(config != null && config.settings != null){
            return config.settings.appInfo;
        }
        return null;
    }

    public static List<Integer> getLanguageIds(){
        // Returns null, not an empty list, when any link from config down to languageIds is null.
        if(config != null && config.settings != null && config.settings.languageSettings != null && config.settings.languageSettings.languageIds != null){
            return config.settings.languageSettings.languageIds;
        }
        return null;
    }

    public static boolean isRtlLanguage(){
        if(language != null){
            // Only the first two letters decide, so "ar-SA" and "fa" count as right-to-left; a
            // language shorter than two characters throws StringIndexOutOfBoundsException.
            String simpleLanguage = language.substring(0, 2);
            if(simpleLanguage.equals("ar") || simpleLanguage.equals("fa")){
                return true;
            }
        }
        return false;
    }
}
