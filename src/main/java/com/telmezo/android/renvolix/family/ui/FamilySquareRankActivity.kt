/*
 * Shows a three-tab family rank screen with a back button and a rule dialog. start() builds an
 * intent carrying an optional refer string and string map, but only when a feature switch allows
 * it. onCreate takes those two values from the intent on a fresh launch, or from saved state after
 * recreation, before building the views. onSaveInstanceState writes them back under the same keys.
 * The tab indicator and the ViewPager2 stay in step through a tab-click callback and
 * ViewPager2Helper.bind.
 */
package com.telmezo.android.renvolix.family.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.databinding.ActvityFamilySquareRankBinding
import com.telmezo.android.renvolix.family.dialog.FamilySquareRankTipDialog
import com.telmezo.android.renvolix.section.webview.FeatureSwitch
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class FamilySquareRankActivity :
    KaraActivity<ActvityFamilySquareRankBinding>() {

    private var refer: String? = null

    private val extra: HashMap<String, String> by lazy {
        HashMap<String, String>()
    }

    /**
     * Each title is passed through format(""), which fills any placeholder in the resource with an
     * empty string. The order must match the adapter's positions 0 to 2.
     */
    private val navigatorTitleTabList: List<String> by lazy {
        arrayOf(
            App.context().getString(R.string.Family_ActiveRank).format(""),
            App.context().getString(R.string.Family_NewMemberRank).format(""),
            App.context().getString(R.string.Family_NewCreatedRank).format(""),
        ).asList()
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun isAttachMiniPlayer(): Boolean {
        return true
    }

    private fun initData() {
    }


    private fun initIndicator(tabArray: List<String>) {
        val mMagicIndicator = mViewBinding.familySquareRankMagicIndicator
        val indicatorCfg = TipTabStyle(
            tabs = tabArray.toTypedArray()
        )
        val commonNav = CommonNavigator(this)
        // Tapping a tab moves the pager to that tab's index. The bind call below carries page
        // swipes back to the indicator.
        commonNav.adapter = TipTabAdapter(this, indicatorCfg) {
            val scrollIdx = it
            mViewBinding.familySquareRankViewpager.currentItem = scrollIdx
        }
        mMagicIndicator.navigator = commonNav
        ViewPager2Helper.bind(mMagicIndicator, mViewBinding.familySquareRankViewpager)
    }


    private fun initView() {
        mViewBinding.familySquareRankViewpager.adapter = FamilySquareRankAdapter(this)
        initIndicator(navigatorTitleTabList)
        mViewBinding.familySquareRankViewpager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        (mViewBinding.familySquareRankViewpager.getChildAt(0) as? RecyclerView)?.apply {
            layoutManager?.setItemPrefetchEnabled(false)
        }
        mViewBinding.btnBack.setOnClickListener {
            finish()
        }

        mViewBinding.btnRule.setOnClickListener {
            FamilySquareRankTipDialog(this).show()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh launch, so the values come from the intent. Otherwise they
        // come from onSaveInstanceState. extra is cleared before putAll so it holds only the
        // restored entries. A missing or wrongly typed map leaves extra empty.
        if (savedInstanceState == null) {
            refer = intent?.getStringExtra(REFER)
            val bundleExtra = intent?.getSerializableExtra(EXTRA) as? HashMap<String, String>
            bundleExtra?.let {
                extra.clear()
                extra.putAll(it)
            }
        } else {
            refer = savedInstanceState.getString(REFER)
            val bundleExtra = savedInstanceState.getSerializable(EXTRA) as? HashMap<String, String>
            bundleExtra?.let {
                extra.clear()
                extra.putAll(it)
            }
        }
        initView()
        initData()
    }

    /**
     * The keys match the ones onCreate reads, so refer and extra survive recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(REFER, refer)
        outState.putSerializable(EXTRA, extra)
        super.onSaveInstanceState(outState)
    }

    override fun bindingView(): ActvityFamilySquareRankBinding {
        return ActvityFamilySquareRankBinding.inflate(layoutInflater)
    }

    companion object {

        private const val REFER: String = "REFER"
        private const val EXTRA: String = "EXTRA"
        /**
         * 跳转参数
         * @param ctx 上下文
         * @param extra Map
         */
        fun start(ctx: Context, refer: String? = null, extra: HashMap<String, String>? = null) {
            // Nothing is launched when this switch is off. A context that is not an Activity
            // cannot start an activity in its own task, so FLAG_ACTIVITY_NEW_TASK is added in that
            // case.
            if (FeatureSwitch.getSwitchState("FamilySquareRankActivity_start")) {
                val starterActivity = Intent(ctx, FamilySquareRankActivity::class.java)
                if (ctx !is Activity) {
                    starterActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                starterActivity.putExtra(REFER, refer)
                starterActivity.putExtra(EXTRA, extra)
                ctx.startActivity(starterActivity)
            }
        }
    }
}
