/*
 * Styles and fills in the header of the "mine" profile screen, and sets up its shortcut row and
 * tag list. initTopView recolors header text, counts and icons to white or translucent white on
 * transparent backgrounds, hides the member background, moves the sale banner down, and then
 * refreshes the top background. When showAvatar is true, it also loads the user's animated avatar,
 * links it to the avatar home screen, and may show an avatar update tip. initView sets number
 * typefaces and shortcut icons, sizes five shortcut items from one shared width, and gives the
 * label list a flexbox layout. Both methods work through mViewBinding, so they need the binding to
 * be in place first.
 */
package com.telmezo.android.renvolix.section.me

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import android.widget.RelativeLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.avatar.dialog.AvatarUpdateGifTipDialog
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.getAvatarUpdateGifPref
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentMineBinding
import com.telmezo.android.renvolix.databinding.StubMineFragmentEasyLoginGuideBindBinding
import com.telmezo.android.renvolix.section.ktv.user.TagAdapter
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.dp2Px
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setNickColor
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import dagger.hilt.android.AndroidEntryPoint
import image.loadStaticImageWithDefaults
import image.loadUrlWithPlaceholderDefaults

@AndroidEntryPoint
class MineFragment : BaseXYBindingImmersionFragment<FragmentMineBinding>() {

    companion object

    /**
     * Null until the login guide stub is bound; every use in initTopView goes through safe calls,
     * so its styling is skipped while it is null.
     */
    private var mViewStubLoginGuideViewBinding: StubMineFragmentEasyLoginGuideBindBinding? = null

