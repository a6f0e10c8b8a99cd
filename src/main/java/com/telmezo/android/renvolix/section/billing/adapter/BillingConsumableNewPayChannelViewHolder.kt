/*
 * Binds a consumable's payment channels onto four fixed rows (google, gmo, stripe, paypay),
 * showing each row's price or disabled status and highlighting one chosen channel. bind fills each
 * row through fillChannelData, which clears that row's highlight and installs its click listener.
 * It then picks one enabled channel (the user's earlier pick, then the configured default, then
 * the first enabled one) and marks it with selectTargetPayChannel. The pick is kept in
 * userSelectPayChannel, which taps set and rebinds keep, and every selection is reported through
 * clickAction with code 3.
 */
package com.telmezo.android.renvolix.section.billing.adapter

import android.view.View
import android.widget.TextView
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.Consumable
import com.telmezo.android.renvolix.data.bean.ConsumablePayChannel
import com.telmezo.android.renvolix.databinding.ItemBillingConsumableNewPayChannelBinding
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessage
import com.telmezo.android.renvolix.utils.toastResource
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R

/**
 * The layout always holds all four rows; only the paypay row is hidden when the data lacks that
 * channel.
 */
class BillingConsumableNewPayChannelViewHolder(val v: ItemBillingConsumableNewPayChannelBinding) : KaraViewHolder<ItemBillingConsumableNewPayChannelBinding>(v) {

    /**
     * Receives code 3 and the chosen ConsumablePayChannel whenever a channel becomes selected,
     * whether chosen automatically in bind or by a tap; bind replaces it each time.
     */
    var clickAction: ((Int, Any) -> Unit)? = null
    /**
     * The last enabled channel the user tapped. bind never clears it, so a rebind restores that
     * choice while a channel with the same name is still enabled.
     */
    var userSelectPayChannel: ConsumablePayChannel? = null

