/*
 * Hosts a two-page screen that shows two level pages, a singing level and a wealth level, each as
 * a web page inside a ViewPager2 under a tab indicator. onCreate builds the views and chooses the
 * starting page from the "TYPE" extra. It then logs exposure, and each later page switch logs
 * again. A view model supplies the hide status that drives the more button and its privacy dialog,
 * plus a level-up flow that may open a dialog. The companion object keeps two process-wide
 * guide-tip counters that other screens raise and lower.
 */
package com.telmezo.android.renvolix.section.personalauthentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.mini_anko.dpToPx
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivityPersonalAuthenticationMainBinding
import com.telmezo.android.renvolix.section.webview.BrowserFragment
import com.telmezo.android.renvolix.section.webview.FeatureSwitch
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.launchAndCollectIn
import com.telmezo.android.renvolix.utils.looprequest.LoopRequestManager
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import java.util.HashMap
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class PersonalAuthenticationMainActivity : KaraActivity<ActivityPersonalAuthenticationMainBinding>() {

    val viewModel: PersonalAuthenticationViewModel by viewModels()
    /**
     * Taken from the "TYPE" extra in onCreate: TYPE_SING (1) opens the first page, TYPE_SOCIALIST
     * (2) opens the second, and any other value leaves the pager on its default page.
     */
    var enterType: Int? = null
    override fun getStatusBarView(): View = mViewBinding.statusBarView
    /**
     * Makes sure checkSingerLevel runs only on the first onResume of this instance, not on every
     * return to the screen.
     */
    private var hasFirstRequestSingLevel = false

    companion object {

        const val TYPE_SING = 1
        const val TYPE_SOCIALIST = 2

        /**
         * Static counters, so their values outlast any single activity and are shared by all
         * callers in the process.
         */
        private var showSingGuideTip = 0
        private var showSocialGuideTip = 0

        /** Property forms of the two counters, as the mine page reads and resets them. */
        var singGuideTip: Int
            @JvmName("singGuideTipValue") get() = showSingGuideTip
            @JvmName("singGuideTipValue") set(value) { showSingGuideTip = value }

        /**
         * The JvmName getters and setters keep these properties from producing the same JVM
         * signatures as the explicit getSocialGuideTip/setSocialGuideTip functions below, which
         * would otherwise clash.
         */
        var socialGuideTip: Int
            @JvmName("socialGuideTipValue") get() = showSocialGuideTip
            @JvmName("socialGuideTipValue") set(value) { showSocialGuideTip = value }

        fun getSingGuideTip(): Int {
            return showSingGuideTip
        }

        fun setSingGuideTip(show: Int) {
            showSingGuideTip = show
        }

        fun getSocialGuideTip(): Int {
            return showSocialGuideTip
        }

        fun setSocialGuideTip(show: Int) {
            showSocialGuideTip = show
        }

        /**
         * Does nothing when the feature switch for this entry point is off. The caller's type is
         * passed through unchecked as the "TYPE" extra.
         */
        fun start(ctx: Context, type: Int) {
            if (FeatureSwitch.isEnabled("PersonalAuthenticationMainActivity_start")) {
                Intent(ctx, PersonalAuthenticationMainActivity::class.java).apply {
                    // A non-Activity context, such as an application context, needs
                    // FLAG_ACTIVITY_NEW_TASK to start an activity.
                    if (ctx !is Activity) {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                }.apply {
                    putExtra("TYPE", type)
                }.also {
                    ctx.startActivity(it)
                }
            }
        }

        /**
         * Raises the counter for show=true and lowers it otherwise, with no lower bound. For
         * example, two shows then three hides leave the counter at -1. Types other than the two
         * constants are ignored.
         */
        fun updateGuideTip(type: Int, show: Boolean) {
            when (type) {
                TYPE_SING -> {
                    if (show) {
                        val tip = getSingGuideTip()
                        setSingGuideTip(tip + 1)
                    } else {
                        val tip = getSingGuideTip()
                        setSingGuideTip(tip - 1)
                    }
                }
                TYPE_SOCIALIST -> {
                    if (show) {
                        val tip = getSocialGuideTip()
                        setSocialGuideTip(tip + 1)
                    } else {
                        val tip = getSocialGuideTip()
                        setSocialGuideTip(tip - 1)
                    }
                }
            }

        }
    }


    override fun bindingView() = ActivityPersonalAuthenticationMainBinding.inflate(layoutInflater)

    private fun initData() {
        viewModel.getSingerLevelStatus()
    }

    private fun initIndicator() {
        val tab = kotlin.arrayOf(getString(R.string.user_authentication_sing_level), getString(R.string.user_authentication_socialist_level))
        // The position argument is ignored, so both tab titles get the same bold-when-selected
        // style, 12dp side padding and a visible tip.
        val titleStyler = { position: Int, view: TipPagerTitleView ->
            view.needHideTip = false
            view.setTypefaceSelected(null, Typeface.BOLD)
            view.setTypefaceDeSelected(null, Typeface.NORMAL)
            view.setTextViewPadding(dpToPx(12), dpToPx(0), dpToPx(12), dpToPx(6))
        }

        mViewBinding.personalAuthenticationMainIndicator.apply {
            navigator = CommonNavigator(this@PersonalAuthenticationMainActivity).apply {
                adapter = TipTabAdapter(this@PersonalAuthenticationMainActivity, TipTabStyle(tab, 17f,
                        xOffset = AppResourceCache.dimenExtraSmall, roundRadius = AppResourceCache.dimenTop,
                        lineHeight = AppResourceCache.dimenRound, showCallback = titleStyler)) { position ->
                    mViewBinding.personalAuthenticationMainVp.setCurrentItem(position)
                }
            }
        }.also {
            // Links the indicator to the pager so swipes move the indicator. The tab click
            // callback above covers the other direction by setting the pager item.
            ViewPager2Helper.bindIndicator(it, mViewBinding.personalAuthenticationMainVp)
        }
    }

    /**
     * The indicator and adapter are set up first because onCreate selects the starting page right
     * after this returns.
     */
    private fun initView() {
        initIndicator()
        initViewPager()
        mViewBinding.btnBack.setOnClickListener {
            finish()
        }
        mViewBinding.btnMore.setOnClickListener {
            // Clicking does nothing until the view model has published a hide status. That status
            // is passed into the medal dialog.
            viewModel.hideStatus.value?.run {
                PersonalAuthenticationMedalShowDialog(this@PersonalAuthenticationMainActivity,
                        this) { showFlag ->
                    if (showFlag == 1 || showFlag == 2) {
                        viewModel.getSingerLevelStatus()
                        AccountManager.currentUser?.uid?.run {
                            EventBusHelper.post(ProfileUpdateEvent(this))
                        }
                    }
                }.show()
                UmengLogger.logEvent("level_authorize", "privacy_set_pop_show")
            }
        }
        viewModel.showSingLevelUpDialog.launchAndCollectIn(this) {
            if (it != null) {
                PersonalLevelUpDialog.showFromActivity(this@PersonalAuthenticationMainActivity, it)
            }
        }
        viewModel.hideStatus.observe(this) {
            // The more button stays in the layout but becomes invisible only when both parts of
            // the status are negative. For example, (-1, 0) still shows it.
            if (it.first < 0 && it.second < 0) {
                mViewBinding.btnMore.setVisibleOrInvisible(false)
            } else {
                mViewBinding.btnMore.setVisibleOrInvisible(true)
            }
        }
    }

    private fun initViewPager() {
        mViewBinding.personalAuthenticationMainVp.adapter = PagerAdapter(this)
    }

    inner class PagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = 2

        /**
         * Position 0 loads the singer page and every other position loads the wealth page.
         * pageName is the label used in the exposure event.
         */
        override fun createFragment(position: Int): Fragment {
            var pageName = ""
            val url = if (position == 0) {
                pageName = "singer"
                WebViewLauncher.buildUrl("https://api.songapp.example/webkara/static/online/cli/wealth_level/dist/singer.html")
            } else {
                pageName = "wealth"
                WebViewLauncher.buildUrl("https://api.songapp.example/webkara/static/online/cli/wealth_level/dist/main.html")
            }
            // 页面首次开始加载时上报曝光
            return BrowserFragment.newInstance(url).apply {
                // Each created fragment has its own flag, so the exposure event fires once per
                // fragment instance on its first onPageStart, even if the page reloads later. A
                // fragment the adapter recreates logs again.
                var sent = false
                setWebviewLoadListener(object : BrowserFragment.WebViewLoadListener {
                    override fun onPageStart() {
                        if (!sent) {
                            AppLog.logLabelEvent("user_level:$pageName", "page_show")
                            sent = true
                        }
                    }

                    override fun onPageFinished() {

                    }

                })
            }
        }
    }


    /**
     * Forwards every result to all fragments in the support fragment manager, so the hosted
     * browser pages also receive results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val fragmentManager = supportFragmentManager
        for (fragment in fragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to 1 (the singing page) when the extra is missing. It stays null only if there
        // is no intent, and then no page is selected and the "site" parameter below becomes
        // "null".
        enterType = intent?.getIntExtra("TYPE", 1)
        initView()
        initData()
        // Runs after initView so the adapter already exists when the item is set.
        when (enterType) {
            TYPE_SING -> mViewBinding.personalAuthenticationMainVp.setCurrentItem(0)
            TYPE_SOCIALIST -> mViewBinding.personalAuthenticationMainVp.setCurrentItem(1)
        }
        val params = HashMap<String, String>()
        params["site"] = enterType.toString()
        UmengLogger.logEventWithParams("level_authorize", "show", params)
        // This screen_id is always "user_level:sing", whichever page the activity opens on.
        AppLog.logEvent("page", "page_show", mapOf("screen_id" to "user_level:sing"))

        // Logs "show" with site "1" or "2" for page selections made after this registration,
        // matching the enterType codes used above.
        mViewBinding.personalAuthenticationMainVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        val params = HashMap<String, String>()
                        params["site"] = "1"
                        UmengLogger.logEventWithParams("level_authorize", "show", params)
                    }
                    1 -> {
                        val params = HashMap<String, String>()
                        params["site"] = "2"
                        UmengLogger.logEventWithParams("level_authorize", "show", params)
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        // Asks the loop request manager to refresh the user before teardown, so changes made on
        // this screen, such as privacy settings, reach the user data.
        LoopRequestManager.instance.refreshUser()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        //进入界面判断是否应该确认升级 只能调用一次
        if (!hasFirstRequestSingLevel) {
            viewModel.checkSingerLevel()
            hasFirstRequestSingLevel = true
        }
    }
}