    // 初始化
    private fun initTopView(showAvatar: Boolean, user: User? = null) {
        // The whole body runs only while the fragment has a context; when it has none, nothing is
        // styled and no dialog is shown.
        context?.let {
            val itemProfileSongTop = mViewBinding.itemProfileSongTop
            val viewAvatar = mViewBinding.viewAvatar
            itemProfileSongTop.setVisibleOrGone(showAvatar)
            viewAvatar.setVisibleOrGone(showAvatar)
            itemProfileSongTop.setGone()
            val itemProfileUsername = mViewBinding.itemProfileUsername
            // The nick colors come from the latest personalLiveData value, not from the user
            // parameter; white is passed as the second argument.
            itemProfileUsername.setNickColor(
                viewModel.personalLiveData.value?.user?.nickColors,
                ContextCompat.getColor(it, R.color.white)
            )

            mViewBinding.itemProfileBelowAvatarContainer.setBackgroundColor(ContextCompat.getColor(it, R.color.transparent))
            mViewBinding.itemProfileIdStart.setTextColor(ContextCompat.getColor(it, R.color.white))
            mViewBinding.itemProfileId.setTextColor(ContextCompat.getColor(it, R.color.white))
            mViewBinding.itemProfileConstellation.setTextColor(ContextCompat.getColor(it, R.color.white))
            mViewBinding.itemProfileJump.setTextColor(ContextCompat.getColor(it, R.color.fm_my_white_40))
            val jump = ContextCompat.getDrawable(it, R.drawable.ic_person_info_jump)
            // The arrow is tinted with the same color as the jump text, and the !! throws if the
            // drawable cannot be loaded.
            DrawableCompat.setTint(jump!!, ContextCompat.getColor(it, R.color.fm_my_white_40))
            mViewBinding.itemProfileJump.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                jump,
                null
            )
            mViewBinding.itemProfileFollowCount.setTextColor(ContextCompat.getColor(it, R.color.white))
            mViewBinding.itemProfileFollowText.setTextColor(ContextCompat.getColor(it, R.color.fm_my_white_40))
            mViewBinding.itemProfileFansCount.setTextColor(ContextCompat.getColor(it, R.color.white))
            mViewBinding.itemProfileFansText.setTextColor(ContextCompat.getColor(it, R.color.fm_my_white_40))
            mViewBinding.itemProfileGiftCount.setTextColor(ContextCompat.getColor(it, R.color.white))
            mViewBinding.itemProfileGiftText.setTextColor(ContextCompat.getColor(it, R.color.fm_my_white_40))
            mViewBinding.profileFriendBottomTxt.setTextColor(ContextCompat.getColor(it, R.color.fm_my_white_40))
            mViewBinding.itemProfileDesc.setTextColor(ContextCompat.getColor(it, R.color.white))
            mViewBinding.itemProfileDescimg.setColorFilter(
                ContextCompat.getColor(it, R.color.white),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
            mViewBinding.itemProfileBarLayout.setBackgroundColor(ContextCompat.getColor(it, R.color.transparent))

            mViewBinding.viewMemberBg.setGone()

            // The login guide keeps dark text and icon colors on its own background shape, unlike
            // the white header text around it.
            mViewStubLoginGuideViewBinding?.itemProfileEasyLoginGuideBindTitle?.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.fm_my_black_60
                )
            )
            mViewStubLoginGuideViewBinding?.itemProfileEasyLoginGuideRight?.setColorFilter(
                ContextCompat.getColor(
                    it,
                    R.color.fm_my_black_60
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
            mViewStubLoginGuideViewBinding?.itemProfileEasyLoginGuideBindContainer?.setBackgroundResource(
                R.drawable.shape_personal_info_login_guide_side
            )

            val bannerSaleImage = mViewBinding.bannerSaleImage
            // The cast requires the banner's parent to be a RelativeLayout; the 42 dp margin is
            // converted to pixels before it is assigned back.
            val params = bannerSaleImage.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = 42f.dp2Px().toInt()
            bannerSaleImage.layoutParams = params

            // Runs after all the recoloring above, so the top background is refreshed last.
            refreshTopBg()

            if (showAvatar) {
                // The image and click listener are set only when profileGifV2 is non-null;
                // otherwise this method leaves the avatar without a listener.
                user?.profileGifV2?.let { gifUrl ->
                    viewAvatar.loadUrlWithPlaceholderDefaults(url = gifUrl)
                    // The listener captures this user's uid and resolves a FragmentActivity at
                    // click time; if none is found, the click only logs the event.
                    viewAvatar.setOnClickListener {
                        AppLog.logLabelEvent("avatar", "homepage_person_click")
                        // 点击头像，进入头像独立页
                        ActivityUtils.toFragmentActivity(context)?.let { fa ->
                            AvatarHomeActivity.start(
                                fa, user.uid,
                                extra = hashMapOf(
                                    "refer" to "click_avatar",
                                )
                            )
                        }
                    }
                }
                // 弹出更新头像框
                if (user != null) {
                    // The stored value is one string of uids, and it defaults to empty when the
                    // key is absent.
                    val showUids: String =
                        (getAvatarUpdateGifPref()
                            .getString("showUids", "")) ?: ""
                    // The tip is shown only for a user who has an avatar but not a V2 one, and
                    // whose uid is not found as a substring of the stored string.
                    if (
                        !user.hasSetAvatarV2 && user.hasSetAvatar &&
                        !showUids.contains(user.uid)
                    ) {
                        ActivityUtils.toFragmentActivity(context)?.let { fa ->
                            AvatarUpdateGifTipDialog.show(fa)
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        // Any exception in the typeface and drawable setup is swallowed, so the drag, background,
        // width and tag steps below still run.
        try {
            val context = requireContext()
            // 数字清晰的字体
            mViewBinding.itemProfileFollowCount.paint?.typeface =
                TypefaceManager.getNumberTypeface()
            mViewBinding.itemProfileFansCount.paint?.typeface =
                TypefaceManager.getNumberTypeface()
            mViewBinding.itemProfileGiftCount.paint?.typeface =
                TypefaceManager.getNumberTypeface()
            mViewBinding.profileFriendTxt.paint?.typeface =
                TypefaceManager.getNumberTypeface()
            // The same silver flag picks the silver game icon over the task center icon and shows
            // tvSilverTag, so the two always agree.
            mViewBinding.taskCenter.setTopDrawable(
                if (ClientConfigManager.isSilverEnabled())
                    ContextCompat.getDrawable(context, R.drawable.ic_profile_game_silver)
                else ContextCompat.getDrawable(context, R.mipmap.fm_icon_near_msg_task_center)
            )
            mViewBinding.tvSilverTag.setVisibleOrGone(ClientConfigManager.isSilverEnabled())
            mViewBinding.itemProfileGame.setTopDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_personal_info_click_item_game
                )
            )
            mViewBinding.itemProfilePersonalAuthentication.setTopDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_personal_info_click_item_personal_authentication
                )
            )
            mViewBinding.itemProfilePlayHistory.setTopDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_personal_info_click_item_play_history
                )
            )
            mViewBinding.itemProfileLounge.setTopDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_personal_info_click_item_play_lounge
                )
            )

        } catch (e: Exception) {
        }

        mViewBinding.rootContainer.setDragViewId(R.id.scrollView, true, 3)

        mViewBinding.itemProfileTopBackground.loadStaticImageWithDefaults(R.mipmap.fm_my_bg_top)

        // Each of the five shortcut items gets the value from getMaxLines divided by 4.5,
        // truncated to an int; for example, 1080 gives 240 and 1000 gives 222.
        val topWidget = AppResourceCache.getMaxLines()
        val itemWidth = (topWidget / 4.5).toInt()
        mViewBinding.taskCenter.width = itemWidth
        mViewBinding.itemProfilePersonalAuthentication.width = itemWidth
        mViewBinding.itemProfilePlayHistory.width = itemWidth
        mViewBinding.itemProfileGame.width = itemWidth
        mViewBinding.itemProfileLounge.width = itemWidth

        // Inside run, context is the container view's own; FlexboxLayoutManager wraps the
        // TagAdapter's tags onto new lines when a row fills up.
        mViewBinding.itemProfileLabelContainer.run {
            layoutManager = FlexboxLayoutManager(context)
            adapter = TagAdapter()
        }
    }
}
