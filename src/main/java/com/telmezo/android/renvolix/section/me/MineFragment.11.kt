/*
 * Drives the profile screen's header: the avatar, the recharge/cash guide chip, the friend badge
 * and dot, an easy-login binding prompt and a one-shot medal change hint. PersonalViewModel is
 * shared with the parent fragment, while PaidRemainVM and BillingViewModel are shared across the
 * main navigation graph. The cash guide picks one source in order: the billing entry, then the
 * profile's first-charge tag image, else it is hidden. View stubs are inflated at most once and
 * their bindings are kept in nullable fields. The avatar helper and the countdown job are held so
 * that later updates can cancel them.
 */
package com.telmezo.android.renvolix.section.me

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.ProfileExtra
import com.telmezo.android.renvolix.data.bean.RechargeGuideV2
import com.telmezo.android.renvolix.databinding.FragmentMineBinding
import com.telmezo.android.renvolix.databinding.StubMineFragmentEasyLoginGuideBindBinding
import com.telmezo.android.renvolix.databinding.StubMineFragmentPersonalAuthenticationMedalChangeHintBinding
import com.telmezo.android.renvolix.section.login.easy.LoginManager2
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.section.personalauthentication.PersonalAuthenticationMainActivity.Companion.singGuideTip
import com.telmezo.android.renvolix.section.personalauthentication.PersonalAuthenticationMainActivity.Companion.socialGuideTip
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.setBadgeCount
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.AvatarViewHelper
import dagger.hilt.android.AndroidEntryPoint
import image.ImageManager
import image.ListenerTarget
import image.ResourceListener
import image.createPendantImageInfo
import kotlinx.coroutines.Job

@AndroidEntryPoint
class MineFragment : Hilt_MineFragment<FragmentMineBinding>() {
    /**
     * The owner is the parent fragment, so this instance is shared with it; requireParentFragment
     * throws if this fragment is not nested in another fragment.
     */
    val viewModel: PersonalViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Scoped to the main_nav_graph back stack entry, so the graph must be on the back stack when
     * this is first read.
     */
    val paidRemainVM: PaidRemainVM by hiltNavGraphViewModels(R.id.main_nav_graph)
    val billingViewModel: BillingViewModel by hiltNavGraphViewModels(R.id.main_nav_graph)

    /**
     * Replaced on every avatar update; the previous helper is cancelled before a new one is made.
     */
    private var avatarViewHelper: AvatarViewHelper? = null
    private var countDownTimerJob: Job? = null
    /**
     * Both stay null until their ViewStub is inflated, so every use goes through a safe call.
     */
    private var mViewStubLoginGuideViewBinding: StubMineFragmentEasyLoginGuideBindBinding? = null
    private var mViewStubMedalChangeViewBinding: StubMineFragmentPersonalAuthenticationMedalChangeHintBinding? = null

    /**
     * Square size in pixels for top compound drawables, computed once when the fragment is built.
     */
    private val drawableSize = DisplayUtils.dpIntToPxInt(18)

    // Observer body for the easy-login guide state registered in registerObserver
    private fun onEasyLoginGuideChanged(eLoginGuide: Int?) {
        // A null state is ignored; the value itself is unused and only triggers a fresh check of
        // binding and quick-login state.
        eLoginGuide?.let {
            val hasBindPhone = AccountManager.hasBoundPlatform(1)
            val shouldShow = !hasBindPhone && LoginManager2.isQuickLoginAvailable()
            if (shouldShow) {
                // A ViewStub leaves its parent once inflated, so a non-null parent means it has
                // not been inflated yet; this keeps inflate from running twice.
                if (mViewBinding.stubEasyLoginGuideBind.parent != null) {
                    mViewStubLoginGuideViewBinding =
                        StubMineFragmentEasyLoginGuideBindBinding.bind(mViewBinding.stubEasyLoginGuideBind.inflate())
                }
                AppLog.logLabelEvent("profile", "bind_module_show")
                mViewStubLoginGuideViewBinding?.itemProfileEasyLoginGuideBindContainer?.setVisible()
            } else {
                // If the stub was never inflated the binding is null and nothing happens.
                mViewStubLoginGuideViewBinding?.itemProfileEasyLoginGuideBindContainer?.setGone()
            }
        }
    }

    // Observer body for the app bar scroll state registered in registerObserver
    private fun onAppBarScrollChanged(canScroll: Boolean?) {
        canScroll?.let {
            modifyAppBarLayoutScroll(it)
        }
    }

    private fun resetTextViewMaxLine() {
        // Toggles the description: a collapsed value (below 3, normally 2) expands to 100 lines
        // with an up arrow; otherwise it goes back to 2 lines with a down arrow.
        if (mViewBinding.itemProfileDesc.maxLines < 3) {
            mViewBinding.itemProfileDesc.maxLines = 100
            mViewBinding.itemProfileDescimg.setImageResource(R.drawable.ic_arrow_top_v_h5)
        } else {
            mViewBinding.itemProfileDesc.maxLines = 2
            mViewBinding.itemProfileDescimg.setImageResource(R.drawable.ic_arrow_bottom_v_h5)
        }
        refreshTopBg()
    }

