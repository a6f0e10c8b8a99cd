/*
 * Forwards share-dialog arguments to showShareDialog. It is an ordinary function rather than a
 * suspend function, so it runs directly on the caller's thread. Only the parameters listed here
 * are passed on.
 */
package com.telmezo.android.renvolix.widget.share

import android.app.Activity
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareOuterData
import com.telmezo.android.renvolix.common.share.data.ShareSource
import com.telmezo.android.renvolix.data.bean.RecentContactsItem

private fun showShareDialogCoroutine(
    ctx: Activity,
    shareData: ShareData,
    refer: String,
    logExtra: HashMap<String, String?>,
    data: List<RecentContactsItem>,
    shareOuterData: List<ShareOuterData>,
    showOuterPlatForm: Boolean,
    clickUserCall: ((item: RecentContactsItem, view: Activity) -> Unit)?,
    clickMultiUsersCall: ((items: List<RecentContactsItem>, view: Activity) -> Unit)?,
    clickPlatFormCall: ((platform: String) -> Unit)?,
    platFormResultCall: ((result: String, source: ShareSource) -> Unit)?
) {
    // Arguments from shareOuterData onward are passed by name, so their order here does not need
    // to match showShareDialog's parameter order.
    showShareDialog(
        ctx,
        shareData,
        refer,
        logExtra,
        data,
        shareOuterData = shareOuterData,
        showOuterPlatForm = showOuterPlatForm,
        clickUserCall = clickUserCall,
        clickMultiUsersCall = clickMultiUsersCall,
        clickPlatFormCall = clickPlatFormCall,
        platFormResultCall = platFormResultCall
    )
}
