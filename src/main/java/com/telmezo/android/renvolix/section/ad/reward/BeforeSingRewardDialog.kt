/*
 * Shows a full-screen dialog that offers ways to sing a song in high quality: a reward-ad or
 * silver-coin option, a singer-level privilege, a single-song purchase and a VIP subscription.
 * onViewCreated runs initView first. initView picks the ad button name and popup log name from the
 * silver config, coin affordability and ad availability, logs the popup and wires each button.
 * initObserver then fills the VIP price tag from the activity-shared BillingViewModel and
 * refreshes the reward-ad button whenever user rewards change. Every click logs an event listing
 * the visible buttons, and most clicks end by dismissing the dialog.
 */
package com.telmezo.android.renvolix.section.ad.reward

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.mini_anko.appendWithSpans
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivityBeforeHqSingReward2Binding
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.billing.BillingViewModel
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.createImageSpanFromResource
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.launchTask
import com.telmezo.android.renvolix.utils.launchCorByMain
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import app.event.IconTextTip
import app.eventbus.EventBusHelper
import html.HtmlOptions
import html.HtmlRenderer
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.delay
import org.json.JSONArray

class BeforeSingRewardDialog(
    var song: Song? = null,
    var refer: String? = null,
    var extra: HashMap<String, String>? = null,
    /**
     * Runs when the singer-level high-quality privilege is used; it gets the reward source the
     * song then carries as hqRewardFrom, 3 (as BeforeCheckRewardSilverActivity stores it for the
     * free high-quality privilege).
     */
    var singerUpgradeReward: ((Int) -> Unit)? = null
) : KaraDialogFragment<ActivityBeforeHqSingReward2Binding>() {

    /**
     * Scoped to the host activity, so the subscription product list and the song purchase go
     * through the same model the activity holds.
     */
    private val billingViewModel: BillingViewModel by activityViewModels()
    private val httpDisposable = CompositeDisposable()

    /**
     * Builds a JSON array string of the buttons that are visible at the moment of the call, in a
     * fixed order: ad, single song, singer privilege, VIP. With silver enabled and only the ad and
     * VIP buttons visible, and enough silver, it returns ["pay_silver_coin","vip_login"]. Because
     * visibility is read live, click logs show the state at click time.
     */
    private fun getBtns(adName: String): String {
        return JSONArray().apply {
            val usePaySilverUpgrade = ClientConfigManager.isSilverEnabled()
            // The ad entry uses the caller's adName rather than a fixed string, so it matches the
            // name computed in initView.
            if (mViewBinding.hqSingRewardAd.isVisible) {
                put(adName)
            }
            if (mViewBinding.hqSingBuySingle.isVisible) {
                if (usePaySilverUpgrade) {
                    put("purchase_song")
                } else {
                    put("buy_song")
                }
            }
            if (mViewBinding.hqSingRewardSingerlv.isVisible) {
                if (usePaySilverUpgrade) {
                    put("free_right")
                } else {
                    put("hq_taste")
                }
            }
            if (mViewBinding.hqSingBuyVip.isVisible) {
                if (usePaySilverUpgrade) {
                    put("vip_login")
                } else {
                    put("buy_vip")
                }
            }
        }.toString()
    }

    private fun initView() {
        // These three values are read once here and captured by the click listeners below. A later
        // rewards update changes the ad button's text through updateRewardAdBtn but not adName,
        // popupLogName or the branch taken on click.
        val usePaySilverUpgrade = ClientConfigManager.isSilverEnabled()
        val canShowRewardAd = AdManager.canShowRewardAd("hq")
        val isSilverEnough = AccountManager.canAffordPrivilege("hq")
        // The ad button means paying silver only when silver is enabled and the user can afford
        // the privilege. If silver is enabled but unaffordable, it means watching an ad to earn
        // silver. Without silver, it is a plain ad.
        val adName = if (usePaySilverUpgrade) {
            if (isSilverEnough) {
                "pay_silver_coin"
            } else {
                "ad_play_to_get_silver_coin"
            }
        } else {
            "ad"
        }
        // When silver is enabled, ad availability is checked before affordability. If no reward ad
        // can be shown, the popup is logged as "no_exchange_times" whatever the coin balance.
        val popupLogName = if (usePaySilverUpgrade) {
            if (canShowRewardAd) {
                if (isSilverEnough) {
                    "hq_song_enough_silver_coin"
                } else {
                    "hq_song_not_enough_silver_coin"
                }
            } else {
                "no_exchange_times"
            }
        } else {
            "sing_hq_song"
        }
        // Runs before the singer-privilege and single-purchase buttons get their visibility below,
        // so btn_type here reflects the visibility those views have at this point.
        AnalyticsTracker.logEvent(
            "popup", "pop", hashMapOf(
                "popup_name" to popupLogName,
                "btn_type" to getBtns(adName),
                "song_id" to song?.id.toString(),
            )
        )
        // init title & desc
        if (usePaySilverUpgrade) {
            mViewBinding.hqSingRewardHintTitle.setVisibleOrGone(true)
            mViewBinding.hqSingRewardHintDesc.setTypeface(null, Typeface.NORMAL)
            mViewBinding.hqSingRewardHintDesc.text = getString(R.string.txt_promote_hq_tips_over_50_sing_port)
        } else {
            mViewBinding.hqSingRewardHintTitle.setVisibleOrGone(false)
            mViewBinding.hqSingRewardHintDesc.setTypeface(null, Typeface.BOLD)
            mViewBinding.hqSingRewardHintDesc.text = getString(R.string.txt_jump_reward_dialog_desc)
        }
        // reward ad
        mViewBinding.hqSingRewardAd.apply {
            // Does nothing if the rewards LiveData has no value yet. The observer registered in
            // initObserver calls it again once rewards arrive.
            updateRewardAdBtn()
            setOnClickListener {
                AnalyticsTracker.logEvent(
                    "popup", "click", hashMapOf(
                        "popup_name" to popupLogName,
                        "btn_type" to getBtns(adName),
                        "btn_name" to adName,
                        "song_id" to song?.id.toString(),
                    )
                )
                // Only the silver-and-affordable case spends silver in place through
                // checkRewardAvailability. Every other case, including silver disabled, opens the
                // reward ad page instead.
                if (usePaySilverUpgrade && isSilverEnough) {
                    AdManager.checkRewardAvailability("hq") {
                        // On success, the thank-you tip is posted 500 ms later from a main-thread
                        // coroutine. The dialog is dismissed right away either way, so the tip
                        // does not depend on this fragment staying alive.
                        if (it) {
                            AnalyticsTracker.logEvent(
                                "task_center",
                                "get_reward_success",
                                hashMapOf("popup_name" to popupLogName)
                            )
                            launchCorByMain {
                                delay(500)
                                EventBusHelper.post(
                                    IconTextTip(
                                        App.context.getString(R.string.Task_New_VIP_Success_Toast),
                                        true,
                                        R.drawable.ic_thumb_up_32
                                    )
                                )
                            }
                        }
                        dismiss()
                    }
                } else {
                    activity?.let {
                        // Writes popup_name into the map the caller passed in, so the caller's
                        // extra is changed too. When extra is null, the ad page gets null and no
                        // popup name.
                        extra?.apply { put("popup_name", popupLogName) }
                        AdManager.openRewardAdPage(
                            it, "hq", refer, extra
                        )
                    }
                }
            }
        }
        // reward high quality
        mViewBinding.hqSingRewardSingerlv.apply {
            // Shown only when the account may use the "acc_high_quality" privilege. Otherwise the
            // view is gone and drops out of getBtns.
            setVisibleOrGone(AccountManager.canUsePrivilege("acc_high_quality"))
            setOnClickListener {
                AnalyticsTracker.logEvent(
                    "popup", "click", hashMapOf(
                        "popup_name" to popupLogName,
                        "btn_type" to getBtns(adName),
                        "btn_name" to if (usePaySilverUpgrade) "free_right" else "hq_taste",
                        "song_id" to song?.id.toString(),
                    )
                )
                singerUpgradeReward?.invoke(3)
                dismiss()
            }
        }
        // buy hq single
        mViewBinding.hqSingBuySingle.apply {
            // The single-song button appears only when the view model has a first song consumable
            // with a non-blank product id. A blank or missing id hides it.
            val singleProductId = billingViewModel.getFirstSongConsumable()?.productId
            if (singleProductId.isNullOrBlank()) {
                setVisibleOrGone(false)
            } else {
                setVisibleOrGone(true)
                mViewBinding.hqSingBuySingleSubtitle.setText(
                    getString(R.string.order_jump_reward_panel_subtitle_highquality) + " / " + getString(
                        R.string.order_jump_top
                    )
                )
                mViewBinding.hqSingBuySingleTag.text = "¥390"
                mViewBinding.hqSingBuySingleTag.typeface = TypefaceManager.getMediumTypeface()
                setOnClickListener {
                    AnalyticsTracker.logEvent(
                        "popup", "click", hashMapOf(
                            "popup_name" to popupLogName,
                            "btn_type" to getBtns(adName),
                            "btn_name" to if (usePaySilverUpgrade) "purchase_song" else "song_purchase",
                            "song_id" to song?.id.toString(),
                        )
                    )
                    // The purchase starts only when both the song id and the activity are present.
                    // The pay event and loading dialog follow only when buySongConsumable returns
                    // true.
                    song?.id?.let {
                        activity?.let { activity ->
                            val result = billingViewModel.buySongConsumable(activity, singleProductId, it)
                            if (result) {
                                BillingManager2.reportPayEvent(
                                    2,
                                    refer,
                                    hashMapOf("song_id" to it.toString())
                                )
                                LoadingDialog.showSafely(activity)
                            }
                        }
                    }
                    // Dismisses even when no purchase was started, for example when song is null.
                    dismiss()
                }
            }
        }
        // buy hq vip
        mViewBinding.hqSingBuyVip.apply {
            mViewBinding.hqSingBuyVipSubtitle.setText(
                getString(R.string.order_jump_reward_panel_subtitle_highquality_vip) + " / " + getString(
                    R.string.order_jump_reward_panel_subtitle_vip
                )
            )
            setOnClickListener {
                AnalyticsTracker.logEvent(
                    "popup", "click", hashMapOf(
                        "popup_name" to popupLogName,
                        "btn_type" to getBtns(adName),
                        "btn_name" to if (usePaySilverUpgrade) "vip_login" else "vip_purchase",
                    ).apply {
                        // These tags are written in initObserver once subscription details arrive.
                        // Before that they are null, and the product id and price keys are left
                        // out of the log.
                        mViewBinding.hqSingBuyVipTag.getTag(R.id.hq_sing_buy_vip_tag)
                            ?.let { put("source_vip_product_id", it.toString()) }
                        mViewBinding.hqSingBuyVipTag.getTag(R.id.hq_sing_buy_vip)
                            ?.let { put("source_vip_product_price", it.toString()) }
                        put("song_id", song?.id.toString())
                    }
                )
                activity?.let {
                    // Like the ad path, this adds VIP product tags and the song id into the
                    // caller's extra map before passing it to the login page.
                    extra?.apply {
                        mViewBinding.hqSingBuyVipTag.getTag(R.id.hq_sing_buy_vip_tag)
                            ?.let { put("source_vip_product_id", it.toString()) }
                        mViewBinding.hqSingBuyVipTag.getTag(R.id.hq_sing_buy_vip)
                            ?.let { put("source_vip_product_price", it.toString()) }
                        // song_id goes into extra only for songs that are early or high-quality.
                        // Other songs open the login page without it.
                        if (song?.isEarlySong() == true) {
                            put("song_id", song?.id.toString())
                        } else if (song?.isHqSong() == true) {
                            put("song_id", song?.id.toString())
                        }
                    }
                    AccountManager.openLoginPage(it, "highQuality", refer = refer, extra = extra)
                }
                dismiss()
            }
        }
        // destroy
        mViewBinding.hqSingRewardDestroy.setOnClickListener {
            UmengLogger.logUmengLabel("alert", "reward_ad_rank_abandon_hq")
            dismiss()
        }
    }

    private fun initObserver() {
        // Each new product list replaces the VIP tag, label and original price. When
        // getCheapestSubs returns null, the label is hidden and the original price cleared, but
        // the tag text keeps its earlier value.
        billingViewModel.subsProductDetailsListLiveData.observe(this) {
            val result = billingViewModel.getCheapestSubs(it)
            if (result != null) {
                // product id and price are kept on the tag view for the vip click log
                mViewBinding.hqSingBuyVipTag.setTag(
                    R.id.hq_sing_buy_vip_tag,
                    result.id.toString()
                )
                mViewBinding.hqSingBuyVipTag.setTag(
                    R.id.hq_sing_buy_vip,
                    result.discountPrice ?: result.standardPrice ?: ""
                )
                // The price text has three forms. In subscription review mode it shows the raw
                // discount price. A show price of "0" gives "¥0". Any other value, for example
                // "30", gives "¥30" followed by "/月" drawn bold at 70% size.
                val subPrice = billingViewModel.getCheapestSubShowPrice(result)
                if (ClientConfigManager.isInReviewAndroidSubscribe()) {
                    mViewBinding.hqSingBuyVipTag.text = result.discountPrice
                } else if (subPrice == "0") {
                    mViewBinding.hqSingBuyVipTag.text = "¥0"
                } else {
                    mViewBinding.hqSingBuyVipTag.text =
                        SpannableStringBuilder("¥$subPrice").apply {
                            appendWithSpans(
                                "/月",
                                RelativeSizeSpan(0.7f),
                                StyleSpan(Typeface.BOLD)
                            )
                        }
                }
                mViewBinding.hqSingBuyVipTag.typeface = TypefaceManager.getMediumTypeface()

                // INVISIBLE rather than GONE, so the label keeps its space in the layout when
                // there is no label text.
                if (result.label.isNullOrBlank()) {
                    mViewBinding.hqSingBuyVipLabel.visibility = View.INVISIBLE
                } else {
                    mViewBinding.hqSingBuyVipLabel.visibility = View.VISIBLE
                    // A label containing "<html>" is rendered through HtmlRenderer using the label
                    // view's own options. Any other label is shown as plain text.
                    mViewBinding.hqSingBuyVipLabel.text = if (result.label.contains("<html>")) {
                        HtmlRenderer.render(
                            result.label,
                            HtmlOptions.from(mViewBinding.hqSingBuyVipLabel),
                            null
                        )
                    } else result.label
                }
                // The struck-through original price appears only for a free offer (show price "0")
                // that has a label, outside review mode. Example: a "0" show price with standard
                // price "30" shows "¥30" crossed out; a blank standard price shows nothing.
                if (!ClientConfigManager.isInReviewAndroidSubscribe() && !result.label.isNullOrBlank() && subPrice == "0") {
                    mViewBinding.hqSingBuyVipOriginPrice.text =
                        if (result.standardPrice.isNullOrBlank()) "" else "¥" + result.standardPrice
                    mViewBinding.hqSingBuyVipOriginPrice.typeface =
                        TypefaceManager.getMediumTypeface()
                    mViewBinding.hqSingBuyVipOriginPrice.paint.flags =
                        Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    mViewBinding.hqSingBuyVipOriginPrice.text = ""
                }
            } else {
                mViewBinding.hqSingBuyVipLabel.visibility = View.INVISIBLE
                mViewBinding.hqSingBuyVipOriginPrice.text = ""
            }
        }

        // Only non-null reward updates refresh the ad button. Being tied to the view lifecycle,
        // the observer stops when the dialog's view is destroyed.
        AccountManager.getUserRewardsLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                updateRewardAdBtn()
            }
        }
    }

    private fun initData() {
    }

    /**
     * Sets the ad button's visibility and its texts from the current rewards value and the "hq" ad
     * availability. If rewards are still null it changes nothing.
     */
    private fun updateRewardAdBtn() {
        AccountManager.getUserRewardsLiveData().value?.let {
            val canShowRewardAd = AdManager.canShowRewardAd("hq")
            mViewBinding.hqSingRewardAd.setVisibleOrGone(canShowRewardAd)
            if (canShowRewardAd) {
                if (ClientConfigManager.isSilverEnabled()) {
                    // The coin cost comes from the "hq" ad entry and falls back to 100 when the
                    // entry or its cost is missing.
                    val coinNeed = it.ad?.getAdByPosition("hq")?.needCoin ?: 100
                    val title: String
                    val desc: String
                    val adTitle = SpannableStringBuilder().apply {
                        // The consume-silver wording needs a positive cost that the balance
                        // covers. With a cost of 100, a balance of 150 gets the consume texts,
                        // while a balance of 80 or a cost of 0 gets the ad-award texts. Either way
                        // the title ends with a red-envelope icon and " x 100".
                        if (coinNeed > 0 && AccountManager.getSilverAmount() >= coinNeed) {
                            append(getString(R.string.txt_promote_hq_tips_over_50_title_1))
                            title = getString(R.string.Task_New_ConsumeSilver_VIPHQ)
                            desc = getString(R.string.Task_New_ConsumeSilver_VIP_Once)
                        } else {
                            append(getString(R.string.txt_promote_hq_tips_over_50_title_3))
                            title = getString(R.string.Task_New_AD_Award_VIPHQ)
                            desc = getString(R.string.Task_New_ConsumeSilver_Expiration)
                        }
                        append(" ")
                        appendWithSpan("img", createImageSpanFromResource(R.drawable.add_red_envelope_12, 14.dpIntToPxInt(), 14.dpIntToPxInt(), -100))
                        append(" x ")
                        append(coinNeed.toString())
                    }
                    mViewBinding.hqSingRewardHintTitle.text = title
                    mViewBinding.hqSingRewardHintTitle.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    mViewBinding.hqSingRewardAdTitle.text = adTitle
                    mViewBinding.hqSingRewardAdSubtitle.text = desc
                } else {
                    mViewBinding.hqSingRewardHintTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    mViewBinding.hqSingRewardAdTitle.setText(getString(R.string.rank_promote_hq_tips_over_50_0))
                    mViewBinding.hqSingRewardAdSubtitle.setText(getString(R.string.rank_promote_hq_tips_over_50_1))
                }
            } else {
                // With no reward ad available under silver, the hint switches to the daily
                // free-reward texts, replacing the description set in initView.
                if (ClientConfigManager.isSilverEnabled()) {
                    mViewBinding.hqSingRewardHintTitle.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    mViewBinding.hqSingRewardHintTitle.text = getString(R.string.promote_hq_claim_free_daily_rewards)
                    mViewBinding.hqSingRewardHintDesc.text = getString(R.string.zero_promote_hq_tips_over_50_title)
                } else {
                    mViewBinding.hqSingRewardHintTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
                }
            }
        }
    }

    override fun onResume() {
        // Stretches the dialog window to the full screen with no padding and no dim behind it.
        // This is applied on every resume, before super.onResume.
        val layoutParams = dialog?.window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = layoutParams
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setDimAmount(0f)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before initObserver. The observers write into views whose initial
        // state and click handlers initView has already set.
        initView()
        initObserver()
        initData()
    }

    /**
     * Inflated with the fragment's layoutInflater. KaraDialogFragment exposes the result as
     * mViewBinding, which every method here uses.
     */
    override fun bindingView(): ActivityBeforeHqSingReward2Binding {
        return ActivityBeforeHqSingReward2Binding.inflate(layoutInflater)
    }
}
