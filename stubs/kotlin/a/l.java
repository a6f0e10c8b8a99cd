// Stand-in for the short name under which the game's screens call Kotlin's CollectionsKt (served):
// a() emptyList, c(items) mutableListOf, f(list) and g(list) firstOrNull.
package kotlin.a;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class l {
    private l() {
    }

    public static <T> List<T> a() {
        return CollectionsKt.emptyList();
    }

    @SafeVarargs
    public static <T> List<T> c(T... items) {
        return CollectionsKt.mutableListOf(items);
    }

    public static <T> T f(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> T g(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }
}
