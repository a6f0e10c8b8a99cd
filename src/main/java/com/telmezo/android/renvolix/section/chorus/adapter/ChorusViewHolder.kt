/*
 * Binds one MV item into an ItemSearchChorusBinding row and wires every clickable view either to
 * the adapter's listeners or to dialogs built here. bind is the per-item entry point: it sets the
 * avatar, name and follow state, the description, the title, recent joiners and counts, then calls
 * updateMvVisibleType, which must run before updateMvPublishExpire because the latter reads the
 * lock view's state. The private, publish-expire and share dialogs run later, on click. Two kinds
 * of state outlive a single bind: the lazily inflated level-border and nameplate stub bindings,
 * and the title coroutine job, which each bind cancels first. The mutable refer value decides
 * whether the level border and nameplate appear at all, and only "profile" shows them.
 */
package com.telmezo.android.renvolix.section.chorus.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog

import app.ui.span.ViewSpan

import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemSearchChorusBinding
import com.telmezo.android.renvolix.databinding.StubFeedMvLevelBorderBinding
import com.telmezo.android.renvolix.databinding.StubFeedMvLevelNameplateBinding
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.topic.TopicHomeActivity
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.formatTimeAgo
import com.telmezo.android.renvolix.utils.checkMvCoinLevel
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setRelationIconOutlined
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.share.shareToContact
import com.telmezo.android.renvolix.widget.share.shareToContacts
import com.telmezo.android.renvolix.widget.share.showShareDialog

import image.loadStaticImageWithDefaults

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holder for one chorus row. lifecycleScope runs the coroutine that builds a spanned title, and
 * refer may be changed after construction, since it is read again on each bind.
 */
