/*
 * Shows the user's gem wallet screen. It loads wallet info from the network each time the fragment
 * resumes, keeps the balances and anchor info in fields, and shows the totals. Click handlers are
 * set once in onViewCreated but read those fields only when tapped, so their choices use the
 * latest finished load; before any load finishes, anchorInfo is null and every amount is 0. Launch
 * values travel in a Bundle built by newInstance and are restored from the arguments or from saved
 * state, and onSaveInstanceState writes the same four keys back.
 */
package com.telmezo.android.renvolix.section.billing

import android.os.Bundle
import android.text.Html
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.AnchorInfo
import com.telmezo.android.renvolix.databinding.FragmentGemaccountDetailBinding
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.emToFontHtmlColor
import com.telmezo.android.renvolix.utils.getApiBaseUrl
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable

class GemAccountFragment : KaraFragment<FragmentGemaccountDetailBinding>() {

  private var refer: String? = null
  private var isThePoor: Boolean = false
  private var extras: HashMap<String, String>? = null
  private var limitSpecialGiftSite: String? = null
  /**
   * Holds every wallet request started by initData; it is cleared only in onDestroy, so requests
   * from repeated onResume calls stay here until then.
   */
  private var disposables = CompositeDisposable()
  /**
   * Set from the wallet response and compared against the withdrawal limit when compliance mode is
   * off; allowYenGemAmount is used in its place when it is on.
   */
  private var gemAmount: Long = 0L
  private var allowYenGemAmount: Long = 0L
  private var anchorInfo: AnchorInfo? = null
  private var dayGemAmount: Long = 0L
  /**
   * Makes the "show" event log once per fragment instance, on the first wallet load whether it
   * succeeds or fails.
   */
  private var firstImpression = false

  companion object {

    /**
     * GemAccountFragment
     *
     * @param refer page point refer
     * @param extra extra params
     * @param lessThanNeed less than level need
     * @param limitSpecialGiftSite limit special gift site
     */
    fun newInstance(
        refer: String? = null,
        extra: HashMap<String, String>? = null,
        lessThanNeed: Boolean = false,
        limitSpecialGiftSite: String? = null,
    ): GemAccountFragment {
      // These keys must match the ones read in onViewCreated and written in onSaveInstanceState;
      // lessThanNeed is stored under "TYPE".
      val fragment = GemAccountFragment()
      val bundle = Bundle()
      bundle.putString("REFER", refer)
      bundle.putBoolean("TYPE", lessThanNeed)
      bundle.putSerializable("EXTRA", extra)
      bundle.putString("limited_special_gift_site", limitSpecialGiftSite)
      fragment.arguments = bundle
      return fragment
    }
  }

  private fun initObserver() {}

