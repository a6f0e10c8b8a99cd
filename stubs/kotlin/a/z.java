// Stand-in for the short name under which the game's screens call Kotlin's MapsKt (served): a(pairs) is mapOf.
package kotlin.a;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class z {
    private z() {
    }

    @SafeVarargs
    public static <K, V> Map<K, V> a(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