    private fun scrollToTopNavigator() {
        // Collapses the app bar without animation.
        mViewBinding.appbar.setExpanded(false, false)
    }

    internal fun setTagForPayBtn(extra: ProfileExtra?) {
        // A billing display entry takes precedence over the first-charge tag.
        val rechargeGuide = billingViewModel.billingDisplayEntryLiveData.value
        if (rechargeGuide != null) {
            showRechargeTips(rechargeGuide)
        } else if (extra?.firstChargeTag != null) {
            // Shows the first-charge tag image as the end drawable of the cash guide
            val target = ListenerTarget.create(object : ResourceListener<Drawable> {
                override fun onResourceReady(resource: Drawable) {
                    // The image may arrive after the activity is gone, so the views are not
                    // touched then.
                    if (context.isActivityDestroyed()) {
                        return
                    }
                    val height = DisplayUtils.dpIntToPxInt(18)
                    // Keeps the aspect ratio at 18dp height, e.g. a 120x40 image with a height of
                    // 54px gives a width of 120*54/40 = 162.
                    resource.setBounds(0, 0, resource.intrinsicWidth * height / resource.intrinsicHeight, height)
                    mViewBinding.mineIvCashGuide.setCompoundDrawables(null, null, resource, null)
                    // Clears the text background and label so only the tag image shows.
                    mViewBinding.mineIvCashGuide.setBackgroundResource(0)
                    mViewBinding.mineIvCashGuide.text = ""
                    mViewBinding.mineIvCashGuide.setVisible()
                    AppLog.logEvent(
                        "angle_mark",
                        "show",
                        HashMap<String, String>().apply { put("content", extra.firstChargeText.toString()) }
                    )
                    AppLog.logEvent(
                        "gold",
                        "guide_show",
                        HashMap<String, String>().apply { put("50jpy_strategy", "recharge_guide") }
                    )
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {}
            })
            val activity = ActivityUtils.getFragmentActivity(mViewBinding.mineIvCashGuide.context)
            // With no FragmentActivity behind the view's context, no image is loaded and the chip
            // keeps its current visibility.
            if (activity != null) {
                ImageManager.loadImageWithTarget<Drawable>(activity, extra.firstChargeTag!!.firstValidUrl, target)
            }
        } else {
            mViewBinding.mineIvCashGuide.setGone()
        }
    }

    private fun setTopDrawable(textView: TextView, drawable: Drawable?) {
        // A null drawable removes any top drawable.
        drawable?.setBounds(0, 0, drawableSize, drawableSize)
        textView.setCompoundDrawables(null, drawable, null, null)
    }

    private fun showDot(visible: Boolean) {
        // The dot shows only when asked and the number badge is not visible; INVISIBLE keeps its
        // layout space.
        mViewBinding.profileFriendDot.visibility =
            if (mViewBinding.profileFriendTxt.visibility != View.VISIBLE && visible) View.VISIBLE else View.INVISIBLE
    }

    private fun showOrDismissNumberDot(count: Int) {
        if (AccountManager.isLoggedIn) {
            // A count of zero or less hides the badge; a positive count shows it and hides the
            // dot, so this path never leaves both visible.
            if (count <= 0) {
                mViewBinding.profileFriendTxt.visibility = View.INVISIBLE
            } else {
                mViewBinding.profileFriendTxt.visibility = View.VISIBLE
                mViewBinding.profileFriendTxt.setBadgeCount(count)
                mViewBinding.profileFriendDot.visibility = View.INVISIBLE
            }
        } else {
            mViewBinding.profileFriendTxt.visibility = View.INVISIBLE
        }
    }

    private fun showRechargeTips(guide: RechargeGuideV2? = null) {
        // A non-null tag-coin state hides the guide whatever the billing data says.
        if (paidRemainVM.tagCoinUiState.value != null) {
            mViewBinding.mineIvCashGuide.setVisibleOrGone(false)
        } else {
            // Text is used as a plain label: the background is set and any first-charge image
            // drawable is removed first.
            if (!guide?.text.isNullOrBlank()) {
                mViewBinding.mineIvCashGuide.setBackgroundResource(R.drawable.shape_profile_recharge_guide2_background)
                mViewBinding.mineIvCashGuide.setCompoundDrawables(null, null, null, null)
                if ((guide?.countdown ?: 0) > 0) {
                    // A positive countdown hands the text to countDownTimer instead of setting it
                    // here.
                    countDownTimer(guide?.text, (guide?.countdown ?: 0))
                } else {
                    mViewBinding.mineIvCashGuide.text = guide?.text
                    mViewBinding.mineIvCashGuide.setVisibleOrGone(true)
                }
                AppLog.logEvent(
                    "gold",
                    "guide_show",
                    HashMap<String, String>().apply {
                        // Logs the guide text only for countdown guides, e.g. a countdown of 30
                        // logs its text; otherwise it logs the default string resource.
                        put("50jpy_strategy", (if ((guide?.countdown ?: 0) > 0) guide?.text else getString(R.string.easy_recharge_default_text)).toString())
                    }
                )
                // Skips the fallback below once a text guide is shown.
                return
            }


            val userProfile = viewModel.personalLiveData.value
            val profileExtra = userProfile?.extra
            // Shadows the guide parameter; the chip is hidden and the countdown cancelled only
            // when the profile has no first-charge tag, otherwise its current state is left as is.
            val guide = profileExtra?.firstChargeTag
            if (guide == null) {
                countDownTimerJob?.cancel()
                mViewBinding.mineIvCashGuide.setVisibleOrGone(false)
            }
        }
    }

    /**
     * Time of the last local song request, used to throttle updateGuide.
     */
    private var lastUpdateGuideTimestamp: Long = 0L

    internal fun updateAvatar() {
        if (AccountManager.isLoggedIn) {
            mViewBinding.realProfileAvatar.setSwitchEnable(true)
            // The static pendant image loads first, then the helper takes over the avatar.
            mViewBinding.realProfileAvatar.loadStaticImage(
                AccountManager.currentUser?.avatarUrl.createPendantImageInfo(PendantRepository.getCurrentModifiers()), 1
            )
            // An avatar album is handed to the helper as is; without one, a single-item list holds
            // the avatar URL or a placeholder ImageInfo with zero sizes and null fields.
            AccountManager.currentUser?.avatarAlbum?.let { avatarAlbum ->
                avatarViewHelper?.cancel()
                // With no context the helper stays null, and the old one is already cancelled.
                avatarViewHelper = context?.let { AvatarViewHelper(it, mViewBinding.realProfileAvatar, avatarAlbum) }
                avatarViewHelper?.loadImages()
            } ?: run {
                avatarViewHelper?.cancel()

                val imageInfos = ArrayList<ImageInfo>().also { imageInfos ->
                    AccountManager.currentUser?.avatarUrl?.let { imageInfos.add(it) } ?: imageInfos.add(ImageInfo(0, 0, null, null, null))
                }
                avatarViewHelper = context?.let { c -> AvatarViewHelper(c, mViewBinding.realProfileAvatar, imageInfos) }
                avatarViewHelper?.loadImages()
            }
        } else {
            avatarViewHelper?.cancel()
            mViewBinding.realProfileAvatar.setSwitchEnable(false)
            // Logged out: the register drawable is shown through loadImageCircle with 2dp and
            // white color arguments, and switching is disabled.
            mViewBinding.realProfileAvatar.loadImageCircle(
                R.drawable.bg_register,
                dpToPxInt(2),
                resources.getColor(R.color.white)
            )
        }
    }


    @SuppressLint("SetTextI18n")
    private fun updateGuide() {
        val timestamp = System.currentTimeMillis()
        // Requests local songs at most once per 500 ms: with calls at 1000, 1300 and 1600 ms, the
        // one at 1300 is skipped (300 ≤ 500) and the one at 1600 runs (600 > 500). The first call
        // always runs since the stored timestamp starts at 0.
        if (timestamp - lastUpdateGuideTimestamp > 500) {
            lastUpdateGuideTimestamp = timestamp
            viewModel.requestLocalSong()
        }
        if (singGuideTip != 0 || socialGuideTip != 0) {


            if (mViewBinding.stubMinePersonalAuthenticationMedalChangeHint.parent != null) {
                mViewStubMedalChangeViewBinding =
                    StubMineFragmentPersonalAuthenticationMedalChangeHintBinding.bind(mViewBinding.stubMinePersonalAuthenticationMedalChangeHint.inflate())
            }
            // The sing tip is checked before the social tip, so a sing change wins when both are
            // nonzero.
            mViewStubMedalChangeViewBinding?.minePersonalAuthenticationMedalChangeTv?.text = when {
                singGuideTip > 0 -> getString(R.string.medal_hint_personal_authentication_sing_good)
                singGuideTip < 0 -> getString(R.string.medal_hint_personal_authentication_sing_bad)
                socialGuideTip > 0 -> getString(R.string.medal_hint_personal_authentication_social_good)
                socialGuideTip < 0 -> getString(R.string.medal_hint_personal_authentication_social_bad)
                else -> ""
            }
            mViewStubMedalChangeViewBinding?.minePersonalAuthenticationMedalChangeHint?.setVisible()
            // Both shared tips are reset after display, so each change shows the hint only once.
            singGuideTip = 0
            socialGuideTip = 0

            // A tap hides the hint at once; otherwise it is hidden 3 seconds later, even if it was
            // already hidden.
            mViewStubMedalChangeViewBinding?.minePersonalAuthenticationMedalChangeHint?.setOnClickListener {
                it.setGone()
            }
            mViewStubMedalChangeViewBinding?.minePersonalAuthenticationMedalChangeHint
                ?.postDelayed({
                    mViewStubMedalChangeViewBinding?.minePersonalAuthenticationMedalChangeHint?.setGone()
                }, 3000L)
        }
    }

    companion object

}
