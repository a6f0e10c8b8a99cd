/*
 * Runs a search for text the user submits.
 */
package com.telmezo.android.renvolix.live.fragment

internal class SearchTextSubmitHandler(private val chooseSongFragment: ChooseSongFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        // Resets logicId to 0 so typed text is not tied to a previously picked suggestion's id.
        chooseSongFragment.chooseViewModel.logicId = 0
        chooseSongFragment.chooseViewModel.searchResult(text)
    }
}
