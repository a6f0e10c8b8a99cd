/*
 * Builds one row of a user's identity marks (name, pro icon, official mark, membership badge and
 * activity labels) inside the inflated userWidgetFlow container. setData clears the container and
 * adds child views in a fixed order, reading the show and clickable flags as it goes, so
 * controlShowItem and the clickable setters must be called before setData to take effect. The name
 * view and the membership and level badges carry a Pair tag of (key, pixel width). onMeasure reads
 * those tags to cap the name's width so that the tagged badges still fit beside it.
 */
package com.telmezo.android.renvolix.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.common.conversation.ConversationMsgHelper
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserLabels
import com.telmezo.android.renvolix.databinding.ItemUserMarkWidgetViewGroupBinding
import com.telmezo.android.renvolix.liveroom.widget.LevelBadgeDrawable
import com.telmezo.android.renvolix.liveroom.widget.LevelGradientDrawable
import com.telmezo.android.renvolix.section.personalauthentication.PersonalAuthenticationMainActivity
import com.telmezo.android.renvolix.section.rank.MedalViews
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setNickColor
import com.telmezo.android.renvolix.utils.setPinkEmText
import com.telmezo.basic.R

class UserMarkWidgetViewGroup @JvmOverloads constructor(context: Context, attrs:AttributeSet? = null, defStyleAttr: Int = 0):FrameLayout(context, attrs, 0) {
    /**
     * Inflated with attachToParent true, so the binding's root becomes this view's child during
     * construction.
     */
    private val mViewBinding = ItemUserMarkWidgetViewGroupBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These flags are read only while setData builds views; changing them later leaves existing
     * children unchanged until the next setData.
     */
    private var showName = true
    private var showOfficialIcon = true
    private var showVipIcon = true
    private var showLabel = true
    /**
     * Consulted only when showLabel is false; the order of this list sets the order in which the
     * matching labels are added.
     */
    private var showLabelByType: List<Int>? = null

    /**
     * Read when a level badge is created, so a click listener is attached only to badges built
     * after the flag is set.
     */
    private var clickableSinger = false
    private var clickableWealth = false

    fun clickableSingerLevel(clickable: Boolean) {
        clickableSinger = clickable
    }

    fun clickableWealthLevel(clickable: Boolean) {
        clickableWealth = clickable
    }

    /**
     * Every call overwrites all five flags, so an omitted argument goes back to its default; for
     * example, controlShowItem(showVipIcon = false) also turns showName back on if an earlier call
     * had turned it off.
     */
    fun controlShowItem(
        showName: Boolean = true,
        showOfficialIcon: Boolean = true,
        showVipIcon: Boolean = true,
        showLabel: Boolean = true,
        showLabelByType: List<Int>? = null
    ) {
        this.showName = showName
        this.showOfficialIcon = showOfficialIcon
        this.showVipIcon = showVipIcon
        this.showLabel = showLabel
        this.showLabelByType = showLabelByType
    }

