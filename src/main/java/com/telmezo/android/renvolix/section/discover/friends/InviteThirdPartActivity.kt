/*
 * Hosts the invite screen for one third-party platform, chosen by the TYPE extra. For platforms 0
 * and 1 it builds a three-page ViewPager (friend list, invite, moments) that is linked to a
 * MagicIndicator tab bar and logs an analytics event on each page change. For platform 3 it hides
 * the pager and shows a single button that starts a share. The activity is also the
 * AccountListener for AccountUnbindDialog, so it closes when the shown platform is unbound. Every
 * exit goes through finish, which posts a friends-refresh event.
 */
package com.telmezo.android.renvolix.section.discover.friends

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountListener
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.baseview.ScaleTabAdapter
import com.telmezo.android.renvolix.common.baseview.TabStyle
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.share.ShareListener
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.databinding.ActivityInviteThirdPartBinding
import com.telmezo.android.renvolix.section.me.accountbind.AccountUnbindDialog
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.toastMessage
import app.event.MyFriendsRefreshEvent
import app.eventbus.EventBusHelper
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.stats.VisitTracker

class InviteThirdPartActivity : KaraActivity<ActivityInviteThirdPartBinding>(), AccountListener {

    companion object {
        /**
         * The tab default of 1 opens the middle (invite) page. The values are carried in the TYPE
         * and TAB extras that onCreate reads.
         */
        fun start(platform: Int, context: Context, tab: Int? = 1) {
            context.startActivity(Intent(context, InviteThirdPartActivity::class.java).apply {
                putExtra("TYPE", platform)
                putExtra("TAB", tab)
            })
        }
    }

    /**
     * Falls back to 0 when the TYPE extra is absent, and 0 selects the first branch in initView.
     */
    var mPlatform = 0
    private var tab = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mPlatform = intent.getIntExtra("TYPE", 0)
        tab = intent.getIntExtra("TAB", 1)

