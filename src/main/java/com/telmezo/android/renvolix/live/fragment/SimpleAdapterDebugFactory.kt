/*
 * A single shared factory that builds a new BaseAvFragment.SimpleAdapterDebug on every invoke.
 */
package com.telmezo.android.renvolix.live.fragment

internal object SimpleAdapterDebugFactory : () -> BaseAvFragment.SimpleAdapterDebug {
    override fun invoke(): BaseAvFragment.SimpleAdapterDebug {
        return BaseAvFragment.SimpleAdapterDebug()
    }
}
