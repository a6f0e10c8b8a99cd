package com.telmezo.android.renvolix.section.desirewall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.ActivityDesireWallListBinding
import com.telmezo.android.renvolix.section.teaching.TeachSingDetailPagerAdapter as DesireWallListPagerAdapter
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.NumberPagerTitleView
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class DesireWallListActivity : KaraActivity<ActivityDesireWallListBinding>() {
    private var pagerAdapter: DesireWallListPagerAdapter? = null
    private var fragments = mutableListOf<Fragment>()
    private var tabArray = mutableListOf<String>()
    private var refer: String? = null
    private var extra: HashMap<String, String>? = null
    private var navigatorTitleViewList = mutableListOf<NumberPagerTitleView>()
    private var disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refer = "wish_board"
        // The Serializable extra is cast to a HashMap; any other type or a missing extra leaves
        // extra null instead of throwing.
        extra = intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>
        val tab = intent?.getIntExtra("TAB", 0)
        initView()
        initData()
        // The starting tab is applied only after initView has attached the pager adapter. Without
        // the "TAB" extra it defaults to 0.
        tab?.run {
            mViewBinding.desireWallViewPager.currentItem = this
        }
        // Registration here is paired with the unregister in onDestroy.
        EventBusHelper.register(this)
        UmengLogger.logEvent("wish_board_my_wish", "enter")
    }

    private fun initData() {
        requestWishCount()
    }

    /**
     * Title views are appended in index order as the navigator creates them, so
     * navigatorTitleViewList[0] is "My" and [1] is "To me". requestWishCount depends on that
     * order.
     */
    private fun initIndicator(titles: MutableList<String>) {
        val commonNavigator = CommonNavigator(this)
        // Clearing first stops a second call from leaving stale views ahead of the new ones.
        navigatorTitleViewList.clear()
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = NumberPagerTitleView(this@DesireWallListActivity)
                titleView.apply {
                    text = titles[index]
                    textSize = 20.0f
                    minScale = 0.7f
                    setNormalColor(getColor(com.telmezo.basic.R.color.color_3))
                    setSelectedColor(getColor(com.telmezo.basic.R.color.color_1))
                    setTypeface(null, Typeface.BOLD)
                    setOnClickListener { selectTab(index) }
                }
                navigatorTitleViewList.add(titleView)
                return titleView
            }

            // Passing false jumps straight to the tapped page without the swipe animation.
            private fun selectTab(index: Int) {
                mViewBinding.desireWallViewPager.setCurrentItem(index, false)
            }

            override fun getIndicator(ctx: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(this@DesireWallListActivity)
                indicator.apply {
                    mode = 1
                    xOffset = AppResourceCache.dimenSmallest
                    lineHeight = AppResourceCache.dimenTop
                    roundRadius = AppResourceCache.dimenRound
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    setColors(getColor(com.telmezo.basic.R.color.color_1))
                }
                return indicator
            }
        }
        // The navigator must be set before binding so the indicator follows the pager's scroll and
        // selection.
        mViewBinding.desireWallMagicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(
            mViewBinding.desireWallMagicIndicator,
            mViewBinding.desireWallViewPager
        )
    }

    private fun initView() {
        // The order of fragments, tabArray and the positions in onPageSelected must stay aligned:
        // 0 is My, 1 is To me, 2 is My pick.
        fragments.add(MineDesireReplyFragment.newInstance(refer, extra))
        DesireListFragment.newInstance(1, refer, extra).apply {
            localPathId = "tome"
            fragments.add(this)
        }
        DesireListFragment.newInstance(2, refer, extra).apply {
            localPathId = "picked"
            fragments.add(this)
        }
        tabArray.add(getString(R.string.WishWall_My))
        tabArray.add(getString(R.string.WishWall_ToMe))
        tabArray.add(getString(R.string.WishWall_MyPick))
        mViewBinding.desireWallViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // This fires only on a change of page, so the starting tab set in onCreate produces no
            // log when it is 0.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        UmengLogger.logEvent("wish_board_my_wish", "click_my_tab")
                    }
                    1 -> {
                        UmengLogger.logEvent("wish_board_my_wish", "click_to_me_tab")
                    }
                    2 -> {
                        UmengLogger.logEvent("wish_board_my_wish", "click_my_pick_tab")
                    }
                }
            }
        })
        pagerAdapter = DesireWallListPagerAdapter(supportFragmentManager, fragments)
        mViewBinding.desireWallViewPager.adapter = pagerAdapter
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
        // recreate them.
        mViewBinding.desireWallViewPager.offscreenPageLimit = 3
        initIndicator(tabArray)
        mViewBinding.btnBack.setOnClickListener {
            finish()
        }
    }


    /**
     * 获取各个tab的数量
     */
    private fun requestWishCount() {
        // When logged out, no counts are requested and the tabs show no numbers.
        if (!AccountManager.isLoggedIn()) {
            return
        }
        disposables.add(
            HttpManager.api.getWishCount().unwrapOnMainThread().subscribe(
                {
                    // Only the first two tabs get a count; My pick never shows a number.
                    navigatorTitleViewList[0].setNumber(it.feed)
                    navigatorTitleViewList[1].setNumber(it.toMe)
                    // The tab currently on screen has its count cleared to 0, so the badge appears
                    // only on the other tab.
                    when (mViewBinding.desireWallViewPager.currentItem) {
                        0 -> {
                            navigatorTitleViewList[0].setNumber(0)
                        }
                        1 -> {
                            navigatorTitleViewList[1].setNumber(0)
                        }
                    }
                },
                {
                    this@DesireWallListActivity.toastErrorDefault(it)
                }
            )
        )
    }

    override fun getPathId(): String {
        return "mywishwall"
    }

    override fun bindingView(): ActivityDesireWallListBinding {
        return ActivityDesireWallListBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun startPlaybackPage() {
        PlaybackActivity.start(this)
    }

    override fun isAttachMiniPlayer(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Disposing first stops a late response from touching the views of a destroyed activity.
        disposables.disposeIfActive()
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    companion object {
        fun launch(ctx: Context, tab: Int = 0, refer: String? = null, extra: HashMap<String, String>? = null) {
            val intent = Intent(ctx, DesireWallListActivity::class.java).apply {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (ctx !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                putExtra("TAB", tab)
                putExtra("EXTRA", extra)
                putExtra("REFER", refer)
            }

            ctx.startActivity(intent)
        }
    }
}