  private fun initView() {
    // Each click handler logs the anchor type, or 0 before the wallet has loaded, before it opens
    // its page.
    mViewBinding.webviewEnterContainer1.setOnClickListener {
      AppLog.logEvent(
          "wallet:wallet_gemstone", "click_detail",
          hashMapOf(
              "anchor_type" to
                  ("${anchorInfo?.anchorType ?: 0}")))
      // refer and extras come from the values restored in onViewCreated.
      GemTradeActivity.start(requireContext(), refer, extras)
    }
    mViewBinding.webviewEnterContainer2.setOnClickListener {
      AppLog.logEvent(
          "wallet:wallet_gemstone", "click_question",
          hashMapOf(
              "anchor_type" to
                  ("${anchorInfo?.anchorType ?: 0}")))

      BrowserActivity.startFromSetting(
          requireContext(),
          WebViewLauncher.buildWebUrl(
              "https://www.singapp.example/static/online/earnings_faq.html?bg_type=3"))
    }

    mViewBinding.buyGoldencoinBtn.setOnClickListener {
      AppLog.logEvent(
          "wallet:wallet_gemstone", "click_change_coin",
          hashMapOf(
              "anchor_type" to
                  ("${anchorInfo?.anchorType ?: 0}")))
      BrowserActivity.startFromSetting(
          requireContext(),
          WebViewLauncher.buildWebUrl(
              "https://api.singapp.example/webkara/page/cli@earnings@dist@exchange?bg_type=3"))
    }

    mViewBinding.makeMoneyBtn.setOnClickListener {
      AppLog.logEvent(
          "wallet:wallet_gemstone", "click_change_money",
          hashMapOf(
              "anchor_type" to
                  ("${anchorInfo?.anchorType ?: 0}")))
      // Falls back to 0 when the wallet has not loaded, and is used only by the limit dialog
      // below.
      val ordGemAmount = anchorInfo?.ordGemAmount ?: 0L
      // anchor types 1 and 3 go through the anchor withdrawal flow
      if (anchorInfo?.anchorType == 1 ||
          anchorInfo?.anchorType == 3) {
        // Compares with true, so a null anchorInfo or a null canWithdraw shows the limit dialog
        // instead of the withdrawal page.
        if (anchorInfo?.canWithdraw == true) {
          BrowserActivity.startFromSetting(
              requireContext(),
              WebViewLauncher.buildWebUrl(
                  "https://api.singapp.example/webkara/page/cli@earnings@dist@withdrawal?bg_type=3"))
        } else {
          WithdrawalLimitDialog.show(this, ordGemAmount)
        }
      } else {
        val withdrawStarsLimit = ClientConfigManager.xConfig.walletConfig.withdrawStarsLimit
        val withdrawHintText = ClientConfigManager.xConfig.walletConfig.withdrawHintText
        // For example, with compliance on, gemAmount 10000, allowYenGemAmount 5000 and a
        // configured limit of 8000, the check fails, the hint is shown and the page does not open.
        val allowAmount = if (ClientConfigManager.xConfig.gameComplianceOn) allowYenGemAmount else gemAmount
        // 检查宝石余额是否满足星钻兑现下限
        if (withdrawStarsLimit != null && withdrawHintText != null) {
          // The configured limit applies only when both the limit and the hint text are set; if
          // either is null the hard-coded 8334 limit and the string-resource hint are used, even
          // when a limit is configured.
          if (allowAmount < withdrawStarsLimit) {
            toastMessageFragmentDefault(this, withdrawHintText)
            return@setOnClickListener
          }
        } else if (allowAmount < 8334) {
          // 保底方案，实在拿不到官方配置的情况就走fallback
          toastMessageFragmentDefault(
              this, getString(R.string.kara_charge_fallback_hint_withdraw_bonus))
          return@setOnClickListener
        }

        // Reached only when the chosen balance meets the limit in force.
        BrowserActivity.startFromSetting(
            requireActivity(),
            WebViewLauncher.buildWebUrl(
                "https://api.singapp.example/webkara/page/cli@earnings@dist@withdrawal?bg_type=3"))
      }
    }

    // The notice string is run through emToFontHtmlColor with the color_5 resource color and then
    // parsed as HTML, so its markup shows as styled text.
    mViewBinding.goldencoinVipexplanation.text =
        Html.fromHtml(
            (emToFontHtmlColor(
                getString(R.string.Wallet_Notice),
                resources.getColor(com.telmezo.basic.R.color.color_5))))
    mViewBinding.goldencoinVipexplanation.setOnClickListener {
      BrowserActivity.startFromSetting(
          requireActivity(),
          "${getApiBaseUrl()}/webkara/static/dev/cli/help/dist/user_agreement.html?show_edge=1&show_title=0&bg_type=3")
    }

    // The text from the layout stays unless the config provides a hint.
    val withdrawHitLocalHint = ClientConfigManager.xConfig.walletConfig.withdrawHitLocalHint
    if (withdrawHitLocalHint != null) {
      mViewBinding.walletWithDrawInfo.text = withdrawHitLocalHint
    }

    mViewBinding.gemcountNumberDetail.setOnClickListener {
      AppLog.logEvent(
          "wallet:wallet_gemstone",
          "click_view_detail",
          hashMapOf(
              "anchor_type" to
                  ("${anchorInfo?.anchorType ?: 0}")))
      BrowserActivity.startFromSetting(
          requireContext(),
          WebViewLauncher.buildWebUrl(
              "https://api.singapp.example/webkara/static/online/cli/earnings/dist/star.html?bg_type=3"))
    }
  }