    /**
     * The first pass fills measuredWidth, which adapterNameWidth needs; the second pass
     * re-measures with the name's new layout width, without which the cap would not apply until a
     * later layout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        adapterNameWidth()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 给昵称定最大宽度
     */
    private fun adapterNameWidth() {
        // Only children tagged as VIP, wealth or singer count; medals, the official mark and the
        // pro icon have no tag and add nothing. Example: VIP 40px and wealth 50px with 6dp = 18px
        // gives 40+18+50+18 = 126.
        var leftWidth = 0
        for (i in 0 until mViewBinding.userWidgetFlow.childCount) {
            var view = mViewBinding.userWidgetFlow.getChildAt(i)
            if ((view.tag as? Pair<*, *>)?.first == TAG_VIP_ICON
                    || (view.tag as? Pair<*, *>)?.first == TAG_WEALTH_LEVEL
                    || (view.tag as? Pair<*, *>)?.first == TAG_SING_LEVEL
            ) {
                leftWidth += ((view.tag as? Pair<*, *>)?.second as? Int?:0) + dpIntToPxInt(6)
            }
        }
        var view: View?
        if (leftWidth > 0) {
            for (i in 0 until mViewBinding.userWidgetFlow.childCount) {
                view = mViewBinding.userWidgetFlow.getChildAt(i)
                if ((view.tag as? Pair<*, *>)?.first == TAG_USER_NAME) {
                    var maxWidth = (view.tag as? Pair<*, *>)?.second as? Int? ?: -1
                    // With measuredWidth 600 and leftWidth 126 this gives 600-126-18 = 456px. The
                    // cap is applied only if it is at least 30dp: it shrinks a name whose measured
                    // text is wider, and it always sets a name whose tag width is -1.
                    val mNameWidth = measuredWidth - leftWidth - dpIntToPxInt(6)
                    if (mNameWidth>=dpIntToPxInt(30)) {
                        if (maxWidth > -1) {
                            if (maxWidth > mNameWidth) {
                                val layoutParams = view.layoutParams ?: return
                                layoutParams.width = mNameWidth
                            }
                        } else {
                            val layoutParams = view.layoutParams ?: return
                            layoutParams.width = mNameWidth
                        }
                    }
                    break
                }
            }
        } else {
            // With no tracked badges the name returns to WRAP_CONTENT, undoing any cap set by an
            // earlier pass.
            for (i in 0 until mViewBinding.userWidgetFlow.childCount) {
                view = mViewBinding.userWidgetFlow.getChildAt(i)
                if ((view.tag as? Pair<*, *>)?.first == TAG_USER_NAME) {
                    val layoutParams = view.layoutParams ?: return
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    break
                }
            }
        }
    }


    /**
     * Rebuilds the row from scratch each call, adding in this order: name, pro icon, official
     * mark, membership badge, labels. nameColor is a color resource id, not a color value. maxRow
     * is handed to the container's setMaxRows.
     */
    @SuppressLint("RestrictedApi")
    fun setData(user: User? = null,
                nameSize: Float = -1f,
                officialMarkSize: Int = -1,
                officialMarkShow: Boolean = false,
                proAuthIconShow: Boolean = true,
                vipSize: MemberBadgeDrawer.BadgeSize = MemberBadgeDrawer.BadgeSize.SMALL,
                medalLarge: Boolean = false,
                autoTakeOff: Boolean = true,
                highLightUserName: String? = null,
                nameBold: Boolean = false,
                maxRow: Int = 1,
                shadowRadius: Float = 0f,
                shadowX: Int = 0,
                shadowY: Int = 0,
                nameColor: Int = R.color.color_1,
                shadowColor: Int = 0,
                platforms: List<Int>? = null,
                useNameColor: Boolean = true
    ) {
        mViewBinding.userWidgetFlow.removeAllViews()
        mViewBinding.userWidgetFlow.setMaxRows(maxRow)

        // A null user with no platforms yields " ", which is not empty, so a blank name view is
        // still added; with platforms the name starts as "" and addPlatformSpans works on that
        // builder.
        val displayName = if (platforms.isNullOrEmpty()) {
            user?.screenName ?: " "
        } else {
            val name = user?.screenName ?: ""
            val spannable = SpannableStringBuilder(name)
            ConversationMsgHelper.addPlatformSpans(spannable, platforms)
            spannable
        }
        // When useNameColor is false, null nick colors are passed, so setName falls back to
        // nameColor.
        setName(displayName, nameSize, highLightUserName, if (useNameColor) user?.nickColors else null, nameBold, shadowRadius, shadowX, shadowY, shadowColor, nameColor)

        // Skipped entirely for a null user, unlike the other marks, which receive null fields.
        if (user != null && proAuthIconShow) {
            setProIcon(user.proType)
        }
        setOfficial(user?.official, user?.isKolAccount, officialMarkShow, officialMarkSize)
        setVipIcon(user?.membership, autoTakeOff, user?.memberLevel, vipSize)
        setLabel(user, medalLarge)
    }

    /**
     * With showLabel true every label is added in the order getActivityLabelsByNumber returns.
     * Otherwise only the first label of each listed type is added, so further labels of the same
     * type are dropped.
     */
    private fun setLabel(user: User?, medalLarge: Boolean = false) {
        if (showLabel) {
            user?.getActivityLabelsByNumber()?.forEach {
                setLabel(it, medalLarge, user)
            }
        } else {
            showLabelByType?.forEach { showType ->
                user?.getActivityLabelsByNumber()?.find { it.labelType == showType }?.let {
                    setLabel(it, medalLarge, user)
                }
            }
        }
    }

