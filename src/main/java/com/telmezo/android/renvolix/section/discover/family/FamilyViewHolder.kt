/*
 * Binds one family feed row: the author's avatar, name and time, the post text, and a card for the
 * family with member and song counts, a recommendation reason and an optional badge. Taps on the
 * avatar, name or time go through the private profile helper. That helper logs an analytics event
 * chosen by refer, then opens the profile. Taps on the family card log an event and open the
 * family home page. bind installs fresh listeners each time it runs, and clearImage releases the
 * three images the row loads.
 */
package com.telmezo.android.renvolix.section.discover.family

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.FeedFamilyData
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemFamilyFeedBinding
import com.telmezo.android.renvolix.family.ui.FamilyHomeActivity
import com.telmezo.android.renvolix.section.desirewall.MineDesireDetailActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.formatTimeAgo
import com.telmezo.android.renvolix.utils.setEmColoredText
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.invisible
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import com.telmezo.basic.utils.UIUtils
import image.GlideImageOptions
import image.clearImage
import image.loadStaticImageWithDefaults

import java.util.HashMap

/**
 * refer and extra are mutable and are read on every profile tap, so changes made after
 * construction affect later taps.
 */
class FamilyViewHolder(val v: ItemFamilyFeedBinding,
                       var refer: String? = null,
                       var extra: HashMap<String, String>? = null
) : KaraViewHolder<ItemFamilyFeedBinding>(v){

    /**
     * The event is picked from refer before any default is filled in, so a null or empty refer
     * logs under the final branch. Nothing opens when the context does not resolve to a
     * FragmentActivity.
     */
    private fun toProfile(user: User) {
        val uid = user.uid
        when (refer) {
            "wish_board" -> {
                val isWishDetail = ActivityUtils.getFragmentActivity(itemView.context) is MineDesireDetailActivity
                if (isWishDetail) {
                    UmengLogger.instance.logEvent("wish_detail", "click_avatar")
                } else {
                    UmengLogger.instance.logEvent("wish_board_my_wish", "click_avatar")
                }
            }
            "star_recommend" -> {
                UmengLogger.instance.logEvent("feed_star_recommend", "click_vip_recommend_to_profile")
            }
            else -> {
                UmengLogger.instance.logEvent("feed_api_feed_recommend", "click_avatar")
            }
        }
        // This writes to the field, so every later tap on this holder passes "api_feed_recommend"
        // as the refer. After this step refer is non-null, which is why the later !! holds.
        if (TextUtils.isEmpty(refer)) {
            refer = "api_feed_recommend"
        }
        ActivityUtils.getFragmentActivity(itemView.context)?.let {
            ProfileActivity.openProfileByUid(uid, it, refer!!, extra = extra)
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun bind(data: FeedFamilyData) {
        v.itemFamilyAvatarView.setAvatar(data.user?.avatarUrl, data.user?.avatarModifiers)
        v.itemFamilyGender.setGenderIcon(data.user?.gender)
        v.itemFamilyUserName.apply {
            setData(data.user,
                DpUtils.px2dp(context, context.resources.getDimensionPixelOffset(R.dimen.text_small7))
            )
            // The name, avatar and time views all lead to the same profile. Nothing happens when
            // the row has no user.
            setOnClickListener { data.user?.let { toProfile(it) } }
        }

        v.itemFamilyAvatarView.setOnClickListener {
            data.user?.let { toProfile(it) }
        }
        v.itemFamilyTimeTv.apply {
            setOnClickListener { data.user?.let { toProfile(it) } }
            // A missing ctime is passed as 0L rather than skipping the time text.
            text = formatTimeAgo(v.root.context, (data.ctime ?: 0L) )
        }
        data.content?.let {
            // The content gets a different emphasis colour in night mode than in day mode. When
            // content is null this view is not touched.
            if (ThemeManager.isNightMode()) {
                v.itemFamilyContentTv.setEmColoredText(it, "#1f7cfb")
            } else {
                v.itemFamilyContentTv.setEmColoredText(it, "#54E1FF")
            }
        }
        v.itemFamilyCoverIv.loadStaticImageWithDefaults(
            data.family?.avatarUrl,
            3,
            options = GlideImageOptions.Builder()
                .scaleMode(GlideImageOptions.ScaleMode.ROUNDED_CORNERS)
                .roundedCorners(UIUtils.dp2px(7.0f, v.root.context).toInt())
        )
        v.itemFamilyName.text = data.family?.name
        // A missing count shows as "0", because the Long is turned into a string before it fills
        // the format argument.
        v.itemFamilyMemberCountTv.text = v.root.context.getString(R.string.profile_user_family_member, (data.family?.cellCount ?: 0L).toString())
        v.itemFamilySongCountTv.text = v.root.context.getString(R.string.family_home_songs, (data.family?.momentCount ?: 0L).toString())
        v.itemFamilyContainer.setOnClickListener {
            UmengLogger.instance.logEvent("follow_tab_family", "click_famcard")
            // The tap event is always logged. Navigation happens only when familyId is present and
            // a FragmentActivity is found.
            data.family?.familyId?.let { familyId ->
                ActivityUtils.getFragmentActivity(v.root.context)?.let {
                    FamilyHomeActivity.openFamily(activity = it, familyId = familyId.toLong(),
                        refer = "api_feed_following")
                }
            }
        }
        if (data.user?.recReason.isNullOrBlank()) {
            // invisible rather than gone, so the reason's space stays reserved. The text is also
            // cleared.
            v.itemFamilyUserRecReason.invisible()
            v.itemFamilyUserRecReason.text = ""
        } else {
            v.itemFamilyUserRecReason.visible()
            v.itemFamilyUserRecReason.text = data.user?.recReason
        }
        // This check is a non-blank test on labelInfo.imageUrl, so the else branch can only run
        // when labelInfo is non-null. That is why the !! on labelInfo below cannot fail.
        if (data.family?.badge?.labelInfo?.imageUrl.isNullOrBlank()){
            v.itemFamilyBadgeLayout.gone()
        }else{
            data.family?.badge?.apply {
                v.itemFamilyBadgeLayout.visible()
                // The image shows even when the label text is blank. Only the text view is hidden
                // then.
                if (labelInfo?.text.isNullOrBlank()) {
                    v.itemFamilyBadgeTv.visibility = View.GONE
                }else{
                    v.itemFamilyBadgeTv.visibility = View.VISIBLE
                    // Defaults apply to null colours and to strings Color.parseColor cannot
                    // parse.
                    v.itemFamilyBadgeTv.textColor = parseColorOr(this.labelInfo?.textColor, "#ffffff")
                    // A new rounded rectangle is built on each bind, filled with the parsed
                    // background colour.
                    val bgDrawable = GradientDrawable()
                    bgDrawable.shape = GradientDrawable.RECTANGLE
                    bgDrawable.setColor(parseColorOr(this.labelInfo?.bkgColor, "#FF5D03"))
                    bgDrawable.cornerRadius = ScreenUtils.dip2px(v.root.context, 7F).toFloat()
                    v.itemFamilyBadgeTv.background = bgDrawable
                    v.itemFamilyBadgeTv.text = this.labelInfo?.text ?: ""
                }
                v.itemFamilyBadgeIv.loadStaticImageWithDefaults(this.labelInfo!!.imageUrl, placeHolder = 2131233166)
            }
        }
    }

    /**
     * Returns the parsed colour, or the default when color is null or cannot be parsed. For
     * example, "#12" makes parseColor throw, so the result is the default. The default is parsed
     * without a guard, so it must always be a valid colour string.
     */
    private fun parseColorOr(color: String?, default: String): Int =
        try {
            Color.parseColor(color ?: default)
        } catch (e: IllegalArgumentException) {
            Color.parseColor(default)
        }

    /**
     * Releases images on the avatar, the family cover and the badge. These are the three views
     * bind loads images into.
     */
    override fun clearImage(visitSource: String?) {
        v.itemFamilyAvatarView?.clearImage()
        v.itemFamilyCoverIv.clearImage()
        v.itemFamilyBadgeIv.clearImage()
    }

}
