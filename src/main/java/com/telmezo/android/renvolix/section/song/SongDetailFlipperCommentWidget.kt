/*
 * A LinearLayout that wraps one SimpleViewFlipper and cycles through rows built either from
 * carousel comments or from redirect messages. Both setData and setRedirectMessagesData inflate
 * one row per item and add the rows to the flipper in list order. Each starts flipping only when
 * more than one row exists. Emoji comment text and gift text are built in coroutines and then
 * written on the Main dispatcher. Detaching the widget, or setting it to GONE, calls cleared,
 * which empties the flipper and resets the remembered comment list.
 */
package com.telmezo.android.renvolix.section.song

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.data.bean.MvCarouselComments
import com.telmezo.android.renvolix.data.bean.SongMultiRecommendData
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import com.telmezo.android.renvolix.widget.SimpleViewFlipper
import com.telmezo.basic.R
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

class SongDetailFlipperCommentWidget : LinearLayout {

    /**
     * Declared nullable, but every constructor calls initView, which assigns it.
     */
    private var viewFlipper: SimpleViewFlipper? = null
    /**
     * Holds the last list accepted by setData and is used only for its equality check;
     * setRedirectMessagesData never updates it.
     */
    private var data: List<MvCarouselComments> = listOf()
    /**
     * Scope for emoji text building in setData. While it is null, non-empty comment rows keep
     * whatever text their inflated layout already had.
     */
    private var coroutineScope: CoroutineScope? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Removes and stops every item and forgets data. A later setData with an equal list therefore
     * rebuilds the items.
     */
    private fun cleared() {
        // Resetting first means setData's equality check cannot skip a rebuild after the rows are
        // gone.
        data = listOf()
        viewFlipper?.clearAnimation()
        viewFlipper?.removeAllViews()
        viewFlipper?.stopFlipping()
    }

    @SuppressLint("SetTextI18n")
    private fun getGiftSSb(textView: TextView, giftId: Long?, count: Int?) {
        // The span is built inside the coroutine and only assigned on Main, so the row shows its
        // layout text until the job finishes.
        launchCoroutine {
            val ssb = SpannableStringBuilder()
            // Gift 5000 uses its own wording
            if (giftId != null && giftId == 5000L) {
                ssb.append("はダイヤモンドを贈りました ")
            } else {
                ssb.append("さんにギフト ")
            }
            // The gift image span is added only when giftId is non-null, so a null id yields the
            // prefix and count with no image.
            giftId?.let {
                ssb.appendWithSpan("img", GiftManager.getImageSpan(giftId, "song_detail"))
            }
            ssb.append(" x$count ")
            // Example: giftId 5000 and count 3 give the 5000 prefix, the image, " x3 " and no
            // suffix. Any other id, or null, gives the other prefix, the image if present, " x3 "
            // and then the closing suffix.
            if (giftId == null || giftId != 5000L) {
                ssb.append("を贈りました")
            }
            withContext(Dispatchers.Main) {
                textView.text = ssb
            }
        }
    }

    private fun initView(context: Context) {
        viewFlipper = SimpleViewFlipper(context)
        // The flipper fills the whole widget.
        viewFlipper!!.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        viewFlipper!!.setFlipInterval(TIMER_INTERVAL)
        viewFlipper!!.setOutAnimation(this.context, R.anim.out_top_animation)
        viewFlipper!!.setInAnimation(this.context, R.anim.in_bottom_animation)
        addView(viewFlipper)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cleared()
    }

