/*
 * Applies a chosen suggestion: stores its logicId, fills the search box with its text and searches
 * for it.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.data.bean.SuggestSearchText

internal class SuggestionSelectedHandler(private val chooseSongFragment: ChooseSongFragment) : (SuggestSearchText) -> Unit {
    override fun invoke(suggestion: SuggestSearchText) {
        // Suggestions without text change nothing.
        if (suggestion.text != null) {
            // A missing logicId becomes 0, as for typed searches.
            chooseSongFragment.chooseViewModel.logicId = suggestion.logicId ?: 0
            // Detaching the watcher keeps setText from reaching textWatcher; it is reattached
            // right after.
            chooseSongFragment.mViewBinding.liveChooseSongSearchEt.removeTextChangedListener(chooseSongFragment.textWatcher)
            chooseSongFragment.mViewBinding.liveChooseSongSearchEt.setText(suggestion.text)
            chooseSongFragment.mViewBinding.liveChooseSongSearchEt.addTextChangedListener(chooseSongFragment.textWatcher)
            chooseSongFragment.chooseViewModel.searchResult(suggestion.text!!)
        }
    }
}
