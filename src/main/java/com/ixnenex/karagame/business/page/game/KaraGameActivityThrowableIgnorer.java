/*
 * A one-argument Kotlin function object, shared through INSTANCE, that accepts a Throwable and
 * returns Unit without acting on it.
 */
package com.ixnenex.karagame.business.page.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class KaraGameActivityThrowableIgnorer extends Lambda implements Function1 {
    public static final KaraGameActivityThrowableIgnorer INSTANCE =
            new KaraGameActivityThrowableIgnorer();

    @Override
    public Object invoke(Object argument) {
        // The cast means any argument that is not a Throwable throws ClassCastException instead of
        // being ignored.
        invoke((Throwable) argument);
        return Unit.INSTANCE;
    }

    KaraGameActivityThrowableIgnorer() {
        // Passing 1 to Lambda sets the function's arity to one parameter.
        super(1);
    }

    public final void invoke(Throwable throwable) {
        // the error is deliberately swallowed
    }
}