    /**
     * With null data only the callback is stored; no row is filled or selected.
     */
    fun bind(data: Consumable? = null, clickAction: ((Int, Any) -> Unit)? = null) = with(v) {

        this@BillingConsumableNewPayChannelViewHolder.clickAction = clickAction

        // Records which of the four known channels occur in the data. A channel name outside these
        // keys fills no row but can still be chosen below.
        val payChannelStatusMap =
            mutableMapOf("google" to false, "gmo" to false, "stripe" to false, "paypay" to false)

        data?.let { item ->

            var isUserSelectPaySuccess: ConsumablePayChannel? = null
            var goldTubePaySuccess: ConsumablePayChannel? = null
            var autoAnyPaySuccess: ConsumablePayChannel? = null
            // Once any candidate is found, no further fallback channel is taken
            var hasCandidate = false
            // Channels are visited in list order. For the user pick and the configured default, a
            // later matching entry overwrites an earlier one.
            item.payChannels?.forEach { channel ->
                channel.channel?.let { paychannel ->
                    when (paychannel) {

                        "google" -> {
                            payChannelStatusMap["google"] = true
                            // Google shows the discounted price with no struck-through original,
                            // because no second price is passed; a null discountPrice prints ¥0.
                            fillChannelData(channel,
                                "¥${(item.discountPrice ?: 0)}",
                                null,
                                payChannelGooglePay,
                                payChannelGooglePayTitle,
                                payChannelGooglePayRealPrice,
                                payChannelGooglePayOriginPrice,
                                payChannelGooglePayOriginPriceDel,
                                payChannelGooglePaySelectIcon)
                        }

                        "stripe" -> {
                            payChannelStatusMap["stripe"] = true
                            // Web channels show standardPrice, or, when webDiscountPrice is
                            // non-blank, that price as the real one with the standard price struck
                            // through: 1000 and "800" give ¥800 over a struck ¥1000.
                            fillChannelData(channel,
                                "¥${(item.standardPrice ?: 0)}",
                                item.webDiscountPrice,
                                payChannelCreditCard,
                                payChannelCreditCardTitle,
                                payChannelCreditCardRealPrice,
                                payChannelCreditCardOriginPrice,
                                payChannelCreditCardOriginPriceDel,
                                payChannelCreditCardSelectIcon)
                        }

                        "gmo" -> {
                            payChannelStatusMap["gmo"] = true
                            fillChannelData(channel,
                                "¥${(item.standardPrice ?: 0)}",
                                item.webDiscountPrice,
                                payChannelShop,
                                payChannelShopTitle,
                                payChannelShopRealPrice,
                                payChannelShopOriginPrice,
                                payChannelShopOriginPriceDel,
                                payChannelShopSelectIcon)
                        }

                        "paypay" -> {
                            payChannelStatusMap["paypay"] = true
                            // PayPay uses its own paypayPrice as the discounted value instead of
                            // the web price.
                            fillChannelData(channel,
                                "¥${(item.standardPrice ?: 0)}",
                                item.paypayPrice,
                                payChannelPaypay,
                                payChannelPaypayTitle,
                                payChannelPaypayRealPrice,
                                payChannelPaypayOriginPrice,
                                payChannelPaypayOriginPriceDel,
                                payChannelPaypaySelectIcon)
                        }
                    }
                }

                // Matched by channel name only, so a pick stored while another item was bound
                // still applies if this item offers the same channel enabled.
                if (userSelectPayChannel != null && userSelectPayChannel?.channel == channel.channel && channel.enable) {
                    hasCandidate = true
                    isUserSelectPaySuccess = channel
                }

                // The default comes from client config; a match here also blocks the first-enabled
                // fallback for the channels that follow.
                if (ClientConfigManager.xConfig.goldPurchase?.defaultChannel == channel.channel && channel.enable) {
                    hasCandidate = true
                    goldTubePaySuccess = channel
                }

                // The fallback keeps only an enabled channel seen before any user or default
                // match; the precedence below still prefers those matches.
                if (!hasCandidate && channel.enable) {
                    hasCandidate = true
                    autoAnyPaySuccess = channel
                }
            }

            // Selection runs after the loop because each fillChannelData call resets its row's
            // highlight. If no channel is enabled, nothing is selected and clickAction is not
            // called.
            isUserSelectPaySuccess?.let {
                selectTargetPayChannel(it)
                clickAction?.invoke(3, it)
            } ?: goldTubePaySuccess?.let {
                // 两种默认的支付渠道，需要主动触发选中的 步骤
                selectTargetPayChannel(it)
                clickAction?.invoke(3, it)
            } ?: autoAnyPaySuccess?.let {
                selectTargetPayChannel(it)
                clickAction?.invoke(3, it)
            }


            // Only the paypay row and its divider are hidden when absent; rows for absent google,
            // gmo or stripe channels are left untouched here.
            payChannelStatusMap.forEach {
                if (!it.value) { // 当前渠道下线
                    when (it.key) {
                        "paypay" -> {
                            payChannelDivider3.setGone()
                            payChannelPaypay.setGone()
                            payChannelPaypayIcon.setGone()
                            payChannelPaypayRealPrice.setGone()
                            payChannelPaypayOriginPrice.setGone()
                            payChannelPaypayOriginPriceDel.setGone()
                            payChannelPaypayTitle.setGone()
                            payChannelPaypaySelectIcon.setGone()
                        }
                    }
                }
            }

        }
    }

