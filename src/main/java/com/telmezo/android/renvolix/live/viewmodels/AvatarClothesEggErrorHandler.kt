/*
 * Non-null Throwable callback whose body ignores the error it is given.
 */
package com.telmezo.android.renvolix.live.viewmodels

object AvatarClothesEggErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // Error silently ignored
    }
}
