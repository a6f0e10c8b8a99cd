/*
 * Hosts the chorus home screen: a two-page ViewPager (join and start) kept in step with a
 * magic-indicator tab bar, plus a one-time score popup shown at the bottom of the screen. start()
 * puts "TAB" and "EXTRA" into the intent. onCreate reads them on first creation, or restores only
 * EXTRA after recreation, then wires the views. onStart tries the score popup through a chain of
 * checks that clears a global flag first. The popup and the auto-save hint both give way to a
 * pending sing-level guide, and onDestroy dismisses the popup and drops its references.
 */
package com.telmezo.android.renvolix.section.chorus

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivityChorusHomeBinding
import com.telmezo.android.renvolix.section.personalauthentication.PersonalLevelUpDialog
import com.telmezo.android.renvolix.section.personalauthentication.PersonalSingLevelGuideDialog
import com.telmezo.android.renvolix.section.personalauthentication.PersonalSingLevelGuideViewModel
import com.telmezo.android.renvolix.section.save.AutoSaveManager
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.section.singnew.SingGlobalState
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.launchAndCollectIn
import com.telmezo.android.renvolix.widget.SongDetailScoreWidget
import dagger.hilt.android.AndroidEntryPoint
import app.eventbus.EventBusHelper
import net.lucode.hackware.magicindicator.ViewPagerHelper
import javax.inject.Inject
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 合唱首页
 */
@AndroidEntryPoint
class ChorusHomeActivity : Hilt_ChorusHomeActivity<ActivityChorusHomeBinding>() {

    /**
     * Optional map passed to start(); written in onSaveInstanceState and cast back with as? in
     * onCreate, so a missing or null value stays null.
     */
    private var extra: HashMap<String, String>? = null

    /**
     * Index order matters: 0 is join and 1 is start, matching TAB_JOIN/TAB_START, the titles in
     * tabs and the search-type check in initView.
     */
    private val fragments: List<Fragment> by lazy {
        listOf(JoinChorusFragment.newInstance(), StartChorusFragment.newInstance())
    }
    private val tabs: Array<String> by lazy { listOf(
        "加入",
        "发起",
    ).toTypedArray() }

    private val personalViewModel by viewModels<PersonalSingLevelGuideViewModel>()

    @Inject
    lateinit var singRepository: SingRepository