    /**
     * Android calls this when the visibility of this view or of an ancestor changes.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only GONE clears the rows; INVISIBLE keeps the rows and the flipping state.
        if (visibility == View.GONE) {
            cleared()
        }
    }

    fun setCoroutineScope(scope: CoroutineScope) {
        this.coroutineScope = scope
    }

    fun setData(context: Context, comments: List<MvCarouselComments>?) {
        // A null or empty list leaves the current rows untouched, unlike setRedirectMessagesData,
        // which hides the widget.
        if (comments == null || comments.isEmpty()) {
            return
        }
        // Kotlin list equality compares element by element, so an equal list that arrives again
        // does not rebuild or restart the rows.
        if (data == comments) {
            return
        }
        try {
            data = comments
            viewFlipper?.removeAllViews()
            for (i in 0 until comments.size) {
                // Passing this with attachToRoot false gives the row layout params without
                // attaching it; it is added to the flipper below.
                val view = LayoutInflater.from(context).inflate(R.layout.item_flipper_comments, this, false)
                val tvContent = view.findViewById<TextView>(R.id.tvContent)
                val tvName = view.findViewById<TextView>(R.id.tvName)
                val bean = comments[i]
                val info = bean.user
                tvName.text = "${info?.screenName}："
                EmojiManager.getTypeface()?.let {
                    tvContent.typeface = it
                }
                val content = bean.content
                if (!content.isNullOrEmpty()) {
                    // The job captures this row's tvContent, so each row receives its own emoji
                    // text, in whatever order the jobs finish.
                    coroutineScope?.launch(Dispatchers.Default) {
                        val ssb = EmojiManager.buildSpannableWithEmoji(tvContent.paint, bean.content!!)
                        withContext(Dispatchers.Main) {
                            tvContent.text = ssb
                        }
                    }
                } else {
                    tvContent.text = ""
                }
                viewFlipper?.addView(view, i)
            }
            // Size is at least 1 here because of the early return, so a single row stays still and
            // two or more rotate.
            if (comments.size != 1) {
                viewFlipper?.startFlipping()
            } else {
                viewFlipper?.stopFlipping()
            }
        } catch (e: Throwable) {
            Logger2.d(e)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setRedirectMessagesData(context: Context, messages: List<SongMultiRecommendData.Messages>?) {
        // Unlike setData, there is no equality skip: every non-empty call rebuilds all rows and
        // makes the widget visible.
        if (messages == null || messages.isEmpty()) {
            setGone(this@SongDetailFlipperCommentWidget)
            return
        }
        try {
            setVisible(this@SongDetailFlipperCommentWidget)
            viewFlipper?.removeAllViews()

            // Both colors are resolved once per call and shared by all rows.
            val defaultColor = ContextCompat.getColor(App.context2, R.color.color_1)
            val giftColor = ContextCompat.getColor(App.context2, R.color.color_11)

            for (i in messages.indices) {
                val bean = messages[i]
                val view = LayoutInflater.from(context).inflate(R.layout.item_dm_flipper_text, this, false)
                val imageHeader = view.findViewById<RoundCornerImageView>(R.id.ivHeader)
                val textName = view.findViewById<TextView>(R.id.tvName)
                val textContent = view.findViewById<TextView>(R.id.tvContent)

                imageHeader.loadStaticImageWithDefaults(bean.data?.fromUser?.avatarUrl)

                // Types 1, 3 and 4 render the same way and type 2 renders a gift row. Any other
                // type keeps the inflated name and content text but still gets the avatar and is
                // added.
                when (bean.type) {
                    1 -> {
                        textName.text = bean.data?.fromUser?.screenName
                        textContent.setTextColor(defaultColor)
                        textContent.text = bean.data?.text
                    }
                    2 -> {
                        textName.text = "${bean.data?.fromUser?.screenName} : ${bean.data?.toUser?.screenName}"
                        textContent.setTextColor(giftColor)
                        // The gift text is set asynchronously, while the gift color is applied
                        // right away.
                        getGiftSSb(textContent, bean.data?.giftId, bean.data?.giftCount)
                    }
                    3 -> {
                        textName.text = bean.data?.fromUser?.screenName
                        textContent.setTextColor(defaultColor)
                        textContent.text = bean.data?.text
                    }
                    4 -> {
                        textName.text = bean.data?.fromUser?.screenName
                        textContent.setTextColor(defaultColor)
                        textContent.text = bean.data?.text
                    }
                }
                viewFlipper?.addView(view, i)
            }

            // Same single-row rule as setData: one row stays still.
            if (messages.size != 1) {
                viewFlipper?.startFlipping()
            } else {
                viewFlipper?.stopFlipping()
            }
        } catch (e: Throwable) {
            Logger2.d(e)
        }
    }

    companion object {
        private const val TIMER_INTERVAL = 2000
    }
}