class ChorusViewHolder(
    val mViewBinding: ItemSearchChorusBinding,
    val lifecycleScope: CoroutineScope,
    var refer: String? = null
) :
    KaraViewHolder<ItemSearchChorusBinding>(mViewBinding) {

    /**
     * Placeholder appended to the title so the mix tag view has characters to replace. Its first
     * character, a space, is left out of the span and stays as a gap between the title and the
     * tag.
     */
    private val SPAN_HOLDER1 = " img1"

    /**
     * Stays null until the border ViewStub has been inflated. After that it is reused on every
     * later bind, because a ViewStub can only be inflated once.
     */
    private var mViewStubLevelBorderBinding: StubFeedMvLevelBorderBinding? = null
    /**
     * Same lifecycle as the border binding, but for the nameplate ViewStub.
     */
    private var mViewStubLevelNameplateBinding: StubFeedMvLevelNameplateBinding? = null
    /**
     * The pending title-building coroutine. It is cancelled at the start of each bind so that a
     * title built for the item previously bound to this recycled row cannot land over the new one.
     */
    private var mTitleJob: Job? = null
    /**
     * Picks whose avatar to show. A recommended MV from an official account shows the official
     * user's avatar without modifiers. The user's own MV shows the signed-in account's avatar and
     * current pendant modifiers rather than those stored in the MV. Any other MV shows its user's
     * avatar and modifiers.
     */
    private fun adapterAvatarModifier(mvData: MV) {
        mViewBinding.apply {
            if (mvData.type == "recommend" && mvData.officialUser?.official == true) {
                // 官方账号
                itemSearchChorusAvatar.setAvatar(mvData.officialUser?.avatarUrl)
            } else if (mvData.user?.isSelf == true) { // mv是自己的
                itemSearchChorusAvatar.setAvatar(
                    AccountManager.currentUser?.avatarUrl, PendantRepository.getCurrentModifiers()
                )
            } else {
                itemSearchChorusAvatar.setAvatar(mvData.user?.avatarUrl, mvData.user?.avatarModifiers)
            }
        }
    }

    /**
     * A non-null dynamicMoreCallback switches the row to its dynamic variant. That variant has a
     * more button, a time-ago label instead of the singer count, a coloured divider and a possible
     * top marker. pos is passed back unchanged to the callback and to the share dialog.
     */
    fun bind(
        mvData: MV,
        followListener: ChorusAdapter.FollowListener,
        pos: Int,
        itemListener: ChorusAdapter.PlayBackListener,
        dynamicMoreCallback: ((Any, Int) -> Unit)? = null,
    ) {
        mViewBinding.apply {
            // The logging-off state is checked before the logged-off state. Playback opens only
            // when neither flag is true.
            itemSearchChorusRoot.setOnClickListener {
                if (mvData.user?.isLogOffing == true) {
                    it.context.toastResourceDefault(R.string.logoff_profile_update)
                } else if (mvData.user?.isLogOff == true) {
                    it.context.toastResourceDefault(R.string.logoff_profile_msg)
                } else {
                    itemListener.gotoPlayBack(mvData)
                }

            }
            adapterAvatarModifier(mvData)

            // Uses the same test as adapterAvatarModifier. The profile click, the name and the
            // gender below all follow it, so every part of the header refers to one person.
            val isOffical = "recommend" == mvData.type && mvData.officialUser?.official == true
            itemSearchChorusAvatar.setOnClickListener {
                gotoProfile(
                    if (isOffical) mvData.officialUser else mvData.user, root.context
                )
            }
            // The maximum name width is read as a pixel dimension, converted to dp and then to a
            // float for setData, for both the official user and the regular user.
            itemSearchChorusName.run {
                if (isOffical) {
                    setData(
                        mvData.officialUser, DpUtils.toDp(
                            context, context.resources.getDimensionPixelOffset(R.dimen.search_item_user_max_width)
                        ).toFloat()
                    )
                } else {
                    setData(
                        mvData.user, DpUtils.toDp(
                            context, context.resources.getDimensionPixelOffset(R.dimen.search_item_user_max_width)
                        ).toFloat()
                    )
                }
                setOnClickListener {
                    gotoProfile(if (isOffical) mvData.officialUser else mvData.user, context)
                }
            }
            itemSearchChorusGender.setGenderIcon(if (isOffical) mvData.officialUser?.gender else mvData.user?.gender)

            // Dynamic variant: shows the more button, the time since ctime and the nero2 divider.
            // Otherwise it shows the singer count formatted from vocalCount with a transparent
            // divider.
            if (dynamicMoreCallback != null) {
                itemChorusDynamicMore.setVisible()
                itemChorusDynamicMore.setOnClickListener {
                    dynamicMoreCallback(mvData, pos)
                }
                itemSearchChorusNum.text = formatTimeAgo(root.context, mvData.ctime)
                itemChorusBottomDivider.setBackgroundResource(R.color.nero2)
            } else {
                itemChorusDynamicMore.setGone()
                itemSearchChorusNum.text = String.format(
                    root.resources.getString(R.string.Search_Chorus_Person_Num), mvData.vocalCount
                )
                itemChorusBottomDivider.setBackgroundResource(R.color.transparent)
            }
            // The mic label is visible only when micType is 1. Its click opens a fixed web page,
            // and only if an activity can be found from the view.
            itemSearchMicLabel.visibility = if (mvData.micType == 1) View.VISIBLE else View.GONE
            itemSearchMicLabel.setOnClickListener {
                it?.findActivityOfView()?.let { act ->
                    WebViewLauncher.launch(
                        act,
                        WebViewLauncher.buildUrl("https://www.karaoke.example/static/online/cli/product/dist/microphone.html")
                    )
                }
            }

            // This copies the relation from extra into the MV's own user object. It has to stay
            // before setRelationIconOutlined and the friend tag below, which read this relation.
            mvData.user?.relation = mvData.extra?.relation
            // The topic is shown only for a non-blank tag. Its click listener is attached either
            // way, but a hidden view cannot be tapped.
            if (mvData.hashtag != null && !mvData.hashtag?.tag.isNullOrBlank()) {
                itemSearchChorusContentTopic.setVisible()
                itemSearchChorusContentTopic.text = "${mvData?.hashtag?.tag ?: ""}"
            } else {
                itemSearchChorusContentTopic.setGone()
            }
            itemSearchChorusContentTopic.setOnClickListener {
                TopicHomeActivity.open(root.context, mvData.hashtag)
            }
            //关注按钮
            val isNotSelf = AccountManager.isDifferentUser(mvData.user)
            // The follow button is hidden when the MV belongs to the signed-in account. Whether a
            // click follows or unfollows depends on the user's isFollow flag, not on the relation
            // that sets the icon.
            itemSearchChorusFollow.setVisibleOrGone(isNotSelf)
            itemSearchChorusFollow.setRelationIconOutlined(mvData.user?.relation)
            itemSearchChorusFollow.setOnClickListener {
                if (mvData.user?.isFollow == true) {
                    followListener.unFollow(mvData.user, it)
                } else {
                    followListener.follow(mvData.user, it)
                }
            }
            // The friend tag appears only when extra's relation equals 3. A null extra or a null
            // relation hides it.
            itemSearchChorusFriendTag.setVisibleOrGone(mvData.extra != null && mvData.extra?.relation != null && mvData.extra?.relation == 3)
            //歌词内容
            itemSearchChorusContent.run {
                // An empty or null description hides the view. Any other value shows the view and
                // sets its text.
                if (mvData.desc.isNullOrEmpty()) {
                    this.visibility = View.GONE
                } else if (!mvData.desc.isNullOrEmpty()) {
                    this.visibility = View.VISIBLE
                    this.text = mvData.desc
                }
            }
            itemSearchChorusSongCover.loadStaticImageWithDefaults(mvData.coverUrl, 3)
            // Cancel before either branch, so that a plain title set below is not later replaced
            // by a mixed title from an earlier item.
            mTitleJob?.cancel()
            if (mvData.mixType == 1) {
                // Mixed MVs get a tag view after the title. The string is built on Default, then
                // inflating tag_mix and setting the text happen on Main, where views may be
                // touched.
                mTitleJob = lifecycleScope.launch(Dispatchers.Default) {
                    val spString = mvData.title + SPAN_HOLDER1
                    val sp = SpannableStringBuilder(spString)
                    withContext(Dispatchers.Main) {
                        val stub: View? =
                            LayoutInflater.from(root.context).inflate(R.layout.tag_mix, null)
                        if (stub != null) {
                            // The span runs from just after the placeholder's space to the end.
                            // For the title "Abc", sp is "Abc img1" with length 8, so the span
                            // covers 8 − 5 + 1 = 4 up to 8, that is "img1".
                            sp.setSpan(
                                ViewSpan(stub),
                                sp.length - SPAN_HOLDER1.length + 1,
                                sp.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        itemSearchChorusSongTitle.text = sp
                    }
                }
            } else {
                // Non-mixed titles are set straight away on the calling thread.
                itemSearchChorusSongTitle.text = mvData.title
            }
            // The gift count shows giftCount only when giftUsers is non-null. Otherwise it shows
            // 0.
            itemSearchChorusSongGiftCount.text = (mvData.giftUsers?.let {
                mvData.giftCount
            } ?: 0).toString()
            // With no joiner list, all three avatars are hidden and the rank text shows the
            // How_to_get prompt, the same as for an empty list.
            if (mvData.vocalRecentJoinUser == null) {
                itemSearchChorusSongAvatar1.visibility = View.GONE
                itemSearchChorusSongAvatar2.visibility = View.GONE
                itemSearchChorusSongAvatar3.visibility = View.GONE
                itemSearchChorusSongGiftRank.text = root.context.getText(R.string.How_to_get)
            }
            val vocalRecentJoinUser = mvData.vocalRecentJoinUser
            if (vocalRecentJoinUser != null) {
                // Avatars follow the list size. One user shows one avatar. Two users show two, and
                // the third is INVISIBLE so it still takes up its space. Zero shows the prompt.
                // Three or more show the first three, so a list of 5 shows entries 0 to 2. The
                // rank text is cleared whenever avatars are shown.
                when (vocalRecentJoinUser.size) {
                    2 -> {
                        itemSearchChorusSongAvatar1.visibility = View.VISIBLE
                        itemSearchChorusSongAvatar2.visibility = View.VISIBLE
                        itemSearchChorusSongAvatar3.visibility = View.INVISIBLE
                        itemSearchChorusSongAvatar1.loadStaticImageWithDefaults(vocalRecentJoinUser.get(
                            0)?.avatarUrl, 0)
                        itemSearchChorusSongAvatar2.loadStaticImageWithDefaults(vocalRecentJoinUser.get(
                            1)?.avatarUrl, 0)
                        itemSearchChorusSongGiftRank.text = ""
                    }
                    1 -> {
                        itemSearchChorusSongAvatar1.visibility = View.VISIBLE
                        itemSearchChorusSongAvatar2.visibility = View.GONE
                        itemSearchChorusSongAvatar3.visibility = View.GONE
                        itemSearchChorusSongAvatar1.loadStaticImageWithDefaults(vocalRecentJoinUser.get(
                            0)?.avatarUrl, 0)
                        itemSearchChorusSongGiftRank.text = ""
                    }
                    0 -> {
                        itemSearchChorusSongAvatar1.visibility = View.GONE
                        itemSearchChorusSongAvatar2.visibility = View.GONE
                        itemSearchChorusSongAvatar3.visibility = View.GONE
                        itemSearchChorusSongGiftRank.text =
                            root.context.getText(R.string.How_to_get)
                    }
                    else -> {
                        itemSearchChorusSongAvatar1.visibility = View.VISIBLE
                        itemSearchChorusSongAvatar2.visibility = View.VISIBLE
                        itemSearchChorusSongAvatar3.visibility = View.VISIBLE
                        itemSearchChorusSongAvatar1.loadStaticImageWithDefaults(vocalRecentJoinUser.get(
                            0)?.avatarUrl, 0)
                        itemSearchChorusSongAvatar2.loadStaticImageWithDefaults(vocalRecentJoinUser.get(
                            1)?.avatarUrl, 0)
                        itemSearchChorusSongAvatar3.loadStaticImageWithDefaults(vocalRecentJoinUser.get(
                            2)?.avatarUrl, 0)
                        itemSearchChorusSongGiftRank.text = ""
                    }

                }
            }
            // isNotSelf is passed as isOther, so the lock and the limit-visible controls are only
            // offered on the signed-in user's own MVs.
            updateMvVisibleType(mvData.type, mvData.visibleType, mvData.isLimitVisible, isNotSelf)

            //跳转排行榜
            itemSearchChorusSongAvatar1.setOnClickListener {
                itemListener.gotoPlayBack(mvData, PlaybackActivity.PlaybackAction.GIFT)
            }
            itemSearchChorusSongAvatar2.setOnClickListener {
                itemListener.gotoPlayBack(mvData, PlaybackActivity.PlaybackAction.GIFT)
            }
            itemSearchChorusSongAvatar3.setOnClickListener {
                itemListener.gotoPlayBack(mvData, PlaybackActivity.PlaybackAction.GIFT)
            }
            itemSearchChorusSongGiftCount.setOnClickListener {
                itemListener.gotoPlayBack(mvData, PlaybackActivity.PlaybackAction.GIFT)
            }
            //评论
            itemSearchChorusSongCommentCount.text = "${mvData.commentCount}"
            // The comment count opens playback with the COMMENT action. The share count instead
            // opens this holder's share dialog.
            itemSearchChorusSongCommentCount.setOnClickListener {
                itemListener.gotoPlayBack(mvData, PlaybackActivity.PlaybackAction.COMMENT)
            }
            itemSearchChorusSongShareCount.text = "${mvData.shareCount}"
            itemSearchChorusSongShareCount.setOnClickListener {
                showShareDialog(root.context, mvData, pos)
            }
            //上麦
            itemSearchChorusJoin.setOnClickListener {
                itemListener.gotoSing(mvData)
            }
            // The MV id sent to the dialog is mvIdStr when present, otherwise the numeric mvId as
            // text.
            itemSearchChorusLock.setOnClickListener {
                showPrivateDialog(
                    root.context,
                    mvData.visibleType,
                    mvData?.mvIdStr ?: "${mvData.mvId}",
                    itemListener,
                    it
                )
            }
            // Logs the click before the dialog opens. A null publicExpire is passed on as 0.
            itemSearchChorusLimitVisible.setOnClickListener {
                UmengLogger.logEventWithParams(
                    "uploaded_mv",
                    "click_oneday_visible",
                    hashMapOf("mv_id" to "${mvData.mvIdStr}")
                )
                showPublishExpireDialog(
                    root.context,
                    mvData.publicExpire ?: 0,
                    mvData?.mvIdStr ?: "${mvData.mvId}",
                    itemListener,
                    it
                )
            }

            //dynamic gallery view
            if (dynamicMoreCallback != null && mvData.isTop) {
                // The top marker appears only in the dynamic variant and only when the MV is
                // marked isTop.
                itemDynamicTop.setVisible()
            } else {
                itemDynamicTop.setGone()
            }
            // Of the five arguments passed, the first draws the gold border with the nameplate,
            // the second draws the platinum border without it, the third and fourth are null, and
            // the fifth hides both. Rows whose refer is not "profile" hide whatever an earlier
            // bind of this recycled holder inflated.
            mvData.checkMvCoinLevel({
                if (refer == "profile") {
                    // A non-null parent means the ViewStub has not been inflated yet. After
                    // inflate it leaves the hierarchy, so later binds reuse the stored binding.
                    if (mViewBinding.stubFeedMvLevelBorder.parent != null) {
                        val view = mViewBinding.stubFeedMvLevelBorder.inflate()
                        mViewStubLevelBorderBinding = StubFeedMvLevelBorderBinding.bind(view)
                    }
                    mViewStubLevelBorderBinding?.run {
                        feedMvLevelBorder?.let {
                            it.setVisible()
                            it.setBackgroundRes(R.drawable.ic_mv_lv_border_gold_bg)
                        }
                    }

                    if (mViewBinding.stubMvLevelNameplate.parent != null) {
                        val view = mViewBinding.stubMvLevelNameplate.inflate()
                        mViewStubLevelNameplateBinding = StubFeedMvLevelNameplateBinding.bind(view)
                    }
                    mViewStubLevelNameplateBinding?.run {
                        itemMvLevelNameplate?.let {
                            it.setVisible()
                        }
                    }
                } else {
                    // When not on a profile, only views that are already inflated are hidden.
                    // Stubs never inflated stay uninflated.
                    mViewStubLevelBorderBinding?.run {
                        feedMvLevelBorder?.let {
                            it.setGone()
                        }
                    }
                    mViewStubLevelNameplateBinding?.run {
                        itemMvLevelNameplate?.let {
                            it.setGone()
                        }
                    }
                }
            }, {
                // The platinum branch inflates only the border stub. The nameplate is hidden if it
                // exists, but it is never inflated here.
                if (refer == "profile") {
                    if (mViewBinding.stubFeedMvLevelBorder.parent != null) {
                        val view = mViewBinding.stubFeedMvLevelBorder.inflate()
                        mViewStubLevelBorderBinding = StubFeedMvLevelBorderBinding.bind(view)
                    }
                    mViewStubLevelBorderBinding?.run {
                        feedMvLevelBorder?.let {
                            it.setVisible()
                            it.setBackgroundRes(R.drawable.ic_mv_lv_border_platinum_bg)
                        }
                    }
                    mViewStubLevelNameplateBinding?.run {
                        itemMvLevelNameplate?.let {
                            it.setGone()
                        }
                    }
                } else {
                    mViewStubLevelBorderBinding?.run {
                        feedMvLevelBorder?.let {
                            it.setGone()
                        }
                    }
                    mViewStubLevelNameplateBinding?.run {
                        itemMvLevelNameplate?.let {
                            it.setGone()
                        }
                    }
                }
            }, null, null, {
                // Hides both views regardless of refer, and does nothing for stubs never inflated.
                mViewStubLevelBorderBinding?.run {
                    feedMvLevelBorder?.let {
                        it.setGone()
                    }
                }
                mViewStubLevelNameplateBinding?.run {
                    itemMvLevelNameplate?.let {
                        it.setGone()
                    }
                }
            })
        }
    }

    /**
     * A null user does nothing. Another user's profile opens unless the context is already a
     * ProfileActivity. Tapping oneself inside MainActivity switches to tab index 4; in any other
     * context it does nothing.
     */
    private fun gotoProfile(user: User?, context: Context) {

        user?.let {
            if (AccountManager.isDifferentUser(user)) {
                if (context !is ProfileActivity) {
                    ProfileActivity.openProfileByUid(it.uid, context, refer = "search")
                }
            } else {
                //点击自己
                if (context is MainActivity) {
                    context.switchTab(4, null)
                }
            }
        }
    }

    /**
     * show dialog of MV private
     */
    private fun showPrivateDialog(
        context: Context?,
        visibleType: Int,
        mvId: String,
        itemListener: ChorusAdapter.PlayBackListener,
        it: View?
    ) {
        // A null context shows nothing. Confirm logs the event, dismisses, and asks the listener
        // to change visibility only when the clicked view is non-null. Cancel only dismisses.
        context?.let { ctx ->
            AlertDialog.Builder(ctx).setMessage(R.string.m_dialog_message)
                .setPositiveButton(R.string.confirm) { dialog, _ ->
                    UmengLogger.logEventWithParams(
                        "sing", "click_authorization_Public", hashMapOf("mv_id" to mvId)
                    )
                    dialog.dismiss()
                    if (it != null) {
                        itemListener.setMvVisible(visibleType, mvId, it)
                    }
                }.setNegativeButton(R.string.cancel) { dialog, which ->
                    dialog.dismiss()
                }.create().show()
        }
    }

    /**
     * 限时一天dialog
     */
    private fun showPublishExpireDialog(
        context: Context?, publicExpire: Int, mvId: String, itemListener: ChorusAdapter.PlayBackListener, it: View?
    ) {
        // Same flow as the private dialog, but confirm calls setMvPublishExpire with the
        // publicExpire value captured at bind.
        context?.let { ctx ->
            AlertDialog.Builder(ctx).setMessage(ctx.resources.getString(R.string.oneday_dialog_message))
                .setPositiveButton(R.string.confirm) { dialog, _ ->
                    UmengLogger.logEventWithParams("uploaded_mv", "oneday_to_forever", hashMapOf("mv_id" to mvId))
                    dialog.dismiss()
                    if (it != null) {
                        itemListener.setMvPublishExpire(publicExpire, mvId, it)
                    }
                }.setNegativeButton(R.string.cancel) { dialog, which ->
                    dialog.dismiss()
                }.create().show()
        }
    }

    /**
     * 打开分享的对话框
     */
    private fun showShareDialog(context: Context, data: MV, position: Int) {
        // Without a reachable activity no dialog is shown.
        val act = context.findActivity() ?: return
        // Any exception thrown while building or showing the share dialog is caught and dropped,
        // so then nothing appears.
        try {
            val sd = ShareData(
                act,
                itemId = data.mvIdStr ?: "",
                shareType = 0,
                shareFrom = "share_moment",
                mv = data
            )
            // This resolves to the imported top-level showShareDialog, because these named
            // arguments do not fit this member's parameters. Single-contact and multi-contact
            // shares log the same inside_share event before sending. A platform click logs under a
            // chorus key when vocalType is 1, and otherwise under the plain key.
            showShareDialog(act,
                sd,
                refer = "my_chorus",
                logExtra = hashMapOf("source" to "my_chorus", "mv_id" to "${data.mvId}"),
                shareOuterData = listOf(
                    ShareOuterDataProvider.getReportItem(
                        context, 98, data.mvId, "share", "play", data.user?.uid
                    )
                ),
                clickUserCall = { item, activity ->
                    AnalyticsTracker.logEvent(
                        "share",
                        "inside_share",
                        hashMapOf("source_type" to "0", "source_id" to "${data.mvId}")
                    )
                    shareToContact(activity, sd, data, item)
                },
                clickMultiUsersCall = { items, activity ->
                    AnalyticsTracker.logEvent(
                        "share",
                        "inside_share",
                        hashMapOf("source_type" to "0", "source_id" to "${data.mvId}")
                    )
                    shareToContacts(activity, sd, data, items)
                },
                clickPlatFormCall = { platform ->
                    val umengKey =
                        if (data.vocalType == 1) "minisite_chorus" else "minisite"
                    UmengLogger.logEventWithParams(
                        umengKey,
                        "click_share_$platform",
                        hashMapOf("vocal_type" to "${data.vocalType}")
                    )
                })

        } catch (e: Exception) {
        }

    }

    /**
     * The limit-visible button shows only when every condition holds: visibleType is not 0, the
     * lock is not visible, the MV is not someone else's, it is not a recommendation, and
     * isLimitVisible is true. The label depends on isLimitVisible alone.
     */
    fun updateMvPublishExpire(dataType: String?, visibleType: Int, isLimitVisible: Boolean, isOther: Boolean) {
        mViewBinding.itemSearchChorusLimitVisible.run {
            this.visibility = if (visibleType == 0 || isVisible(mViewBinding.itemSearchChorusLock) || isOther || ("recommend" == dataType) || !isLimitVisible) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        mViewBinding.itemMomentMvLimitVisibleLabel.setVisibleOrGone(isLimitVisible)
    }

    /**
     * The lock shows only for one's own, non-recommended MV whose visibleType is 0. For example,
     * own MV with visibleType 0 gives lock VISIBLE and limit button GONE, while visibleType 1 with
     * isLimitVisible gives lock GONE and limit button VISIBLE. The lock must be set first because
     * updateMvPublishExpire reads it.
     */
    fun updateMvVisibleType(dataType: String?, visibleType: Int, isLimitVisible: Boolean, isOther: Boolean) {
        mViewBinding.itemSearchChorusLock.visibility =
            if (!(isOther || "recommend" == dataType || visibleType != 0)) View.VISIBLE else View.GONE
        updateMvPublishExpire(dataType, visibleType, isLimitVisible, isOther)
    }
}
