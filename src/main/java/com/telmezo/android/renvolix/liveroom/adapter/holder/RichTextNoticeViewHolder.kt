/*
 * Turns a live-room chat notice, whose content mixes plain text with self-closing "<img ... />"
 * tags, into styled text on one TextView. bind splits the content into ordered text and tag pieces
 * with the recursive splitter, then builds a SpannableStringBuilder in a background coroutine: id
 * tags become gift spans, and src tags become Glide-loaded ImageView spans created on the main
 * thread. The finished text is set on the main thread, and bind also sets the background, the
 * click action and, for one show type, the avatar margin. The bindJob field carries the running
 * build from one bind to the next, so a recycled holder cancels the old build before starting a
 * new one.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.ImageView
import app.ui.span.ViewSpan
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.databinding.ItemLiveRoomRichTextBinding
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.view.GradientBackground
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ColorNormalizer
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.applyAvatarMargin
import com.telmezo.android.renvolix.widget.KaraViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RichTextNoticeViewHolder(
    val mViewBinding: ItemLiveRoomRichTextBinding,
    val glideWith: Any?,
    val coroutineScope: CoroutineScope,
    val showType: Int,
) : KaraViewHolder<ItemLiveRoomRichTextBinding>(mViewBinding) {

    /**
     * Cancelled at the start of every bind, so a slow build for earlier data cannot overwrite the
     * text of a row that was rebound.
     */
    private var bindJob: Job? = null

    /**
     * Appends pieces in order, each either plain text or one whole tag, recursing on the rest
     * after each tag; for example "hi<img id='gift_7'/>yo" yields "hi", "<img id='gift_7'/>",
     * "yo". Null content appends nothing.
     */
    private fun getAllIndexForImage(content: String?, textList: MutableList<String>) {
        content ?: return
        val endStr = "/>"
        val indexOfImgStart = content.indexOf("<img")
        // The end marker is searched from the tag start, so a "/>" in the text before the tag is
        // not matched.
        val indexOfImgEnd = if (indexOfImgStart < 0) -1 else content.indexOf(endStr, indexOfImgStart)
        // Without a complete tag, the whole remainder becomes one text piece at the else branch.
        if (indexOfImgEnd > 0) {
            // A tag at index 0 has no leading text, so no empty piece is added.
            if (indexOfImgStart > 0) {
                textList.add("${content.subSequence(0, indexOfImgStart)}")
            }

            textList.add("${content.subSequence(indexOfImgStart, indexOfImgEnd + endStr.length)}")
            val remain = content.substring(indexOfImgEnd + endStr.length)
            // When the tag ends the string, recursion stops and no empty trailing piece is added.
            if (remain.isNotEmpty()) {
                getAllIndexForImage(remain, textList)
            }
        } else {
            textList.add(content)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bind(data: LiveRoomChatData) {
        val listItemSource = mutableListOf<String>()
        // Splitting runs on the calling thread before launch, and the coroutine only reads the
        // list.
        getAllIndexForImage(data.content, listItemSource)
        bindJob?.cancel()
        bindJob = coroutineScope.launch(Dispatchers.Default) {
            // If the splitter produced nothing, the build does nothing and the view keeps the text
            // it already had.
            if (listItemSource.size > 0) {
                val richText = SpannableStringBuilder()
                for (item in listItemSource) {
                    if (item.startsWith("<img") and item.endsWith("/>")) {
                        if (item.contains("id=")) {
                            // image tag referencing a gift icon by id
                            val idStr = item.substring(item.indexOf("id='") + 4, item.lastIndexOf("'"))
                            if (idStr.startsWith("")) {
                                // Takes the digits after "gift_", so id='gift_12' gives 12; a
                                // non-numeric remainder gives null and the tag is dropped.
                                val giftId = idStr.substring(idStr.indexOf("gift_") + 5)
                                val iconRes = giftId.toIntOrNull()
                                if (iconRes != null) {
                                    // The spaces on either side keep the gift icon apart from the
                                    // neighbouring text.
                                    richText.append(" ")
                                    richText.appendWithSpan("img",
                                        GiftManager.createGiftSpan(iconRes.toLong())
                                    )
                                    richText.append(" ")
                                }
                            }
                        } else if (item.contains("src=")) {
                            // remote image tag with its own width and height
                            val urlStr =
                                item.substring(item.indexOf("src='") + 5, item.lastIndexOf("'"))
                            // Width is read between "width=" and the last " height", so it parses
                            // only when width comes before height; unparseable values fall back to
                            // 0.
                            val widthStr =
                                item.substring(item.indexOf("width=") + 6, item.lastIndexOf(" height"))
                            val width = widthStr.toIntOrNull() ?: 0

                            // Height is read up to the closing "/>", so any extra characters
                            // before it make it unparseable and it becomes 0.
                            val heightStr =
                                item.substring(item.indexOf("height=") + 7, item.lastIndexOf("/>"))
                            val height = heightStr.toIntOrNull() ?: 0

                            // The view and the Glide request are created on the main thread, and
                            // the coroutine waits here before going on to the next piece.
                            withContext(Dispatchers.Main) {
                                val imageView = ImageView(itemView.context)

                                GlideRequestsProvider.with(itemView.context)
                                    .asBitmap()
                                    .load(urlStr)
                                    .override(
                                        DisplayUtils.dpIntToPxInt(width),
                                        DisplayUtils.dpIntToPxInt(height)
                                    )
                                    .listener(
                                        object : RequestListener<Bitmap?> {
                                            override fun onResourceReady(
                                                resource: Bitmap,
                                                model: Any,
                                                target: Target<Bitmap?>?,
                                                dataSource: DataSource,
                                                isFirstResource: Boolean,
                                            ): Boolean {

                                                // Redraws the text view once the bitmap arrives so
                                                // the span shows it; returning false still lets
                                                // Glide put the bitmap into the ImageView.
                                                mViewBinding.itemLiveRoomRichText?.invalidate()
                                                return false
                                            }

                                            // Returning false leaves failure handling to Glide's
                                            // default behaviour.
                                            override fun onLoadFailed(
                                                e: GlideException?,
                                                model: Any?,
                                                target: Target<Bitmap?>,
                                                isFirstResource: Boolean,
                                            ): Boolean = false
                                        }
                                    )
                                    .into(imageView)
                                //has gap for fix image span
                                richText.append("   ")

                                // The span covers only the middle of the three spaces (length-2 to
                                // length-1), leaving one plain space on each side of the image.
                                richText.setSpan(
                                    ViewSpan(imageView),
                                    richText.length - 2,
                                    richText.length - 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    } else {
                        richText.append(item)
                    }
                }
                withContext(Dispatchers.Main) {
                    // Text is set on the main thread, only after every piece has been appended.
                    mViewBinding.itemLiveRoomRichText.text = richText
                }
            }
        }

        data.bgColors?.let {
            if (it.isNotEmpty()) {
                // Each colour string is normalized and then parsed; Color.parseColor throws
                // IllegalArgumentException for a string it cannot read.
                val colorSource = it.map { colorStr ->
                    Color.parseColor(ColorNormalizer.normalizeColor(colorStr))
                }.toIntArray()
                GradientBackground(
                    GradientBackground.defaultOrientation,
                    if (colorSource.size == 1) intArrayOf(colorSource[0], colorSource[0]) else colorSource,
                    0f,
                    AppResourceCache.dimenColumn).let { gradientBackground ->
                    mViewBinding.itemLiveRoomRichText.background = gradientBackground
                }

            } else {
                // An empty colour list falls back to the same drawable as a null list.
                mViewBinding.itemLiveRoomRichText.setBackgroundResource(R.drawable.img_span_before)
            }
        } ?: run {
            mViewBinding.itemLiveRoomRichText.setBackgroundResource(R.drawable.img_span_before)
        }

        mViewBinding.itemLiveRoomRichText.setOnClickListener {
            // The listener is replaced on every bind, so a click always opens the URL of the data
            // bound last.
            WebViewLauncher.open(itemView.context, data.openUrl)
        }


        // The avatar margin is applied only for this show type; for other types the margin is left
        // unchanged.
        if (showType == RoomShowType.liveRoomAltType) {
            mViewBinding.itemLiveRoomRichText.applyAvatarMargin(data.isAvatarMode)
        }
    }
}
