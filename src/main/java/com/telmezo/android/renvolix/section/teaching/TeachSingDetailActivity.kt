/*
 * Shows two tabs of the same teaching web page in a ViewPager with a tab strip above it. start()
 * launches the screen only from an Activity and only when a feature switch is on, passing the
 * default tab as an extra. onCreate reads that tab, then builds two BrowserFragments for the page
 * with guide_type 1 and 2. It hands them to TeachSingDetailPagerAdapter, binds a MagicIndicator
 * navigator, and finally selects the default tab. For users who are not members at creation, it
 * also watches member state and logs an analytics event once they become members.
 */
package com.telmezo.android.renvolix.section.teaching

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivityTeachSingDetailBinding
import com.telmezo.android.renvolix.section.webview.BrowserFragment
import com.telmezo.android.renvolix.section.webview.FeatureSwitch
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.launchAndCollectIn
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class TeachSingDetailActivity : KaraActivity<ActivityTeachSingDetailBinding>() {
    companion object {
        /**
         * With a non-Activity context or the switch off, this silently does nothing. Of the extras
         * written here, this class reads back only "default".
         */
        fun start(context: Context, refer: String? = null, extra: HashMap<String, String>? = null, defaultTab: Int = TAB_SINGLE_TEACH_SING) {
            if (context is Activity && FeatureSwitch.isEnabled("TeachSingDetailActivity_start")) {
                val intent = Intent(context, TeachSingDetailActivity::class.java).apply {
                    putExtra("REFER", refer)
                    putExtra("EXTRA", extra)
                    putExtra("default", defaultTab)
                }
                context.startActivity(intent)
            }
        }

        /**
         * These indices follow the order in which initView adds fragments and tabArray lists
         * titles: 0 is the guide_type=1 page, 1 the guide_type=2 page.
         */
        const val TAB_SINGLE_TEACH_SING = 0
        const val TAB_SKILL_TEACH = 1
    }

    private var defaultTab = TAB_SINGLE_TEACH_SING
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * The order of titles must match the order of fragments, because the tab at index i selects
     * pager page i.
     */
    private var tabArray: List<String> = listOf(
            App.context.resources.getString(R.string.VIP_TeachingSong),
            App.context.resources.getString(R.string.VIP_TeachingSkill)
    )
    private var pagerAdapter: TeachSingDetailPagerAdapter? = null

    override fun bindingView(): ActivityTeachSingDetailBinding {
        return ActivityTeachSingDetailBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initIntent must run before initView, because initIndicator applies defaultTab as its
        // last step.
        initIntent()
        initView()
    }

    private fun initIntent() {
        if (intent.hasExtra("default")) {
            // The value is not range-checked here. It goes straight to the ViewPager's
            // currentItem.
            defaultTab = intent.getIntExtra("default", TAB_SINGLE_TEACH_SING)
        }
    }

    private fun initMemberObserver() {
        val mgr = AccountManager
        // The check runs once. A user who is already a member gets no observer, and hence no
        // event.
        if (!mgr.isMember()) {
            val flow = mgr.getMemberStateFlow()
            flow.launchAndCollectIn(this, Lifecycle.State.STARTED) {
                // Null states are ignored. Every member emission received while collecting logs
                // the event again.
                if (it != null && it.isMember()) {
                    UmengLogger.logEvent("vip", "click_teaching_become_member_success")
                }
            }
        }
    }

    private fun initView() {
        mViewBinding.toolbarBack.setOnClickListener {
            finish()
        }

        // Both tabs load the same built URL. Only the appended guide_type query differs, 1 for
        // this page and 2 for the next.
        val singlePath = WebViewLauncher.buildUrl("https://api.karaoke.example/webkara/page/cli@teach_college@dist@main") + "?guide_type=1"
        val skillPath = WebViewLauncher.buildUrl("https://api.karaoke.example/webkara/page/cli@teach_college@dist@main") + "?guide_type=2"
        fragments.add(BrowserFragment.newInstance(singlePath, true))
        fragments.add(BrowserFragment.newInstance(skillPath))

        pagerAdapter = TeachSingDetailPagerAdapter(supportFragmentManager, fragments)
        mViewBinding.teachSingViewpager.adapter = pagerAdapter

        // With two pages, a limit of 2 keeps the other page alive, so switching tabs does not tear
        // down either web page.
        mViewBinding.teachSingViewpager.offscreenPageLimit = 2
        initIndicator(tabArray)
        initMemberObserver()
    }

    private fun initIndicator(tabArray: List<String>) {
        val commonNavigator = CommonNavigator(this)
        // The click callback moves the pager to the tapped tab. ViewPagerHelper.bind below carries
        // page changes back to the tab strip.
        val adapter = TipTabAdapter(this,
                TipTabStyle(tabArray.toTypedArray(), 17f)) { pos -> mViewBinding.teachSingViewpager.currentItem = pos }
        commonNavigator.adapter = adapter
        mViewBinding.teachSingTab.navigator = commonNavigator
        ViewPagerHelper.bind(mViewBinding.teachSingTab, mViewBinding.teachSingViewpager)
        // Set after ViewPagerHelper.bind so the tab strip follows the initial page.
        mViewBinding.teachSingViewpager.currentItem = defaultTab
    }
}
