/*
 * Binds gift items into a RecyclerView in one of two layouts chosen by the constructor's type, and
 * tracks a single selected position. bindViewHolder drives each row: it marks selection, reports
 * the selected row to the listener, shows either a naming-user line or a title, then fills the
 * gift image, the price line and a corner tag. A click moves selectedPos and redraws the old and
 * new rows, so the listener's onSelectItem fires again when the new row binds. Tag images arrive
 * asynchronously and are applied only while the holder still sits at the position it was bound
 * for. probabilityCount is shared by all price lines and replaced through
 * refresh4probabilityChange, which redraws every row.
 */
package com.telmezo.android.renvolix.liveroom.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.mini_anko.appendWithSpans
import com.telmezo.android.mini_anko.backgroundDrawable
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.gift.GiftItemIconUrl
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.getGiftProbabilityCoin
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiDrawableCache
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.BaseRecyclerAdapter
import com.telmezo.android.renvolix.widget.ImageTextView
import com.telmezo.android.renvolix.widget.recyclerview.OnItemSelectListener
import com.telmezo.basic.R
import com.telmezo.basic.image.BitmapUtils
import com.telmezo.basic.view.CustomImageSpan

import app.newmark.NewMarkStore

import image.GlideImageOptions
import image.ImageManager
import image.ListenerTarget
import image.ResourceListener
import image.loadStaticImage

import timber.log.Timber.Forest.tag

import kotlinx.coroutines.CoroutineScope

import com.mbridge.msdk.R as MbR

/**
 * datas is the same list handed to the base adapter and is mutated in place by refreshData; refer
 * is compared with "wish_bottle" to suppress the availability text and the probability suffix.
 */
