/*
 * Renders a VIP gift block made of exactly two gift cards, each showing a name, a count and an
 * image, plus one join button per card. The first two entries of the item's gift list fill cards 1
 * and 2 in order. Both buttons then get one shared style, chosen by whether the user is logged in
 * and is a VIP member.
 */
package app.vip.render

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.VipMemberBaseItem
import com.telmezo.android.renvolix.data.bean.VipMemberGiftInfo
import com.telmezo.android.renvolix.widget.RoundCornerImageView

import image.loadStaticImageWithDefaults

/**
 * Binds the two gift items of a VIP gift block.
 */
object VipGiftRenderer {

    /**
     * Suppresses the lint warning for text built by concatenation, such as the x count prefix
     * below.
     */
    @SuppressLint("SetTextI18n")
    fun convert(viewHolder: BaseViewHolder, item: VipMemberBaseItem) {
        val giftInfo = item.data as VipMemberGiftInfo
        // gifts must be non-null; the !! throws NullPointerException otherwise.
        val giftList = giftInfo.gifts!!

        // First gift item layout
        val giftNumTv1 = viewHolder.getView<TextView>(R.id.giftNumTv1)
        val giftNameTv1 = viewHolder.getView<TextView>(R.id.giftNameTv1)
        val giftImageView1 = viewHolder.getView<RoundCornerImageView>(R.id.giftImageView1)
        val joinVipBtnTv1 = viewHolder.getView<TextView>(R.id.joinVipBtnTv1)

        // The list needs at least two entries: index 1 below throws IndexOutOfBoundsException when
        // there is only one gift, and entries past the second are never shown.
        val gift1 = giftList[0]
        giftNameTv1.text = gift1.name
        // For example, a num of 3 renders as x3.
        giftNumTv1.text = "x${gift1.num}"
        giftImageView1.loadStaticImageWithDefaults(gift1.image, placeHolder = R.drawable.ic_vip_default_recommend_gift)

        // Second gift item layout
        val giftNumTv2 = viewHolder.getView<TextView>(R.id.giftNumTv2)
        val giftNameTv2 = viewHolder.getView<TextView>(R.id.giftNameTv2)
        val giftImageView2 = viewHolder.getView<RoundCornerImageView>(R.id.giftImageView2)
        val joinVipBtnTv2 = viewHolder.getView<TextView>(R.id.joinVipBtnTv2)

        val gift2 = giftList[1]
        giftNameTv2.text = gift2.name
        giftNumTv2.text = "x${gift2.num}"
        giftImageView2.loadStaticImageWithDefaults(gift2.image, placeHolder = R.drawable.ic_vip_default_recommend_gift)

        // Render status button styling based on membership state
        if (AccountManager.isLoggedIn() && giftInfo.isVipMember!!) {
            /* User is already a VIP member */
            joinVipBtnTv1.textColor = Color.parseColor("#424242")
            // The && short-circuits, so isVipMember!! is read only for logged-in users. A guest
            // with a null isVipMember falls to the else branch, but a logged-in user with a null
            // value throws NullPointerException. Members get grey #424242 normal-weight text on
            // the status background with the unlock tips label.
            joinVipBtnTv1.setBackgroundRes(R.drawable.bg_vip_status_btn)
            joinVipBtnTv1.text = joinVipBtnTv1.context.getString(R.string.unlock_vip_tips)
            joinVipBtnTv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            joinVipBtnTv2.textColor = Color.parseColor("#424242")
            joinVipBtnTv2.setBackgroundRes(R.drawable.bg_vip_status_btn)
            joinVipBtnTv2.text = joinVipBtnTv2.context.getString(R.string.unlock_vip_tips)
            joinVipBtnTv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        } else {
            /* Guest or non-member */
            joinVipBtnTv1.textColor = Color.parseColor("#050506")
            // Guests and non-members get near-black #050506 bold text on the unlock background
            // with the join label, set the same way on both buttons.
            joinVipBtnTv1.setBackgroundRes(R.drawable.bg_vip_unlock_btn)
            joinVipBtnTv1.text = joinVipBtnTv1.context.getString(R.string.vip_selection_join)
            joinVipBtnTv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            joinVipBtnTv2.textColor = Color.parseColor("#050506")
            joinVipBtnTv2.setBackgroundRes(R.drawable.bg_vip_unlock_btn)
            joinVipBtnTv2.text = joinVipBtnTv2.context.getString(R.string.vip_selection_join)
            joinVipBtnTv2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
    }
}
