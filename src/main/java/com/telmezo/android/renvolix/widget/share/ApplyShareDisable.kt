/*
 * Applies the server's list of disabled share platforms to the outer share targets and then opens
 * the share dialog. The class is a function object that takes a nullable ShareDisableResponse, so
 * it can be passed where a success callback is expected. Each entry in shareDisableV2 changes the
 * shared shareTarget list in place: it either removes an item or attaches a message to it. That
 * same list is then passed to showShareCompleteDialogInner.
 */
package com.telmezo.android.renvolix.widget.share

import android.app.Activity
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareDisableResponse
import com.telmezo.android.renvolix.common.share.data.ShareOuterData
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.android.renvolix.common.share.data.ShareSource
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.databinding.DialogShareOtherBinding

internal class ApplyShareDisable(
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
) : (ShareDisableResponse?) -> Unit {
    /**
     * A null response, or a null shareDisableV2, leaves shareTarget unchanged, and the dialog is
     * still shown.
     */
    override fun invoke(response: ShareDisableResponse?) {
        // Disabled platforms without a message are hidden; those with a message keep it on their item.
        response?.shareDisableV2?.forEach {
            // A null, empty or whitespace-only errMsg counts as having no message.
            if (it.errMsg.isNullOrBlank()) {
                // Codes not listed here, such as 4, fall through and change nothing. remove takes
                // out only the first equal item and does nothing if that item is already gone.
                when (it.platform) {
                    0 -> shareTarget.remove(ShareOuterDataProvider.facebookItem)
                    1 -> shareTarget.remove(ShareOuterDataProvider.twitterItem)
                    2 -> shareTarget.remove(ShareOuterDataProvider.lineItem)
                    3 -> shareTarget.remove(ShareOuterDataProvider.instagramItem)
                    6 -> shareTarget.remove(ShareOuterDataProvider.linkItem)
                    11 -> shareTarget.remove(ShareOuterDataProvider.youtubeItem)
                    13 -> shareTarget.remove(ShareOuterDataProvider.forwardItem)
                }
            } else {
                // Every matching item gets the message, not just the first one. A platform removed
                // by an earlier entry is no longer in the list, so it cannot receive a message.
                shareTarget.forEach { outer ->
                    val platForm = ShareManager.getPlatformType(outer.platform)
                    if (platForm == it.platform) {
                        outer.disableErrMsg = it.errMsg
                    }
                }
            }
        }
        // This runs after every entry is processed, so the dialog sees the filtered and annotated
        // shareTarget.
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
