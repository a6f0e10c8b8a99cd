/*
 * Shows a bottom sheet with two tabbed pages, each an AiGCGiftTabFragment, whose strip background
 * follows the selected page. The binding is taken from the inflated child in addInnerContent.
 * initPopupContent then sets up views, click handlers and a lifecycle-bound collector before
 * requesting entry data. Generation results from the inherited view model flow go to a
 * BeanFlowCollector, which reads this class's public refer, aigcRefer and giftViewModel. Touches
 * that start outside the pager hide the keyboard.
 */
package com.telmezo.android.renvolix.liveroom.aigift.sheets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.MotionEvent
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.SheetsAiGiftCreateBinding
import com.telmezo.android.renvolix.liveroom.aigift.AiGiftKeywordHolder
import com.telmezo.android.renvolix.liveroom.aigift.fragment.AiGCGiftTabFragment
import com.telmezo.android.renvolix.liveroom.viewmodels.GiftViewModel
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import com.telmezo.basic.utils.KeyboardUtils
import com.telmezo.basic.utils.PackageUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class AiGiftCreateBottomSheets(
    val mTheContext: Context,
    val giftViewModel: GiftViewModel? = null,
    val refer: String? = null,
    val aigcRefer: String? = null
) : AbsAiGiftBottomSheets(mTheContext, giftViewModel) {

    /**
     * Lateinit, so any use before addInnerContent assigns it throws.
     */
    private lateinit var mViewBinding: SheetsAiGiftCreateBinding

    /**
     * Builds one title view per entry in tabTitles; the count of two must match
     * PagerAdapter.getItemCount, since a click calls setCurrentItem with the title's index.
     */
    private fun initIndicator() {
        val tabTitles = arrayOf(
            context.getString(R.string.ai_gift_create),
            context.getString(R.string.ai_gift_hot)
        )

        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = true
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(ctx: Context, index: Int): IPagerTitleView {
                return TipPagerTitleView(context).apply {
                    needHideTip = false
                    text = tabTitles[index]
                    textSize = 14f
                    minScale = 0.85f
                    // Unselected text is white on the hot tab (index 1) and black40 on the create
                    // tab.
                    normalColor =
                        if (index == 1) {
                            context.getColor(R.color.white)
                        } else {
                            context.getColor(R.color.black40)
                        }
                    selectedColor = context.getColor(R.color.brand_color)
                    setTypeface(null, Typeface.BOLD)
                    setTypefaceSelected(null, Typeface.BOLD)
                    // Each title takes half the screen width less 30dp: on a 1080px screen where
                    // 30dp is 90px, (1080 - 90) / 2 = 495px.
                    setTvWidth(
                        ((PackageUtils.getScreenWidth(context).toFloat() - context.dpIntToPxWithContext(30)) / 2).toInt())
                    setTvHeight(context.dpIntToPxWithContext(33).toInt())
                    setTvGravity(Gravity.CENTER)
                    setOnClickListener { mViewBinding.viewPager.setCurrentItem(index) }

                    if (index == 0) {
                        // A missing drawable returns from the apply block, which also skips the
                        // current-page background check below for that title.
                        setSelectedBackground(
                            ResourcesCompat.getDrawable(
                                resources, R.drawable.ic_aigc_create_tab_bg, null
                            ) ?: return@apply
                        )
                    } else {
                        setSelectedBackground(
                            ResourcesCompat.getDrawable(
                                resources, R.drawable.ic_aigc_hot_tab_bg, null
                            ) ?: return@apply
                        )
                    }

                    // Sets the strip background for the page already current when the title is
                    // built, without waiting for a page change.
                    if (index == mViewBinding.viewPager.currentItem) {
                        updateTabBg(index)
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        })

        mViewBinding.tabIndicator.navigator = commonNavigator
        ViewPager2Helper.bind(mViewBinding.tabIndicator, mViewBinding.viewPager)
    }

    /**
     * Index 0 gets the create background; any other index gets the hot background.
     */
    private fun updateTabBg(index: Int) {
        if (index == 0) {
            mViewBinding.tabBg.setBackgroundResource(R.drawable.ic_bottom_sheets_tab_bg_create)
        } else {
            mViewBinding.tabBg.setBackgroundResource(R.drawable.ic_bottom_sheets_tab_bg_hot)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        mViewBinding.ivClose.setOnClickListener {
            mAiGiftManager.close()
        }
        mViewBinding.ivHistory.setOnClickListener {
            AiGiftKeywordHolder.trackHistoryClick()
            mAiGiftManager.openHistory(context, mGiftViewModel, refer)
        }
    }

    // Collects generation results while the sheets are at least started
    private fun initObserver() {
        // repeatOnLifecycle cancels the inner collection when the lifecycle drops below STARTED.
        // It relaunches the collection, with a new BeanFlowCollector, each time the lifecycle is
        // started again.
        lifecycleScope.launchCoroutine {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchCoroutine {
                    // Nothing is collected while mViewModel or its flow is null.
                    mViewModel?.aiGiftGenerateFlow?.collect(BeanFlowCollector(this@AiGiftCreateBottomSheets))
                }
            }
        }
    }

    private fun initView() {
        AiGiftKeywordHolder.trackPageShow()
        //init pager
        (mTheContext as? FragmentActivity)?.let {
            mViewBinding.viewPager.adapter = PagerAdapter(it)
        }
        // Keeps the strip background in step with swipes as well as tab clicks.
        mViewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabBg(position)
            }
        })
        initIndicator()

        mViewBinding.ivMore.setOnClickListener {
            AiGiftKeywordHolder.trackMoreClick()
            // maxHeight is viewBottom's height as a fraction of screen height, e.g. 1536 / 1920 =
            // 0.8; any exception falls back to 0.8.
            var maxHeight: Float
            try {
                maxHeight = mViewBinding.viewBottom.height.toFloat() /
                    PackageUtils.getScreenHeight(context)
            } catch (e: Exception) {
                maxHeight = 0.8f
            }
            WebViewLauncher.openUrl(context, mViewModel?.getOpenUrl(maxHeight))
        }
    }

    /**
     * 注意加载子页面后获得viewBinding的方式变化
     */
    override fun addInnerContent() {
        super.addInnerContent()
        // Binding is taken from the container's first child after super has run, so the sheet's
        // root view must be that child.
        mViewBinding = SheetsAiGiftCreateBinding.bind(bottomPopupContainer.getChildAt(0))
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked; the event is always passed on to super whether or not the
        // keyboard is hidden.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            if (!KeyboardUtils.touchPointInViewRange(mViewBinding.viewPager, ev)){
                hideKeyboard(mViewBinding.nsvContent, 2)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getImplLayoutId(): Int = R.layout.sheets_ai_gift_create

    /**
     * initView runs before the listeners and observer, and entry data is requested only after the
     * collector coroutine is launched.
     */
    override fun initPopupContent() {
        super.initPopupContent()
        initView()
        initListener()
        initObserver()
        mViewModel?.getEntryData()
    }

    /**
     * Serves two AiGCGiftTabFragment pages: position 0 gets newInstance(0) and any other position
     * newInstance(1).
     */
    inner class PagerAdapter(
        activity: FragmentActivity
    ) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                AiGCGiftTabFragment.newInstance(0)
            } else {
                AiGCGiftTabFragment.newInstance(1)
            }
        }
    }

}
