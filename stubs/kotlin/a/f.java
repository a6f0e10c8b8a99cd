// Stand-in for the short name under which the game's screens call Kotlin's ArraysKt (served): a(array) is asList.
package kotlin.a;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class f {
    private f() {
    }

    public static <T> List<T> a(T[] array) {
        return ArraysKt.asList(array);
    }
}
