/*
 * Opens the share-complete dialog when an error occurs, using arguments captured at construction.
 * The class implements (Throwable) -> Unit, so an instance can be passed wherever an error
 * callback of that shape is expected. It holds the same sixteen values that
 * showShareCompleteDialogInner needs and forwards them in the same order. It has no state of its
 * own and changes nothing before the call.
 */
package com.telmezo.android.renvolix.widget.share

import android.app.Activity
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareOuterData
import com.telmezo.android.renvolix.common.share.data.ShareSource
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.databinding.DialogShareOtherBinding

private class ShowDialogOnError(
    private val ac: Activity,
    private val dialog: ShareCompleteDialog,
    private val shareData: ShareData,
    private val refer: String,
    private val logExtra: HashMap<String, String?>,
    private val shareOuterData: List<ShareOuterData>,
    private val shareTarget: MutableList<ShareOuterData>,
    private val data: List<RecentContactsItem>,
    private val binding: DialogShareOtherBinding,
    private val onlyShowOuter: Boolean,
    private val showOuterPlatForm: Boolean,
    private val ctx: Activity,
    private val clickUserCall: ((item: RecentContactsItem, view: Activity) -> Unit)?,
    private val clickMultiUsersCall: ((items: List<RecentContactsItem>, view: Activity) -> Unit)?,
    private val clickPlatFormCall: ((platform: String) -> Unit)?,
    private val platFormResultCall: ((result: String, source: ShareSource) -> Unit)?
) : (Throwable) -> Unit {
    /**
     * The throwable is not inspected. Any error leads to the same dialog, with shareTarget left
     * exactly as the caller supplied it.
     */
    override fun invoke(error: Throwable) {
        showShareCompleteDialogInner(
            ac,
            dialog,
            shareData,
            refer,
            logExtra,
            shareOuterData,
            shareTarget,
            data,
            binding,
            onlyShowOuter,
            showOuterPlatForm,
            ctx,
            clickUserCall,
            clickMultiUsersCall,
            clickPlatFormCall,
            platFormResultCall
        )
    }
}
