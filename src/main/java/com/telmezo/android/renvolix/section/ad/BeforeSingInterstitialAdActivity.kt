/*
 * Gates the sing screen behind a choice: buy VIP, watch an interstitial ad, or close. `start`
 * packs the song and tracking data into the intent, and `onCreate` copies them into the view model
 * before `initView` wires the buttons. `loadAds` registers a callback on the shared `AdManager`,
 * requests an ad and posts a timeout; the callback's event codes then drive `showInterstitialAd`,
 * `switchView`, `releaseAds` and `toSing`. `releaseAds` clears the global `AdManager` fields and
 * both handler runnables, and every exit path calls it. A retry counter in `StoragePrefs` outlives
 * this activity and is reset only when an ad is actually displayed.
 */
package com.telmezo.android.renvolix.section.ad

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.DialogSingAdvertisingBinding
import com.telmezo.android.renvolix.section.ad.viewmodel.CommonAdViewModel
import com.telmezo.android.renvolix.section.billing.BillingDetailActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.utils.stopAnimatedDrawable
import image.loadFrameSequenceResource

class BeforeSingInterstitialAdActivity : KaraActivity<DialogSingAdvertisingBinding>() {

    private val viewModel: CommonAdViewModel by viewModels()
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Posted by `showInterstitialAd` once the configured close delay has passed, and cancelled by
     * `releaseAds`.
     */
    private var adsMaxDisplayRunnable: Runnable? = null
    /**
     * Posted by `loadAds`; it is cancelled when the ad loads while the app is in the foreground,
     * and also by `releaseAds`.
     */
    private var adsTimeoutRunnable: Runnable? = null
    /**
     * Holds the last state given to `switchView`, and `onBackPressed` reads it to decide what back
     * does.
     */
    private var currentViewType = 0

