/*
 * Hosts a two-tab screen, with the user's lounges on one tab and families on the other, paged by a
 * ViewPager2 that is kept in sync with a MagicIndicator tab strip. onCreate runs three setup steps
 * in order. The back button finishes the activity. The navigator gets a TipTabAdapter whose taps
 * move the pager. Last, the pager gets its adapter and jumps to the tab the view model reads from
 * the profile.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.ActivityMyCircleBinding
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MyCircleActivity : KaraActivity<ActivityMyCircleBinding>() {
    companion object {
        /**
         * A non-Activity context such as the application context cannot start an activity without
         * FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
         */
        fun start(ctx: Context) {
            val intent = Intent(ctx, MyCircleActivity::class.java)
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            ctx.startActivity(intent)
        }

    }

    /**
     * Titles are read once from the app context. Their order must match MyCirclePageAdapter
     * positions, with lounges at 0 and families at 1.
     */
    private val tabList = listOf(App.getContext2().getString(R.string.lounge_mine),
            App.getContext2().getString(R.string.family_mine))

    private val viewModel: MyCircleViewModel by viewModels()


    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initIndicator binds the tab strip to the pager before initData sets the adapter and
        // selects the stored tab.
        initView()
        initIndicator()
        initData()
    }

    override fun bindingView(): ActivityMyCircleBinding {
        return ActivityMyCircleBinding.inflate(layoutInflater)
    }

    private fun initView() {
        mViewBinding.btnBack.setOnClickListener {
            finish()
        }
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this)
        // TipTabStyle has no indicator y-offset (was AppResourceCache.getDimenTop()).
        val tabAdapter = TipTabAdapter(ctx = this,
                tabStyle = TipTabStyle(tabs = tabList.toTypedArray(),
                        showCallback = { _, v ->
                            v.setTextViewPadding((AppResourceCache.getDimenCell()).toInt(), 0,
                                    (AppResourceCache.getDimenCell()).toInt(), 0)
                            v.useChangeTextSizeToScale(false)
                            v.setTypefaceDeSelected(null, Typeface.BOLD)
                        }),
                clickListener = { index ->
                    try {
                        // The tapped index maps straight to a pager page. An exception here is
                        // caught and reported instead of crashing the screen.
                        mViewBinding.myCircleViewPager.currentItem = index
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        // The report records the screen name, the pager scroll state at that
                        // moment and the exception message when there is one.
                        val paramMap: HashMap<String, String> = HashMap()
                        paramMap.put("position", "MyCircleActivity")
                        paramMap.put("scrollState", mViewBinding.myCircleViewPager.scrollState.toString())
                        e.message?.let {
                            paramMap.put("e_msg", e.message!!)
                        }
                        AppLog.logEvent("develop", "exception", paramMap)
                    }
                })
        commonNavigator.adapter = tabAdapter
        mViewBinding.myCircleMagicIndicator.navigator = commonNavigator
        ViewPager2Helper.bind(mViewBinding.myCircleMagicIndicator, mViewBinding.myCircleViewPager)
    }

    /**
     * Created on first access in initData, with this activity as the fragment host.
     */
    private val myCircleAdapter: MyCirclePageAdapter by lazy { MyCirclePageAdapter(fg = this) }

    private fun initData() {
        mViewBinding.myCircleViewPager.adapter = myCircleAdapter
        // The view model returns 0, the first tab, when the profile has no saved choice.
        mViewBinding.myCircleViewPager.currentItem = viewModel.getSelectedTab()

    }
}
