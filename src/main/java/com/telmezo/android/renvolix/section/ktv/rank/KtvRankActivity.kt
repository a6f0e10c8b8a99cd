/*
 * Shows three ranking web pages in a swipeable pager with a tab strip above it, and opens a rules
 * dialog from the toolbar. start() puts the referrer, an optional extra map, a start index and a
 * tab name into the intent, and does so only when the feature switch allows it. onCreate reads
 * index, tab and extra back into fields before initView runs, because initView builds every page
 * URL and picks the first page from them. The extra map is appended to each URL as query pairs and
 * is also handed to each fragment.
 */
package com.telmezo.android.renvolix.section.ktv.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivityKtvRankBinding
import com.telmezo.android.renvolix.section.webview.BrowserFragment
import com.telmezo.android.renvolix.section.webview.FeatureSwitch
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class KtvRankActivity : KaraActivity<ActivityKtvRankBinding>() {

  companion object {
    /**
     * refer is always put, even when null. extra, index and tab are put only when they are
     * non-null. If the switch is off, no activity starts.
     */
    fun start(context: Context, refer: String? = null, extra: HashMap<String, String>? = null, index: Int? = 0, tab: String? = "hour") {
      if (FeatureSwitch.isEnabled("KtvRankActivity_start")) {
        context.startActivity(Intent(context, KtvRankActivity::class.java).also {
          it.putExtra("REFER", refer)
          extra?.let { map ->
            it.putExtra("EXTRA", map)
          }
          index?.let { i ->
            it.putExtra("index", i)
          }
          tab?.let { t ->
            it.putExtra("TAB", t)
          }
        })
      }
    }
  }

  /**
   * Order matters: page i is titled tabArray[i], and the page-change logging keys on these
   * positions.
   */
  private val fragments: MutableList<Fragment> = mutableListOf()
  private var pagerAdapter: KtvRankPagerAdapter? = null
  private var tabArray: MutableList<String> = mutableListOf()
  private var index: Int = 0
  private var extra: HashMap<String, String>? = null
  /**
   * Sent only to the first page, as "&tab=" in its URL.
   */
  private var tab: String = "real_time"

  override fun bindingView(): ActivityKtvRankBinding {
    return ActivityKtvRankBinding.inflate(layoutInflater)
  }

  override fun getStatusBarView(): View? {
    return mViewBinding.statusBarView
  }

  override fun isAttachMiniPlayer(): Boolean {
    return true
  }

  /**
   * Runs during construction, before the activity has its own context, so the strings are read
   * through App.context.
   */
  init {
    tabArray.add(App.context.resources.getString(R.string.KTV_PopularRoom))
    tabArray.add(App.context.resources.getString(R.string.KTV_GiveGift))
    tabArray.add(App.context.resources.getString(R.string.KTV_ReceiveGift))
  }

  private fun initIndicator(tabArray: List<String>) {
    val commonNavigator = CommonNavigator(this)
    // The adapter gets titles at text size 17, and its callback receives the tapped tab's
    // position, which moves the pager.
    commonNavigator.adapter = TipTabAdapter(this, TipTabStyle(tabArray.toTypedArray(), 17f)) {
      mViewBinding.rankViewpager.setCurrentItem(it)
    }
    mViewBinding.rankTab.navigator = commonNavigator

    ViewPager2Helper.bind(mViewBinding.rankTab, mViewBinding.rankViewpager)
  }

  private fun initView() {
    mViewBinding.toolbarBack.setOnClickListener {
      finish()
    }
    mViewBinding.matchRule.setOnClickListener {
      // The rule text is title1 followed by contents 2 to 4, joined with newlines.
      val sb = "${getString(R.string.text_ktv_rules_detail_title1)}\n" +
          "${getString(R.string.text_ktv_rules_detail_content2)}\n" +
          "${getString(R.string.text_ktv_rules_detail_content3)}\n" +
          getString(R.string.text_ktv_rules_detail_content4)
      BaseRuleInstructDialog(this, getString(R.string.anonymouspk_rule), sb).show()
    }


    // For extra {a=1, b=2} this yields "&a=1&b=2", in HashMap iteration order. A null or empty
    // extra yields "", so the URLs are left as built.
    val sb = StringBuilder()
    extra?.let { e ->
      for (entry in e.entries) {
        sb.append("&" + entry.key + "=" + entry.value)
      }
    }

    fragments.add(BrowserFragment.newInstance(
      WebViewLauncher.buildUrl("https://api.singapp.example/webkara/page/cli@room@dist@hours_rank?screen_id=hours_rank") + "&tab=${tab}" + sb, true, extra).also {
      it.localPathId = "hours_rank"
      it.localPathParent = KtvRankActivity::class.java.name
    })
    fragments.add(BrowserFragment.newInstance(
      WebViewLauncher.buildUrl("https://api.singapp.example/webkara/page/cli@room@dist@send?screen_id=room_send") + sb,
      extra = extra).also {
      it.localPathId = "room_send"
      it.localPathParent = KtvRankActivity::class.java.name
    })
    fragments.add(BrowserFragment.newInstance(
      WebViewLauncher.buildUrl("https://api.singapp.example/webkara/page/cli@room@dist@receive?screen_id=room_receive") + sb,
      extra = extra).also {
      it.localPathId = "room_receive"
      it.localPathParent = KtvRankActivity::class.java.name
    })


    // The adapter holds this same list, so all three fragments must be added before this point.
    pagerAdapter = KtvRankPagerAdapter(this, fragments)
    mViewBinding.rankViewpager.adapter = pagerAdapter
    mViewBinding.rankViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Each position logs its own label. Any other position logs nothing.
        when (position) {
          0 -> {
            UmengLogger.logUmengLabel("ktv", "ktv_home_rank_click_give")
          }
          1 -> {
            UmengLogger.logUmengLabel("ktv", "ktv_home_rank_click_get")
          }
          2 -> {
            UmengLogger.logUmengLabel("ktv", "ktv_home_rank_click_give")
          }
        }
      }
    })
    // With three pages and a limit of 2 on each side, every page stays created once the pager is
    // laid out.
    mViewBinding.rankViewpager.offscreenPageLimit = 2

    initIndicator(tabArray)
    // An out-of-range index, such as 5 or -1, leaves the pager on page 0.
    if (index in 0 until fragments.size) {
      mViewBinding.rankViewpager.currentItem = index
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A missing index gives 0, and a missing TAB gives "real_time". The as? cast gives null when
    // EXTRA is absent or not a HashMap. Because of erasure, the key and value types are not
    // checked.
    index = intent.getIntExtra("index", 0)
    tab = intent.getStringExtra("TAB") ?: "real_time"
    extra = intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>

    // Must run after the fields above are set, since it reads index, tab and extra.
    initView()
  }

}
