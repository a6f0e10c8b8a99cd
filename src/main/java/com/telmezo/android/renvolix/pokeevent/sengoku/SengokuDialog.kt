package com.telmezo.android.renvolix.pokeevent.sengoku

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.websocket.commandStateFlow
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.dialog.BaseDialog
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The Sengoku gacha event: the nine-cell board of the current pool, one button per draw option of
 * that pool, the player's game coins, and a banner for other players' big wins. A draw runs the
 * board animation, then shows the result dialog.
 */
@SuppressLint("SetTextI18n")
class SengokuDialog(activity: Activity) : BaseDialog(activity) {
    private lateinit var bannerView: TextView
    private lateinit var coinView: TextView
    private lateinit var tabsView: LinearLayout
    private lateinit var gachaView: LinearLayout
    private lateinit var sengokuView: SengokuView

    private val disposables = CompositeDisposable()
    private val scope = MainScope()
    private var bannerJob: Job? = null

    var basicData: SengokuPageInfo? = null
    var currentTab = 0
    var isDoLottery = false
    private var lastResult: SengokuGachaResult? = null

    override fun createContentView(): View {
        val context = mActivity
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        bannerView = TextView(context).apply { gravity = Gravity.CENTER; visibility = View.GONE }
        coinView = TextView(context).apply { gravity = Gravity.CENTER }
        tabsView = LinearLayout(context).apply { gravity = Gravity.CENTER }
        sengokuView = SengokuView(context)
        gachaView = LinearLayout(context).apply { gravity = Gravity.CENTER }
        root.addView(bannerView)
        root.addView(coinView)
        root.addView(tabsView)
        root.addView(sengokuView)
        root.addView(gachaView)
        return root
    }

    override fun bindListener() {
        sengokuView.addOnAnimEndListener {
            scope.launch { SengokuDialogDelayedRefresh(this@SengokuDialog).refresh() }
        }
    }

    override fun show() {
        super.show()
        if (!isShowing) return
        loadPageInfo()
        scope.launch { commandStateFlow.collect(SengokuDialogWsCollector(this@SengokuDialog)) }
    }

    override fun dismiss() {
        disposables.clear()
        scope.cancel()
        super.dismiss()
    }

    private fun loadPageInfo() {
        disposables.add(HttpManager.getApi().getSengokuPageInfo().unwrapOnMainThread().subscribe({
            commonData(it)
        }, SengokuDialogIgnoreErrorK))
    }

    /**
     * Shows the page info: balances (also written to the wallet), pool tabs, the board of the
     * current pool and its draw options.
     */
    fun commonData(info: SengokuPageInfo) {
        basicData = info
        SengokuDialogCoinSync(info)
        coinView.text = info.gameCoinCount.toString()
        val pools = info.pools.orEmpty()
        if (currentTab >= pools.size) currentTab = 0
        tabsView.removeAllViews()
        if (pools.size > 1) {
            pools.indices.forEach { tab ->
                tabsView.addView(TextView(context).apply {
                    text = "${tab + 1}"
                    isSelected = tab == currentTab
                    setPadding(24, 8, 24, 8)
                    setOnClickListener {
                        if (!isDoLottery && tab != currentTab) {
                            currentTab = tab
                            sengokuView.resetSelect()
                            commonData(info)
                        }
                    }
                })
            }
        }
        sengokuView.selectTab(currentTab, info)
        gachaView.removeAllViews()
        pools.getOrNull(currentTab)?.gacha?.forEach { gacha ->
            gachaView.addView(TextView(context).apply {
                text = "x${gacha.count} (${gacha.resourceCount})"
                setBackgroundResource(R.drawable.zhanguo_button)
                setPadding(24, 8, 24, 8)
                setOnClickListener { doLottery(gacha) }
            })
        }
    }

    private fun doLottery(gacha: SengokuGachaInfo) {
        val info = basicData ?: return
        if (isDoLottery) return
        if (info.gameCoinCount < gacha.resourceCount) {
            SengokuChargeHintDialog(mActivity).show()
            return
        }
        isDoLottery = true
        val poolType = info.pools?.getOrNull(currentTab)?.poolType ?: info.poolType
        disposables.add(HttpManager.getApi().sengokuGacha(mapOf("pool_type" to poolType, "cnt" to gacha.count))
            .unwrapOnMainThread().subscribe({ result ->
                lastResult = result
                info.coinCount = result.coinCount
                info.gameCoinCount = result.gameCoinCount
                sengokuView.resetSelect()
                sengokuView.doGame(info, result)
            }, {
                isDoLottery = false
                SengokuDialogIgnoreErrorO(it)
            }))
    }

    fun showSengokuResultDialog(tab: Int) {
        val result = lastResult ?: return
        lastResult = null
        SengokuResultDialog(mActivity, result, tab).show()
    }

    /** Shows another player's win for three seconds. */
    fun showHighLightBanner(message: SengokuGachaMessage?) {
        message ?: return
        bannerView.text = "${message.name.orEmpty()} x${message.cnt}"
        bannerView.visibility = View.VISIBLE
        bannerJob?.cancel()
        bannerJob = scope.launch {
            delay(3000)
            bannerView.visibility = View.GONE
        }
    }

    companion object {
        /** The gem pile icon for a cell: the bigger the count, the bigger the pile. */
        fun setGemIcon(context: Context, imageView: ImageView, goldCount: Int, tab: Int) {
            val res = when {
                goldCount <= 10 -> R.drawable.blue_stone_item_1
                goldCount <= 100 -> R.drawable.blue_stone_item_2
                goldCount <= 1000 -> R.drawable.blue_stone_item_3
                else -> R.drawable.blue_stone_item_4
            }
            imageView.setImageDrawable(context.getDrawable(res))
        }
    }
}