    override fun bindingView(): DialogSingAdvertisingBinding {
        return DialogSingAdvertisingBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? = null

    companion object {
        private const val VIEW_TYPE_DEFAULT = 0
        private const val VIEW_TYPE_LOADING_AD = 1
        private const val VIEW_TYPE_LOAD_AD_FAIL = 2
        /**
         * `onCreate` reads these extras back under the same keys, `REFER`, `EXTRA` and `SONG`, so
         * the names must stay in step.
         */
        fun start(ctx: Context, song: Song, refer: String?, extra: HashMap<String, String>?) {
            val intent = Intent(ctx, BeforeSingInterstitialAdActivity::class.java)
            intent.putExtra("REFER", refer)
            intent.putExtra("EXTRA", extra)
            intent.putExtra("SONG", song)
            ctx.startActivity(intent)
        }
    }

    private fun initView() = with(mViewBinding) {
        //升级会员
        singAdvertisingBuyVip.setOnClickListener {
            BillingDetailActivity.start(this@BeforeSingInterstitialAdActivity, refer = viewModel.refer, extra = viewModel.extra)
            finish()
            UmengLogger.instance.logEvent("native_ad", "sing_button_vip_click")
        }

        //播放视频广告
        singAdvertisingPlayAd.setOnClickListener {
            loadAds()
            UmengLogger.instance.logEvent("native_ad", "sing_button_ad_click")
        }

        //直接销毁自己
        singAdvertisingDestroy.setOnClickListener {
            finish()
            UmengLogger.instance.logEvent("native_ad", "sing_button_close_click")
        }

        //关闭视频加载广告
        singAdvertisingAdClose.setOnClickListener { switchView(VIEW_TYPE_DEFAULT) }
        //重试视频加载广告
        singAdvertisingAdRetry.setOnClickListener {
            // The count defaults to 1 when unset. With a max retry skip of 2, stored counts 1 and
            // 2 reload the ad, and a stored count of 3 skips straight to singing. The stored value
            // is incremented on both branches.
            val count = StoragePrefs.singCheckPrefs.getInt("before_sing_retry_count", 1)
            if (count > AdManager.getMaxRetrySkip()) { // 前面已经失败maxRetrySkip次，跳过广告
                releaseAds()
                toSing(true)
            } else {
                loadAds()
            }
            StoragePrefs.singCheckPrefs.edit {
                putInt("before_sing_retry_count", count + 1)
            }
            AppLog.recordEvent("ad", "sing_retry", "before_sing", hashMapOf("retry_count" to (count + 1).toString(), "max_retry_count" to AdManager.getMaxRetrySkip().toString()))
        }

        switchView(VIEW_TYPE_DEFAULT)
    }

    private fun loadAds() {
        // When offline, the fail view with its retry and close buttons appears, and no callback is
        // registered.
        if (!NetworkManager.instance.isNetworkAvailable) {
            switchView(VIEW_TYPE_LOAD_AD_FAIL)
            return
        }
        switchView(VIEW_TYPE_LOADING_AD)
        // This replaces any earlier callback on the shared manager, so only this instance gets
        // events until `releaseAds` sets it to null.
        AdManager.adCallback = object : AdManager.AdCallback {
            override fun onAdEvent(code: Int, msg: String?, adSource: AdPlatform, type: AdManager.AdScene) {
                val eventName = adSource.label
                when (code) {
                    1 -> { // 广告加载成功
                        // In the background, a load event is ignored and the posted timeout is
                        // left to show or skip the ad later.
                        if (App.isForeground()) {
                            // The timeout is cancelled before showing so it cannot call `show()` a
                            // second time or skip to singing.
                            adsTimeoutRunnable?.let { handler.removeCallbacks(it) }
                            AdManager.currentAd?.let {
                                if (it.isLoaded()) {
                                    showInterstitialAd(it, type)
                                } else {
                                    releaseAds()
                                    switchView(VIEW_TYPE_LOAD_AD_FAIL)
                                }
                            }
                        }
                    }
                    // The ad was displayed, so the sing counters and the persisted retry count are
                    // reset and the load-time ratio is logged.
                    3 -> { // 广告显示
                        with(AdManager) {
                            clearNotMemberSingCount(this@BeforeSingInterstitialAdActivity)
                            StoragePrefs.singCheckPrefs.edit { remove("before_sing_retry_count") }
                            val extra = hashMapOf("source" to adSource.label, "ad_platform" to adSource.platform,
                                    "ad_type" to "interstitial_ad",
                                    "position" to "before_sing",
                                    "is_fail" to "0",
                                    "load_duration" to this.elapsedRatio.toString()
                            )
                            AppLog.recordEvent("ad", "show", "before_sing", extra)
                            updateExtraParams(extra)
                            UmengLogger.instance.logEvent("native_ad", "${eventName}_sing_ad_show")
                            //统计加载占时时间比例
                            UmengLogger.instance.logEvent("native_ad", "${eventName}_sing_load_duration_${this.elapsedRatio}")
                            UmengLogger.instance.logEventWithParams("native_ad", "${eventName}_sing_load_duration", hashMapOf("duration" to this.elapsedRatio.toString()))
                        }
                    }
                    4 -> { // 广告点击
                        // Only when configuration says clicks close the before-sing ad are the
                        // jump button screen closed and singing started.
                        if (AdManager.isCloseWhenClickAd(AdManager.AdScene.BEFORE_SING)) {
                            JumpButton.closeActivity()
                            toSing(true)
                        }
                        UmengLogger.instance.logEvent("native_ad", "${eventName}_sing_ad_click")
                    }
                    // The user closed the ad, so state is released and the user proceeds to sing
                    // with the ad check skipped.
                    6 -> { // 广告关闭回调
                        releaseAds()
                        toSing(true)
                    }
                    7 -> { // 视频加载失败
                        releaseAds()
                        switchView(VIEW_TYPE_LOAD_AD_FAIL)
                        AppLog.logValueEvent("ad", "load_fail", "before_sing")
                    }
                }
            }
        }
        // If the manager queued no ads or has no sources, the ad is skipped. `toSing` calls
        // `finish()`, which does not stop this method, so `releaseAds` still runs.
        AdManager.loadBeforeSingAds(this)
        if (AdManager.loadedAds.size == 0 || AdManager.adSourceValues.size == 0) {
            toSing(true)
            releaseAds()
            return
        }
        // If an ad has loaded by now it is shown directly, without `showInterstitialAd`, so no ad
        // mark or jump-button timer is set up. Otherwise the user goes on to sing. The timeout is
        // logged on both branches.
        adsTimeoutRunnable = Runnable {
            if (AdManager.hasLoadedAd()) {
                AdManager.currentAd?.show()
            } else {
                toSing(true)
                releaseAds()
            }

            UmengLogger.instance.logEvent("native_ad", "${AdManager.currentAdPosition}_request_fail_time_out")
            AppLog.logValueEvent("ad", "request_timeout_by_config", "before_sing")
        }
        // `postDelayed` takes milliseconds, so `beforeSingTimeout` is used as a millisecond value.
        handler.postDelayed(adsTimeoutRunnable!!, AdManager.beforeSingTimeout.toLong())
    }

    /**
     * Cancels both timers and empties the shared `AdManager` state so the next load starts clean.
     * `onDestroy` calls it too.
     */
    private fun releaseAds() {
        adsMaxDisplayRunnable?.let { handler.removeCallbacks(it) }
        adsTimeoutRunnable?.let { handler.removeCallbacks(it) }
        AdManager.interstitialShowing = false
        AdManager.adCallback = null
        AdManager.currentAd = null
        AdManager.adSourceValues.clear()
        AdManager.loadedAds.clear()
    }

    private fun showInterstitialAd(ad: Ad2, type: AdManager.AdScene) {
        // A live jump-button activity means an ad is already on screen, so that activity is
        // finished and the user goes to sing instead of getting a second ad.
        val activity = JumpButton.activityRef?.get() as Activity?
        if (activity != null) {
            activity.finish()
            toSing(true)
            releaseAds()
            return
        }
        ad.show()
        val adSource = ad.platform()
        val bundle = hashMapOf("source" to adSource.label, "ad_platform" to adSource.platform, "ad_type" to "interstitial_ad")
        // `boot_type` is added only when the scene value is exactly "hot" or "cold".
        type.value.let {
            if (listOf("hot", "cold").contains(it)) {
                bundle["boot_type"] = it
            }
        }
        adsMaxDisplayRunnable = Runnable {
            JumpButton.addJumpButton(bundle)
        }
        mViewBinding.adMark.isVisible = true
        // The close delay is read as seconds and converted to milliseconds: 5 becomes 5000 ms,
        // after which the jump button is added. A delay of zero or less never posts it.
        val maxDisplayTime = AdManager.getCurrentAdCloseDelay() * 1000
        if (maxDisplayTime > 0) {
            handler.postDelayed(adsMaxDisplayRunnable!!, maxDisplayTime.toLong())
        }
    }

    /**
     * `DEFAULT` shows the choice buttons, `LOADING_AD` shows the spinner animation with retry and
     * close hidden, and `LOAD_AD_FAIL` shows the error image with retry and close. Any other value
     * only updates `currentViewType`.
     */
    private fun switchView(type: Int) {
        when (type) {
            VIEW_TYPE_DEFAULT -> {
                mViewBinding.singAdvertisingContainer.isVisible = true
                mViewBinding.singAdvertisingAdLoadingContainer.isVisible = false
            }
            VIEW_TYPE_LOADING_AD -> {
                mViewBinding.singAdvertisingContainer.isVisible = false
                mViewBinding.singAdvertisingAdLoadingContainer.isVisible = true
                // `isInvisible` keeps the retry button's layout space while hidden, unlike the
                // close button, which is set to gone.
                mViewBinding.singAdvertisingAdRetry.isInvisible = true
                mViewBinding.singAdvertisingAdClose.isVisible = false
                mViewBinding.singAdvertisingAdLoadingText.text = getString(R.string.string_ad_loading_content)
                mViewBinding.singAdvertisingAnim.loadFrameSequenceResource(R.drawable.ad_animation_loading_4) {
                    it?.start()
                }
            }
            VIEW_TYPE_LOAD_AD_FAIL -> {
                mViewBinding.singAdvertisingContainer.isVisible = false
                mViewBinding.singAdvertisingAdLoadingContainer.isVisible = true
                mViewBinding.singAdvertisingAdRetry.isVisible = true
                mViewBinding.singAdvertisingAdClose.isVisible = true
                mViewBinding.singAdvertisingAdLoadingText.text = getString(R.string.string_ad_loading_error)
                mViewBinding.singAdvertisingAnim.stopAnimatedDrawable()
                mViewBinding.singAdvertisingAnim.setImageRes(R.drawable.bg_ad_reward_loading_error)
            }
        }
        currentViewType = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Zero enter and exit animations make this dialog-like screen appear without a transition.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        window?.setDimAmount(0.5f)
        viewModel.refer = intent?.getStringExtra("REFER")
        // A missing or mismatched extra becomes null through the safe cast.
        viewModel.extra = intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>
        viewModel.song = intent?.getParcelableExtra("SONG")

        initView()
        UmengLogger.instance.logEvent("native_ad", "sing_ad_impression")
    }

    override fun onDestroy() {
        // Releasing first drops the shared callback that still points to this destroyed activity.
        // `removeCallbacksAndMessages(null)` then clears anything else this handler posted.
        releaseAds()
        mViewBinding.singAdvertisingAnim.stopAnimatedDrawable()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onStop() {
        overridePendingTransition(0, 0)
        super.onStop()
    }

    /**
     * While loading, no branch matches, so back is swallowed until the ad resolves or fails.
     */
    override fun onBackPressed() {
        when (currentViewType) {
            VIEW_TYPE_DEFAULT -> {
                super.onBackPressed()
            }
            VIEW_TYPE_LOAD_AD_FAIL -> {
                switchView(VIEW_TYPE_DEFAULT)
            }
        }
    }

    private fun toSing(skipBeforeSingAdCheck: Boolean) {
        // With no song, nothing starts and this screen stays open.
        val song = viewModel.song ?: return
        // The view model's extras are copied into a new map so adding the skip flag does not
        // change them.
        val extra = hashMapOf<String, String>()
        viewModel.extra?.let {
            extra.putAll(it)
        }
        extra["skip_before_sing_ad_check"] = (if (skipBeforeSingAdCheck) "1" else "0")
        SingActivity.startWithChecks(this, song, extra)
        finish()
    }
}
