/*
 * Builds the "Me" tab: it resets the profile header to a logged-out placeholder state and routes
 * taps on that header to login, settings, task, VIP, profile, rank and collection screens.
 * initAnonymousView is the main path: it clears user-specific text and images, rewires click
 * listeners, refills the pager tab titles and registers appbarOffsetListener, which onDestroy
 * removes again. The navigation helpers each check for an attached activity or context, and some
 * also check login state or viewModel.uid, before starting a screen. State shared across methods
 * includes mViewBinding, avatarViewHelper, drawableVip, tabAttached and the two tab-title lists.
 */
package com.telmezo.android.renvolix.section.me

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.FragmentMineBinding
import com.telmezo.android.renvolix.databinding.StubMineFragmentEasyLoginGuideBindBinding
import com.telmezo.android.renvolix.databinding.StubMineFragmentKolAuthBinding
import com.telmezo.android.renvolix.gamepanel.ui.GameActivity
import com.telmezo.android.renvolix.section.discover.recommend.GiftRankActivity
import com.telmezo.android.renvolix.section.me.collection.MineCollectionActivity
import com.telmezo.android.renvolix.section.me.setting.SettingActivity
import com.telmezo.android.renvolix.section.member.VipMemberActivity
import com.telmezo.android.renvolix.section.webview.TaskWebViewActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setOnThrottledClickListener
import com.telmezo.android.renvolix.widget.AvatarViewHelper
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import com.telmezo.basic.utils.UIUtils
import dagger.hilt.android.AndroidEntryPoint
import image.loadStaticImageWithDefaults
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * 我 TAB
 *
 */
