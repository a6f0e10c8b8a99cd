package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.widget.share.showShareDialog

fun BaseAvFragment<*>.ShareDialogCoroutine(shareData: ShareData, shareOuterData: List<ShareData>,
                                        roomId: String) {
    // With no owner loaded, room_owner_id becomes the text "null", because toString on a null
    // value returns that.
    showShareDialog(requireActivity(), shareData, "live",
        hashMapOf("room_id" to roomId, "room_owner_id" to viewModel.owner.value?.uid.toString()),
        shareOuterData, shareToContact = ShareToContactAction(roomId, this@ShareDialogCoroutine))
}
