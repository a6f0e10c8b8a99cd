// Stand-in for the short name under which the game's screens call Kotlin's Intrinsics (served): the null checks of
// parameters and values, throwNpe and areEqual.
package kotlin.e.b;

import kotlin.jvm.internal.Intrinsics;

public final class l {
    private l() {
    }

    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void b(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void a() {
        Intrinsics.throwNpe();
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
