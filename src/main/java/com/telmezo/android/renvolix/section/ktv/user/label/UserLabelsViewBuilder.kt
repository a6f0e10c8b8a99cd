/*
 * Turns a UserLabels item into a single-line TextView whose layout depends on labelType: 0 is a
 * top-rank span, 11 a family span, 22 a wealth level badge, and every other value a plain text
 * badge. Each builder returns null when labelInfo is missing. The level badge inflates a small
 * icon-plus-number layout and colors it from a chat entry of the client config's wealth medal
 * config, chosen by rank. The whole badge view is then embedded in the text through a ViewSpan.
 */
package com.telmezo.android.renvolix.section.ktv.user.label

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.span.ViewSpan
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.telmezo.android.mini_anko.ViewBackgroundHelper
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.UserLabelInfo
import com.telmezo.android.renvolix.data.bean.UserLabelItem
import com.telmezo.android.renvolix.data.bean.UserLabels
import com.telmezo.android.renvolix.liveroom.view.GradientBackground
import com.telmezo.android.renvolix.liveroom.widget.WealthLevelDrawableHelper
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.widget.UserLevelLabelWidget

class UserLabelsViewBuilder {
    private fun buildTypeLabelView(context: Context, label: UserLabels): View? {
        val labelInfo = label.labelInfo ?: return null
        val tv = TextView(context)
        tv.layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        tv.gravity = Gravity.CENTER_VERTICAL
        tv.setBackgroundRes(R.drawable.ic_test)
        tv.maxLines = 1
        // Ten dp of padding on the left and four on the right, none vertically.
        tv.setPadding(DisplayUtils.dpIntToPx(10).toInt(), DisplayUtils.dpIntToPx(0).toInt(), DisplayUtils.dpIntToPx(4).toInt(), DisplayUtils.dpIntToPx(0).toInt())
        tv.textSize = 9f
        tv.includeFontPadding = false
        tv.textColor = ContextCompat.getColor(context, 2131099902);
        tv.typeface = Typeface.DEFAULT_BOLD
        // Types 6, 8, 15 and 16 show the label's own text, empty when null. Any other type
        // reaching here shows the rank, so rank 3 reads TOP 3.
        val labelText: String = when (label.labelType) {
            6, 8, 15, 16 -> labelInfo.text ?: ""

            else -> "TOP ${labelInfo.rank}"
        }
        tv.text = labelText
        return tv
    }

    /**
     * Maps a level to its five-level bucket drawable, so level 23 gives lv21_25 and level 50 gives
     * lv41; 0 and negative levels give lv0.
     */
    private fun levelIconResource(level: Int): Int {
        return when (level) {
            in 1..5 -> R.drawable.lv1_5
            in 6..10 -> R.drawable.lv6_10
            in 11..15 -> R.drawable.lv11_15
            in 16..20 -> R.drawable.lv16_20
            in 21..25 -> R.drawable.lv21_25
            in 26..30 -> R.drawable.lv26_30
            in 31..35 -> R.drawable.lv31_35
            in 36..40 -> R.drawable.lv36_40
            in 41 until Int.MAX_VALUE -> R.drawable.lv41
            else -> R.drawable.lv0
        }
    }

