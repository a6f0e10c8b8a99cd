/*
 * Returns a fresh StringBuilder holding joinText; a null argument appends "null".
 */
package app.strings;

public final class StringBuilders {

    public static StringBuilder create(String joinText) {
        return new StringBuilder().append(joinText);
    }

}
