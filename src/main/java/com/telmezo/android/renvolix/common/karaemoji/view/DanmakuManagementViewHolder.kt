/*
 * Fills one row of a danmaku management list: click listeners, the selection mark, the like icon
 * and count, the content text with emoji spans and a single colour or gradient, and an optional
 * gif preview. Emoji spans are built on a background dispatcher and the gradient waits for layout,
 * so both finish after bind returns. bindGeneration is bumped on each bind and checked before
 * those late results are applied, so a recycled row never gets an earlier item's text or shader.
 * changeLike and changeSelect update only part of the row and need no full rebind.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import androidx.annotation.ColorRes
import com.bumptech.glide.Glide
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.common.karaemoji.ColorFontManager
import com.telmezo.android.renvolix.common.karaemoji.ColorFontShader
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.data.bean.Danmaku
import com.telmezo.android.renvolix.databinding.ItemDanmakuManagementBinding
import com.telmezo.android.renvolix.utils.formatLongCount
import com.telmezo.android.renvolix.utils.visibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.telmezo.basic.R
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DanmakuManagementViewHolder(
    val mViewBinding: ItemDanmakuManagementBinding,
    val coroutineScope: CoroutineScope
) : KaraViewHolder<ItemDanmakuManagementBinding>(mViewBinding) {
    /**
     * Counter for late results. Bind A takes 1; the row is recycled and bind B takes 2; when A's
     * spannable arrives it sees 1 != 2 and is dropped.
     */
    private var bindGeneration = 0

    /**
     * Returns null and leaves the row untouched when data is null, otherwise Unit after every part
     * is set.
     */
    fun bind(data: Danmaku?, position: Int, isSelect: Boolean, itemClick: OnItemClickListener?): Unit? {
        return data?.let {
            val generation = ++bindGeneration
            // The three listeners send the same position and data and differ only by the clicked
            // view, which the listener must check.
            mViewBinding.root.setOnClickListener {
                itemClick?.onClickItem(it, position, data)
            }
            mViewBinding.itemDanmakuManagementLike.setOnClickListener {
                itemClick?.onClickItem(it, position, data)
            }
            mViewBinding.itemDanmakuManagementAvatar.setOnClickListener {
                itemClick?.onClickItem(it, position, data)
            }
            mViewBinding.itemDanmakuManagementSelect.isSelected = isSelect
            mViewBinding.itemDanmakuManagementAvatar.loadStaticImageWithDefaults(data.user?.avatarUrl)
            mViewBinding.itemDanmakuManagementLikeCount.text = data.like_count.formatLongCount(mViewBinding.root.context)
            // Only hasLiked == 1 counts as liked. SRC_IN replaces the icon's own colour with the
            // tint, so icon and count always show the same colour.
            mViewBinding.itemDanmakuManagementLike.isSelected = data.hasLiked == 1
            if (data.hasLiked == 1) {
                mViewBinding.itemDanmakuManagementLikeCount?.setTextColor(mViewBinding.root.context.getColor(R.color.color_5))
                mViewBinding.itemDanmakuManagementLike.setColorFilter(mViewBinding.root.context.getColor(R.color.color_5), PorterDuff.Mode.SRC_IN)
            } else {
                mViewBinding.itemDanmakuManagementLikeCount?.setTextColor(mViewBinding.root.context.getColor(R.color.color_1))
                mViewBinding.itemDanmakuManagementLike.setColorFilter(mViewBinding.root.context.getColor(R.color.color_1), PorterDuff.Mode.SRC_IN)
            }
            // When the typeface is null the TextView keeps whatever typeface it already had.
            val typeface = EmojiManager.getEmojiTypeface()
            typeface?.let {
                mViewBinding.itemDanmakuManagementContent.setTypeface(it)
            }
            // The spannable is measured with the TextView's paint on Dispatchers.Default and set
            // on Main. Until it arrives, the view still shows its earlier text.
            data?.content?.let { initialContent ->
                coroutineScope.launch(Dispatchers.Default) {
                    val spannable =
                        EmojiManager.buildSpannableWithEmoji(mViewBinding.itemDanmakuManagementContent.getPaint(), initialContent)
                    withContext(Dispatchers.Main) {
                        if (generation == bindGeneration) {
                            mViewBinding.itemDanmakuManagementContent.setText(spannable)
                        }
                    }
                }
                val colorList =
                    ColorFontManager.getContentColors(data.contentColor, position != 0)
                // More than one colour gives a gradient shader. One colour gives plain text in
                // that colour. None gives white. Both plain branches clear the shader because a
                // recycled row's paint may still hold an earlier gradient, which would override
                // the text colour.
                if (colorList.size > 1) {
                    // The gradient needs the view's width, which is only known after layout
                    mViewBinding.itemDanmakuManagementContent.post {
                        // The width read here belongs to this row only if no newer bind has
                        // happened since the post was queued.
                        if (generation == bindGeneration) {
                            mViewBinding.itemDanmakuManagementContent.paint
                                .shader = ColorFontShader.getGradientShader(
                                data.contentColor.toString(),
                                mViewBinding.itemDanmakuManagementContent.width
                            )
                        }
                    }
                } else if (colorList.size == 1) {
                    mViewBinding.itemDanmakuManagementContent.paint.shader = null
                    mViewBinding.itemDanmakuManagementContent.textColor = colorList[0]
                } else {
                    mViewBinding.itemDanmakuManagementContent.paint.shader = null
                    mViewBinding.itemDanmakuManagementContent.textColor = Color.WHITE
                }
                // Asks for a new layout pass after the colour or shader change on the content
                // view.
                mViewBinding.itemDanmakuManagementContent.requestLayout()
            } ?: also { mViewBinding.itemDanmakuManagementContent.text = "" }
            // A gifId of 0 means no gif. Otherwise the gif shows only if the poke map is loaded,
            // has the id as a string key (42 becomes "42"), and that entry has a thumbnail.
            if (data?.gifId != 0L) {
                if (EmojiManager.getPokeGifMap().isNotEmpty()) {
                    val pokeBean = EmojiManager.getPokeGifMap()[data.gifId.toString()]
                    val previewGifPath = pokeBean?.thumbnail
                    val couldDisplay = pokeBean != null && previewGifPath != null
                    if (couldDisplay) {
                        mViewBinding.itemDanmakuManagementGif.visibleOrGone(true)
                        Glide.with(mViewBinding.itemDanmakuManagementGif).asGif().load(previewGifPath)
                            .into(mViewBinding.itemDanmakuManagementGif)
                    } else {
                        mViewBinding.itemDanmakuManagementGif.visibleOrGone(false)
                    }
                } else {
                    mViewBinding.itemDanmakuManagementGif.visibleOrGone(false)
                }
            } else {
                mViewBinding.itemDanmakuManagementGif.visibleOrGone(false)
            }
            // Runs after the gif step because it reads the gif's final visibility. The divider
            // shows only between non-blank text and a visible gif.
            mViewBinding.itemDanmakuManagementContentDivider.visibleOrGone(
                !it.content.isNullOrBlank() && mViewBinding.itemDanmakuManagementGif.visibility == View.VISIBLE
            )
            Unit
        }
    }

    /**
     * Updates the like state in place. With like = true, icon and count turn color_5 and the count
     * text becomes the formatted value of count. With false, both use color_1.
     */
    fun changeLike(like: Boolean, count: Long) {
        mViewBinding.itemDanmakuManagementLike?.isSelected = like
        @ColorRes val textColorRes: Int = R.color.color_5
        like?.let { isLiked ->
            if (isLiked) {
                mViewBinding.itemDanmakuManagementLike.setColorFilter(
                    mViewBinding.itemDanmakuManagementLike.context.getColor(R.color.color_5),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                mViewBinding.itemDanmakuManagementLike.setColorFilter(
                    mViewBinding.itemDanmakuManagementLike.context.getColor(R.color.color_1),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
        mViewBinding.itemDanmakuManagementLikeCount?.run {
            setTextColorRes(if (like == true) textColorRes else R.color.color_1)
            text = count.formatLongCount(context)
        }
    }

    /**
     * Toggles only the selection mark, leaving the rest of the row as bound.
     */
    fun changeSelect(select: Boolean) {
        mViewBinding.itemDanmakuManagementSelect?.isSelected = select
    }
}
