/*
 * Shows a three-tab screen of web record pages (income, spending, withdrawal) in a ViewPager2,
 * with a tab strip drawn by MagicIndicator's CommonNavigator. onCreate restores the referrer
 * string and extra map, taking them from the launching intent on first creation or from the saved
 * bundle on recreation. It then calls initView, which sets the night or light background and wires
 * the back and help buttons. Only when the feature switch is on does initView attach
 * GoldenCoinPagerAdapter and build the tab strip from that adapter's names. onSaveInstanceState
 * writes the same two keys back, so the values survive recreation.
 */
package com.telmezo.android.renvolix.section.billing

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.BaseKaraActivityWithBus
import com.telmezo.android.renvolix.databinding.GemtradeActivityBinding
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.BrowserFragment
import com.telmezo.android.renvolix.section.webview.FeatureSwitch
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import com.telmezo.basic.utils.UIUtils
import io.reactivex.disposables.CompositeDisposable
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class GemTradeActivity : BaseKaraActivityWithBus<GemtradeActivityBinding>() {

  companion object {

    /**
     * The map goes in as a Serializable extra under "EXTRA"; onCreate reads back the same "REFER"
     * and "EXTRA" keys, so any renamed key must change in all three places.
     */
    fun start(ctx: Context, refer: String?, extra: HashMap<String, String>?) {
      val intent = Intent(ctx, GemTradeActivity::class.java)
      intent.putExtra("REFER", refer)
      intent.putExtra("EXTRA", extra)
      ctx.startActivity(intent)
    }
  }

  /**
   * Nothing is added to this container in the code shown, but onDestroy disposes it before the
   * activity is torn down.
   */
  private val disposables = CompositeDisposable()

  private var refer: String? = null
  private var extras: HashMap<String, String>? = null


  override fun getPathId(): String {
    return "recharge"
  }

  override fun bindingView(): GemtradeActivityBinding {
    return GemtradeActivityBinding.inflate(layoutInflater)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A null bundle means a fresh launch, so the values come from the intent; otherwise they come
    // from the keys onSaveInstanceState wrote. The `as?` cast yields null instead of throwing when
    // the stored value is not a HashMap.
    if (savedInstanceState == null) {
      refer = intent.getStringExtra("REFER")
      extras = intent.getSerializableExtra("EXTRA") as? HashMap<String, String>
    } else {
      refer = savedInstanceState.getString("REFER")
      extras = savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>
    }
    initView()
  }

  override fun getStatusBarView(): View {
    return mViewBinding.statusBarView
  }

  private fun initView() {
    if(ThemeManager.isNightMode()){
      mViewBinding.llContent.setBackgroundResource(R.drawable.bg_main)
    }
    else {
      mViewBinding.llContent.setBackgroundResource(R.drawable.bg_main_light)
    }
    mViewBinding.toolbarBack.setOnClickListener {
      finish()
    }
    // Opens the earnings FAQ page in BrowserActivity, after WebViewLauncher.withCommonParams adds
    // its shared query parameters.
    mViewBinding.feedBack.setOnClickListener {

      BrowserActivity.start(
        this,
        WebViewLauncher.withCommonParams("https://www.songapp.example/static/online/earnings_faq.html?bg_type=3&id=1")
      )

    }
// pagerAdapter is lateinit and is assigned only here. When the switch is off, the pager gets no
// adapter, the tab strip is never built, and pagerAdapter must not be read.
if(FeatureSwitch.isEnabled("GemTradeActivity_initView")) {
        pagerAdapter = GoldenCoinPagerAdapter(this)
        mViewBinding.viewPager.adapter = pagerAdapter
        // Titles come from the same adapter that makes the pages, so tab index and page index line
        // up: 0 income, 1 spending, 2 withdrawal.
        initIndicator(pagerAdapter.names)
  }
  }

  /**
   * Always reports three pages. Each page is a BrowserFragment loading a web record page, and the
   * state adapter recreates a page's fragment when it is needed again.
   */
  inner class GoldenCoinPagerAdapter(private val fm: FragmentActivity) :
    FragmentStateAdapter(fm) {


    override fun getItemCount(): Int {
      return 3
    }
    /**
     * DebugTool.isOnline() picks the host: the test host when it returns false, the production
     * host when true. Positions 0 and 1 load the income and spending record pages. Every other
     * position, which with three pages is only 2, loads the withdrawal record page, whose path
     * also switches between the "online" and "dev" folders.
     */
    override fun createFragment(position: Int): Fragment {
      val WEBRUL = if (!DebugTool.isOnline()) "http://test.api.songapp.example/" else "https://api.songapp.example/"
      val realPath = "webkara/static/${if (DebugTool.isOnline()) "online" else "dev"}/cli/earnings/dist/withdrawal_record.html?bg_type=3"
      val url = WEBRUL + realPath
      return when (position) {
        0 -> {
          BrowserFragment.newInstance("${if (!DebugTool.isOnline()) "http://test.api.songapp.example/" else "https://api.songapp.example/"}webkara/page/cli@earnings@dist@income_record?bg_type=3")
        }
        1 -> {
          BrowserFragment.newInstance("${if (!DebugTool.isOnline()) "http://test.api.songapp.example/" else "https://api.songapp.example/"}webkara/page/cli@earnings@dist@spending_record?bg_type=3")
        }
        else -> {
          BrowserFragment.newInstance(url)
        }
      }

    }
    /**
     * Resolved once, when the adapter is built, through App.context. The order must match the
     * positions in createFragment.
     */
    val names: Array<String> = arrayOf(
            App.context.getString(R.string.gems_income),
            App.context.getString(R.string.gems_expenses),
            App.context.getString(R.string.gems_withdraw)
    )
  }

  /**
   * Public so TabNavigatorAdapter can assign it from outside the activity instance.
   */
  var initIndicatorView: TipPagerTitleView? = null
    private lateinit var pagerAdapter :  GoldenCoinPagerAdapter
    private fun initIndicator(names: Array<String>) {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = TabNavigatorAdapter(names, this)
        mViewBinding.tradegemTabLayout.setNavigator(commonNavigator)
        commonNavigator.isFollowTouch = false
        // Binds the tab strip to the pager's scroll and page-selection callbacks, so the selected
        // title follows swipes.
        ViewPager2Helper.bind(
            mViewBinding.tradegemTabLayout, mViewBinding.viewPager
        )
    }

  // Builds the tab titles and the line indicator for the record pages.
  class TabNavigatorAdapter(private val names: Array<String>, private val activity: GemTradeActivity) : CommonNavigatorAdapter() {
    /**
     * Called once per index from 0 until getCount(); each call overwrites initIndicatorView, so it ends
     * up holding the last title built.
     */
    override fun getTitleView(context: Context,  index: Int): IPagerTitleView {
      val simplePagerTitleView = TipPagerTitleView(context)
      simplePagerTitleView.text = names[index]
      simplePagerTitleView.textSize = 17f
      simplePagerTitleView.minScale = 0.85f
      simplePagerTitleView.normalColor = simplePagerTitleView.resources.getColor(com.telmezo.basic.R.color.color_3)
      simplePagerTitleView.selectedColor = simplePagerTitleView.resources.getColor(com.telmezo.basic.R.color.color_1)
      simplePagerTitleView.setTypeface(null, Typeface.BOLD)
      simplePagerTitleView.setOnClickListener {
        // Passing false jumps straight to the page without a smooth-scroll animation.
        activity.mViewBinding.viewPager.setCurrentItem(index, false)
      }
      // Adds 10dp of horizontal padding, converted to pixels for this context, and keeps the
      // view's current top and bottom padding.
      simplePagerTitleView.setTextViewPadding(DisplayUtils.dpIntToPxWithContext(context,10).toInt(), simplePagerTitleView.paddingTop, DisplayUtils.dpIntToPxWithContext(context,10).toInt(), simplePagerTitleView.paddingBottom)
      activity.initIndicatorView = simplePagerTitleView
      return activity.initIndicatorView!!
    }

    override fun getCount(): Int {
      return names.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
      val indicator = LinePagerIndicator(context)
      indicator.mode = 1
      // Each size is given in dp and converted to pixels with UIUtils.dp2px for this context.
      indicator.xOffset = UIUtils.dp2px(5f, context)
      indicator.lineHeight = UIUtils.dp2px(3f,context)
      indicator.roundRadius = UIUtils.dp2px(2f,context)
      indicator.startInterpolator = AccelerateInterpolator()
      indicator.endInterpolator = DecelerateInterpolator(2f)
      // A single colour, color_1, the same as the selected title colour, so the line matches the
      // active tab.
      indicator.setColors(indicator.resources.getColor(com.telmezo.basic.R.color.color_1))

      return indicator
    }
  }

  override fun onDestroy() {
    // Disposes pending subscriptions before the base class finishes teardown.
    RxUtils.disposeIfActive(disposables)
    super.onDestroy()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Same keys that onCreate reads from a non-null bundle; written before super so both are in
    // outState when it is stored.
    outState.putString("REFER", refer)
    outState.putSerializable("EXTRA", extras)
    super.onSaveInstanceState(outState)
  }
}
