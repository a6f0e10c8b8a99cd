/*
 * Builds the personal page from view-model streams. registerObserver ties each LiveData to the
 * fragment's view lifecycle and starts two coroutines bound to that lifecycle. Profile data sets
 * up the header, banner and pager, and sets isLoadProfileSuccess, which a logout status of 2
 * resets to false. Wallet info comes through an Rx chain held in disposables, which is cleared
 * before each new request and again when the view is destroyed. The local song stream sets
 * isLocalRecordSuccess just before the tab jump checks run.
 */
package com.telmezo.android.renvolix.section.me

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.FragmentMineBinding
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.disableAppBarDrag
import com.telmezo.android.renvolix.utils.dpFloatToPx
import com.telmezo.android.renvolix.utils.dpToPx
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import image.loadStaticImage
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MineFragment : BaseFragment<FragmentMineBinding>() {

    /**
     * Set true once a non-null profile arrives and false again on login status 2. The STARTED
     * coroutine reads it through a lambda, so it sees the current value each time.
     */
    private var isLoadProfileSuccess = false
    /**
     * Set only to true, when the local song result is null or its count is zero, right before the
     * jump checks.
     */
    private var isLocalRecordSuccess = false

    private var drawableCoin: Drawable? = null

    /**
     * Holds the single wallet request. refreshWalletHint clears it before adding a new one, so
     * repeated refreshes do not stack subscriptions.
     */
    private var disposables = CompositeDisposable()

    private fun refreshWalletHint() {
        // Anonymous users get no wallet request, so the coin overlay is left as it is.
        if (!AccountManager.isLoggedIn) {
            return
        }
        val coinRadius = dpToPx(8f)
        // clear() disposes the earlier subscription but leaves the container usable, unlike
        // dispose(), so the add() below still takes effect.
        disposables.clear()
        disposables.add(
            ResponseUnwrapper.unwrapOnMainThread(HttpManager.api.getWalletInfo())
                .subscribe(
                    { info ->
                        lifecycleScope.launch {
                            // Only a positive coin count reaches the overlay removal; with zero
                            // coins the success branch does nothing.
                            if (info.coins > 0) {
                                // post queues the removal on the view's message queue, after any
                                // work already waiting there.
                                mViewBinding.accountCardTitle.post {
                                    getDrawableCoin()?.let {
                                        mViewBinding.accountCardTitle.overlay.remove(it)
                                    }
                                }
                            }
                        }
                    },
                    {
                        // On any request error the drawable is removed, whatever the coin count.
                        val accountCardTitle = mViewBinding.accountCardTitle
                        accountCardTitle.post {
                            getDrawableCoin()?.let {
                                accountCardTitle.overlay.remove(it)
                            }
                        }
                    }
                )
        )
    }

    override fun onDestroyView() {
        // Cleared before the superclass tears down the view, so no wallet callback runs after this
        // point.
        disposables.clear()
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    private fun registerObserver() {
        viewLifecycleOwner.lifecycleScope.launchInScope(Lifecycle.State.STARTED) {
            // A lambda rather than a value, so waitNextResume reads the flag again whenever it
            // checks.
            val waitNextResumeLoadAction = { isLoadProfileSuccess }
            waitNextResume(this@MineFragment, waitNextResumeLoadAction) {

            }
        }
        // The wallet refresh is tied to the RESUMED state of the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchInScope(Lifecycle.State.RESUMED) {
            refreshWalletHint()
        }
        // A null profile means no view set-up at all; only an analytics event is logged.
        viewModel.personalLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                isLoadProfileSuccess = true
                // Dynamic support is off only when official is exactly true. A null user or a null
                // official both count as supported.
                val supportDynamic = it.user?.official != true
                initBottomPager(supportDynamic)
                initSimpleProfileView()
                // Without member doc text, the default VIP banner is built; otherwise that text
                // replaces the card description.
                if (TextUtils.isEmpty(it.extra?.memberDoc)) {
                    initVipMemberBanner()
                } else {
                    mViewBinding.vipCardDesc.text = it.extra?.memberDoc
                }
                it.closeRelation?.let { closeRelation ->
                    if (closeRelation.isEventActive()) {
                        mViewBinding.intimateActiveTag.setVisible()
                        mViewBinding.intimateActiveTag.loadStaticImage(closeRelation.iconMine)
                        // The username is capped at 160 dp while the event tag is shown beside it.
                        mViewBinding.itemProfileUsername.maxWidth =
                            (160f.dpFloatToPx()).toInt()
                        // The event is still logged when the user or uid is absent.
                        val toUid = it.user?.uid ?: ""
                        AppLog.logEvent(
                            "cp_activity",
                            "bubble_show",
                            hashMapOf("to_uid" to toUid)
                        )
                    }
                }
                initProfileView(it.user, it.extra)
                getSaleConfig()
            } else {
                UmengLogger.logEvent("anonymous", "click_mine")
            }
        }
        viewModel.relationLiveData.observe(viewLifecycleOwner) {
            // Pending invites take priority. With two invites the count reads 2, the first avatar
            // fills the center icon and the second fills the left icon. With one invite the left
            // icon is made visible but keeps whatever image it already had.
            val newRequest = it?.invites?.data
            val count = newRequest?.size ?: 0
            if (count > 0) {
                mViewBinding.profileFriendImg.setGone()
                mViewBinding.profileFriendNewContainer.setVisible()
                mViewBinding.profileFriendNewCount.setVisible()
                mViewBinding.profileFriendLeftIcon.setVisible()
                mViewBinding.profileFriendNewCount.text = count.toString()
                val firstUrl = newRequest?.getOrNull(0)
                firstUrl?.let { req ->
                    mViewBinding.profileFriendCenterIcon.loadStaticImage(req.avatarUrl, 0)
                }
                val secondUrl = newRequest?.getOrNull(1)
                secondUrl?.let { req ->
                    mViewBinding.profileFriendLeftIcon.loadStaticImage(req.avatarUrl, 0)
                }
                // Returning here skips the unbound-platform and plain-image branches.
                return@observe
            }
            // Any result other than -1 shows the container without the count or left icon.
            // findUnbindPlatform is called again inside the when below.
            if (viewModel.findUnbindPlatform() != -1) {
                mViewBinding.profileFriendImg.setGone()
                mViewBinding.profileFriendNewContainer.setVisible()
                mViewBinding.profileFriendNewCount.setGone()
                mViewBinding.profileFriendLeftIcon.setGone()
                // Icon of the first platform that is not yet bound
                mViewBinding.profileFriendCenterIcon.setImageResource(
                    when (viewModel.findUnbindPlatform()) {
                        // An index of 2, or any other unlisted value, uses the else image.
                        0 -> 2131234364
                        1 -> 2131234370
                        3 -> 2131234367
                        else -> 2131234369
                    }
                )
                return@observe
            }
            // With neither invites nor an unbound platform, the plain friend image returns and the
            // container is hidden.
            mViewBinding.profileFriendImg.setVisible()
            mViewBinding.profileFriendNewContainer.setGone()
        }
        viewModel.loginStatusLiveData.observe(viewLifecycleOwner) {
            when (it) {
                // Both statuses refresh paidRemainVM. Status 2 also switches to the anonymous
                // layout and clears the profile flag, so the resume wait sees no profile.
                1 -> {
                    paidRemainVM.updateAll(true)
                }
                2 -> {
                    paidRemainVM.updateAll(true)
                    isLoadProfileSuccess = false
                    initAnonymousView()
                    initTopView(false)
                    mViewBinding.bannerSaleImage.setInvisible()
                    mViewBinding.profileFriendTxt.visibility = View.INVISIBLE
                    mViewBinding.profileFriendDot.visibility = View.INVISIBLE
                }
            }
        }
        viewModel.accountBindLiveData.observe(viewLifecycleOwner) {
            onAccountBind(this@MineFragment, it)
        }
        viewModel.dismissUnreadLiveData.observe(viewLifecycleOwner) {
            // Only a value of 0 hides the friend text; any other value leaves it unchanged.
            if (it == 0) {
                mViewBinding.profileFriendTxt.visibility = View.INVISIBLE
            }
        }
        viewModel.appBarLayoutScrollLiveData.observe(viewLifecycleOwner) {
            onAppBarScroll(this@MineFragment, it)
        }
        viewModel.localSongLiveData.observe(viewLifecycleOwner) {
            // A null result or a zero in second marks local records as done and runs both jump
            // checks, the data check first.
            if (it == null || it.second == 0) {
                isLocalRecordSuccess = true
                checkDataJumpTab()
                checkJumpTab()
            }
        }
        viewModel.friendReturnTaskLiveData.observe(viewLifecycleOwner) {
            val url = it?.friendReturnOpenUrl
            // A null or blank URL hides the task center dot.
            if (url.isNullOrBlank()) {
                mViewBinding.itemProfileTaskCenterPoint.setGone()
            } else {
                // The logs fire only when the dot goes from hidden to shown, so repeated emissions
                // with a URL do not log again.
                if (!mViewBinding.itemProfileTaskCenterPoint.isVisible()) {
                    AppLog.logLabelEvent("task", "icon_red_dot_show")
                    AppLog.logEvent(
                        "bubble",
                        "show",
                        hashMapOf("bubble_type" to "friend_recall_bubble")
                    )
                }
                mViewBinding.itemProfileTaskCenterPoint.setVisible()
            }
        }
        mViewBinding.appbar.disableAppBarDrag()
        billingViewModel.billingDisplayEntryLiveData.observe(viewLifecycleOwner) {
            showRechargeTips(it)
        }
    }
}
