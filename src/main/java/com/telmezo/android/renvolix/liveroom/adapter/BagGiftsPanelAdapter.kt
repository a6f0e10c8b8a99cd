/*
 * Shows gift-panel items as a selectable list in which one position is highlighted at a time. Each
 * bind picks one of three layouts: a named-user card (when the item is picked and has a naming
 * user), an AI gift with a progress line (when aigcId is set), or a regular gift with price and
 * count text. The icon is loaded through Glide, and a listener stores whether the load worked on
 * the item itself. The shared selectedPos is written by refreshData, resetSelectedPos and the
 * click handler, and read on every bind, so a new selection only shows up after the affected rows
 * are rebound.
 */
package com.telmezo.android.renvolix.liveroom.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.common.log.printLog
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.BaseRecyclerAdapter
import com.telmezo.android.renvolix.widget.recyclerview.OnItemSelectListener
import com.telmezo.basic.image.BitmapUtils
import com.bumptech.glide.load.DataSource
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.CoroutineScope
import logging.Logger2
import tech.renlefen.mgp.wrapper.R

/**
 * Mutates the same datas list it hands to the base adapter, so the caller's list and the adapter's
 * list stay one object.
 */
class BagGiftsPanelAdapter(
    val context: Context,
    val datas: MutableList<GiftPanelItem>,
    val onItemClickListener: OnItemSelectListener,
    val refer: String,
    val lifecycleScope: CoroutineScope,
) : BaseRecyclerAdapter<GiftPanelItem>(context, datas) {
    /**
     * Starts at 0, so the first row is picked by default; it is never bounds-checked when set.
     */
    private var selectedPos: Int = 0

    /**
     * Returns null when selectedPos is past the end, for example an empty list with selectedPos 0.
     */
    val selectedData: GiftPanelItem?
        get() = this.datas.getOrNull(this.selectedPos)

    /**
     * Clears and refills the list in place, then rebinds everything; selectedPos is left as is, so
     * after a shorter list it may point nowhere and selectedData becomes null.
     */
    override fun refreshData(list: MutableList<GiftPanelItem>) {
        datas.clear()
        datas.addAll(list)
        this.notifyDataSetChanged()
    }

    /**
     * A null argument keeps the current selection. The position is set before the rebind, so
     * refreshData(list, 2) binds row 2 as picked and fires onSelectItem for it.
     */
    fun refreshData(list: MutableList<GiftPanelItem>, defaultSelectedPos: Int? = null) {
        defaultSelectedPos?.let { this.selectedPos = it }
        this.refreshData(list)
    }

    /**
     * Does not notify, so the change only appears on the next bind.
     */
    fun resetSelectedPos() {
        this.selectedPos = 0
    }

    override fun calculateLayout(itemData: GiftPanelItem?, position: Int): Int {
        return R.layout.view_gift_item
    }

    /**
     * Placeholder and error both use the same default drawable; the listener records the outcome
     * so a later click can retry a failed load.
     */
    private fun setGiftImage(
        holder: BaseViewHolder?,
        mGiftPanelItem: GiftPanelItem,
    ) {
        val imageView = holder?.getView(R.id.iv_gift_icon) as ImageView?
        imageView?.let { iv ->
            val options = GlideImageOptions.Builder().apply {
                val loadingDrawableId = R.drawable.ic_default_room_image
                val errorDrawableId = R.drawable.ic_default_room_image
                placeholder(loadingDrawableId)
                errorDrawable(errorDrawableId)
            }

            Glide.with(iv.context).asBitmap()
                .load(mGiftPanelItem.giftConfigItem?.iconUrl?.panel)
                .listener(GiftImageLoadListener(mGiftPanelItem))
                .apply(options.build().requestOptions)
                .into(iv)
        }
    }

    /**
     * Returning false from both callbacks leaves the event unconsumed, so Glide still puts the
     * bitmap or error drawable into the target.
     */
    class GiftImageLoadListener(
        private val item: GiftPanelItem,
    ) : RequestListener<Bitmap> {

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            item.showSuccess = true
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean,
        ): Boolean {
            item.showSuccess = false
            return false
        }
    }

    /**
     * Decodes the resource at width by height and gives the drawable the same bounds, so the span
     * occupies exactly that box on the text baseline.
     */
    private fun getImageSpan(resid: Int, width: Int, height: Int): ImageSpan {
        val bitmap = BitmapUtils.decodeResourceByStream(context.resources, resid, width, height)

        val drawable = BitmapDrawable(context.resources, bitmap)
        drawable.setBounds(0, 0, width, height)
        return ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
    }


    /**
     * Every branch sets the visibility of the user icon and user text itself, because recycled
     * views carry state from earlier items.
     */
    override fun bindViewHolder(holder: BaseViewHolder, data: GiftPanelItem?, position: Int) {
        // A null item binds nothing, so the view keeps whatever it showed before.
        data ?: return run {}
        val isPicked = position == this.selectedPos
        val view = holder.itemPanel
        view?.isSelected = isPicked

        if (isPicked) {
            Logger2.tag("gift_series").printLog("giftId:${data.giftId} ")
            // Fires on every bind of the picked row, including rebinds caused by notifyItemChanged
            // after a click; here the previous and current positions are equal.
            onItemClickListener.onSelectItem(holder.itemPanel, this.selectedPos, position, data)
        }

        //designated user card style
        if (data.giftItem?.namingGiftInfo?.user != null && isPicked) {
            // This card is used only for the picked row, so the same named gift falls to another
            // branch when it is not picked.
            val ivDesignateUserIcon : ImageView? = holder?.itemView?.findViewById(R.id.iv_user_icon)
            ivDesignateUserIcon?.setVisibleOrGone(true)
            val userUrl = data.giftItem?.namingGiftInfo?.user?.avatarUrl
            ivDesignateUserIcon?.loadStaticImageWithDefaults(userUrl, 0)

            val tvDesignateUserText: TextView? = holder?.itemView?.findViewById(R.id.tv_user_text)
            tvDesignateUserText?.setVisibleOrGone(true)
            tvDesignateUserText?.let {
                // The format gets the gift name (empty if missing) followed by the user's screen
                // name; the user was already checked non-null in the branch condition.
                val text = String.format(
                    getAppString(R.string.name_gift_name_tip),
                    data.giftConfigItem?.name ?: "",
                    data.giftItem?.namingGiftInfo?.user!!.screenName
                )
                it.text = text
                // Sets isSelected after the first layout pass, and the listener removes itself so
                // it runs only once per bind.
                it.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        it.isSelected = true
                        it.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                })
                val tvGiftName: TextView? = holder.itemView?.findViewById(R.id.tv_title)
                tvGiftName?.setVisibleOrGone(false)
                val tvProgressInfo: TextView? = holder.itemView?.findViewById(R.id.tv_progress_info)
                tvProgressInfo?.setVisibleOrGone(false)
                // The coin icon is hidden first; setGoldText shows it again only when the cost is
                // non-zero.
                val ivGoldCoin = holder.getView(R.id.icon_coin_gift) as ImageView?
                ivGoldCoin?.apply { visibility = View.GONE }
                val tvPrice = holder.getView(R.id.tv_remain_count) as TextView?
                setGoldText(data, holder, ivGoldCoin)
                tvPrice?.setTextColor(context.resources.getColor(R.color.color_FFCB2B))
            }

        } else if(!data.giftItem?.aigcId.isNullOrEmpty() ){
            // Reached for any item with a non-empty aigcId unless it is the picked named-user
            // case.
            val ivDesignateUserIcon: ImageView? = holder?.itemView?.findViewById(R.id.iv_user_icon)
            ivDesignateUserIcon?.setVisibleOrGone(false)
            val tvDesignateUserText: TextView? = holder?.itemView?.findViewById(R.id.tv_user_text)
            tvDesignateUserText?.setVisibleOrGone(false)
            // AI gift
            val tvGiftName: TextView? = holder?.itemView?.findViewById(R.id.tv_title)
            tvGiftName?.setVisibleOrGone(true)
            val tvProgressInfo: TextView? = holder?.itemView?.findViewById(R.id.tv_progress_info)
            tvProgressInfo?.setVisibleOrGone(true)

            // Status 0 shows the subscribed text; any other value, including null, shows the
            // generating text.
            if(data.giftItem?.aigcStatus == 0){
                tvProgressInfo?.text = context.getString(R.string.has_subscribed)
            }else{
                tvProgressInfo?.text = context.getString(R.string.generating_gift)
            }

            // Price, coin and count views are all hidden, which is why setGoldText is not called
            // in this branch.
            val ivGoldCoin = holder?.itemView?.findViewById<ImageView>(R.id.icon_coin_gift)
            ivGoldCoin?.setVisibleOrGone(false)
            val tvPrice = holder?.itemView?.findViewById<TextView>(R.id.tv_remain_count)
            tvPrice?.setVisibleOrGone(false)
            val tvNumberOfClips = holder?.itemView?.findViewById<TextView>(R.id.tv_surplus)
            tvNumberOfClips?.setVisibleOrGone(false)

            holder?.setText(R.id.tv_title, data.giftConfigItem?.name)
        } else {
            // Regular gift: title shown, user card and progress hidden, then the price area is
            // filled by setGoldText.
            val ivDesignateUserIcon: ImageView? = holder?.itemView?.findViewById(R.id.iv_user_icon)
            ivDesignateUserIcon?.setVisibleOrGone(false)
            val tvDesignateUserText: TextView? = holder?.itemView?.findViewById(R.id.tv_user_text)
            tvDesignateUserText?.setVisibleOrGone(false)

            val tvGiftName: TextView? = holder?.itemView?.findViewById(R.id.tv_title)
            tvGiftName?.setVisibleOrGone(true)

            val tvProgressInfo: TextView? = holder?.itemView?.findViewById(R.id.tv_progress_info)
            tvProgressInfo?.setVisibleOrGone(false)

            holder?.setText(R.id.tv_title, data.giftConfigItem?.name)

            val ivGoldCoin = holder?.getView(R.id.icon_coin_gift) as ImageView?
            ivGoldCoin?.apply { visibility = View.GONE }
            val tvPrice = holder?.getView(R.id.tv_remain_count) as TextView?
            setGoldText(data, holder, ivGoldCoin)
            tvPrice?.setTextColor(context.resources.getColor(R.color.color_FFCB2B))
        }

        // Runs for all three branches: icon, corner tag and click handler.
        setGiftImage(holder, data)
        setRightTopIcon(data, holder)
        setListener(holder, data, position)
    }

    /**
     * A cost of exactly 0 hides the price and shows only the count text with a 5dp start margin.
     * Any other cost, null included since null is not 0, shows the price, the count and the coin
     * icon.
     */
    private fun setGoldText(
        data: GiftPanelItem,
        holder: BaseViewHolder,
        ivCoinIcon: ImageView?,
    ) {
        if (data.giftItem?.costCoin == 0) {
            val tvGiftPrice = holder.getView<TextView>(R.id.tv_remain_count)
            tvGiftPrice.setVisibleOrGone(false)
            val tvSurplus = holder.getView(R.id.tv_surplus) as TextView
            tvSurplus.setVisibleOrGone(true)
            val layoutParams =
                tvSurplus.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMarginStart(5.dpIntToPx().toInt())
            tvSurplus.layoutParams = layoutParams

            // The count string is formatted with assets; a trailing space is appended before
            // formatting.
            val text = context.getString(R.string.clip_number_using_for) + " "
            holder.setText(
                R.id.tv_surplus, java.lang.String.format(text, data.giftItem?.assets)
            )
        } else {
            val tvGiftPrice = holder.getView<TextView>(R.id.tv_remain_count)
            tvGiftPrice.setVisibleOrGone(true)
            val tvNumberOfClips = holder.getView<TextView>(R.id.tv_surplus)
            tvNumberOfClips.setVisibleOrGone(true)
            ivCoinIcon?.apply { visibility = View.VISIBLE }
            // A null cost is shown as "0".
            holder.setText(R.id.tv_remain_count, (data.giftItem?.costCoin ?: 0).toString())

            val text = context.getString(R.string.clip_number_using_for) + " "
            holder.setText(
                R.id.tv_surplus, java.lang.String.format(text, data.giftItem?.assets)
            )
        }
    }

    /**
     * The click handler first retries the icon if its last load failed. For gifts without an
     * aigcId it moves the selection and rebinds both the old and new rows. Example: selected 0,
     * click row 3 gives selectedPos 3, rows 0 and 3 are rebound, and onClickItem(view, 0, 3, data)
     * is called. AI gifts leave the selection alone but still report the click.
     */
    private fun setListener(holder: BaseViewHolder, data: GiftPanelItem, position: Int) {
        holder.itemPanel?.setOnClickListener {
            if (!data.showSuccess) {
                setGiftImage(holder, data)
            }

            val lastSelectedPos = this.selectedPos
            if(TextUtils.isEmpty(data.giftItem?.aigcId)) {
                this.selectedPos = position
                // The range check skips a previous index that no longer exists after the list
                // shrank.
                if (lastSelectedPos in 0 until itemCount) this.notifyItemChanged(lastSelectedPos)
                if (position in 0 until itemCount) this.notifyItemChanged(position)
            }
            onItemClickListener.onClickItem(it, lastSelectedPos, position, data)
        }
    }

    /**
     * Resets both tag views first because rows are recycled, then takes the first case that
     * matches: expiring count, unread "new" icon, giftTagUrl, plain tag image, nothing, or
     * background tag with optional text.
     */
    private fun setRightTopIcon(data: GiftPanelItem, holder: BaseViewHolder) {
        val ivTag = holder.getView(R.id.iv_gift_bg_tag) as ImageView?
        val tvNewTag: TextView? = holder.getView(R.id.tv_gift_num_tag) as TextView?// like badge

        ivTag?.setInvisible()
        tvNewTag?.setInvisible()
        tvNewTag?.setBackgroundResource(0)
        tvNewTag?.text = ""

        // A positive expireNum wins over every other tag and returns early.
        val backpack = data.expireNum
        if (backpack != null && backpack > 0) {
            ivTag?.setGone()
            tvNewTag?.setVisible()
            tvNewTag?.setBackgroundResource(R.drawable.bg_clear_round_tag)
            tvNewTag?.text =
                context.getString(R.string.number_of_gifts_left, backpack.toString())
            return
        }

        if (data.giftItem?.isUnread == true) { // 显示new标签
            ivTag?.setGone()
            tvNewTag?.setVisible()
            tvNewTag?.setBackgroundResource(0)
            // The single space is the character that carries the image span (range 0 to 1); the
            // two spaces appended later pad after the icon.
            val spanBuilder = SpannableStringBuilder(" ")
            // If the drawable is missing, only the spaces are shown.
            var drawable = ContextCompat.getDrawable(context, R.drawable.ic_new_gift_v2)
            drawable?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                spanBuilder.setSpan(
                    ImageSpan(this, ImageSpan.ALIGN_BASELINE),
                    spanBuilder.length - 1,
                    spanBuilder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                )
            }

            spanBuilder.append("  ")
            tvNewTag?.text = spanBuilder
        } else if (data.giftItem?.giftTagUrl != null) {
            ivTag?.setVisible()
            holder.loadImage(R.id.iv_gift_bg_tag, data.giftItem?.giftTagUrl, 4, 0, null)
        } else if (data.giftConfigItem?.iconUrl?.tagBg.isNullOrEmpty() && !data.giftConfigItem?.iconUrl?.tag.isNullOrBlank()) {
            // A tag image without a background is pinned to the parent's right edge with a 5dp
            // margin and wrap width; the params are edited in place.
            val layoutParams = ivTag?.layoutParams as? ConstraintLayout.LayoutParams

            layoutParams?.apply {
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                leftToLeft = ConstraintLayout.LayoutParams.UNSET
                width = ConstraintLayout.LayoutParams.WRAP_CONTENT // 宽度
                rightMargin = 5.dpIntToPxInt() // 距离右边的距离
            }

            ivTag?.scaleType = ImageView.ScaleType.FIT_CENTER
            ivTag?.setVisible()
            holder.loadImage(R.id.iv_gift_bg_tag, data.giftConfigItem?.iconUrl?.tag, 4, 0, null)
        } else if (data.giftConfigItem?.iconUrl?.tagBg.isNullOrEmpty()) {
            // Remaining case with no tagBg and a blank tag leaves the image hidden.
            ivTag?.setInvisible()
        } else if (!data.giftConfigItem?.iconUrl?.tagBg.isNullOrEmpty()) {
            ivTag?.setVisible()
            holder.loadImage(R.id.iv_gift_bg_tag, data.giftConfigItem?.iconUrl?.tagBg, 4, 0, null)
            // With tagText, the text badge is shown and the background image is stretched across
            // it by constraining both sides to the badge and using FIT_XY.
            if (!data.giftConfigItem?.iconUrl?.tagText.isNullOrEmpty()) {
                tvNewTag?.apply {
                    setVisible()
                    text = data.giftConfigItem?.iconUrl?.tagText
                    if (!data.giftConfigItem?.iconUrl?.tagTextColor.isNullOrEmpty()) {
                        // An unparsable color string makes parseColor throw, which is swallowed,
                        // so the text keeps its current color.
                        try {
                            textColor = Color.parseColor(data.giftConfigItem?.iconUrl?.tagTextColor.toString())
                        } catch (e: Exception) {
                        }
                    }
                }

                val layoutParams = ivTag?.layoutParams as? ConstraintLayout.LayoutParams

                layoutParams?.apply {
                    rightToRight = R.id.tv_gift_num_tag
                    leftToLeft = R.id.tv_gift_num_tag
                    width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT // 宽度
                    rightMargin = 0
                    ivTag?.scaleType = ImageView.ScaleType.FIT_XY
                    ivTag?.layoutParams = this
                }
            } else {
                // Without tagText the badge text is cleared, and the badge stays invisible from
                // the reset at the top.
                tvNewTag?.text = ""
            }
        }
    }
}