    /**
     * A missing labelInfo or rank becomes -1, which the level methods reject, so no badge appears.
     * Every other type becomes an untagged medal view and does not reduce the name's width.
     */
    private fun setLabel(labels: UserLabels, medalLarge: Boolean, user: User?) {
        when(labels.labelType) {
            22 -> {
                // 财富等级
                setWealthLevel(labels.labelInfo?.rank ?: -1)
            }
            24 -> {
                // 歌手等级
                setSingerLevel(labels.labelInfo?.rank ?: -1)
            }
            else -> {
                mViewBinding.userWidgetFlow.addView(
                    MedalViews.getActivityMedalView(labels,
                        medalLarge,
                        context,
                        user?.uid
                    )
                )
            }
        }
    }

    /**
     * Adds nothing when the name is hidden or empty; adapterNameWidth then finds no name child and
     * changes nothing.
     */
    private fun setName(
        screenName: CharSequence?,
        nameSize: Float = -1f,
        highLightUserName: String? = null,
        nickColors: List<String>? = null,
        isBold: Boolean = false,
        shadowRadius: Float = 0f,
        shadowX: Int = 0,
        shadowY: Int = 0,
        shadowColor: Int = 0,
        nameColor: Int = R.color.color_1
    ) {
        if (showName && !screenName.isNullOrEmpty()) {
            mViewBinding.userWidgetFlow.addView(
                TextView(context).apply {
                    ellipsize = TextUtils.TruncateAt.END
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    maxLines = 1
                    // The textSize property takes scaled-pixel units; any size of zero or less
                    // falls back to 16.
                    this.textSize = if (nameSize > 0) nameSize else 16f
                    this.text = screenName

                    // The shadow is applied only when both offsets are nonzero, so a shadow offset
                    // along a single axis is ignored.
                    if (shadowX != 0 && shadowY != 0) {
                        this.setShadowLayer(shadowRadius, shadowX.toFloat(), shadowY.toFloat(), shadowColor)
                    }

                    // Without a highlight, setNickColor gets nameColor resolved to a color value
                    // as its fallback, and isBold applies. With a highlight, nickColors and isBold
                    // are ignored, and the text is bold and passed to setPinkEmText.
                    if (highLightUserName.isNullOrBlank()) {
                        this.setTextColor(this@UserMarkWidgetViewGroup.resources.getColor(R.color.color_1))
                        setNickColor(this@apply, nickColors, ContextCompat.getColor(this@UserMarkWidgetViewGroup.context, nameColor))
                        paint.isFakeBoldText = isBold
                    } else {
                        this.setTextColor(this@UserMarkWidgetViewGroup.resources.getColor(R.color.color_1))
                        typeface = Typeface.DEFAULT_BOLD
                        this.setPinkEmText(highLightUserName)
                    }

                    // The width is measured after text and typeface are set, so it is the full
                    // single-line width; -1 on failure makes adapterNameWidth cap the name
                    // whenever it applies a cap.
                    tag = Pair( TAG_USER_NAME, try {
                        paint.measureText(text.toString()).toInt()
                    } catch (e:Exception) {
                        -1
                    })
                }
            )
        }
    }

    /**
     * officialMarkSize is taken as pixels for both sides; -1 gives a 16dp square.
     */
    private fun setOfficial(
        official: Boolean?,
        kolAccount: Boolean?,
        officialMarkShow: Boolean,
        officialMarkSize: Int = -1
    ) {
        if (showOfficialIcon && (official == true || kolAccount == true || officialMarkShow)) {
            mViewBinding.userWidgetFlow.addView(
                ImageView(context).apply {
                    setImageResource(R.drawable.ic_official_mark)
                    if (officialMarkSize != -1) {
                        layoutParams = FrameLayout.LayoutParams(officialMarkSize, officialMarkSize)
                    } else {
                        val width = dpIntToPxWithContext(context, 16).toInt()
                        val height = dpIntToPxWithContext(context, 16).toInt()
                        layoutParams = FrameLayout.LayoutParams(width, height)
                    }
                }
            )
        }
    }

