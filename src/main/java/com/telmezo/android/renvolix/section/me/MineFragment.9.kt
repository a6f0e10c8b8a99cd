/*
 * Sets up the profile screen's VIP member and wallet cards from the client config, wires their
 * click handlers, animates shining hashtag labels, and sizes the top background.
 * initVipMemberBanner reads ClientConfigManager.xConfig, loads drawableVip inside a resumed
 * coroutine and then decides whether to draw it as a "new" badge on the VIP title. That decision
 * uses the banner version and a dismissal time kept in the "vip_member" preferences; the VIP click
 * handlers write both values back. The nested VipBadgeAnim helper adds or removes drawableVip on
 * the title's overlay. playTagAnim keeps its coroutine in playTagAnimJob, so each new call cancels
 * the previous loop.
 */
package com.telmezo.android.renvolix.section.me

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.Hashtag
import com.telmezo.android.renvolix.databinding.FragmentMineBinding
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.ktv.user.TagAdapter
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.dpToPx
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.launchCoroutineInScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MineFragment : BaseFragmentWithViewBinding<FragmentMineBinding>() {

    /**
     * When this is non-null and the user is logged in, a coin click stores it under
     * KEY_GEM_CHANGE_TIME and resets both gold coin entry icons; null skips that step.
     */
    private var gemChangeTime: Long? = null

    /**
     * The two VIP keys are read and written in the "vip_member" preferences, while
     * KEY_GEM_CHANGE_TIME goes to the MINE_FRAGMENT preferences.
     */
    companion object {
        private const val KEY_GEM_CHANGE_TIME = "key_gem_change"
        private const val VIP_CONFIG_VERSION_PREFS = "mine_vip_version"
        private const val VIP_CONFIG_VERSION_DOT_TIME_PREFS = "mine_vip_dot_time"
    }

    /**
     * Does nothing unless the app bar has a first child whose params are
     * AppBarLayout.LayoutParams; flags 0 pin that child, and the params are assigned back so the
     * view lays out again with the new flags.
     */
    private fun modifyAppBarLayoutScroll(canScroll: Boolean) {
        (mViewBinding.appbar.getChildAt(0)?.let { appBarLayoutElement ->
            appBarLayoutElement.layoutParams?.let { layoutParams ->
                if (appBarLayoutElement.layoutParams is AppBarLayout.LayoutParams) {
                    val params = appBarLayoutElement.layoutParams as AppBarLayout.LayoutParams
                    if (canScroll) {
                        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    } else {
                        params.scrollFlags = 0
                    }
                    appBarLayoutElement.setLayoutParams(params)
                }
            }
        })
    }

    /**
     * Fills the VIP and wallet cards from config, or from default strings when a banner is absent;
     * the badge size is 8dp converted to pixels.
     */
    private fun initVipMemberBanner() {

        val newMarkRadius = dpToPx(this, 8f)
        val version = ClientConfigManager.xConfig.profileBanner?.version

        // The new-mark badge shows only when the banner version changed and it was not dismissed today.
        lifecycleScope.launchWhenResumed {
            // The drawable is loaded once and kept; until this runs, showVipBadge adds nothing
            // because drawableVip is null.
            if (drawableVip == null) {
                drawableVip = resources.getDrawable(R.drawable.ic_vip)
            }
            val lastVersion = StoragePrefs.getPrefs(
                "vip_member"
            ).getString(VIP_CONFIG_VERSION_PREFS, "")

            // Example: nothing stored gives lastVersion "", and a config version "3" differs from
            // it; dotTime then defaults to 0, which is not today, so the badge is shown.
            if (!TextUtils.equals(lastVersion, version)) {
                val dotTime =  StoragePrefs.getPrefs(
                    "vip_member"
                ).getLong(VIP_CONFIG_VERSION_DOT_TIME_PREFS, 0)
                if (DateUtils.isToday(dotTime)) {
                    // Posted so the title has been laid out, because showVipBadge places the badge
                    // using the title's width.
                    mViewBinding.vipCardTitle.post {
                        VipBadgeAnim.hideVipBadge(this@MineFragment)
                    }
                } else {
                    mViewBinding.vipCardTitle.post {
                        VipBadgeAnim.showVipBadge(this@MineFragment, newMarkRadius)
                    }
                }

            } else {
                mViewBinding.vipCardTitle.post {
                    VipBadgeAnim.hideVipBadge(this@MineFragment)
                }
            }
        }

        refreshWalletHint()

        // With no profile banner, the card shows default texts and always opens the VIP member
        // page.
        if (ClientConfigManager.xConfig.profileBanner == null) {
            mViewBinding.vipCardTitle.text = getString(R.string.str_vip_card_title_default)
            mViewBinding.vipCardDesc.text = getString(R.string.str_vip_card_desc_default)

            mViewBinding.vipEnterPanel.setOnClickListener {
                gotoVipMemberPage()

                mViewBinding.vipCardTitle.post {
                    if (mViewBinding.vipCardTitle != null) {
                        drawableVip?.let {
                            mViewBinding.vipCardTitle.overlay.remove(it)
                        }
                    }
                }

                // Saving the click time hides the badge for the rest of today. The version is
                // saved only when non-empty, so with a null version the stored "" never matches
                // and only the daily time keeps the badge hidden.
                lifecycleScope.launchWhenResumed {
                    val mineTime = StoragePrefs.getPrefs(
                        "vip_member"
                    ).edit()
                    mineTime.putLong(
                        VIP_CONFIG_VERSION_DOT_TIME_PREFS,
                        System.currentTimeMillis()
                    )
                    mineTime.apply()
                    if (!TextUtils.isEmpty(version)) {
                        val edit = StoragePrefs.getPrefs("vip_member").edit()
                        edit.putString(VIP_CONFIG_VERSION_PREFS, version)
                        edit.apply()
                    }
                }

                // is_member is sent as " 1" or " 0", together with the description currently shown
                // on the card.
                AppLog.logEvent("profile", "click_vip_center", hashMapOf<String, Any>(
                    "is_member" to if (AccountManager.instance.isMember()) {
                        " 1"
                    } else {
                        " 0"
                    },
                    "btn_description" to mViewBinding.vipCardDesc.text.toString()
                ))
            }


        } else {
            val profileBanner = ClientConfigManager.xConfig.profileBanner
            if (profileBanner != null) {
                mViewBinding.vipCardTitle.text = profileBanner.titleText

                // The configured descText is used only when tag is non-empty; otherwise the
                // default description is shown even if descText is set.
                if (profileBanner.tag != null && !profileBanner.tag.isEmpty()) {
                    mViewBinding.vipCardDesc.text = profileBanner.descText
                } else {
                    mViewBinding.vipCardDesc.text = getString(R.string.str_vip_card_desc_default)
                }

                val openUrl = profileBanner.openUrl

                mViewBinding.vipEnterPanel.setOnClickListener {

                    // An empty openUrl falls back to the VIP member page; otherwise the URL opens
                    // in a web view, but only while the fragment has a context.
                    if (TextUtils.isEmpty(openUrl)) {
                        gotoVipMemberPage()
                    } else {
                        context?.let {
                            WebViewLauncher.openUrl(it, openUrl)
                        }
                    }

                    mViewBinding.vipCardTitle.post {
                        drawableVip?.let {
                            mViewBinding.vipCardTitle.overlay.remove(it)
                        }
                    }

                    lifecycleScope.launchWhenResumed {
                        val mineTime = StoragePrefs.getPrefs(
                            "vip_member"
                        ).edit()
                        mineTime.putLong(
                            VIP_CONFIG_VERSION_DOT_TIME_PREFS,
                            System.currentTimeMillis()
                        )
                        mineTime.apply()
                        if (!TextUtils.isEmpty(version)) {
                            val edit = StoragePrefs.getPrefs("vip_member").edit()
                            edit.putString(VIP_CONFIG_VERSION_PREFS, version)
                            edit.apply()
                        }
                    }

                    AppLog.logEvent("profile", "click_vip_center", hashMapOf<String, Any>(
                        "is_member" to if (AccountManager.instance.isMember()) {
                            " 1"
                        } else {
                            " 0"
                        },
                        "btn_description" to mViewBinding.vipCardDesc.text.toString()
                    ))
                }
            }
        }

        // The wallet card takes its title and description from walletBanner, or default strings
        // when it is null.
        if (ClientConfigManager.xConfig.walletBanner == null) {
            mViewBinding.accountCardTitle.text = getString(R.string.str_diamond_recharge_modify_title)
            mViewBinding.accountCardDesc.text = getString(R.string.str_diamond_recharge_modify_desc)
        } else {
            val walletBanner = ClientConfigManager.xConfig.walletBanner
            if (walletBanner != null) {
                mViewBinding.accountCardTitle.text = walletBanner.titleText
                mViewBinding.accountCardDesc.text = walletBanner.descText
            }
        }

        // The order is: log the click, send logged-out users to login, then open the coin page.
        // Because logging runs first, clicks from logged-out users are counted too.
        val coinClickBlock: (View?) -> Unit = coinClickBlock@{
            val additionalMap = hashMapOf<String, Any>(
                "site" to "profile"
            )
            val mineIvCashGuideVisible = mViewBinding.mineIvCashGuide.isVisible
            // Attribution applies only while the cash guide is visible. Billing entry text wins;
            // if it is blank, the marker "recharge_guide" is used when firstChargeText is
            // non-blank; otherwise the key is left out.
            if (mineIvCashGuideVisible) {
                var cvText = billingViewModel.billingDisplayEntryLiveData.value?.text
                if (cvText == null || cvText.isBlank()) {
                    cvText = viewModel.personalLiveData.value?.extra?.firstChargeText
                    if (cvText != null && !cvText.isBlank()) {
                        additionalMap["50jpy_strategy"] = "recharge_guide"
                    }
                } else {
                    additionalMap["50jpy_strategy"] = cvText
                }
            }

            // Any logExtra entries are merged into the event map, and the flag is "1" when extras
            // exist and "0" when they are null or empty. Merged keys replace existing keys of the
            // same name, such as "site".
            val uiState = paidRemainVM.tagCoinUiState.value
            val logExtra = uiState?.logExtra
            val isChechCardTriggered = if (logExtra.isNullOrEmpty()) {
                "0"
            } else {
                additionalMap.putAll(logExtra)
                "1"
            }
            additionalMap["is_check_card_triggered"] = isChechCardTriggered
            AppLog.logEvent("profile", "recharge_enter", additionalMap)

            val instance = AccountManager.instance
            // Logged-out users go to login and the handler returns, so no coin page opens and the
            // icons stay unchanged.
            if (!instance.isLoggedIn()) {
                gotoLogin("mine_goldencoin")
                return@coinClickBlock
            }

            if (instance.isLoggedIn() && gemChangeTime != null) {
                lifecycleScope.launch {
                    val pref = StoragePrefs.getPrefs(StoragePrefs.Companion.PrefType.MINE_FRAGMENT)
                    if (pref != null) {
                        pref.edit().run {
                            putLong(KEY_GEM_CHANGE_TIME,
                                gemChangeTime!!
                            )
                            apply()
                        }
                        mViewBinding.mineIvEntryGoldencoin.setImageResource(R.drawable.bg_icon_round_rec)
                        mViewBinding.mineIvEntryGoldencoinInline.setImageResource(R.drawable.bg_icon_round_rec)
                    }
                }
            }

            // Clicking the coin entry removes drawableCoin from the wallet title's overlay.
            mViewBinding.accountCardTitle.post {
                if (mViewBinding.accountCardTitle != null) {
                    drawableCoin?.let {
                        mViewBinding.accountCardTitle.overlay.remove(it)
                    }
                }
            }
            // Navigation happens only while the fragment is attached to an activity.
            activity?.let {
                if(mViewBinding.mineIvCashGuide.isVisible) {
                    AppLog.logEvent("angle_mark", "click", hashMapOf(
                        "content" to (viewModel.personalLiveData.value?.extra
                            ?.firstChargeText ?: ""),
                    ))
                    mViewBinding.mineIvCashGuide.text
                }

                // Built with the same attribution rule as the event map, but without logExtra or
                // the check-card flag.
                val launchMap = hashMapOf<String, Any>(
                    "site" to "profile"
                )
                if (mViewBinding.mineIvCashGuide.isVisible) {
                    val guideText = billingViewModel.billingDisplayEntryLiveData.value?.text
                    if (guideText == null || guideText.isBlank()) {
                        val firstChargeText = viewModel.personalLiveData.value?.extra?.firstChargeText
                        if (firstChargeText != null && !firstChargeText.isBlank()) {
                            launchMap["50jpy_strategy"] = "recharge_guide"
                        }
                    } else {
                        launchMap["50jpy_strategy"] = guideText
                    }
                }

                // The coin amount is 0 when the wallet data has not loaded.
                GoldenCoinActivity.start(it, instance.walletLiveData.value?.coinAmount ?: 0, "mine", launchMap)

            }
        }

        mViewBinding.goldencoinEnterPanel.setOnClickListener(coinClickBlock)

    }

    /**
     * Shared by the badge setup, VipBadgeAnim and both VIP click handlers; it stays null until the
     * first resumed launch in initVipMemberBanner.
     */
    var drawableVip: Drawable? = null
    private var drawableCoin: Drawable? = null
    /**
     * Holds the running flash loop so that the next playTagAnim call can cancel it.
     */
    private var playTagAnimJob: Job? = null

    /**
     * Draws the badge through the title's overlay, so it sits on top of the text without changing
     * the layout. Bounds are a square of side size at the top-right corner: with width 300 and
     * size 24 they are (276, 0, 300, 24).
     */
    private object VipBadgeAnim {
        fun showVipBadge(mineFragment: MineFragment, size: Int) {
            if (mineFragment.mViewBinding.vipCardTitle != null) {
                mineFragment.drawableVip?.setBounds(
                    mineFragment.mViewBinding.vipCardTitle.width - size,
                    0, mineFragment.mViewBinding.vipCardTitle.width, size
                )
                mineFragment.drawableVip?.let {
                    mineFragment.mViewBinding.vipCardTitle.overlay.add(it)
                }
            }
        }
        fun hideVipBadge(mineFragment: MineFragment) {
            if (mineFragment.mViewBinding.vipCardTitle != null) {
                mineFragment.drawableVip?.let {
                    mineFragment.mViewBinding.vipCardTitle.overlay.remove(it)
                }
            }
        }
    }
    /**
     * Flips shouldChange on every shining tag, records those positions, then repeatedly flashes
     * the tags that are currently visible.
     */
    private fun playTagAnim() {
        playTagAnimJob?.cancel()

        // Returns when the label container has no adapter or the adapter is not a TagAdapter.
        val adapter = mViewBinding.itemProfileLabelContainer.adapter as? TagAdapter ?: return

        val updateIndexList = mutableListOf<Int>()
        adapter.datas.forEachIndexed { index, data ->
            val hashTag = data as Hashtag
            if (hashTag.advancedSetting?.shining == true) {
                hashTag.advancedSetting!!.shouldChange = !hashTag.advancedSetting!!.shouldChange
                updateIndexList.add(index)
            }
        }
        // If no tag is shining, no loop is started.
        if (updateIndexList.isEmpty()) return

        playTagAnimJob = launchCoroutineInScope(lifecycleScope) {
            while (true) {
                // The loop ends when ShiningLightUtils.canEnableAnimate() returns false; otherwise
                // it runs until the job or lifecycleScope is cancelled.
                if (!ShiningLightUtils.canEnableAnimate()) return@launchCoroutineInScope
                // For each index that needs animation, flash the tag if it is visible.
                updateIndexList.forEach {
                    // The index is checked against bindingViews, and valueAt reads by position,
                    // not by key.
                    if (it in adapter.bindingViews.indices) {
                        val itemViewHolderEntry = adapter.bindingViews.valueAt(it)
                        val textView = itemViewHolderEntry?.itemBinding?.itemHashTagText
                        // checkNotNull throws IllegalStateException when no binding exists for
                        // that position; a hidden or not yet laid out view skips its 50ms delay.
                        if (checkNotNull(textView).isLaidOut && checkNotNull(textView).isVisible) {
                            // Alpha goes 1→0→1 over 1800ms. With three visible tags, each round
                            // takes 3×50+200 = 350ms, so new flashes start while earlier ones are
                            // still running.
                            val alphaAnimator = ObjectAnimator.ofFloat(textView, "alpha", 1F, 0F, 1F)
                            alphaAnimator.duration = 1800L
                            alphaAnimator.start()
                        } else {
                            return@forEach
                        }
                    }
                    delay(50)
                }
                delay(200)
            }
        }
    }

    /**
     * Posted so that rlMiddle has been measured, then the top background is given rlMiddle's
     * height.
     */
    private fun refreshTopBg() {
        mViewBinding.itemProfileTopBackground.post {
            mViewBinding.itemProfileTopBackground.run {
                val lp = layoutParams
                lp.height = mViewBinding.rlMiddle.height
                layoutParams = lp
            }
        }
    }

}