@AndroidEntryPoint
class MineFragment : PageFragment<FragmentMineBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_mine

    /**
     * Scoped to the host activity, so other fragments of the same activity get this same
     * PersonalViewModel instance and its uid.
     */
    val viewModel: PersonalViewModel by activityViewModels()

    /**
     * Every use in initAnonymousView is a safe call, so hiding the KOL badge is skipped while this
     * binding is null.
     */
    private var mViewStubKolAuthViewBinding: StubMineFragmentKolAuthBinding? = null

    private var mViewStubLoginGuideViewBinding: StubMineFragmentEasyLoginGuideBindBinding? = null

    /**
     * Recolors the status bar on every offset change, and flips tabAttached only when the
     * collapsed state actually changes. With totalScrollRange 300, offset -300 sets it true, and a
     * later offset of -299 sets it back to false.
     */
    private val appbarOffsetListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            changeStatusBarColor()
            if (!tabAttached && abs(offset) >= appBarLayout.totalScrollRange) {
                tabAttached = true
            } else if (tabAttached && abs(offset) < appBarLayout.totalScrollRange) {
                tabAttached = false
            }
        }

    /**
     * Held weakly so that this fragment does not keep the agent alive.
     */
    private var koLAgent: WeakReference<KolAuthAgent?>? = null

    /**
     * Overlay drawable on vipCardTitle; gotoVipMemberPage removes it from the overlay before
     * opening the member page.
     */
    private var drawableVip: Drawable? = null

    private var mLastResResId: Int? = null // 上次获取背景资源id
    private var mLastResBitmap: Bitmap? = null // 上次获取背景Blur后的bitmap

    /**
     * Cancelled both when the anonymous header is shown and in onDestroy, and set to null after
     * cancelling.
     */
    private var avatarViewHelper: AvatarViewHelper? = null

    /**
     * Built on first access; requireActivity throws if the fragment is not attached at that
     * moment.
     */
    val personalViewPagerAdapter: PersonalViewPagerAdapter by lazy {
        PersonalViewPagerAdapter(requireActivity())
    }

    /**
     * Indexed in the same order as navigatorTitleTabList, whose entries are copied into these
     * views by position.
     */
    val navigatorTitleViewList = ArrayList<TipPagerTitleView>()
    private val navigatorTitleTabList = ArrayList<String>()

    override fun onDestroy() {
        // The listener is a val set at construction, so it is always there to remove. Both the
        // listener and the avatar helper are released before super.onDestroy().
        mViewBinding.appbar.removeOnOffsetChangedListener(appbarOffsetListener)
        avatarViewHelper?.cancel()
        avatarViewHelper = null
        super.onDestroy()
    }

    /********************************* 匿名页separate **************************************/
    private fun initAnonymousView() {
        // Each field a logged-in state may have set is overwritten explicitly, so nothing from a
        // previous user stays visible after logout.
        with(mViewBinding) {
            itemProfileBarLayout.isInvisible = true
            UIUtils.setMargins(itemProfileBarLayout, 0f, 0f, 0f, 0f, context)
            itemProfileEditLayout.visibility = View.GONE
            itemProfileDescContainer.setGone()
            // An empty listener still makes the container clickable, so taps on it are consumed
            // and do nothing.
            itemProfileBelowAvatarContainer.setOnClickListener { }
            itemProfileBelowAvatarContainer.setGone()
            itemProfileTopContainer.setOnClickListener { }
            itemProfileJump.setOnClickListener {
                gotoLogin("mine_header")
            }
            // Blanked rather than hidden, so the views keep their place in the layout but show no
            // old values.
            itemProfileJump.text = ""
            itemProfileConstellation.text = ""
            intimateActiveTag.setGone()
            itemProfileGender.visibility = View.INVISIBLE
            tvProAuth.visibility = View.GONE

            itemProfileUsername.text = getString(R.string.personal_me_login)
            itemProfileUsername.setTextColor(Color.WHITE)
            // Removing any shader makes the plain white color below take effect instead of a
            // painted gradient.
            itemProfileUsername.paint?.shader = null
            itemProfileUsername.textSize = 18f
            itemProfileUsername2.controlShowItem(true, false, false, false)
            itemProfileUsername2.setData(null)
            itemProfileId.text = getString(R.string.login_app_package_name)
            itemProfileIdStart.setGone()
            mViewStubKolAuthViewBinding?.itemProfileKolAuth?.setGone()
            (itemProfileUsername.layoutParams as? RelativeLayout.LayoutParams)?.topMargin =
                DisplayUtils.dpIntToPxWithContext(App.context, 12).toInt()
            itemProfileUsername.setOnClickListener {
                gotoLogin("mine_header")
            }

            // The helper is stopped before the default header image is loaded into the avatar.
            avatarViewHelper?.cancel()
            realProfileAvatar.setSwitchEnable(false)
            realProfileAvatar.loadImageCircle(
                R.drawable.default_header,
                dpToPxInt(2),
                resources.getColor(R.color.white)
            )
            realProfileAvatar.setOnClickListener {
                gotoLogin("mine_header")
            }
            groupProfileId.setOnClickListener {
                gotoLogin("mine_header")
            }
            itemProfileSettingLayout.setOnClickListener {
                UmengLogger.logEvent("anonymous", "click_setting")
                gotoSetting()
            }
            profileFriend.setOnClickListener {
                gotoAccountBind()
            }

            // 隐藏【添加圈友组件】
            mViewStubLoginGuideViewBinding?.itemProfileEasyLoginGuideBindContainer?.setGone()
            // 调整【会员组件】UI
            val memberEnterParams = itemMemberEnter.layoutParams
            // Rules exist only on RelativeLayout params; with any other params type the
            // repositioning is skipped.
            if (memberEnterParams is RelativeLayout.LayoutParams) {
                memberEnterParams.rules[RelativeLayout.BELOW] = R.id.members_line
            }
            updateVipLogo()
            itemProfileTaskCenterPoint.setGone()

            realProfileAvatar.showCameraCover(false)

            // Cleared first so repeated calls do not append duplicate titles. Formatting with an
            // empty string leaves the count slot in the personal, dynamics and subscriber titles
            // blank.
            navigatorTitleTabList.clear()
            navigatorTitleTabList.add(String.format(App.context.getString(R.string.section_me_tab_personal), ""))
            navigatorTitleTabList.add(getString(R.string.MyFeed))
            navigatorTitleTabList.add(String.format(App.context.getString(R.string.section_me_tab_dynamics), ""))
            navigatorTitleTabList.add(String.format(App.context.getString(R.string.section_me_tab_subscriber), ""))
            val tabs = personalViewPagerAdapter.itemCount
            // getOrNull turns any index past the end of either list into a no-op or an empty
            // title. With itemCount 4, i runs 0 to 4, and i = 4 finds no view.
            for (i in 0..tabs) {
                navigatorTitleViewList.getOrNull(i)?.text = navigatorTitleTabList.getOrNull(i).orEmpty()
            }

            appbar.addOnOffsetChangedListener(appbarOffsetListener)

            itemProfilePersonalAuthentication.setOnClickListener {
                gotoPersonalAuthentication()
            }
            itemProfileLounge.setOnClickListener { v ->
                findActivityOfView(v)?.let {
                    viewModel.gotoMineLounge(it)
                    AppLog.logLabelEvent("mine", "mine_lounge_click")
                }
            }
            // The click is logged before the login check. GameActivity starts only when
            // checkLoginAndRedirect returns false.
            itemProfileGame.setOnClickListener { v ->
                AppLog.logLabelEvent("mine", "mine_game_click")
                findActivityOfView(v)?.let {
                    if (!AccountManager.checkLoginAndRedirect(it, "mine")){
                        GameActivity.start(activity = it)
                    }
                }
            }
            // Throttled, so rapid repeat taps do not open the task page several times.
            taskCenter.setOnThrottledClickListener {
                gotoTaskCenter()
            }
            // While anonymous, play history goes straight to login, not to gotoPlayHistory.
            itemProfilePlayHistory.setOnClickListener {
                gotoLogin("mine_history")
            }
            // 匿名页设置底部背景为默认的背景
            itemProfileTopBackground.loadStaticImageWithDefaults(
                R.drawable.personal_nologin_img_bg
            )
        }
    }

    private fun gotoSetting() {
        // Does nothing when the fragment has no context. Otherwise settings opens with request
        // code 1792.
        context?.let { context ->
            startActivityForResult(SettingActivity.createIntent(context), 1792)
        }
    }

    private fun gotoLogin(trigger: String) {
        // Login is launched only from the privacy-authorization callback. requireActivity throws
        // if the fragment is detached.
        AccountManager.doBeforePrivacyAuthorization(requireActivity()) {
            LauncherActivity.start(this@MineFragment, trigger, NAV_TAG)
        }
    }

    private fun gotoAccountBind() {
        activity?.let {
            AccountBindGuideActivity.start(it, "mine_icon")
        }
    }

    private fun gotoTaskCenter() {
        activity?.let { activity ->
            if (AccountManager.isLoggedIn()) {
                UmengLogger.logEvent("profile", "umeng_click_task_button")
                AppLog.logEvent(
                    "task",
                    "icon_click",
                    mapOf("has_red_dot" to (if (mViewBinding.itemProfileTaskCenterPoint.isVisible) 1 else 0).toString())
                )
                TaskWebViewActivity.start(
                    activity = activity,
                    bundle = mapOf("refer" to "profile_task")
                )
            } else {
                gotoLogin("mine_task")
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun gotoVipMemberPage() {
        val activity = activity
        if (activity != null) {
            // 关闭VIP会员文案闪光动画，然后跳转会员页
            mViewBinding.vipCardTitle.post {
                if (mViewBinding.vipCardTitle != null) {
                    drawableVip?.let {
                        mViewBinding.vipCardTitle.overlay.remove(it)
                    }
                }
            }
            VipMemberActivity.start(activity)
        }
    }


    private fun gotoProfile() {
        // Returns silently when detached, logged out, or with no uid. The enter_detail event is
        // logged only after the profile is opened.
        val ctx = context ?: return

        if (!AccountManager.isLoggedIn()) {
            return
        }

        val uid = viewModel.uid ?: return
        ProfileActivity.openProfileByUid(
            uid,
            ctx,
            "mine",
            mapOf("is_from_main" to "true")
        )
        UmengLogger.logEvent("profile", "enter_detail")
    }

    private fun gotoRank() {
        // The rank page needs both an attached activity and a uid from the view model; without
        // either, the tap is ignored.
        val context = activity ?: return
        val uid = viewModel.uid ?: return
        GiftRankActivity.start(context, uid, "mine")
    }


    private fun gotoPlayHistory(uid: String?) {
        // A null uid returns before the login check, so a logged-out user with no uid is not sent
        // to login here.
        if (uid == null) return
        val ctx = activity ?: return
        if (AccountManager.isLoggedIn()) {
            MineCollectionActivity.start(ctx, "mine")
            UmengLogger.logEvent("profile", "click_collection")
        } else {
            gotoLogin("mine_hisory")
        }

    }

    private fun gotoPersonalAuthentication() {
        // All authentication navigation is left to the view model.
        viewModel.jumpPersonalAuthentication()
    }

    /**
     * These overrides keep the keyboard from being hidden or affecting the layout, tag logged
     * events with the page "mine", and enable LiveData observation.
     */
    override fun isEnableHideKeyboard() = false
    override fun associatedLogEventPage() = "mine"
    override fun changeConstraintLayoutWithHideKeyboard() = false
    override fun observeLiveData() = true

    companion object

}
