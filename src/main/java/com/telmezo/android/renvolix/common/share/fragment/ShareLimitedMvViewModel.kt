/*
 * Convenience ViewModel whose loadData starts the contacts and platform loads together.
 */
package com.telmezo.android.renvolix.common.share.fragment

class ShareLimitedMvViewModel : BaseShareDialogViewModel() {

    fun loadData(mvId: Long?, songId: Long?) {
        loadShareFriends()
        loadOuterPlatForm(mvId, songId)
    }

}
