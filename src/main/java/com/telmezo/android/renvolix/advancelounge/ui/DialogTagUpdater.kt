/*
 * Gives a callback that shows the given tag text in the header and then reloads the lounge detail.
 */
package com.telmezo.android.renvolix.advancelounge.ui

internal val LoungeDetailActivity.DialogTagUpdater: (String) -> Unit
    get() = { tagText ->
        mViewBinding.loungeDetailAppbarlayoutHeader.dialogShowTag.text = tagText
        getLoungeDetail()
    }
