/*
 * Joins two strings with +; a null argument appears as the text "null".
 */
package app.text;

public final class StringConcatUtil {

    public static String concat(String left, String right) {
        return left + right;
    }
}