        initView()
    }

    private fun initIndicator(tabs: Array<String>) {
        // Tapping a tab sets the pager's page. ViewPagerHelper.bind passes pager scrolling back to
        // the indicator, so the two stay in sync both ways.
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = ScaleTabAdapter(this, TabStyle(tabs)) { index ->
            mViewBinding.inviteThirdPartViewPager.currentItem = index
        }
        commonNavigator.isFollowTouch = false
        mViewBinding.inviteThirdPartMagicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(mViewBinding.inviteThirdPartMagicIndicator, mViewBinding.inviteThirdPartViewPager)
    }

    private fun initView() {
        mViewBinding.btnBack.setOnClickListener {
            finish()
        }

        mViewBinding.btnMore.setOnClickListener {
            // Passing this as the listener routes the unbind result to onSuccess and onFailure
            // below.
            AccountUnbindDialog(this, mPlatform, this).show()
        }
        when (mPlatform) {
            // Facebook
            0 -> {
                // The array order must match the tabs order: list, invite, moments. Each fragment
                // receives the platform through its arguments.
                val fragList = arrayOfNulls<KaraFragment<*>>(3)
                fragList[0] = ThirdPartFriendListFragment().apply {
                    arguments = Bundle().apply {
                        putInt("PLATFORM", mPlatform)
                    }
                }
                fragList[1] = InviteThirdPartFriendFragment().apply {
                    arguments = Bundle().apply {
                        putInt("PLATFORM", mPlatform)
                    }
                }
                fragList[2] = ThirdPartFriendMomentFragment.newInstance(mPlatform)

                val tabs = arrayOf(resources.getString(R.string.invite_friends), resources.getString(R.string.invite), resources.getString(R.string.moments))

                // With three pages, a limit of 3 keeps all of them alive, so switching tabs does
                // not recreate fragments.
                mViewBinding.inviteThirdPartViewPager.offscreenPageLimit = 3
                mViewBinding.inviteThirdPartViewPager.adapter = InviteThirdPartPagerAdapter(supportFragmentManager, fragList, tabs)
                initIndicator(tabs)
                // The starting page is set before the listener is added below, so opening on a tab
                // logs no event. Only later page changes are logged.
                mViewBinding.inviteThirdPartViewPager.currentItem = tab

                mViewBinding.inviteThirdPartViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(p0: Int) {
                    }

                    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                    }

                    // Only pages 0 to 2 exist, so each one maps to its own event name.
                    override fun onPageSelected(position: Int) {
                        when (position) {
                            0 -> {
                                UmengLogger.instance.logEvent("settings", "click_account_facebook_click_fritab")
                            }
                            1 -> {
                                UmengLogger.instance.logEvent("settings", "click_account_facebook_click_intab")
                            }
                            2 -> {
                                UmengLogger.instance.logEvent("settings", "click_account_facebook_click_mvtab")
                            }
                        }
                    }
                })
            }
            // Twitter
            1 -> {
                // Same setup as the platform 0 branch, differing only in the event names logged.
                val fragList = arrayOfNulls<KaraFragment<*>>(3)
                fragList[0] = ThirdPartFriendListFragment().apply {
                    arguments = Bundle().apply {
                        putInt("PLATFORM", mPlatform)
                    }
                }
                fragList[1] = InviteThirdPartFriendFragment().apply {
                    arguments = Bundle().apply {
                        putInt("PLATFORM", mPlatform)
                    }
                }
                fragList[2] = ThirdPartFriendMomentFragment.newInstance(mPlatform)
                val tabs = arrayOf(resources.getString(R.string.invite_friends), resources.getString(R.string.invite), resources.getString(R.string.moments))

                mViewBinding.inviteThirdPartViewPager.offscreenPageLimit = 3
                mViewBinding.inviteThirdPartViewPager.adapter = InviteThirdPartPagerAdapter(supportFragmentManager, fragList, tabs)
                initIndicator(tabs)
                mViewBinding.inviteThirdPartViewPager.currentItem = tab

                mViewBinding.inviteThirdPartViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(p0: Int) {
                    }

                    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        when (position) {
                            0 -> {
                                UmengLogger.instance.logEvent("settings", "click_account_twitter_click_fritab")
                            }
                            1 -> {
                                UmengLogger.instance.logEvent("settings", "click_account_twitter_click_intab")
                            }
                            2 -> {
                                UmengLogger.instance.logEvent("settings", "click_account_twitter_click_mvtab")
                            }
                        }
                    }
                })
            }
            // LINE
            3 -> {
                // This platform gets no tabs: the indicator and pager are hidden and the
                // single-button container is shown instead.
                mViewBinding.inviteThirdPartMagicIndicator.visibility = View.GONE
                mViewBinding.inviteThirdPartViewPager.visibility = View.GONE
                mViewBinding.inviteThirdPartOnlyInviteContainer.visibility = View.VISIBLE

                mViewBinding.inviteThirdPartFriendBtn.setOnClickListener {
                    // The platform and share type values here are passed as ShareManager expects
                    // them. The current user's uid is the source, with a fallback when no user is
                    // signed in. Share errors come back through InviteShareCallback.
                    ShareManager.getInstance().requestAndShare(
                        ShareData(
                            context = this,
                            platform = 4,
                            shareType = 1,
                            sourceId = AccountManager.currentUser?.uid ?: "",
                            callback = InviteShareCallback(this),
                            shareFrom = "share_invite"
                        )
                    )
                    // The share is logged as soon as it is requested, without waiting for the
                    // callback, so cancelled or failed shares are counted too.
                    val params = HashMap<String, String>()
                    params["source"] = "api_feed_friend"
                    params["platform"] = "line"
                    VisitTracker.instance.logShare("invite", params)
                }
            }
        }
        // Any platform without its own branch gets the generic invite title. The when block above
        // does nothing for such a value.
        mViewBinding.inviteFriendsTitle.text = when (mPlatform) {
            0 -> getString(R.string.facebook_friends)
            1 -> getString(R.string.twitter_friends)
            3 -> getString(R.string.line_invite_friends)
            else -> getString(R.string.invite)
        }
    }

    override fun getStatusBarView() = mViewBinding.statusBarView

    /**
     * The refresh event is posted before the activity closes, on every exit path: the back button,
     * system back and an unbind. The slide animation is applied after super.finish, as the
     * pending-transition call requires.
     */
    override fun finish() {
        EventBusHelper.instance.post(MyFriendsRefreshEvent(true))
        super.finish()

        overridePendingTransition(R.anim.activity_anim_slide_left_to_center, R.anim.activity_anim_slide_center_to_right)
    }

    /**
     * Routing system back through finish makes it post the same refresh event and play the same
     * animation.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun bindingView() = ActivityInviteThirdPartBinding.inflate(layoutInflater)

    /**
     * Errors from the unbind dialog are shown as a toast, and the screen stays open.
     */
    override fun onFailure(error: Throwable) {
        toastError(this, error)
    }

    /**
     * Closes only when the event is an unbind of the platform this screen shows. Bind events and
     * other platforms are ignored.
     */
    override fun onSuccess(platform: Int, isBind: Boolean) {
        if (platform == mPlatform && !isBind) {
            finish()
        }
    }

    /**
     * Holds the activity so that share errors can be toasted in its context. Success and cancel
     * leave the screen unchanged.
     */
    class InviteShareCallback(
        private val activity: InviteThirdPartActivity
    ) : ShareListener {
        override fun onError(e: Exception) {
            activity.toastMessage(activity.getString(R.string.share_fail))
        }

        override fun onSuccess() {
            // do nothing
        }

        override fun onCancel() {
            // do nothing
        }
    }
}
