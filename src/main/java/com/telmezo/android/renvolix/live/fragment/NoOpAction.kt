/*
 * A callback that does nothing, passed where a download outcome needs no handling.
 */
package com.telmezo.android.renvolix.live.fragment

internal object NoOpAction : Function0<Unit> {
    override operator fun invoke() {}
}
