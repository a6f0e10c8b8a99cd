/*
 * Forwards a possibly null position to RecommendFragment.stopVideo as an (Int?) -> Unit.
 */
package com.telmezo.android.renvolix.section.discover.recommend

internal class StopVideoFunction(private val fragment: RecommendFragment) : (Int?) -> Unit
{
    override fun invoke(position: Int?)
    {
        fragment.stopVideo(position)
    }
}
