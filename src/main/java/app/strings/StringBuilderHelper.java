/*
 * Forwards to StringBuilders.create, returning a new builder starting with joinText.
 */
package app.strings;

public final class StringBuilderHelper {

    public static StringBuilder create(String joinText) {
        return StringBuilders.create(joinText);
    }

}
