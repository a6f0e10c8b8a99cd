/*
 * Error callback whose empty body discards every Throwable it receives.
 */
package com.telmezo.android.renvolix.section.discover.recommend

internal object IgnoreErrorHandler : (Throwable) -> Unit
{
    override fun invoke(throwable: Throwable)
    {
    }
}