    /**
     * These three are set together in initStarScoreView and cleared by the hide callback or
     * onDestroy.
     */
    private var starScorePopupWindow: PopupWindow? = null
    private var starScoreView: SongDetailScoreWidget? = null
    private var scoreVisibleListener: SongDetailScoreWidget.ScoreVisibleListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)

        // After recreation the intent's TAB is ignored and the pager is set to TAB_JOIN.
        val tab = if (null == savedInstanceState) {
            // A missing extra or null intent both give TAB_JOIN; the value is not range-checked
            // before becoming currentItem.
            val selectedTab = intent?.getIntExtra("TAB", TAB_JOIN) ?: TAB_JOIN
            extra = intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>
            selectedTab
        } else {
            extra = savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>
            TAB_JOIN
        }
        initView(tab)
        initData()

        UmengLogger.instance.logEvent("chorus", "enter")
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, but checkShowScoreStarView returns at once unless
        // SingGlobalState.enabled is set.
        checkShowScoreStarView()
    }

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    override fun bindingView(): ActivityChorusHomeBinding {
        return ActivityChorusHomeBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        // Dismisses the popup window and nulls the listener, which captures this activity, before
        // the base class tears down.
        starScorePopupWindow?.dismiss()
        starScorePopupWindow = null
        starScoreView = null
        scoreVisibleListener = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("EXTRA", extra)
        super.onSaveInstanceState(outState)
    }

    override fun isAttachMiniPlayer(): Boolean = true

    // 仅在标记开启时显示一次，且不与其他提示弹窗冲突
    private fun checkShowScoreStarView() {
        if (!SingGlobalState.enabled) {
            return
        }

        // Cleared before the remaining checks, so if any later check skips the popup, later
        // onStart calls will not retry it until the flag is set again.
        SingGlobalState.enabled = false

        // The popup is skipped on devices AutoSaveManager supports, while the auto-save hint is
        // visible, or while a sing-level guide is pending.
        if (AutoSaveManager.isSupportedDevice()) {
            return
        }

        if (isAutoSaveHintDialogVisible) {
            return
        }

        if (personalViewModel.hasSingLevelNeedShow()) {
            return
        }

        initStarScoreView()
    }

    private fun initData() {

    }

    /**
     * 显示评分星级弹窗
     */
    private fun initStarScoreView() {
        // Created once and reused. When the widget hides, it dismisses the popup and clears the
        // popup and itself, so a later call builds new ones. When the widget shows, it resets the
        // widget.
        if (scoreVisibleListener == null) {
            scoreVisibleListener = object : SongDetailScoreWidget.ScoreVisibleListener {
                override fun onVisibilityChanged(visible: Boolean) {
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

        if (null == starScorePopupWindow) {
            // Anchors to the activity KaraBaseActivity reports as current, which need not be this
            // one; if that is null, nothing is created.
            val activity = KaraBaseActivity.currentActivity() ?: return

            starScoreView = SongDetailScoreWidget.inflate(this)
            starScoreView?.apply {
                singRepository.getScoreData()?.let { setData(it) }
                setScoreVisibleListener(scoreVisibleListener)
                // The widget is inflated outside this activity's view tree, so this activity is
                // set as its lifecycle owner before bindObserver() is called.
                ViewTreeLifecycleOwner.set(this, this@ChorusHomeActivity)
                bindObserver()

                // focusable=false: the popup does not take focus, so key events such as back still
                // reach the activity.
                starScorePopupWindow = PopupWindow(starScoreView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
                // On a destroyed anchor the popup is built but not shown; exceptions from
                // showAtLocation are caught and printed.
                if (!activity.isActivityDestroyed()) {
                    try {
                        starScorePopupWindow?.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun autoSaveHintCanShow(): Boolean {
        // Together with the check in checkShowScoreStarView, this gives the sing-level guide
        // priority over both the auto-save hint and the score popup.
        return !personalViewModel.hasSingLevelNeedShow()
    }

    private fun initView(tab: Int) {
        mViewBinding.chorusHomeBack.setOnClickListener { finish() }
        mViewBinding.chorusHomeSearch.setOnClickListener {
            // The search type follows the visible page: "chorus" on the join tab, "song" on the
            // start tab.
            SearchActivity.launchSearch(
                this,
                searchType = if (mViewBinding.chorusHomeViewpager.currentItem == TAB_JOIN) "chorus" else "song",
                fromChorus = true
            )
        }

        initViewPager()
        initIndicator()
        // Bound after the pager adapter and navigator are both set; the currentItem set next then
        // moves the indicator too.
        ViewPagerHelper.bind(mViewBinding.chorusHomeMagicIndicator, mViewBinding.chorusHomeViewpager)
        mViewBinding.chorusHomeViewpager.currentItem = tab

        // A null emission is ignored; types 4 and 5 open PersonalLevelUpDialog, and any other type
        // opens PersonalSingLevelGuideDialog.
        personalViewModel.showSingLevelGuideDialog.launchAndCollectIn(this) {
            it?.let {
                if (it.type == 4) {
                    PersonalLevelUpDialog.showFromActivity(this@ChorusHomeActivity, it)
                } else if (it.type == 5) {
                    PersonalLevelUpDialog.showFromActivity(this@ChorusHomeActivity, it)
                } else {
                    PersonalSingLevelGuideDialog.showInActivity(this@ChorusHomeActivity, it)
                }
            }
        }
    }

    private fun initViewPager() {
        mViewBinding.chorusHomeViewpager.adapter = ChorusHomePagerAdapter(supportFragmentManager, fragments)
        mViewBinding.chorusHomeViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // With only two pages, this limit keeps both fragments' views alive when switching tabs.
        mViewBinding.chorusHomeViewpager.offscreenPageLimit = 2
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this)
        // A tab click changes the pager page; the indicator's highlight then follows through the
        // ViewPagerHelper binding.
        commonNavigator.adapter = TipTabAdapter(this, TipTabStyle(tabs)) { index ->
            mViewBinding.chorusHomeViewpager.currentItem = index
        }
        mViewBinding.chorusHomeMagicIndicator.navigator = commonNavigator
    }

    companion object {

        const val TAB_JOIN = 0
        const val TAB_START = 1

        fun start(ctx: Context, tab: Int = TAB_JOIN, extra: HashMap<String, String>? = null) {
            with(Intent(ctx, ChorusHomeActivity::class.java)) {
                putExtra("EXTRA", extra)
                putExtra("TAB", tab)
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK; this assignment replaces any flags already on the
                // intent.
                if (ctx !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                ctx.startActivity(this)
            }
        }
    }

}
