/*
 * Hosts a three-page pager of friend screens for platform 4, reached only through start, which
 * checks contact permission and passes the opening page as the "TAB" extra. onCreate reads that
 * extra before initView builds the fragments, the tab indicator and the page listener that logs an
 * analytics event for each selected page. Every exit goes through finish, which posts a
 * friends-refresh event and sets the exit animation. The unbind dialog reports back through the
 * AccountListener methods, and an unbind of platform 4 closes the screen.
 */
package com.telmezo.android.renvolix.section.discover.friends

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountListener
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.baseview.ScaleTabAdapter
import com.telmezo.android.renvolix.common.baseview.TabStyle
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivityInviteAddressNewBinding
import app.eventbus.EventBusHelper
import app.event.MyFriendsRefreshEvent
import com.telmezo.android.renvolix.section.me.accountbind.AccountUnbindDialog
import com.telmezo.android.renvolix.section.me.accountbind.FriendGuideManager
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.safedk.android.utils.Logger
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class InviteAddressActivity : KaraActivity<ActivityInviteAddressNewBinding>(), AccountListener {

    companion object {
        fun start(context: Activity, tab: Int? = 1) {
            // Without contact permission the user only sees a toast and no screen is opened.
            if (!FriendGuideManager.hasContactPermissions(context)) {
                toastResourceDefault(context, R.string.permission_required_tips)
                return
            }
            val intent = Intent(context, InviteAddressActivity::class.java)
            intent.putExtra("TAB", tab)
            startActivity(context,intent)
        }

        // Logs the call before delegating to the activity; skips a null intent
        fun startActivity(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Index of the page shown first; onCreate replaces it with the "TAB" extra, defaulting to 1,
     * the second page.
     */
    private var tab = 1
    private fun initIndicator(tabArray: Array<String>) {
        val commonNavigator = CommonNavigator(this)
        // Tapping a title moves the pager, and ViewPagerHelper.bind below moves the indicator when
        // the user swipes, so the two stay in sync either way.
        commonNavigator.adapter = ScaleTabAdapter(this, TabStyle(tabArray)) {
            mViewBinding.inviteThirdPartViewPager.currentItem = it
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
            AccountUnbindDialog(this, 4, this).show()
        }
        mViewBinding.inviteFriendsTitle.text = getString(R.string.invite_friends_text)
        // Slot order must match the titles in tabArray and the indexes 0 to 2 logged in
        // onPageSelected.
        val fragments = arrayOfNulls<KaraFragment<*>>(3)
        fragments[0] = ThirdPartFriendListFragment().also {
            it.arguments = Bundle().apply {
                putInt("PLATFORM", 4)
            }
        }
        fragments[1] = InviteAddressFriendFragment().also {
            it.arguments = Bundle().apply {
                putInt("PLATFORM", 4)
            }
        }
        fragments[2] = ThirdPartFriendMomentFragment.newInstance(4)
        val tabArray = arrayOf(
                resources.getString(R.string.mm_friends_text),
                resources.getString(R.string.invite_moment_friends_text),
                resources.getString(R.string.mm_moments_text)
        )
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
        // recreate them.
        mViewBinding.inviteThirdPartViewPager.offscreenPageLimit = 3
        mViewBinding.inviteThirdPartViewPager.adapter = InviteThirdPartPagerAdapter(supportFragmentManager,
                fragments, tabArray)
        initIndicator(tabArray)
        // Set after the adapter is attached so the page exists; ViewPager clamps an out-of-range
        // index, so a tab of 5 would open page 2.
        mViewBinding.inviteThirdPartViewPager.currentItem = tab
        // Registered after the initial page is set, so opening on the start tab does not count as
        // a tab click.
        mViewBinding.inviteThirdPartViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> UmengLogger.instance.logEvent("settings", "click_account_mobile_click_fritab")
                    1 -> UmengLogger.instance.logEvent("settings", "click_account_mobile_click_intab")
                    2 -> UmengLogger.instance.logEvent("settings", "click_account_mobile_click_mvtab")
                }
            }
        })
    }

    override fun bindingView(): ActivityInviteAddressNewBinding {
        return ActivityInviteAddressNewBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView() = mViewBinding.statusBarView

    override fun finish() {
        // Posted before super.finish so the back button, the system back key and an unbind all
        // trigger a friends refresh.
        EventBusHelper.instance.post(MyFriendsRefreshEvent(true))
        super.finish()
        overridePendingTransition(R.anim.no_anim, R.anim.fade_out)
    }

    /**
     * Sends system back through finish so the refresh event and fade-out still happen.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, which reads tab to pick the first page.
        tab = intent.getIntExtra("TAB", 1)
        initView()
    }

    /*********************** AccountListener *************************************************/
    override fun onSuccess(platform: Int, isBind: Boolean) {
        // Only an unbind of platform 4 closes the screen; a successful bind, or any other
        // platform, leaves it open.
        if (platform == 4) {
            if (!isBind)
                finish()
        }
    }

    /**
     * A failed account operation from the unbind dialog is shown as a toast and the screen stays
     * open.
     */
    override fun onFailure(error: Throwable) {
        toastErrorDefault(this, error)
    }
}