class GiftsPanelAdapter(val context: Context,
                        val type: Int,
                        val datas: MutableList<GiftPanelItem>,
                        val onItemClickListener: OnItemSelectListener,
                        val refer: String,
                        val lifecycleScope: CoroutineScope
) : BaseRecyclerAdapter<GiftPanelItem>(context, datas) {

    companion object {
        /**
         * TYPE_PANEL selects item_gifts_panel and a per-item background; any other type value
         * falls through to the child layout.
         */
        const val TYPE_PANEL = 1
        const val TYPE_CHILD = 2
    }

    //当前被选中的位置
    private var selectedPos = 0

    /**
     * Extra amount appended after coin prices when positive; seeded once here and replaced only by
     * refresh4probabilityChange.
     */
    private var probabilityCount: Int = getGiftProbabilityCoin()

    fun getCurrentPos() = selectedPos

    /**
     * Every price line may carry this count, so the whole list is rebound rather than single rows.
     */
    fun refresh4probabilityChange(coin: Int){
        probabilityCount = coin
        notifyDataSetChanged()
    }

    /**
     * A null defaultSelectedPos keeps the current selection; the index is not checked against the
     * new list, so a value past its end leaves no row bound as selected.
     */
    fun refreshData(list: List<GiftPanelItem>, defaultSelectedPos : Int?=null) {
        if (defaultSelectedPos != null){
            selectedPos = defaultSelectedPos
        }
        refreshData(list)
    }

    /**
     * Clears and refills the existing list instead of swapping it, so the base adapter keeps
     * seeing the same instance; selectedPos is left as it was.
     */
    override fun refreshData(list: List<GiftPanelItem>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Only resets the index without notifying, so the change shows on the next bind or refresh.
     */
    fun resetSelectedPos() {
        selectedPos = 0
    }

    // gift_series
    var adapterGroupId : Long? = null

    /**
     * Binding the selected row calls onSelectItem, so every rebind of that row, from
     * notifyDataSetChanged or scrolling back into view, reports the selection again; null items
     * are skipped entirely.
     */
    override fun bindViewHolder(holder: BaseViewHolder, data: GiftPanelItem?, position: Int) {
        if(data == null) return
        val select = position == selectedPos

        holder.itemPanel?.isSelected = select

        val giftId = data.giftId

        // Only the panel layout gets a background, falling back to the default drawable when the
        // item has no specialBackground.
        if(type == TYPE_PANEL) {
            holder.itemPanel?.setBackgroundRes(data.specialBackground ?: R.drawable.common_gift_panel_item_default_bg)
        }

        if(select) {
            DebugLog.logDebugTag(tag("gift_series"),"giftId:${data.giftId} ")

            onItemClickListener.onSelectItem(holder.itemPanel, selectedPos, position, data)
        }

        // A null giftId is checked as 0; hidden gifts log a show event with id and position on
        // every bind, not once per item.
        if(GiftManager.isGiftHidden(giftId ?: 0)) {
            AppLog.logUserAction("user", "gift_panel:item_show", HashMap<String, String>().apply {
                put("gift_id", giftId?.toString() ?: "")
                put("position", position.toString())
            })
        }

        // gift_series
        val namingGiftInfo = data.giftItem?.namingGiftInfo
        val namingGiftUser = namingGiftInfo?.user
        // The naming-user avatar and line replace the title only on the selected row; all other
        // rows restore the title and hide both views.
        if (namingGiftUser != null && select){
            holder.itemView.findViewById<ImageView>(R.id.imageSelectUserAvatar)?.apply {
                setVisibleOrGone(true)
                this@apply.loadStaticImage(namingGiftUser.avatarUrl)
            }
            holder.itemView.findViewById<TextView>(R.id.tvSelectUserName)?.apply {
                setVisibleOrGone(true)
                text = String.format(getAppString(R.string.gift_series_select_user_and_name), namingGiftUser.screenName, data.giftConfigItem?.name ?: "")

                // 跑马灯
                val itemText = this@apply
                // Setting the TextView selected after its first layout starts the marquee; the
                // listener removes itself so it runs once per bind.
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        itemText.setSelected(true)
                        itemText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }
            holder.itemView.findViewById<TextView>(R.id.tv_title).let {
                it.setVisibleOrGone(false)
            }
        } else {
            holder.itemView.findViewById<ImageView>(R.id.imageSelectUserAvatar)?.apply{
                setVisibleOrGone(false)
            }

            holder.itemView.findViewById<TextView>(R.id.tvSelectUserName)?.apply{
                setVisibleOrGone(false)
            }

            holder.itemView.findViewById<TextView>(R.id.tv_title).let {
                it.setVisibleOrGone(true)
            }
            // gift_series
            val giftItem = data.giftItem
            // In the child layout an item whose gift has child gifts shows the generic series
            // label instead of its configured name.
            holder.setText(R.id.tv_title, if (type == TYPE_CHILD && giftItem != null && giftItem.hasChildGifts()) App.appContext().getString(R.string.gift_series_gift_name) else data.giftConfigItem?.name)
        }

        setGiftImage(holder, data)
        setGoldText(holder, data, select)
        setRightTopIcon(data, holder, position)
        setListener(holder,data,position)
    }

    /**
     * Cache key joins resource id and size, e.g. res 123 at 11x11 px gives "123_11_11"; the first
     * call decodes and stores the drawable, later calls reuse that same Drawable with bounds
     * already set.
     */
    private fun getImageSpan(res: Int, w: Int, h: Int): ImageSpan {
        // 尝试从缓存中加载
        var glideBitmapDrawable: Drawable? = EmojiDrawableCache.get("$res" + "_" + w + "_" + h)
        if (glideBitmapDrawable == null) {
            val bitmap = BitmapUtils.decodeResourceByStream(context.resources, res, w, h)
            glideBitmapDrawable = BitmapDrawable(context.resources, bitmap)
            glideBitmapDrawable.setBounds(0, 0, w, h)
            // 缓存表情图
            EmojiDrawableCache.put("$res" + "_" + w + "_" + h, glideBitmapDrawable)
        }
        return CustomImageSpan(glideBitmapDrawable, 2)
    }

    /**
     * Tag precedence: gift 7022 with a changed timestamp shows " NEW " and returns; otherwise a
     * giftTagUrl image; otherwise text and image from iconUrl; otherwise the tag is cleared.
     */
    private fun setRightTopIcon(data: GiftPanelItem, holder: BaseViewHolder, position: Int) {
        //标签
        val tagText: ImageTextView? = holder.itemView.findViewById(R.id.rightImageText)
        if (tagText != null) {

            // Gift 7022 logs a banner-show event on every bind, with has_new_tag "1" on this path
            // and "0" below.
            if (data.giftId == 7022L && NewMarkStore.isGiftTimestampChanged(data.giftItem?.newSinglePanelTime)) {
                clearTag(tagText)
                tagText.text = " NEW "
                tagText.setTextColorRes(MbR.color.white)
                tagText.setBackgroundRes(R.drawable.rect_round_tag_red)
                AppLog.logUserAction("avatar", "clothes_banner_show", mapOf("has_new_tag" to "1"))
                return
            } else if (data.giftId == 7022L) {
                AppLog.logUserAction("avatar", "clothes_banner_show", mapOf("has_new_tag" to "0"))
            }

            val giftTagUrl = data.giftItem?.giftTagUrl
            if (giftTagUrl != null && giftTagUrl.isNotEmpty()) {
                // Tag views are recycled, so each branch clears the previous background and right
                // drawable before applying its own content.
                clearTag(tagText)
                tagText.text = ""
                loadRightTagDrawable(giftTagUrl, tagText, holder, position)
                return
            }


            val iconUrl = data.giftConfigItem?.iconUrl
            if (iconUrl == null) {
                clearTag(tagText)
                tagText.text = ""
            } else {
                loadRightTagText(holder, iconUrl)

                // A non-empty tagBg is loaded as the background; otherwise tag is loaded as the
                // right drawable.
                val isUseBackground = !iconUrl.tagBg.isNullOrEmpty()
                val tagImageUrl = if (isUseBackground) iconUrl.tagBg else iconUrl.tag
                clearTag(tagText)
                loadRightTagImage(tagImageUrl, isUseBackground, tagText, holder, position)
            }
        }
    }

    private fun loadRightTagText(holder: BaseViewHolder, iconUrl: GiftItemIconUrl) {
        val tagText: TextView? = holder.itemView.findViewById<ImageTextView>(R.id.rightImageText)
        tagText?.let {
            // Non-empty text is padded on both sides with spaces shrunk to 0.3 size, giving narrow
            // margins inside the tag.
            val text = if (iconUrl.tagText.isNullOrEmpty()) {
                ""
            } else {
                SpannableStringBuilder().apply {
                    appendWithSpan(" ", RelativeSizeSpan(0.3f))
                    append(iconUrl.tagText)
                    appendWithSpan(" ", RelativeSizeSpan(0.3f))
                }
            }
            tagText.text = text
            // A null colour means white, and an unparseable one such as "#GG0000" also falls back
            // to white instead of throwing.
            val textColor = try {
                Color.parseColor(iconUrl.tagTextColor ?: "#FFFFFF")
            } catch (e: Exception) {
                Color.parseColor("#FFFFFF")
            }
            tagText.textColor = textColor
            val position = holder.layoutPosition
        }
    }

    /**
     * position is the bind-time index; if holder.layoutPosition differs when the load ends, the
     * view now shows another item and the result is dropped.
     */
    private fun loadRightTagImage(url: String?, isUseBackground: Boolean,
                                  tagText: ImageTextView?,
                                  holder: BaseViewHolder,
                                  position: Int) {
        ImageManager.loadImageWithTarget(
                context,
                GlideImageOptions.Builder(),
                ListenerTarget.FACTORY.create(object : ResourceListener<Drawable> {
                    override fun onResourceReady(resource: Drawable) {
                        // A load finishing after the activity is destroyed is ignored.
                        if (isActivityDestroyed(context)) {
                            return
                        }
                        if (position == holder.layoutPosition) {
                            if (isUseBackground) {
                                tagText?.backgroundDrawable = resource
                                tagText?.setDrawableRight(null)
                            } else {
                                tagText?.backgroundDrawable = null
                                tagText?.setDrawableRight(resource)
                            }
                        }
                    }

                    // Failure clears the tag only while the holder still shows the same position,
                    // so a newer item's tag is not wiped.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (position == holder.layoutPosition) {
                            clearTag(tagText)
                        }
                    }
                }),
                url
        )
    }

    /**
     * Always applies the image as the right drawable, leaving the background as clearTag set it.
     */
    private fun loadRightTagDrawable(giftTagUrl: String?, tagText: ImageTextView?,
                                     holder: BaseViewHolder,
                                     position: Int) {
        ImageManager.loadImageWithTarget(
                context,
                GlideImageOptions.Builder(),
                ListenerTarget.FACTORY.create(object : ResourceListener<Drawable> {
                    override fun onResourceReady(drawable: Drawable) {
                        if (isActivityDestroyed(context)) {
                            return
                        }
                        if (position == holder.layoutPosition) {
                            tagText?.setDrawableRight(drawable)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (position == holder.layoutPosition) {
                            clearTag(tagText)
                        }
                    }
                }),
                giftTagUrl
        )
    }

    /**
     * Removes background and right drawable but not text; does nothing once the activity is
     * destroyed.
     */
    private fun clearTag(tagText: ImageTextView?) {
        if (isActivityDestroyed(context)) {
            return
        }
        tagText?.backgroundDrawable = null
        tagText?.setDrawableRight(null)
    }

    /**
     * The default gift icon serves as placeholder and error image; ImageLoadCallback records the
     * outcome on the item so a later click can retry a failed load.
     */
    private fun setGiftImage(holder: BaseViewHolder?, mGiftPanelItem: GiftPanelItem) {
        if (holder != null) {
            (holder.getView(R.id.image) as ImageView?)?.let {
                val options = GlideImageOptions.Builder()
                        .placeholder(R.drawable.gift_default_icon)
                        .errorDrawable(R.drawable.gift_default_icon)
                        .build()

                Glide.with(it.context).asBitmap()
                        .load(mGiftPanelItem.giftConfigItem?.iconUrl?.panel)
                        .listener(ImageLoadCallback(mGiftPanelItem))
                        .apply(options.requestOptions)
                        .into(it)
            }

        }
    }

    private fun setGoldText(holder: BaseViewHolder, data: GiftPanelItem, isSelected: Boolean) {
        val ssb = SpannableStringBuilder()
        val giftId = data.giftId
        // Gift 7022 shows its sendingText in color_7 instead of a price.
        if (giftId != null && giftId == 7022L) {
            val sendingTxt = data.giftConfigItem?.sendingText ?: ""
            ssb.appendWithSpan(sendingTxt, ForegroundColorSpan(context.resources.getColor(R.color.color_7)))
        } else if (GiftManager.isGiftSpecial(giftId ?: 0)) {
            ssb.appendWithSpan(getAppString(R.string.gift_coming_soon) ?: "", ForegroundColorSpan(context.resources.getColor(R.color.color_7)))
        } else  if (GiftManager.isGiftHidden(giftId ?: 0)) {
            ssb.append("")
        } else {
            // A free gift not paid with coins shows its available count, except under
            // "wish_bottle" where the line is left empty; returns early to skip the coin layout.
            if (data.giftItem?.userCoin != true && data.giftItem?.costCoin == 0) {
                if (refer != "wish_bottle") {
                    ssb.append(String.format(context.getString(R.string.Minisite_GiftAvailable), data.giftItem?.assets))
                }
                holder.itemView.findViewById<TextView>(R.id.tv_gold).setText(ssb)
                return
            }
            // Traffic boxes show their remaining count in color_11 between the fixed surrounding
            // text, defaulting to 0.
            if(data.giftItem?.userCoin == true && data.giftItem?.isTrafficBox == true){
                ssb.append("本ルーム")
                ssb.appendWithSpan(
                    (data.giftItem?.trafficCount ?: 0).toString(),
                    ForegroundColorSpan(context.resources.getColor(R.color.color_11))
                )
                ssb.append("回残り")
                holder.itemView.findViewById<TextView>(R.id.tv_gold).setText(ssb)
                return
            }
            // A coin price is shown when the gift is paid with coins, or when in a wish bottle or
            // out of assets for a giftType 1 gift that is not a lucky bag; otherwise the available
            // count is shown.
            val isTwish = (refer == "wish_bottle" || data.giftItem?.assets == 0)
            val isGiftType = data.giftConfigItem?.giftType == 1 && data.giftConfigItem?.isLuckyBagGift != 1
            if (data.giftItem?.userCoin == true || (isTwish && isGiftType)) {
                // The "img" text is drawn as an 11dp coin icon, followed by a space shrunk to 0.6
                // size.
                ssb.appendWithSpan("img", getImageSpan(R.drawable.coin, DisplayUtils.dpIntToPxInt(11), DisplayUtils.dpIntToPxInt(11)))
                ssb.appendWithSpan(" ", RelativeSizeSpan(0.6f)) //缩小与金额之间的空格
                val originCoinCount = data.giftItem?.originalCoinCount ?: 0
                // A discount shows costCoin in color_11, the optional "+N", then the original
                // price struck through at 0.82 size; e.g. cost 80, original 100, probability 5
                // gives coin "80+5  100" with 100 struck.
                if (originCoinCount > 0) {
                    ssb.appendWithSpan(data.giftItem?.costCoin.toString(), ForegroundColorSpan(context.resources.getColor(R.color.color_11)))
                    // The suffix depends on the panel item's own userCoin flag, not the gift's,
                    // and never appears under "wish_bottle".
                    if (data.userCoin == true && (refer != "wish_bottle")) {
                        addProbabilityTxt(ssb, probabilityCount)
                    }
                    ssb.appendWithSpan(" ", RelativeSizeSpan(0.6f))
                    ssb.appendWithSpans(" " + data.giftItem?.originalCoinCount, StrikethroughSpan(), RelativeSizeSpan(0.82f))
                } else if (type == TYPE_CHILD && isSelected) {
                    ssb.appendWithSpan((data.giftItem?.costCoin ?: 0).toString(), ForegroundColorSpan(context.resources.getColor(R.color.color_3)))
                } else {
                    ssb.append((data.giftItem?.costCoin ?: 0).toString())
                    if (data.userCoin == true && (refer != "wish_bottle")) {
                        addProbabilityTxt(ssb, probabilityCount)
                    }
                }
            } else {
                ssb.append(String.format(context.getString(R.string.Minisite_GiftAvailable), data.giftItem?.assets))
            }
        }
        holder.itemView.findViewById<TextView>(R.id.tv_gold).setText(ssb)
    }

    /**
     * A click retries the image if the last load failed, then sets selectedPos before notifying so
     * the rebind marks the new row selected.
     */
    private fun setListener(holder: BaseViewHolder, data: GiftPanelItem, position: Int) {
        holder.itemPanel?.setOnClickListener { view ->
            if (!data.showSuccess) {//图片未加载成功时重新加载
                setGiftImage(holder, data)
            }
            val oldPos = selectedPos
            selectedPos = position

            //通知旧的Item更新
            if (oldPos in 0 until itemCount) {
                notifyItemChanged(oldPos)
            }

            //通知当前Item更新
            if (position in 0 until itemCount) {
                notifyItemChanged(position)
            }

            // The listener gets both the previous and new positions after the selection has
            // already moved.
            onItemClickListener.onClickItem(view, oldPos, position, data)
        }
    }

    /**
     * Layout depends only on the adapter type, never on the item or position.
     */
    override fun calculateLayout(itemData: GiftPanelItem?, position: Int): Int {
        if(type == TYPE_PANEL) {
            return R.layout.item_gifts_panel
        }
        return R.layout.item_child_gifts_panel
    }

    /**
     * Appends "+N" only for positive counts, e.g. 5 gives "+5"; null, 0 or negative add nothing.
     */
    private fun addProbabilityTxt(ssb: SpannableStringBuilder, probabilityCount: Int?) {
        if ((probabilityCount ?: 0) > 0) {
            ssb.append("+").append(probabilityCount.toString())
        }
    }

    /**
     * Writes showSuccess onto the shared item; returning false from both callbacks lets Glide
     * still set the bitmap or error drawable on the target.
     */
    class ImageLoadCallback(private val item: GiftPanelItem) : RequestListener<Bitmap> {
        override fun onResourceReady(resource: Bitmap, model: Any,
                                     target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            item.showSuccess = true
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
            item.showSuccess = false
            return false
        }
    }
}
