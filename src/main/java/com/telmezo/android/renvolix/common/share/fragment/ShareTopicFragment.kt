/*
 * Shows a share panel for one hashtag topic and sends the topic to either an outside platform or a
 * recent contact. The topic goes from the arguments that newInstance builds, through
 * resolveArguments, into the topic field. Both click handlers wrap that field in ShareTopic, share
 * it and then dismiss the dialog.
 */
package com.telmezo.android.renvolix.common.share.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.share.action.topic.ShareActionFactory
import com.telmezo.android.renvolix.common.share.data.ShareOuterData
import com.telmezo.android.renvolix.common.share.data.ShareTopic
import com.telmezo.android.renvolix.data.bean.MvHashTag
import com.telmezo.android.renvolix.data.bean.RecentContactsItem

class ShareTopicFragment : BaseShareDialogFragment<ShareTopicViewModel>() {

    private var topic: MvHashTag? = null

    companion object {
        /**
         * Stores the topic under the same key that resolveArguments reads back.
         */
        fun newInstance(topic: MvHashTag): ShareTopicFragment {
            return ShareTopicFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("topic_id", topic)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Loads the recent contacts and the outside platforms, passing null for both platform
        // parameters.
        viewModel.loadShareFriends()
        viewModel.loadOuterPlatForm(null, null)
        // If topic is null, object_id is logged as the string "null", because toString also works
        // on a null receiver.
        AnalyticsTracker.log(
            "user",
            "share_panel:show",
            mutableMapOf(
                "object_type" to "14",
                "object_id" to topic?.tagId.toString()
            )
        )
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ShareTopicViewModel::class.java)
    }

    override fun onClickPlatform(view: View, shareData: ShareOuterData) {
        activity?.let {
            // The second argument 14 matches the object_type logged in initData. The dialog is
            // dismissed only when an activity is attached.
            ShareActionFactory().create(shareData.platform, 14)
                .share(it, ShareTopic(topic), null, null)
            dismiss()
        }
    }

    override fun onClickAvatar(view: View, user: RecentContactsItem) {
        super.onClickAvatar(view, user)
        activity?.let {
            // Contact shares use platform code 10 and carry the picked user inside ShareTopic.
            // super.onClickAvatar runs first.
            ShareActionFactory().create(10, 14)
                .share(it, ShareTopic(topic, user), null, null)
            dismiss()
        }
    }

    override fun resolveArguments(savedInstanceState: Bundle?) {
        // A topic in the saved bundle takes priority over the arguments, and topic stays null when
        // neither bundle has one.
        topic = savedInstanceState?.getParcelable("topic_id") ?: arguments?.getParcelable("topic_id")
    }
}
