/*
 * Share dialog fragment that reads a ShareRequest and two optional string maps from its arguments,
 * loads contacts and platforms through ShareSongViewModel, and turns a tap on a platform or a
 * contact into a share action. Every share path goes through ShareActionFactory: platform taps use
 * the tapped item's platform, and contact taps use type 10 after storing the contact as chatUser.
 * Only resolveArguments sets shareRequest, and initData skips its loading while it is null.
 */
package com.telmezo.android.renvolix.common.share.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.share.action.common.ShareActionFactory
import com.telmezo.android.renvolix.common.share.data.ShareOuterData
import com.telmezo.android.renvolix.common.share.data.ShareRequest
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.utils.toSafeLong
import app.stats.VisitTracker

class ShareCommonDialogFragment : BaseShareDialogFragment<ShareSongViewModel>() {

    companion object {

        /**
         * Keys written here must match the ones read in resolveArguments; both maps may be null.
         */
        fun newInstance(shareRequest: ShareRequest,
                        logExtra: HashMap<String, String>? = null,
                        extraMap: HashMap<String, String>? = null): ShareCommonDialogFragment {
            val fragment = ShareCommonDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("share_request", shareRequest)
            bundle.putSerializable("log_extra", logExtra)
            bundle.putSerializable("EXTRA", extraMap)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var shareRequest: ShareRequest? = null
    private var logExtra: HashMap<String, String>? = null
    private var extraMap: HashMap<String, String>? = null

    override fun resolveArguments(savedInstanceState: Bundle?) {
        // A saved state bundle wins over the fragment arguments, key by key.
        this.shareRequest = savedInstanceState?.getParcelable("share_request")
                ?: arguments?.getParcelable("share_request")
        // The safe cast yields null, not an exception, when the stored value is not a HashMap.
        this.logExtra = (savedInstanceState?.getSerializable("log_extra")
                ?: arguments?.getSerializable("log_extra")) as? HashMap<String, String>
        this.extraMap = (savedInstanceState?.getSerializable("EXTRA")
                ?: arguments?.getSerializable("EXTRA")) as? HashMap<String, String>

        // Same share as onClickAvatar, except this callback does not dismiss the dialog.
        setClickUserCallback { item, activity ->
            shareRequest?.chatUser = item
            ShareActionFactory().create(10,
                    shareRequest?.sourceType).share(activity, shareRequest, logExtra, extraMap)

        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ShareSongViewModel::class.java)
    }


    override fun initView() {
        super.initView()
        if (shareRequest?.onlyShowOuter == true) {
            hideUserPlatform()
        }
        //埋点:打开分享面板
        AppLog.logEvent("user", "share_panel:show", mapOf(
                "object_type" to "${shareRequest?.sourceType}",
                "object_id" to "${shareRequest?.sourceId}"
        ))
        //END 埋点:打开分享面板
    }

    override fun initData() {
        super.initData()
        shareRequest?.let {
            //无OB项目 无需加载
            if (!it.onlyShowOuter) {
                viewModel.loadShareFriends()
            }
            var songId: Long? = null
            var mvId: Long? = null
            // Source type 0 fills songId and 3 fills mvId; any other type leaves both null, which
            // makes loadOuterPlatForm log a share error instead of querying.
            if (it.sourceType == 0) {
                songId = it.sourceId?.toSafeLong()
            } else if (it.sourceType == 3) {
                mvId = it.sourceId?.toSafeLong()
            }
            viewModel.loadOuterPlatForm(songId, mvId)
        }
    }

    /**
     * 点击平台头像
     */
    override fun onClickPlatform(view: View, shareData: ShareOuterData) {
        // Nothing is logged or shared while the fragment is detached from an activity.
        activity?.let { activity ->
            //BI beacon
            shareRequest?.let { shareRequest ->
                shareRequest.refer?.let { refer ->
                    VisitTracker.logShare(refer, logExtra)
                }
            }
            //END BI beacon

            shareRequest?.run {
                val map = hashMapOf<String, String>();
                map["platform"] = shareData.platName ?: ""
                map["object_type"] = "${this.sourceType}"
                map["object_id"] = this.sourceId ?: ""
                AppLog.logEvent("user", "share_panel:click_platform_btn", map)
            }

            // Dismissing after starting the share closes the panel on every platform tap.
            ShareActionFactory().create(shareData.platform, shareRequest?.sourceType)
                    .share(activity, shareRequest, logExtra, extraMap)
            this.dismiss()
        }
    }

    /**
     * 点击用户头像
     */
    override fun onClickAvatar(view: View, user: RecentContactsItem) {
        super.onClickAvatar(view, user)
        activity?.let { activity ->
            shareRequest?.chatUser = user
            ShareActionFactory()
                    .create(10, shareRequest?.sourceType)
                    .share(activity, shareRequest, logExtra, extraMap)
            this.dismiss()
        }
    }
}