    /**
     * Enabled rows get color_1 text and prices; disabled rows get color_4 and statusText, or the
     * coming-soon string when that is blank. The row's highlight is always cleared, so any
     * selection must be applied afterwards. The click listener selects an enabled channel or shows
     * a toast for a disabled one.
     */
    private fun fillChannelData(
        data: ConsumablePayChannel,
        oPrice: String?,
        dPrice: String?,
        btnView: View?,
        title: TextView?,
        realPrice: TextView?,
        originPrice: TextView?,
        originDel: View?,
        selectIcon: View?,
    ) {
        if (data.enable) {
            title?.setTextColorRes(R.color.color_1)
            realPrice?.setTextColorRes(R.color.color_1)
            // oPrice arrives already formatted with ¥, while dPrice is raw and gets the prefix
            // here.
            if (!dPrice.isNullOrBlank()) {
                originPrice?.setVisible()
                originPrice?.text = oPrice
                originDel?.setVisible()
                realPrice?.text = "¥${dPrice}"
            } else {
                originPrice?.setGone()
                originDel?.setGone()
                realPrice?.text = oPrice
            }
        } else {
            title?.setTextColorRes(R.color.color_4)
            realPrice?.setTextColorRes(R.color.color_4)
            realPrice?.text = if (data.statusText.isNullOrBlank())
                // If no Activity can be found from the view's context, the text becomes null.
                realPrice?.context?.findActivity()?.getString(R.string.pressure_coming_soon) else data.statusText
            originPrice?.setGone()
            originDel?.setGone()
        }
        selectIcon?.setGone()
        btnView?.isSelected = false
        btnView?.setOnClickListener {
            if (data.enable) {
                // Storing the tap lets the next bind reselect this channel ahead of the configured
                // default.
                userSelectPayChannel = data
                selectTargetPayChannel(data)
                clickAction?.invoke(3, data)
            } else {
                // Without a server-provided toast, google gets its own message and every other
                // channel gets the paypay message.
                if (data.disableToast.isNullOrBlank()) {
                    it.context.findActivity()?.run {
                        this.toastResource(when (data.channel) {
                            "google" -> R.string.google_pay_disabled_toast
                            else -> R.string.paypay_disabled_toast
                        })
                    }
                } else {
                    it.context.findActivity()?.run {
                        this.toastMessage(data.disableToast)
                    }
                }
            }
        }
    }

    /**
     * Sets the row's selected state and its check icon's visibility from one flag, so the two
     * always match.
     */
    private fun updateSelectUI(isSelect: Boolean, btnView: View?, selectIcon: View?) {
        btnView?.isSelected = isSelect
        selectIcon?.setVisibleOrGone(isSelect)
    }

    /**
     * Highlights exactly one of the four rows and clears the other three; a null or disabled
     * channel, or an unknown channel name, changes nothing. It neither calls clickAction nor
     * stores userSelectPayChannel, so callers do that themselves.
     */
    fun selectTargetPayChannel(channel: ConsumablePayChannel? = null) {
        if (channel?.enable == true) {
            when (channel.channel) {
                "google" ->
                    v.run {
                        updateSelectUI(false, payChannelShop, payChannelShopSelectIcon)
                        updateSelectUI(true,
                            payChannelGooglePay,
                            payChannelGooglePaySelectIcon)
                        updateSelectUI(false,
                            payChannelCreditCard,
                            payChannelCreditCardSelectIcon)
                        updateSelectUI(false, payChannelPaypay, payChannelPaypaySelectIcon)
                    }
                "gmo" -> v.run {
                    updateSelectUI(true, payChannelShop, payChannelShopSelectIcon)
                    updateSelectUI(false,
                        payChannelGooglePay,
                        payChannelGooglePaySelectIcon)
                    updateSelectUI(false,
                        payChannelCreditCard,
                        payChannelCreditCardSelectIcon)
                    updateSelectUI(false, payChannelPaypay, payChannelPaypaySelectIcon)
                }
                "stripe" -> v.run {
                    updateSelectUI(false, payChannelShop, payChannelShopSelectIcon)
                    updateSelectUI(false,
                        payChannelGooglePay,
                        payChannelGooglePaySelectIcon)
                    updateSelectUI(true,
                        payChannelCreditCard,
                        payChannelCreditCardSelectIcon)
                    updateSelectUI(false, payChannelPaypay, payChannelPaypaySelectIcon)
                }
                "paypay" -> v.run {
                    updateSelectUI(false, payChannelShop, payChannelShopSelectIcon)
                    updateSelectUI(false,
                        payChannelGooglePay,
                        payChannelGooglePaySelectIcon)
                    updateSelectUI(false,
                        payChannelCreditCard,
                        payChannelCreditCardSelectIcon)
                    updateSelectUI(true, payChannelPaypay, payChannelPaypaySelectIcon)
                }
            }
        }
    }
}
