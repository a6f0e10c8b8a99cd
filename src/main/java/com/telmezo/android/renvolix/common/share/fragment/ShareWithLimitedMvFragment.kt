/*
 * Shows a share panel for a song shared in limited form, with an anonymous switch whose state goes
 * into each share. resolveArguments fills song, isSecond, visitSource and key from a saved bundle
 * or from the arguments. Each of the three share paths builds a ShareWithLimitedMv from those
 * fields plus hide: a pick through the user callback, a platform tap and an avatar tap. initView
 * seeds hide from the switch and keeps it in step on every toggle.
 */
package com.telmezo.android.renvolix.common.share.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.share.platform.ShareActionFactory as LimitedMvShareActionFactory
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.share.data.ShareOuterData
import com.telmezo.android.renvolix.common.share.data.ShareWithLimitedMv
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toLongSafely

class ShareWithLimitedMvFragment : BaseShareDialogFragment<ShareLimitedMvViewModel>() {

    private var song: Song? = null
    private var isSecond: Boolean = false
    private var visitSource: Int = 0
    /**
     * Mirrors the anonymous switch. It stays false until initView reads the switch's starting
     * state.
     */
    private var hide = false
    /**
     * Holds -1 only until resolveArguments runs, which always assigns it a value.
     */
    private var key = -1

    companion object {

        const val TAG = "ShareWithLimitedMvFragment"

        fun newInstance(song: Song, isSecond: Boolean, visitSource: Int, key: Int): ShareWithLimitedMvFragment {
            return ShareWithLimitedMvFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("SONG", song)
                    putBoolean("second_edit", isSecond)
                    putInt("visit_source", visitSource)
                    putInt("local_song_key", key)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // The limited clip id arrives as a string and goes through toLongSafely. A null song,
        // limitShare or id string passes null instead.
        viewModel.loadData(song?.limitShare?.mvIdStr?.toLongSafely(), song?.id)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ShareLimitedMvViewModel::class.java)
        // Users picked through this callback are shared with the anonymous switch's current state.
        setClickUserCallback { item, activity ->
            LimitedMvShareActionFactory().createAction(11, -1)
                .share(activity, ShareWithLimitedMv(song, key, isSecond, visitSource, hide, item), null, null)
        }
    }

    override fun onClickPlatform(view: View, shareData: ShareOuterData) {
        activity?.let {
            // Platform shares carry no user, and every action in this class is created with -1 as
            // its second argument. The dialog closes only when an activity is attached.
            LimitedMvShareActionFactory()
                .createAction(shareData.platform, -1).share(it, ShareWithLimitedMv(song, key, isSecond, visitSource, hide),
                    null, null)
            dismiss()
        }
    }

    override fun onClickAvatar(view: View, user: RecentContactsItem) {
        activity?.let {
            // Unlike the topic panel, this handler does not call super.onClickAvatar. The picked
            // contact goes into ShareWithLimitedMv with platform code 10.
            LimitedMvShareActionFactory().createAction(10, -1)
                .share(it, ShareWithLimitedMv(song, key, isSecond, visitSource, hide, user), null, null)
            dismiss()
        }
    }

    override fun initView() {
        super.initView()
        // Logged on each view setup with object_type 18, and with the limited flag sent as the
        // string "1".
        AnalyticsTracker.log(
            "user",
            "share_panel:show",
            mutableMapOf(
                "is_limited_share" to 1.toString(),
                "object_type" to "18"
            )
        )
        // Seeding hide here keeps a share made without any toggle in line with what the switch
        // shows.
        hide = mViewBinding.swAnonymous.check
        mViewBinding.swAnonymous.setRectUnSelectedFillColor(Color.parseColor("#E9E9EB"))
        // Joins two string resources with a hyphen: resources "A" and "B" give the title "A-B".
        mViewBinding.shareLimitTitle.text = "${App.getContext().getString(
            R.string.share_limited_title)}-${App.getContext().getString(R.string.share_limited_share_hint)}"
        mViewBinding.shareLimitTitle.setVisible()
        mViewBinding.shareGiftReward.setGone()
        mViewBinding.swAnonymous.setVisible()
        mViewBinding.txtAnonymous.setVisible()
        mViewBinding.swAnonymous.setOnClickListener {
            // The listener flips the switch itself. It then shows the anonymous tip only while
            // checked and copies the new state into hide before logging it.
            mViewBinding.swAnonymous.check = !mViewBinding.swAnonymous.check
            mViewBinding.txtAnonymousTips.setVisibleOrGone(mViewBinding.swAnonymous.check)
            hide = mViewBinding.swAnonymous.check
            // The anonymous value is logged as "true" or "false", taken from the already updated
            // hide.
            AnalyticsTracker.log(
                "user",
                "share_panel:click_anonymous_btn",
                mutableMapOf(
                    "anonymous" to hide.toString(),
                    "object_type" to "18"
                )
            )
        }
        mViewBinding.shareTitle.text = App.getContext().getString(R.string.share_title_without_mv)
        mViewBinding.shareGiftTitle.text = App.getContext().getString(R.string.share_gift_title)
    }

    override fun resolveArguments(savedInstanceState: Bundle?) {
        // A Parcelable song in the saved bundle wins, the arguments are the fallback, and song
        // stays null when neither has one.
        song = savedInstanceState?.getParcelable("SONG") ?: arguments?.getParcelable("SONG")
        // getBoolean and getInt never return null, so a key missing from the saved bundle falls
        // back to the arguments.
        isSecond = savedInstanceState?.takeIf { it.containsKey("second_edit") }?.getBoolean("second_edit")
                ?: arguments?.getBoolean("second_edit") ?: false
        visitSource = savedInstanceState?.takeIf { it.containsKey("visit_source") }?.getInt("visit_source")
                ?: arguments?.getInt("visit_source") ?: 0
        // A saved bundle wins only when it holds this key. Otherwise the arguments are used.
        key = if (savedInstanceState != null && savedInstanceState.containsKey("local_song_key")) {
            savedInstanceState.getInt("local_song_key")
        } else {
            // With no arguments either, key becomes 0 rather than the field's initial -1.
            arguments?.getInt("local_song_key") ?: 0
        }
    }
}
