/*
 * Handles clicks from the coin purchase screen, choosing what to do by the click id and casting
 * the payload to the type that id expects. Id 0 selects a coin package, id 3 selects a payment
 * channel and updates the label and price shown for it, and id 2 opens a link in a web view. All
 * state is read from and written to the fragment and its billingViewModel. The fragment's
 * lastBtnClickReport field stops the same selected position from sending the "btn_click" event
 * twice in a row.
 */
package com.telmezo.android.renvolix.section.billing

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.Consumable
import com.telmezo.android.renvolix.data.bean.ConsumablePayChannel
import com.telmezo.android.renvolix.section.webview.WebViewLauncher

/**
 * Implements the function type (Int, Any?) -> Unit, so an instance can be passed wherever such a
 * click callback is expected.
 */
internal class ClickEventHandler(private val fragment: CoinCreditNewFragment) : (Int, Any?) -> Unit {
    override fun invoke(id: Int, `object`: Any?) {
        // 获取当前Fragment的activity实例
        val activity = fragment.activity ?: return
        // Ids other than 0, 3 and 2 do nothing. Each branch also returns quietly if the payload is
        // not the type it expects.
        when (id) {
            0 -> {
                // 获取当前选择的Consumable对象
                val item = `object` as? Consumable ?: return
                // 查找并选择Consumable项
                fragment.billingViewModel.currentSelectedPos =
                    fragment.findConsumablePosAndSelect(item)
                // 如果不是金币白名单用户，并且当前选择的项目位置与上次点击的不同，则跟踪点击事件
                if (!fragment.billingViewModel.isCoinWhiteList) {
                    // In this branch the event is sent only for users outside the coin whitelist.
                    // Branch 3 sends it only for users inside it, so each kind of user reports
                    // from just one branch.
                    val pos = fragment.billingViewModel.currentSelectedPos
                    // Clicking the item at the position already reported sends nothing. The
                    // position is recorded before the event is built.
                    if (fragment.lastBtnClickReport != pos) {
                        fragment.lastBtnClickReport = fragment.billingViewModel.currentSelectedPos
                        val extraMap = HashMap<String, String?>()

                        // coinExtra is copied first, so "refer" and the keys set below overwrite
                        // any entries with the same name.
                        extraMap.putAll(fragment.billingViewModel.coinExtra)

                        // 获取入口来源 refer
                        fragment.billingViewModel.coinRefer?.apply {
                            extraMap["refer"] = this
                        }

                        // toString on a null value gives "null", so a missing selection or field
                        // is reported as that text.
                        extraMap["gold_count"] = fragment.billingViewModel.currentSelectedConsumable?.amount.toString()  //充值的金币数量

                        val isUsedStrategy =
                            !fragment.billingViewModel.currentSelectedConsumable?.rechargeGuideV2?.text.isNullOrBlank()

                        // A non-blank rechargeGuideV2 text is sent as it is. Otherwise the value
                        // is "recharge_guide" when rechargeGuide exists, or an empty string.
                        extraMap["50jpy_strategy"] = if (isUsedStrategy) {
                            fragment.billingViewModel.currentSelectedConsumable?.rechargeGuideV2?.text
                        } else {
                            if (fragment.billingViewModel.currentSelectedConsumable?.rechargeGuide != null) {
                                "recharge_guide"
                            } else {
                                ""
                            }
                        }.toString()

                        extraMap["jpy_count"] = fragment.billingViewModel.currentSelectedConsumable?.standardPrice.toString()//原价 (日元）
                        // The channel is fixed to "google" here, while branch 3 reports the
                        // selected channel.
                        extraMap["channel"] = "google"
                        extraMap["actual_jpy_count"] =
                            fragment.billingViewModel.currentSelectedConsumable?.discountPrice.toString()

                        AnalyticsTracker.trackEvent("gold", "btn_click", extraMap)
                    }
                }
                // The buttons are refreshed on every selection, whether or not an event was sent.
                fragment.modifyPayButton(item)
                fragment.modifyGooglePayButton()
            }


            3 -> {
                // 获取当前选择的支付渠道对象
                val channel = `object` as? ConsumablePayChannel ?: return
                // This must be stored before the report below, because that report reads the
                // channel back from the view model.
                fragment.billingViewModel.currentSelectedPayChannel = channel
                // 更新支付渠道信息文本
                fragment.mViewBinding.tvPayChannelInfo?.apply {
                    // A channel name not listed here gives an empty label.
                    text = when (channel.channel) {
                        "gmo" -> fragment.getString(R.string.pay_channel_gmo)
                        "stripe" -> fragment.getString(R.string.pay_channel_stripe)
                        "google" -> fragment.getString(R.string.pay_channel_google)
                        "paypay" -> fragment.getString(R.string.pay_channel_paypay)
                        else -> ""
                    }
                }
                // 更新价格数据，根据支付渠道选择 webDiscountPrice 或 discountPrice
                fragment.mViewBinding.tvCoinPrice?.apply {
                    // Example: with channel "stripe" and webDiscountPrice "980", the label shows
                    // "¥980". With channel "paypay" and a blank paypayPrice, it falls back to
                    // discountPrice.
                    val actualJpyCount =
                        if ((!fragment.billingViewModel.currentSelectedConsumable?.webDiscountPrice.isNullOrBlank()) && (channel.channel == "stripe" || channel.channel == "gmo")) {
                            (fragment.billingViewModel.currentSelectedConsumable?.webDiscountPrice).toString()
                        } else if ((!fragment.billingViewModel.currentSelectedConsumable?.paypayPrice.isNullOrBlank()) && channel.channel == "paypay") {
                            (fragment.billingViewModel.currentSelectedConsumable?.paypayPrice).toString()
                        } else {
                            fragment.billingViewModel.currentSelectedConsumable?.discountPrice.toString()
                        }   //实际应付 (日元）
                    text = "¥$actualJpyCount"
                }

                if (fragment.billingViewModel.isCoinWhiteList) {
                    // 如果支付渠道发生变化，更新 ConsumableLuckyBagBanner
                    if (fragment.billingViewModel.consumableBannerType == 1) {
                        // The banner is refreshed from the chosen channel's rewardItems, but only
                        // for whitelisted users when the banner type is 1.
                        fragment.updateConsumableLuckyBagBannerDetail(channel.rewardItems)
                    }
                }

                if (fragment.billingViewModel.isCoinWhiteList) {
                    // The same price rule is applied again, so the reported actual_jpy_count
                    // matches the price label.
                    val actualJpyCount =
                        if ((!fragment.billingViewModel.currentSelectedConsumable?.webDiscountPrice.isNullOrBlank()) && (channel.channel == "stripe" || channel.channel == "gmo")) {
                            fragment.billingViewModel.currentSelectedConsumable?.webDiscountPrice.toString()
                        } else if ((!fragment.billingViewModel.currentSelectedConsumable?.paypayPrice.isNullOrBlank()) && channel.channel == "paypay") {
                            fragment.billingViewModel.currentSelectedConsumable?.paypayPrice.toString()
                        } else {
                            fragment.billingViewModel.currentSelectedConsumable?.discountPrice.toString()
                        }   //实际应付 (日元）
                    val pos = fragment.billingViewModel.currentSelectedPos
                    // Only the position is compared, and choosing a channel does not change it.
                    // Switching channels on an item that has already been reported sends nothing
                    // more.
                    if (fragment.lastBtnClickReport != pos) {
                        fragment.lastBtnClickReport = fragment.billingViewModel.currentSelectedPos
                        val extraMap = HashMap<String, String?>()

                        extraMap.putAll(fragment.billingViewModel.coinExtra)

                        // 获取入口来源 refer
                        fragment.billingViewModel.coinRefer?.apply {
                            extraMap["refer"] = this
                        }

                        extraMap["gold_count"] = fragment.billingViewModel.currentSelectedConsumable?.amount.toString()  //充值的金币数量

                        val isUsedStrategy =
                            !fragment.billingViewModel.currentSelectedConsumable?.rechargeGuideV2?.text.isNullOrBlank()

                        extraMap["50jpy_strategy"] = if (isUsedStrategy) {
                            fragment.billingViewModel.currentSelectedConsumable?.rechargeGuideV2?.text
                        } else {
                            if (fragment.billingViewModel.currentSelectedConsumable?.rechargeGuide != null) {
                                "recharge_guide"
                            } else {
                                ""
                            }
                        }.toString()

                        extraMap["jpy_count"] = fragment.billingViewModel.currentSelectedConsumable?.standardPrice.toString()   //原价 (日元）
                        extraMap["channel"] = fragment.billingViewModel.currentSelectedPayChannel?.channel.toString() //第三方支付渠道
                        extraMap["actual_jpy_count"] =
                            actualJpyCount     //实际应付 (日元）根据渠道显示不同的价格 gmo/stripe 显示 web_discount_price paypay 显示 paypay_price 为空使用 discount_price
                        AnalyticsTracker.trackEvent("gold", "btn_click", extraMap)
                    }
                }


                // Only the Google Pay button is refreshed here. modifyPayButton is not called.
                fragment.modifyGooglePayButton()
            }

            2 -> {
                // 获取跳转链接
                val url = `object` as? String ?: return
                // Opens the payload as a URL in a web view, tagged with the "wallet_page" refer.
                WebViewLauncher.launch(
                    activity,
                    url,
                    refer = mapOf(
                        "refer" to "wallet_page",
                    )
                )
                return
            }
        }
    }
}
