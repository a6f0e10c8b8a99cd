/*
 * Creates a new SimplePlayerForList on each call, as a zero-argument factory function.
 */
package com.telmezo.android.renvolix.section.discover.recommend

internal object RecommendViewModelFactory : () -> SimplePlayerForList
{
    override fun invoke(): SimplePlayerForList
    {
        return SimplePlayerForList()
    }
}