    /**
     * Returns a builder holding one ViewSpan over the inflated badge followed by a space, or null
     * when the wealth medal config or its chat list is absent.
     */
    private fun buildSocialLevelText(labelInfo: UserLabelInfo, context: Context): SpannableStringBuilder? {
        val labelText = SpannableStringBuilder()

        // Inflated with no parent, so the layout stands alone and only becomes visible through the
        // span.
        val socialLevelContent = LayoutInflater.from(context).inflate(R.layout.wealth_medal_span_icon_layout, null)
        val iconImageView = socialLevelContent?.findViewById<ImageView>(R.id.icon)
        val levelTextView = socialLevelContent?.findViewById<TextView>(R.id.level_textview)
        val level = labelInfo.rank
        // A bitmap from the helper is preferred; only when it is null does the icon use the bucket
        // drawable for the rank.
        val medalDrawable = WealthLevelDrawableHelper.getMedalBitmap(context, level)

        if (medalDrawable != null) {
            iconImageView?.setImageBitmap(medalDrawable)
        } else {
            val levelIconResource = levelIconResource(level)
            iconImageView?.setImageResource(levelIconResource)
        }
        levelTextView?.text = labelInfo.rank.toString()

        // These early returns drop the already prepared badge, leaving the caller's TextView with
        // no text.
        val wealthMedalConfig = ClientConfigManager.xConfig.wealthMedalConfig ?: return null
        val chat = wealthMedalConfig.chat ?: return null
        // Takes the first entry whose level is at least the rank, with a missing level read as 0.
        // With levels 10, 20, 30, rank 15 picks 20 and rank 35 falls back to the last entry, 30.
        // An empty list gives no entry, so the default colors are used.
        val wealthMedalTextConfig = chat
            .firstOrNull {
                labelInfo.rank <= (it.level ?: 0)
            }
            ?: chat.lastOrNull()

        // A missing text color means white; a malformed color string makes Color.parseColor throw
        // IllegalArgumentException.
        levelTextView?.setTextColor(Color.parseColor(wealthMedalTextConfig?.textColor ?: "#ffffff"))
        // A single color is doubled so the gradient always gets two stops
        wealthMedalTextConfig?.borderColors?.let {
            if (wealthMedalTextConfig.borderColors?.size == 1) {
                (wealthMedalTextConfig.borderColors as? MutableList<String>)?.addAll(wealthMedalTextConfig.borderColors!!)
            }
        }
        // Color strings are parsed to ints; with no entry or no list, the fallback pair below is
        // used.
        val borderColors = wealthMedalTextConfig?.borderColors?.map {
            Color.parseColor(it)
        }?.toIntArray()

        wealthMedalTextConfig?.bgColor?.let {
            if (wealthMedalTextConfig.bgColor?.size == 1) {
                (wealthMedalTextConfig.bgColor as? MutableList<String>)?.addAll(wealthMedalTextConfig.bgColor!!)
            }
        }
        val bgColors = wealthMedalTextConfig?.bgColor?.map {
            Color.parseColor(it)
        }?.toIntArray()
        // Both default arrays repeat one color, giving a flat border and background.
        val gradientBackground = GradientBackground(
            borderColors ?: intArrayOf(Color.parseColor("#F88F18"), Color.parseColor("#F88F18")),
            bgColors ?: intArrayOf(Color.parseColor("#66000000"), Color.parseColor("#66000000")),
            1f,
            AppResourceCache.dimenTop,
            GradientBackground.BorderSide.ALL,
            1,
            1
        )
        // The gradient goes behind the level number only, not the icon.
        levelTextView?.let {
            ViewBackgroundHelper.applyBackground(it, gradientBackground)
        }

        socialLevelContent?.let {
            // The placeholder text is covered by the span, so the inflated view is drawn in its
            // place.
            labelText.appendWithSpan("social_level", ViewSpan(socialLevelContent))
            labelText.append(" ")
        }

        return labelText

    }

    /**
     * Shows TOP and the rank as one span from UserLevelLabelWidget, inside a TextView fixed at
     * 18dp high.
     */
    private fun buildTopRankView(context: Context, label: UserLabels): View? {
        val labelInfo = label.labelInfo ?: return null
        val tv = TextView(context)
        tv.layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, DisplayUtils.dpIntToPx(18).toInt())
        tv.maxLines = 1
        tv.textColor = ContextCompat.getColor(context, com.mbridge.msdk.R.color.white);
        tv.textSize = 14f
        tv.includeFontPadding = false
        tv.typeface = Typeface.DEFAULT_BOLD

        val labelText = SpannableStringBuilder()
        val labelSpan = "TOP ${labelInfo.rank}"
        labelText.appendWithSpan(labelSpan, UserLevelLabelWidget.createLabelSpan(labelSpan, context, labelInfo, 0))
        tv.text = labelText
        return tv
    }

    private fun buildFamilyView(context: Context, label: UserLabels): View? {
        val labelInfo = label.labelInfo ?: return null
        val tv = TextView(context)
        tv.layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, DisplayUtils.dpIntToPx(18).toInt())
        tv.maxLines = 1
        tv.textColor = ContextCompat.getColor(context, com.mbridge.msdk.R.color.white)
        tv.textSize = 14f
        tv.includeFontPadding = false
        tv.typeface = Typeface.DEFAULT_BOLD

        val labelText = SpannableStringBuilder()
        // A null text becomes empty and a null familyType becomes 0 before the span is built.
        labelText.appendWithSpan("family", UserLevelLabelWidget.createDescSpan(labelInfo.text ?: "", labelInfo.familyType ?: 0, context))
        tv.text = labelText
        tv.setText(labelText)
        return tv
    }

    private fun buildSocialLevelView(context: Context, label: UserLabels): View? {
        val labelInfo = label.labelInfo ?: return null
        val tv = TextView(context)
        tv.layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, DisplayUtils.dpIntToPx(18).toInt())

        tv.maxLines = 1
        tv.textColor = ContextCompat.getColor(context, com.mbridge.msdk.R.color.white)
        tv.textSize = 14f
        tv.includeFontPadding = false
        tv.gravity = Gravity.CENTER_VERTICAL;
        tv.typeface = Typeface.DEFAULT_BOLD

        val labelText = buildSocialLevelText(labelInfo, context)
        tv.text = labelText
        return tv
    }

    fun createView(context: Context, data: UserLabelItem?): View? {
        // The type check makes direct calls with any other item type return null.
        if (data !is UserLabels) {
            return null
        }
        // Only 0, 11 and 22 have their own builders; every other type, including 6, 8, 15 and 16,
        // gets the text badge.
        return when (data.labelType) {
            0 -> buildTopRankView(context, data)
            11 -> buildFamilyView(context, data)
            22 -> buildSocialLevelView(context, data)
            else -> buildTypeLabelView(context, data)
        }
    }
}