  private fun initData() {
    // Sets the detail link's visibility before the request; when compliance mode is off, the
    // success callback sets it again from the anchor type.
    if (ClientConfigManager.xConfig.gameComplianceOn) {
      mViewBinding.gemcountNumberDetail.setVisible()
    } else {
      mViewBinding.gemcountNumberDetail.setGone()
    }
    val p =
        HttpManager.instance
            .getApi()
            .getWalletInfo()
            .unwrapOnMainThread()
    disposables.add(
        p.subscribe(
            { walletInfo ->
              AccountManager.instance.applyWallet(walletInfo.wallet)
              // A missing wallet or income section counts as 0, so any positive withdrawal limit
              // then blocks withdrawal.
              gemAmount = walletInfo.wallet?.gemAmount ?: 0L
              allowYenGemAmount = walletInfo.wallet?.allowYenGemAmount ?: 0L
              dayGemAmount = walletInfo.income?.dayGemAmount ?: 0L

              anchorInfo = walletInfo.anchorInfo
              mViewBinding.gemcountNumber.text = "${walletInfo.wallet?.gemAmount ?: 0L}"
              mViewBinding.dailyGemincomeNumber.text = "${walletInfo.income?.dayGemAmount ?: 0L}"
              // With compliance mode off, the detail link shows only for anchor types 1 and 3, the
              // same types that take the anchor withdrawal path in the click handler.
              if (!ClientConfigManager.xConfig.gameComplianceOn) {
                if (walletInfo.anchorInfo?.anchorType == 1 ||
                    walletInfo.anchorInfo?.anchorType == 3) {
                  mViewBinding.gemcountNumberDetail.setVisible()
                } else {
                  mViewBinding.gemcountNumberDetail.setGone()
                }
              }
              if (!this.firstImpression) {
                this.firstImpression = true
                AppLog.logEvent(
                    "wallet:wallet_gemstone",
                    "show",
                    hashMapOf(
                        "anchor_type" to ("${walletInfo.anchorInfo?.anchorType ?: 0}")))
              }
            },
            {
              // On failure the fields keep their values from the last load, or their defaults if
              // no load has succeeded.
              toastErrorFragmentDefault(this, it)
              if (!this.firstImpression) {
                this.firstImpression = true
                AppLog.logEvent(
                    "wallet:wallet_gemstone",
                    "show",
                    hashMapOf("anchor_type" to "0"))
              }
            }))
  }

  override fun onDestroy() {
    // Cancels pending wallet requests so their callbacks no longer run after the fragment is
    // destroyed.
    disposables.disposeIfActive()
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    // Reloads the wallet each time the fragment comes back to the foreground, for example after
    // the withdrawal or exchange pages close, so the balances and anchorInfo used by the click
    // checks are refreshed.
    initData()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putString("REFER", refer)
    outState.putBoolean("TYPE", isThePoor)
    outState.putSerializable("EXTRA", extras)
    outState.putString("limited_special_gift_site", limitSpecialGiftSite)
    super.onSaveInstanceState(outState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A null bundle means a fresh start, so values come from the arguments; otherwise they come
    // from what onSaveInstanceState wrote.
    if (null == savedInstanceState) {
      refer = arguments?.getString("REFER")
      isThePoor = arguments?.getBoolean("TYPE") ?: false
      // The safe cast gives null instead of throwing when the stored value is not a HashMap.
      @Suppress("UNCHECKED_CAST")
      extras = arguments?.getSerializable("EXTRA") as? HashMap<String, String>
      limitSpecialGiftSite = arguments?.getString("limited_special_gift_site")
    } else {
      refer = savedInstanceState.getString("REFER")
      isThePoor = savedInstanceState.getBoolean("TYPE")
      @Suppress("UNCHECKED_CAST")
      extras = savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>
      limitSpecialGiftSite = savedInstanceState.getString("limited_special_gift_site")
    }
    initObserver()
    initView()
  }

  override fun bindingView(): FragmentGemaccountDetailBinding {
    // Inflates with the fragment's layoutInflater and no parent container.
    return FragmentGemaccountDetailBinding.inflate(layoutInflater)
  }
}
