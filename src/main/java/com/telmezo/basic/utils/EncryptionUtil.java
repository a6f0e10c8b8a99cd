/*
 * Converts strings to and from a Base64 text form of bytes produced by MediaTypeJni, using two
 * separate schemes: encryptString and decryptString go through encrypt and decrypt, while
 * encryptString2 and decryptString2 go through encrypt2 and decrypt2. Each string method turns
 * text into bytes with the platform default charset and passes them through the matching
 * MediaTypeJni call. It then Base64-encodes the result, or runs the same steps in reverse to
 * decode. Failures never propagate: they are reported to BasicLibAppLog under app_buginfo and an
 * empty string is returned. Text from one scheme must be decoded by the same scheme.
 */
package com.telmezo.basic.utils;

import android.util.Base64;

import com.telmezo.basic.media.MediaTypeJni;

/**
 * Secure Store Util
 *
 */

public class EncryptionUtil {
    public static String CURRENT_ENCRYPTION_VERSION = "1";

    /**
     * 对文本加密(默认加密版本是1)
     *
     * @param plainTextData 文本数据
     * @return 加密后的数据
     */
    public static String encryptString(String plainTextData) {
        // A null argument throws NullPointerException here, since only emptiness is checked; empty
        // input maps to empty output without calling encrypt.
        if (plainTextData.isEmpty()) {
            return "";
        }
        String encodeData = "";
        try {
            // Base64.DEFAULT wraps long output with line breaks and ends it with a newline, so the
            // stored text contains those characters; the DEFAULT decode in decryptString accepts
            // them.
            encodeData = new String(Base64.encode(encrypt(plainTextData.getBytes()), Base64.DEFAULT));
        } catch (Exception e) {
            BasicLibAppLog.INSTANCE.onEvent("app_buginfo", "encrypt_error", e.getMessage() + "");
        }
        return encodeData;
    }

    /**
     * 有 {@link #encryptString} 相对应的解密文本法
     *
     * @param encodeData 加密文本
     * @return 解密后文本
     */
    public static String decryptString(String encodeData) {
        if (encodeData.isEmpty()) {
            return "";
        }
        String decodeData;
        try {
            // Malformed Base64 makes decode throw IllegalArgumentException, which the catch turns
            // into an empty string, the same result as empty input.
            decodeData = new String(decrypt(Base64.decode(encodeData.getBytes(), Base64.DEFAULT)));
        } catch (Exception e) {
            decodeData = "";
            BasicLibAppLog.INSTANCE.onEvent("app_buginfo", "decrypt_error", e.getMessage() + "");
        }

        return decodeData;
    }


    /**
     * 对文本加密(加密版本是2)
     *
     * @param plainTextData 文本数据
     * @return 加密后的数据
     */
    public static String encryptString2(String plainTextData) {
        if (plainTextData.isEmpty()) {
            return "";
        }
        String encodeData = "";
        try {
            encodeData = new String(Base64.encode(encrypt2(plainTextData.getBytes()), Base64.DEFAULT));
        } catch (Exception e) {
            BasicLibAppLog.INSTANCE.onEvent("app_buginfo", "encrypt2_error", e.getMessage() + "");
        }
        return encodeData;
    }

    /**
     * 有 {@link #encryptString2} 相对应的解密文本法
     *
     * @param encodeData 加密文本
     * @return 解密后文本
     */
    public static String decryptString2(String encodeData) {
        if (encodeData.isEmpty()) {
            return "";
        }
        String decodeData;
        try {
            decodeData = new String(decrypt2(Base64.decode(encodeData.getBytes(), Base64.DEFAULT)));
        } catch (Exception e) {
            decodeData = "";
            BasicLibAppLog.INSTANCE.onEvent("app_buginfo", "decrypt2_error", e.getMessage() + "");
        }

        return decodeData;
    }

    /**
     * 不建议调用,调用{@link #encryptString(String)}即可
     */
    public static byte[] encrypt(byte[] plainTextData) {
        return MediaTypeJni.encrypt(plainTextData);
    }

    /**
     * 不建议调用,调用{@link #decryptString(String)}即可
     */
    public static byte[] decrypt(byte[] encodeData) {
        return MediaTypeJni.decrypt(encodeData);
    }


    /**
     * 不建议调用,调用{@link #encryptString2(String)}即可
     */
    public static byte[] encrypt2(byte[] plainTextData) {
        return MediaTypeJni.encrypt2(plainTextData);
    }

    /**
     * 不建议调用,调用{@link #decryptString2(String)}即可
     */
    public static byte[] decrypt2(byte[] encodeData) {
        return MediaTypeJni.decrypt2(encodeData);
    }

}
