/*
 * Fills the "me" profile screen from a user record and a set of profile extras held by the view
 * model. The user drives the header: name, member and level badges, gender, id, KOL badge,
 * constellation, a collapsible signature, tags and cover. The extras drive the follower, following
 * and gift counts and the titles of the song, chorus and upload tabs. Once the tab titles are
 * rebuilt, a missing or zero song count records that the profile loaded and asks for a data-based
 * tab jump. Logged-in users also get the friend-guide and count dots before checkJumpTab runs
 * last.
 */
package com.telmezo.android.renvolix.section.me

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.Hashtag
import com.telmezo.android.renvolix.data.bean.ProfileExtra
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.repository.AppStateStore
import com.telmezo.android.renvolix.databinding.FragmentMineBinding
import com.telmezo.android.renvolix.databinding.StubMineFragmentKolAuthBinding
import com.telmezo.android.renvolix.section.ktv.user.TagAdapter
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setTypeIcon
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.MemberBadgeDrawer
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import image.setImageUrl

/**
 * Profile-screen fragment whose view binding is FragmentMineBinding, reached through mViewBinding.
 */
class MineFragment : Hilt_MineFragment<FragmentMineBinding>() {

    companion object

    /**
     * Makes the friend-guide dot check run once per fragment instance, so later profile refreshes
     * never re-read the preference.
     */
    private var hasCheckFriendGuide = false
    /**
     * Set to true when the profile reports a zero or missing song count, just before
     * checkDataJumpTab is called.
     */
    private var isProfileSuccess = false
    /**
     * Cached binding of the inflated KOL stub; it stays null until the first KOL account is shown.
     */
    private var mViewStubKolAuthViewBinding: StubMineFragmentKolAuthBinding? = null

