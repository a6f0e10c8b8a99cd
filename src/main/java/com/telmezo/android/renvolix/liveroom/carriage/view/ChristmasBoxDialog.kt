/*
 * Shows a holiday gift box reward as a modal dialog. In onCreate it inflates the view binding,
 * then sets which views are visible, fills them from the passed data, and attaches click handlers.
 * The binding is assigned before initView, setData and setListener run, because all three read it.
 * The close icon dismisses the dialog, while the link and VIP buttons open a web page or the
 * billing screen on top of the current activity.
 */
package com.telmezo.android.renvolix.liveroom.carriage.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder

import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.ChristmasBoxData
import com.telmezo.android.renvolix.databinding.DialogChristmasBoxBinding
import com.telmezo.android.renvolix.section.billing.BillingActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.highlight

import tech.renlefen.mgp.wrapper.R

@SuppressLint("SetTextI18n")
class ChristmasBoxDialog(
    context: Context,
    val data: ChristmasBoxData,
    val showJumpVipButton: Boolean,
    val showJumpUrlButton: Boolean,
) : AppCompatDialog(context, R.style.Theme_dialog) {
    /**
     * This is lateinit and is only assigned in onCreate, so reading it before the dialog is
     * created throws.
     */
    private lateinit var binding: DialogChristmasBoxBinding

    private fun initView() {
        setCanceledOnTouchOutside(false)
        binding.tvJumpUrl.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // The VIP row starts hidden, and setData shows it only when there is more than one gift.
        // initView therefore has to run first, or it would hide the row again.
        binding.llVipCount.isVisible = false

        binding.tvVipBtn.isVisible = showJumpVipButton

        binding.tvJumpUrl.isVisible = showJumpUrlButton
    }

    private fun setData() {
        data.gift_list?.let {
            if (it.isNotEmpty()) {
                binding.ivBoxImage.setImageResource(getGiftIcon(it[0].gift_type))
                // Only the first gift is shown. Its type picks a name pattern, and gift_count is
                // formatted into that pattern.
                val giftNameText = String.format(getGiftName(it[0].gift_type), it[0].gift_count)
                binding.tvGiftCount.text = giftNameText

                if (it.size > 1) {
                    binding.llVipCount.isVisible = true
                    binding.tvVipGiftCount.text = binding.tvVipGiftCount.resources.getString(
                        R.string.gift_christmas_vip_send)
                }
            }
        }

        // The description is chosen in priority order: a positive remaining count first, then the
        // last day, then the user's membership. For example, remain_count 3 gives the times-count
        // text formatted with 3 and highlighted.
        val desc = if (data.remain_count > 0) {
            val text = String.format(binding.tvDesc.resources.getString(R.string.gift_christmas_times_count),
                data.remain_count)
            SpannableStringBuilder(text).highlight(com.telmezo.basic.R.color.color_6)
                .highlight(com.telmezo.basic.R.color.color_6)
        } else if (data.isLastDay) {
            binding.tvDesc.resources.getString(R.string.gift_christmas_check_gift_tomorrow)
        } else {
            // membership 1 marks a VIP user
            if (AccountManager.currentUser?.membership == 1) {
                val text = binding.tvDesc.resources.getString(R.string.gift_christmas_vip_use_times)
                SpannableStringBuilder(text).highlight(com.telmezo.basic.R.color.color_6)
            } else {
                val text = binding.tvDesc.resources.getString(R.string.gift_christmas_not_vip_use_times)
                SpannableStringBuilder(text).highlight(com.telmezo.basic.R.color.color_6)
            }
        }
        binding.tvDesc.text = desc
    }

    /**
     * Known type codes map to specific icons. Any other value, including null, falls back to the
     * diamond icon.
     */
    private fun getGiftIcon(giftType: Long?): Int {
        return when (giftType) {
            1000L -> R.drawable.icon_normal_gift
            4000L -> R.drawable.icon_10000_diamond
            5000L -> R.drawable.icon_100000_diamond
            else -> R.drawable.icon_diamond_45
        }
    }

    /**
     * Known types return a name pattern from the app context. Other or null types return no name
     * text.
     */
    private fun getGiftName(giftType: Long?): String {
        return when (giftType) {
            1000L -> App.context.getString(R.string.gift_christmas_gift1_name)
            4000L -> App.context.getString(R.string.gift_christmas_gift2_name)
            5000L -> App.context.getString(R.string.gift_christmas_gift3_name)
            else -> ""
        }
    }

    private fun setListener() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvJumpUrl.setOnClickListener {
            // The URL is read from client config at click time, and the click does nothing when it
            // is null.
            val url = ClientConfigManager.xConfig.christmasEvent?.openUrl
            if (url != null) {
                KaraBaseActivity.currentActivity()?.let {
                    WebViewLauncher.launch(it, url)
                }
            }
        }
        // Billing opens only when a current activity exists. Otherwise the tap is ignored.
        binding.tvVipBtn.setOnClickListener {
            KaraBaseActivity.currentActivity()?.let {
                BillingActivity.start(it)
            }
        }
    }

    /**
     * The order matters: the binding comes first, then visibility defaults, then data, which may
     * override those defaults, then listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogChristmasBoxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        setData()
        setListener()
    }
}