    /**
     * Only proType 2 adds a 14dp identification icon; every other value adds nothing.
     */
    private fun setProIcon(proType: Int) {
        when (proType) {
            2 -> {
                mViewBinding.userWidgetFlow.addView(
                    ImageView(context).apply {
                        setImageResource(R.drawable.ic_identification_new)
                        val width = dpIntToPxWithContext(context, 14).toInt()
                        val height = dpIntToPxWithContext(context, 14).toInt()
                        layoutParams = FrameLayout.LayoutParams(width, height)
                    }
                )
            }
            else -> {}
        }
    }

    /**
     * The default height is 14dp converted to pixels; a negative level adds nothing. The tag width
     * is the drawable's intrinsic width, so this badge narrows the name.
     */
    private fun setSingerLevel(showSingerLevel: Int = -1, height:Float = dpIntToPx(14)){
        if (showSingerLevel < 0) {
            return
        }
        val singDrawable = LevelBadgeDrawable(context, showSingerLevel, height)
        mViewBinding.userWidgetFlow.addView(
            ImageView(context).apply {
                setImageDrawable(singDrawable)
                if (clickableSinger) {
                    setOnClickListener {
                        // Falls back to the plain context when no activity is found, whereas the
                        // wealth badge does nothing in that case.
                        PersonalAuthenticationMainActivity.start(findActivity(context) ?: context, 1)
                    }
                }
                tag = Pair(TAG_SING_LEVEL, singDrawable.intrinsicWidth)
            }
        )
    }

    private fun setVipIcon(
        membership: Int?,
        autoTakeOff: Boolean,
        memberLevel: Int?,
        vipSize: MemberBadgeDrawer.BadgeSize
    ) {
        // && binds tighter than ||, so this returns when the icon is hidden or when membership is
        // 0 with autoTakeOff.
        if (!showVipIcon || membership == 0 && autoTakeOff) {
            return
        }
        if (membership == 0 && autoTakeOff) {
            return
        }
        // With autoTakeOff only membership 1 gets a badge, so a null or other value shows none;
        // without it a drawable is requested for any membership, including 0 or null.
        val dr = if (autoTakeOff) {
            when (membership) {
                1 -> MemberBadgeDrawer.createDrawable(resources, memberLevel, membership, vipSize,true )
                else -> null
            }
        } else {
            MemberBadgeDrawer.createDrawable(resources, memberLevel, membership, vipSize,true)
        }
        dr?.let {
            mViewBinding.userWidgetFlow.addView(
                ImageView(context).apply {
                    // Sized to the drawable's intrinsic size, and the tag records that width so
                    // adapterNameWidth reserves room for it.
                    layoutParams = FrameLayout.LayoutParams(it.intrinsicWidth, it.intrinsicHeight)
                    setImageDrawable(it)
                    tag = Pair(TAG_VIP_ICON, it.intrinsicWidth)
                }
            )
        }
    }

    /**
     * Built like the singer badge, but from LevelGradientDrawable; clicking opens authentication
     * with 2 only when an activity can be found.
     */
    private fun setWealthLevel(showWealthLevel: Int = -1, height:Float = dpIntToPx(14)) {
        if (showWealthLevel < 0) {
            return
        }
        val wealthDrawable = LevelGradientDrawable(context, showWealthLevel, height)
        mViewBinding.userWidgetFlow.addView(
            ImageView(context).apply {
                setImageDrawable(wealthDrawable)
                if (clickableWealth) {
                    setOnClickListener {
                        findActivity(context)?.let { activity ->
                            PersonalAuthenticationMainActivity.start(activity, 2)
                        }
                    }
                }
                tag = Pair(TAG_WEALTH_LEVEL, wealthDrawable.intrinsicWidth)
            }
        )
    }

    /**
     * These keys are the first element of child tags and are compared by adapterNameWidth to tell
     * the name apart from the badges it must leave room for.
     */
    companion object {
        private const val TAG_SING_LEVEL = "sing_level"
        private const val TAG_WEALTH_LEVEL = "wealth_level"
        private const val TAG_USER_NAME = "user_name"
        private const val TAG_VIP_ICON = "vip_icon"
    }
}