    /**
     * Either argument may be null and then its section is skipped, but the shared click listeners
     * and dot checks below still run.
     */
    private fun initProfileView(user: User?, extra: ProfileExtra?) {
        // Returns without doing anything when the fragment is not attached to a context.
        val context = this.context ?: return
        user?.run {
            initTopView(hasAvatar(), this)
            updateAvatar()
            mViewBinding.realProfileAvatar.setOnClickListener { onAvatarClick(it) }
            // The name is read from the view model's live data rather than from the user argument.
            mViewBinding.itemProfileUsername.text = viewModel.personalLiveData.value?.user?.screenName
            mViewBinding.itemProfileUsername.textSize = 20f
            mViewBinding.itemProfileJump.text = this@MineFragment.context?.getString(R.string.profile_tab_favorite)
            mViewBinding.itemProfileJump.setOnClickListener { onJumpClick(this@MineFragment, it) }

            mViewBinding.itemProfileUsername2.run {
                clickableWealthLevel(true)
                clickableSingerLevel(true)
                controlShowItem(false)
                // This changes the user object held in live data: it fills a missing memberLevel
                // from AccountManager and sets membership to 1 or 0 from the current account.
                val itemUser: User? = viewModel.personalLiveData.value?.user?.also {
                    if (it.memberLevel == null) {
                        it.memberLevel = AccountManager.getMemberInfo()?.memberLevel
                    }
                    it.membership = if (AccountManager.isMember()) 1 else 0
                }
                setData(
                        itemUser,
                        12f,
                        ScreenUtils.dip2px(this.context, 11f),
                        memberSize = MemberBadgeDrawer.BadgeSize.SMALL,
                        showBadge = false
                )
            }

            setTypeIcon(mViewBinding.itemProfileGender, gender)
            // The id row and its leading label are only shown when displayId is present.
            displayId?.toLong()?.let {
                mViewBinding.itemProfileId.text = it.toString()
                mViewBinding.itemProfileIdStart.setVisible()
            }

            mViewBinding.tvProAuth?.setVisibleOrGone(this.proType == 2)

            // 添加KOL认证
            if (kolCert != null) {
                if (isKolAccount()) {
                    // A ViewStub loses its parent once inflated, so this inflates at most once and
                    // later calls reuse the cached binding.
                    if (mViewBinding.stubMineKolAuth.parent != null) {
                        mViewStubKolAuthViewBinding = StubMineFragmentKolAuthBinding.bind(mViewBinding.stubMineKolAuth.inflate())
                    }
                    mViewStubKolAuthViewBinding?.itemProfileKolAuth?.setVisible()
                    mViewStubKolAuthViewBinding?.itemProfileKolAuthText?.text = kolCert
                    (mViewBinding.itemProfileUsername.layoutParams as? RelativeLayout.LayoutParams)?.run {
                        this.topMargin = 0
                    }
                }
            } else {
                if (mViewBinding.stubMineKolAuth == null) {
                    (mViewBinding.itemProfileUsername.layoutParams as? RelativeLayout.LayoutParams)?.run {
                        this.topMargin = DisplayUtils.dpIntToPxWithContext(App.context, 6).toInt()
                    }
                }
                // If kolCert is set but the account is not a KOL, neither branch changes the
                // badge.
                mViewStubKolAuthViewBinding?.itemProfileKolAuth?.setGone()
            }

            mViewBinding.itemProfileConstellation.run {
                visibility = View.VISIBLE
                text = AccountManager.getConstellationName(context, constellation)
            }

            if (TextUtils.isEmpty(signature)) {
                mViewBinding.itemProfileDescContainer.setGone()
            } else {
                mViewBinding.itemProfileDescContainer.setVisible()
                mViewBinding.itemProfileDesc.visibility = View.VISIBLE
                (mViewBinding.itemProfileDesc.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                    bottomMargin = dpToPxInt(this@MineFragment, 29)
                }
                mViewBinding.itemProfileDesc.text = signature
                // Line counts are only known after layout, so this listener waits for the first
                // layout pass and then removes itself.
                mViewBinding.itemProfileDesc.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (mViewBinding.itemProfileDesc == null) {
                            return
                        }
                        mViewBinding.itemProfileDesc.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // More than two lines, or any ellipsis on the second line (index 1), means
                        // the text is cut short. The arrow is then shown and both views expand the
                        // text on click.
                        if (mViewBinding.itemProfileDesc.layout != null && (mViewBinding.itemProfileDesc.layout.lineCount > 2
                                        || mViewBinding.itemProfileDesc.layout.getEllipsisCount(1) != 0)) {
                            mViewBinding.itemProfileDescimg.visibility = View.VISIBLE
                            mViewBinding.itemProfileDesc.setOnClickListener { resetTextViewMaxLine() }
                            mViewBinding.itemProfileDescimg.setOnClickListener { resetTextViewMaxLine() }
                        } else {
                            // INVISIBLE rather than GONE, so the arrow keeps its space.
                            mViewBinding.itemProfileDescimg.visibility = View.INVISIBLE
                        }
                    }
                })
            }
            mViewBinding.itemProfileFollowLayout.setOnClickListener { onFollowClick(this@MineFragment, this, it) }
            mViewBinding.itemProfileFansLayout.setOnClickListener { onFansClick(this@MineFragment, this, it) }
            mViewBinding.itemProfileGiftLayout.setOnClickListener { onGiftClick(this@MineFragment, it) }

            val tagItemList: MutableList<Hashtag> = ArrayList()
            // The tags are copied into a fresh list before the adapter is refreshed.
            tagItemList.addAll(viewModel.getTagList(this))
            (mViewBinding.itemProfileLabelContainer.adapter as? TagAdapter)?.refreshData(tagItemList)
            playTagAnim()
            // The large cover wins when it has a non-blank first valid URL; otherwise the regular
            // cover is used. Both fall back to the nightly default background.
            if (largeCoverUri?.firstValidUrl.isNullOrBlank()) {
                mViewBinding.itemProfileTopBackground.setImageUrl(coverUri, default = R.drawable.ic_personal_default_bg_nightly)
            } else {
                mViewBinding.itemProfileTopBackground.setImageUrl(largeCoverUri, default = R.drawable.ic_personal_default_bg_nightly)
            }
        }
        extra?.run {
            mViewBinding.itemProfileFansCount.text = followerCount.toString()
            mViewBinding.itemProfileFollowCount.text = followingCount.toString()
            mViewBinding.itemProfileGiftCount.text = gold.toString()
            // Falls back to the edit-profile title when profileIntegrity is null.
            mViewBinding.itemProfileEdit.text = profileIntegrity ?: getString(R.string.profile_edit_info_title)

            // 歌曲 NavigatorTitle
            navigatorTitleTabList[personalViewPagerAdapter.getPositionByTab(0)] =
                    nonSemiMvCount?.toInt()?.let { countInt ->
                        if (countInt == 0) {
                            // A zero song count, like the null case below, marks the profile as
                            // loaded and triggers the data-based tab jump.
                            isProfileSuccess = true
                            checkDataJumpTab()
                        }
                        String.format(
                                App.context.getString(R.string.Profile_ManageMV),
                                if (countInt > 0) " $countInt" else ""
                        )
                    } ?: run {
                        isProfileSuccess = true
                        checkDataJumpTab()
                        String.format(
                                App.context.getString(R.string.Profile_ManageMV),
                                ""
                        )
                    }
            // 合唱 NavigatorTitle
            navigatorTitleTabList[personalViewPagerAdapter.getPositionByTab(2)] =
                    chorusNum?.toInt()?.let {
                        String.format(
                                App.context.getString(R.string.Profile_ManageChorus),
                                if (it > 0) " $it" else ""
                        )
                    } ?: String.format(App.context.getString(R.string.Profile_ManageChorus), "")
            // 原创 NavigatorTitle
            navigatorTitleTabList[personalViewPagerAdapter.getPositionByTab(4)] =
                    ugcSongCount?.toInt()?.let {
                        String.format(
                                App.context.getString(R.string.Profile_ManageUploadSong),
                                if (it > 0) " $it" else ""
                        )
                    }
                            ?: kotlin.run {
                                String.format(
                                        App.context.getString(R.string.Profile_ManageUploadSong),
                                        ""
                                )
                            }
            // 更新 NavigatorTitle
            for (index in 0..personalViewPagerAdapter.itemCount) {
                navigatorTitleViewList.getOrNull(index)?.text = navigatorTitleTabList.getOrNull(index) ?: ""
            }

            // The follower count is tracked only when both the uid and followerCount are present.
            viewModel.uid?.let { _uid ->
                followerCount?.let { _followerCount ->
                    AnalyticsTracker.trackFollowers(_uid, _followerCount)
                }
            }
            // Uses the extras from live data, not the extra argument.
            setTagForPayBtn(viewModel.personalLiveData.value?.extra)
        }
        mViewBinding.profileFriend.setOnClickListener { onFriendClick(this@MineFragment, it) }
        mViewBinding.itemProfilePersonalAuthentication.setOnClickListener { onPersonalAuthClick(this@MineFragment, it) }// 个人认证
        mViewBinding.taskCenter.setOnClickListener { onTaskCenterClick(this@MineFragment, it) }    // 任务中心
        mViewBinding.itemProfilePlayHistory.setOnClickListener { onPlayHistoryClick(this@MineFragment, it) }   // 个人播放历史入口
        // The dots are only handled for logged-in users. Guests keep whatever dot state they had
        // before.
        if (AccountManager.isLoggedIn()) {
            if (!hasCheckFriendGuide) {
                // The red dot shows until the has_show_friend_guide preference becomes true.
                showDot(!StoragePrefs.defaultPrefs.getBoolean("has_show_friend_guide", false))
                hasCheckFriendGuide = true
            }
            showOrDismissNumberDot(AppStateStore.getInstance().getCount())
        }
        // Runs on every call, after both sections and the dots have been updated.
        checkJumpTab()
    }
}
