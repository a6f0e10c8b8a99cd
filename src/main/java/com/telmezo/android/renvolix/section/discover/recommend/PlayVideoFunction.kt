/*
 * Forwards a position to RecommendFragment.playVideo wherever an (Int) -> Unit is expected.
 */
package com.telmezo.android.renvolix.section.discover.recommend

internal class PlayVideoFunction(private val fragment: RecommendFragment) : (Int) -> Unit
{
    override fun invoke(position: Int)
    {
        fragment.playVideo(position)
    }
}
