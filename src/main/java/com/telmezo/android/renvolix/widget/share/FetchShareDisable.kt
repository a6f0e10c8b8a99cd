/*
 * Asks the server which share platforms are disabled for a song or MV, then shows the
 * share-complete dialog. The result is wired into two callback objects that carry identical dialog
 * arguments. ApplyShareDisable edits shareTarget before showing the dialog. ShowDialogOnFailure
 * shows it with shareTarget as it was.
 */
package com.telmezo.android.renvolix.widget.share

import android.app.Activity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareOuterData
import com.telmezo.android.renvolix.common.share.data.ShareSource
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.databinding.DialogShareOtherBinding
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import kotlin.jvm.internal.Ref

/**
 * This must be called from a coroutine because the API call suspends.
 */
private suspend fun fetchShareDisable(
    songId: Ref.LongRef,
    mvId: Ref.LongRef,
    ac: Activity,
    dialog: ShareCompleteDialog,
    shareData: ShareData,
    refer: String,
    logExtra: HashMap<String, String?>,
    shareOuterData: List<ShareOuterData>,
    shareTarget: MutableList<ShareOuterData>,
    data: List<RecentContactsItem>,
    binding: DialogShareOtherBinding,
    onlyShowOuter: Boolean,
    showOuterPlatForm: Boolean,
    ctx: Activity,
    clickUserCall: ((item: RecentContactsItem, view: Activity) -> Unit)?,
    clickMultiUsersCall: ((items: List<RecentContactsItem>, view: Activity) -> Unit)?,
    clickPlatFormCall: ((platform: String) -> Unit)?,
    platFormResultCall: ((result: String, source: ShareSource) -> Unit)?
) {
    // The ids are read from the Ref holders once, here. Changes made to them after this point do
    // not affect the request.
    val shareDisable = HttpManager.api.getShareSongDisable(
        songId = songId.element,
        mvId = mvId.element
    )
    // ResponseUnwrapper receives both outcomes. The success handler takes the disable response,
    // and the failure handler takes a Throwable and ignores its contents.
    ResponseUnwrapper.unwrapWithCallbacks(
        shareDisable,
        onSuccess = ApplyShareDisable(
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
        ),
        onFailure = ShowDialogOnFailure(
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
    )
}
