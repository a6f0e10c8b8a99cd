/*
 * Reads the ro.build.display.id system property once, in a static initializer, and combines it
 * with Build.BOARD to classify the device. Below Android O the value is first looked up in
 * build.prop under the system root directory. Otherwise, or when that file lacks the key, it is
 * fetched by reflection through android.os.SystemProperties.get. The lowercased result is cached
 * in sFlymeVersionName, which isFlyme and isMeizu read on each call.
 */
package com.telmezo.basic.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

@SuppressLint("PrivateApi")
public class PokeDeviceHelper {

    private static final String TAG = "PokeDeviceHelper";
    private static final String FLYME = "flyme";
    private static final String KEY_FLYME_VERSION_NAME = "ro.build.display.id";
    private static String sFlymeVersionName;
    private static final String[] MEIZUBOARD = {"m9", "M9", "mx", "MX"};

    static {
        Properties prop = new Properties();
        FileInputStream fis = null;
        // From O onwards prop stays empty, so the lookup always falls through to the reflective
        // call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                prop.load(fis);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // reflect
        try {
            final Class<?> systemPropertyClazz = Class.forName("android.os.SystemProperties");
            final Method get = systemPropertyClazz.getDeclaredMethod("get", String.class);
            // If the class or method cannot be found, sFlymeVersionName stays null and isFlyme
            // returns false.
            sFlymeVersionName = getLowerCaseName(prop, get, KEY_FLYME_VERSION_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    private static String getLowerCaseName(Properties p, Method get, String key) {
        String name = p.getProperty(key);
        if (name == null) {
            try {
                name = (String) get.invoke(null, key);
            } catch (Exception ignored) {
            }
        }
        if (name != null) name = name.toLowerCase();

        return name;
    }

    public static boolean isFlyme() {
        return !TextUtils.isEmpty(sFlymeVersionName) && sFlymeVersionName.contains(FLYME);
    }

    public static boolean isMeizu() {
        return isPhone(MEIZUBOARD) || isFlyme();
    }

    private static boolean isPhone(String[] boards) {
        String board = Build.BOARD;
        if (board == null) {
            return false;
        } else {
            for (String item : boards) {
                // The match is exact and case-sensitive, which is why MEIZUBOARD lists both lower-
                // and upper-case forms.
                if (board.equals(item)) {
                    return true;
                }
            }
            return false;
        }
    }
}
