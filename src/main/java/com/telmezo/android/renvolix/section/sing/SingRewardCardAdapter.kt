/*
 * Binds reward cards in a BaseQuickAdapter, with three adapter-wide settings shaping every card:
 * the selected position, whether the card background is shown, and whether results are being
 * shown. convert first sets the mask and overlay visibility by selection, then stops early for
 * itemType -1. Otherwise it applies the result-mode overrides, the owned tag, the image, the label
 * and the quality colours. Changing selectPos or showCardMask redraws every item, while showResult
 * only takes effect on the next rebind.
 */
package com.telmezo.android.renvolix.section.sing

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.data.bean.SingRewardBean
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import com.telmezo.basic.R
import com.telmezo.comfortwidget.widget.CftFrameLayout
import com.telmezo.comfortwidget.widget.CftTextButton
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class SingRewardCardAdapter : BaseQuickAdapter<SingRewardBean, BaseViewHolder>(R.layout.item_sing_reward_card) {

    private var showCardMask = false
    private var showResult = false

    //上次选择的item
    var selectPos = -1
        set(value) {
            // Every assignment, including through selectPosTo, triggers a full
            // notifyDataSetChanged even if the value is unchanged; the initial -1 matches no bound
            // position.
            field = value
            notifyDataSetChanged()
        }

    /**
     * Renames the JVM method so it does not clash with the property's generated setSelectPos
     * setter.
     */
    @JvmName("selectPosTo")
    fun setSelectPos(pos: Int) {
        selectPos = pos
    }

    fun showCardMask(showCardMask: Boolean) {
        this.showCardMask = showCardMask
        notifyDataSetChanged()
    }

    fun showResult(showResult: Boolean) {
        // No refresh is triggered here, so callers must rebind the items for the new mode to show.
        this.showResult = showResult
    }

    override fun convert(holder: BaseViewHolder, item: SingRewardBean) {

        val rootView = holder.getView<ConstraintLayout>(R.id.cl_root)
        val layoutParams = rootView.layoutParams
        // Card width is 10.35% of the screen width, truncated; a 1080 px screen gives 111.78, so
        // 111 px.
        layoutParams.width = (AppResourceCache.getScreenWidth() * 0.1035).toInt()
        rootView.layoutParams = layoutParams
        val cardMaskView = holder.getView<ImageView>(R.id.fiv_card_mask)
        val imageView = holder.getView<RoundCornerImageView>(R.id.riv_reward_icon)
        val cardSelectIconLayout = holder.getView<ConstraintLayout>(R.id.cl_card_mask)
        val fiveStarAnim = holder.getView<CftFrameLayout>(R.id.anim_star5)
        val cardEmpty = holder.getView<CftTextButton>(R.id.btn_card_empty)
        val clSelected = holder.getView<View>(R.id.cl_selected)
        val tvRewardName = holder.getView<TextView>(R.id.tv_reward_name)

        // The selected card shows its icon layout with the mask and selection overlay hidden, and
        // the owned tag appears when has is 1.
        if (holder.layoutPosition == selectPos) {
            //卡片已经翻过转
            clSelected.gone()
            cardMaskView.gone()
            cardSelectIconLayout.visible()
            if (item.has == 1) {
                cardEmpty.visible()
            } else {
                cardEmpty.gone()
            }
        } else {
            cardMaskView.visible()
            clSelected.visible()
            cardSelectIconLayout.gone()
        }

        // Cards of itemType -1 keep only the selection visibility and skip the image, label,
        // colour and result handling below.
        if (item.itemType == -1) {
            return
        }

        // In result mode every card is revealed, and the overlay stays visible only on cards whose
        // isSelect is false.
        if (showResult) {
            cardMaskView.gone()
            cardSelectIconLayout.visible()
            //结算界面
            if (item.isSelect)
                clSelected.gone()
            else
                clSelected.visible()
        }

        // Applied again to every card, so unselected ones also get the owned tag set from has.
        if (item.has == 1) {
            //已经拥有了，那么显示那个标签
            cardEmpty.visible()
        } else {
            cardEmpty.gone()
        }

        imageView.loadStaticImageWithDefaults(
            item.resourceUrl,
            options = GlideImageOptions.Builder()
                .placeholderResId(R.drawable.ic_sing_default_avatar)
                .transform(CenterCrop())
        )

        // The background container follows showCardMask for every card.
        holder.setVisible(R.id.ll_bg_card, if (showCardMask) true else false)

        // Type 1 uses 8 sp text; subtype 1000 formats amount into the localized string, and other
        // subtypes get an empty label.
        if (item.itemType == 1) {
            tvRewardName.textSize = 8f
            if (item.itemSubType == 1000) {
                tvRewardName.text = String.format(context.getString(R.string.Sing_LandscapeCardStick), item.amount)
            } else {
                tvRewardName.text = ""
            }
        } else {
            // Other types use 12 sp text, with subtypes 1, 2 and 3 mapped to three labels and
            // anything else left blank.
            tvRewardName.textSize = 12f
            when (item.itemSubType) {
                1 -> tvRewardName.text = context.getString(R.string.avatar)
                2 -> tvRewardName.text = context.getString(R.string.border)
                3 -> tvRewardName.text = context.getString(R.string.title)
                else -> tvRewardName.text = ""
            }
        }

        // Quality 100 to 300 map to one-, two- and three-star gradients and 400 to the five-star
        // one. Any other value leaves the view's current gradient unchanged.
        when (item.qualityLevel) {
            100 -> fiveStarAnim.setNormalGradientColors(R.array.one_star_graillent_color)
            200 -> fiveStarAnim.setNormalGradientColors(R.array.two_star_graillent_color)
            300 -> fiveStarAnim.setNormalGradientColors(R.array.three_star_graillent_color)
            400 -> fiveStarAnim.setNormalGradientColors(R.array.five_star_graillent_color)
        }
    }
}
