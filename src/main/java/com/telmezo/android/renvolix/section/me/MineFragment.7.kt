/*
 * Part of the profile ("mine") screen fragment. It wires the screen's rows, buttons and header to
 * navigation helpers and analytics events, and shows an easy-login binding guide only when account
 * 1 is unbound and quick login is available. It also keeps a score widget in a popup at the bottom
 * of the top activity. The popup, its widget and a visibility listener are shared fields: the
 * listener's hide path dismisses the popup and clears the popup and itself, so the next
 * initStarScoreView call builds both again.
 */
package com.telmezo.android.renvolix.section.me

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.dialog.AvatarBgClickJumpSelectDialog
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentMineBinding
import com.telmezo.android.renvolix.databinding.StubMineFragmentEasyLoginGuideBindBinding
import com.telmezo.android.renvolix.gamepanel.ui.GameActivity
import com.telmezo.android.renvolix.section.album.AvatarAlbumActivity
import com.telmezo.android.renvolix.section.login.easy.LoginManager2
import com.telmezo.android.renvolix.section.me.accountbind.AccountBindActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.SongDetailScoreWidget
import com.telmezo.basic.utils.UIUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MineFragment : RichHackFragment<FragmentMineBinding>() {

    /**
     * Null until the guide stub is first inflated. It is kept afterwards because the stub can be
     * inflated only once.
     */
    private var mViewStubLoginGuideViewBinding: StubMineFragmentEasyLoginGuideBindBinding? = null
    /**
     * Created lazily by initStarScoreView and cleared when the widget reports that it is hidden.
     */
    private var scoreVisibleListener: SongDetailScoreWidget.ScoreVisibleListener? = null
    /**
     * Non-null only while a popup has been shown and not yet hidden, because popups that fail to
     * show are dropped at once.
     */
    private var starScorePopupWindow: PopupWindow? = null
    private var starScoreView: SongDetailScoreWidget? = null



    /**
     * Checked with isInitialized before use, because nothing here assigns it.
     */
    private lateinit var appbarOffsetListener: AppBarLayout.OnOffsetChangedListener

    /**
     * Navigates using the uid of the passed user; the view argument is not read.
     */
    private fun initProfileViewFollow(user: User, view: View) {
        gotoFollow(user.uid)
    }

    private fun initProfileViewFans(user: User, view: View) {
        gotoFans(user.uid)
    }

    private fun initProfileViewRank(@Suppress("UNUSED_PARAMETER") view: View) {
        gotoRank()
    }

    /**
     * Nothing opens when the view is not attached to an activity.
     */
    private fun initProfileViewAvatarAlbum(view: View) {
        view.findActivityOfView()?.let {
            AvatarAlbumActivity.start(it)
        }
    }

    private fun initProfileViewProfile(@Suppress("UNUSED_PARAMETER") view: View) {
        gotoProfile()
        AppLog.logLabelEvent("mine", "click_to_profile")
    }

    private fun initProfileViewAccountBind(@Suppress("UNUSED_PARAMETER") view: View) {
        gotoAccountBind()
    }

    private fun initProfileViewPersonalAuth(@Suppress("UNUSED_PARAMETER") view: View) {
        gotoPersonalAuthentication()
    }

    private fun initProfileViewTaskCenter(@Suppress("UNUSED_PARAMETER") view: View) {
        gotoTaskCenter()
    }

    private fun initProfileViewPlayHistory(@Suppress("UNUSED_PARAMETER") view: View) {
        gotoPlayHistory(viewModel.uid)
    }

    /**
     * Sets the texts, icons, visibility and click listeners of the profile header, bars and
     * entries. Calling it again replaces each listener, and the stub parent check keeps the login
     * guide from being inflated twice.
     */
    private fun initSimpleProfileView() {

        mViewBinding.itemProfileBelowAvatarContainer.setOnClickListener {
            gotoProfile()
        }
        mViewBinding.itemProfileBelowAvatarContainer.setVisible()

        mViewBinding.itemProfileTopContainer.setOnClickListener {
            gotoProfile()
            AppLog.logLabelEvent("mine", "click_to_profile")
        }

        mViewBinding.itemProfileTopBackground.setOnClickListener(View.OnClickListener {
            // Logged-out users and contexts without a FragmentActivity get no dialog; the click is
            // ignored silently.
            val activity = ActivityUtils.findFragmentActivity(context) ?: return@OnClickListener
            if (AccountManager.currentUser == null) return@OnClickListener
            AvatarBgClickJumpSelectDialog(
                activity,
                EditCoverLauncher(activity)
            ).show()
        })

        mViewBinding.itemProfileEdit.setText(R.string.item_profile_edit)
        mViewBinding.itemProfileEditIc.setImageResource(R.drawable.ic_profile_edit)
        mViewBinding.itemProfileEditLayout.setOnClickListener {
            gotoEdit()
            AppLog.logLabelEvent("profile", "click_edit")
        }

        mViewBinding.itemProfileSetting.setText(R.string.item_profile_setting)
        mViewBinding.itemProfileSettingIc.setImageResource(R.drawable.ic_mine_setting)
        mViewBinding.itemProfileSettingLayout.setOnClickListener {
            gotoSetting()
        }

        mViewBinding.itemProfileBarLayout.visibility = View.VISIBLE
        // Clears any margins on the bar so it sits flush in its parent.
        UIUtils.setMargins(mViewBinding.itemProfileBarLayout, 0f, 0f, 0f, 0f, context)
        mViewBinding.itemProfileEditLayout.visibility = View.VISIBLE
        mViewBinding.itemProfileSettingLayout.visibility = View.VISIBLE

        // appbarOffsetListener is lateinit, so it is added only once it has been assigned.
        if (::appbarOffsetListener.isInitialized) {
            mViewBinding.appbar.addOnOffsetChangedListener(appbarOffsetListener)
        }

        mViewBinding.profileFriend.setOnClickListener {
            gotoAccountBind()
        }

        // The guide appears only when account 1 is unbound and quick login is available. Otherwise
        // it is hidden if it was inflated earlier; if it was never inflated, nothing happens.
        if (!AccountManager.instance.isAccountBound(1)
            && LoginManager2.isQuickLoginAvailable()
        ) {
            // An inflated ViewStub removes itself from its parent, so a null parent means a
            // previous call has already inflated it and the stored binding is reused.
            if (mViewBinding.stubEasyLoginGuideBind.parent != null) {
                mViewStubLoginGuideViewBinding =
                    StubMineFragmentEasyLoginGuideBindBinding.bind(mViewBinding.stubEasyLoginGuideBind.inflate())
            }
            mViewStubLoginGuideViewBinding?.itemProfileEasyLoginGuideBindContainer?.setOnClickListener {
                AccountBindActivity.start(
                    it.context,
                    from = "mine"
                )
                AppLog.logLabelEvent("profile", "bind_module_click")
            }
            // Logged each time this branch runs, not only on the first inflation.
            AppLog.logLabelEvent("profile", "bind_module_show")
            mViewStubLoginGuideViewBinding?.itemProfileEasyLoginGuideBindContainer?.setVisible()
        } else {
            mViewStubLoginGuideViewBinding?.itemProfileEasyLoginGuideBindContainer?.setGone()
        }

        // When uid is null, the follow, fans and gift rows get no listener from this call.
        viewModel.uid?.let { uid ->
            mViewBinding.itemProfileFollowLayout.setOnClickListener {
                gotoFollow(uid)
            }
            mViewBinding.itemProfileFansLayout.setOnClickListener {
                gotoFans(uid)
            }
            mViewBinding.itemProfileGiftLayout.setOnClickListener {
                gotoRank()
            }
        }

        updateVipLogo()
        // The rules array of RelativeLayout params is edited in place to put the member entry
        // below the avatar cover; other param types are left unchanged.
        val it= mViewBinding.itemMemberEnter.layoutParams
        if (it is RelativeLayout.LayoutParams) {
            val rules = it.rules
            rules[RelativeLayout.BELOW] = R.id.profile_avatar_cover
        }
        mViewBinding.realProfileAvatar.showCameraCover(true)



        mViewBinding.itemProfileLounge.setOnClickListener {
            it.findActivityOfView()?.let {
                viewModel.gotoMineLounge(it)
                AppLog.logLabelEvent("mine", "mine_lounge_click")
            }
        }
        mViewBinding.itemProfileGame.setOnClickListener {
            AppLog.logLabelEvent("mine", "mine_game_click")
            // The click event is logged before the activity lookup, so it is recorded even when no
            // activity is found. The game opens only when checkNeedLogin returns false.
            val activity: Activity = it.findActivityOfView() ?: return@setOnClickListener
            if (!AccountManager.instance.checkNeedLogin(activity, "mine")) {
                GameActivity.start(activity)
            }
        }
        mViewBinding.itemProfilePersonalAuthentication.setOnClickListener {
            gotoPersonalAuthentication()
        }
        mViewBinding.taskCenter.setOnClickListener {
            gotoTaskCenter()
        }
        mViewBinding.itemProfilePlayHistory.setOnClickListener {
            // Reads viewModel.uid at click time, so a uid set after setup is used and a null uid
            // is passed as is.
            gotoPlayHistory(viewModel.uid)
        }
    }

    /**
     * Reuses the existing listener and popup. A new popup is built only when none exists and a top
     * activity is available; without one, the call returns and the next call tries again.
     */
    private fun initStarScoreView() {
        if (scoreVisibleListener == null) {
            scoreVisibleListener = object : SongDetailScoreWidget.ScoreVisibleListener {
                override fun onVisibilityChanged(visible: Boolean) {
                    // Visible resets the widget. Hidden dismisses the popup and clears both the
                    // popup and this listener, so the next initStarScoreView creates fresh ones;
                    // starScoreView itself is not cleared.
                    if (visible) {
                        starScoreView?.reset()
                    } else {
                        starScorePopupWindow?.dismiss()
                        starScorePopupWindow = null
                        scoreVisibleListener = null
                    }
                }
            }
        }
        if (starScorePopupWindow == null) {
            val activity: Activity? = KaraBaseActivity.topActivity()
            if (activity == null) {
                return
            }
            // The widget is built from the fragment context but shown over the top activity's
            // decor view.
            starScoreView = SongDetailScoreWidget.create(context)
            starScoreView?.let { scoreView ->
                scoreView.setData(singRepository.scoreData())
                scoreView.setScoreVisibleListener(scoreVisibleListener)
                // Attaching the fragment's view lifecycle owner lets view-tree lookups from the
                // widget find it; this is done before bindObserver.
                ViewTreeLifecycleOwner.set(scoreView, viewLifecycleOwner)
                scoreView.bindObserver()
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; false makes the popup
                // non-focusable.
                starScorePopupWindow = PopupWindow(scoreView, -1, -2, false)
                // Showing on a destroyed activity's window fails. Failures are only printed, and
                // a popup that is not showing is dropped, so a later call builds it again.
                if (!isActivityDestroyed(activity)) {
                    try {
                        starScorePopupWindow?.showAtLocation(
                            activity.window.decorView,
                            Gravity.BOTTOM,
                            0,
                            0
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (starScorePopupWindow?.isShowing != true) starScorePopupWindow = null
            }
        }
    }

}
